/*
 * Drives PayActivity under Robolectric through the WebViewClient installed on its web view. The
 * tests call onPageFinished and onReceivedError themselves, then check which views are visible,
 * which URL the web view last loaded and what the retry dialog's buttons do. setUp starts the
 * activity with a pay URL and a redirect path, so every test begins with that page requested.
 */
package com.web.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private static final String URL = "https://pay.test/start";
    private PayActivity activity;
    private WebViewClient client;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra(PayActivity.EXTRA_URL, URL).putExtra(PayActivity.EXTRA_REDIRECT_PATH, "/done");
        activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Taking the client from the shadow lets the tests call page callbacks directly in place
        // of real network loading.
        client = shadowOf(activity.webView).getWebViewClient();
    }

    @Test
    public void pageFinishedHidesLoadingAndSplash() {
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
        // The splash stays up from startup until the first page has finished.
        assertEquals(View.VISIBLE, activity.splashView.getVisibility());
        client.onPageFinished(activity.webView, URL);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.GONE, activity.splashView.getVisibility());
    }

    @Test
    public void loadErrorLoadsTheFallbackAndOffersRetryAndCancel() {
        client.onPageFinished(activity.webView, URL);
        client.onReceivedError(activity.webView, -2, "offline", URL);
        // After the error the web view's last load is the fallback, so the failed page is no
        // longer the one shown.
        assertEquals("", shadowOf(activity.webView).getLastLoadedUrl());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click posts work to the main looper; idling runs it before the progress bar and the
        // reload are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(com.web.R.id.progressBar).getVisibility());
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());

        // A second error brings up a fresh dialog, and its negative button ends the activity
        // instead of retrying.
        client.onReceivedError(activity.webView, -2, "offline", URL);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
