/*
 * Drives the settings screen under Robolectric, reaching it the way a user does, through the
 * shop's settings icon, and checks what each row does. The rows covered are the version label,
 * back finishing the activity, and the intents for feedback mail, rating and the privacy page.
 * open() builds the shop, clicks the icon and builds SettingActivity from the captured intent.
 * click() then returns the next intent the application recorded. The fallback paths are forced by
 * turning on activity checking, so an intent that no activity resolves is refused and never
 * recorded.
 */
package com.seltevan.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the settings from the shop's settings icon. */
    private static SettingActivity open() {
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        shop.findViewById(R.id.iv_setting).performClick();
        Intent intent = shadowOf(shop).getNextStartedActivity();
        // Checks that the icon really targets SettingActivity before the same intent is reused to
        // build it.
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Each call takes one queued intent off the application's record. It returns null when the
     * click started nothing, which the mail test expects after activity checking is on.
     */
    private Intent click(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTheVersionAndBackFinishes() {
        SettingActivity settings = open();
        // The same version string is part of the mail subject checked below, so the two assertions
        // change together.
        assertEquals("1.0.9", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void contactWritesAFeedbackMailOrSaysThereIsNoMailApp() {
        SettingActivity settings = open();
        Intent mail = click(settings, R.id.rl_contact);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:support@example.com"), mail.getData());
        assertEquals("Planner_FeedBack_1.0.9", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // From here on, an intent that no activity resolves is refused. The mail intent therefore
        // records nothing, and the activity shows its toast instead.
        shadowOf(app).checkActivities(true);
        assertNull(click(settings, R.id.rl_contact));
        assertEquals("Email not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePageOrFallsBackToTheWebPage() {
        SettingActivity settings = open();
        // Without activity checking, the first click records the store-scheme intent, which is the
        // one the activity tries first.
        Intent store = click(settings, R.id.rl_rate);
        assertEquals(Uri.parse("market://details?id=com.seltevan.planner"), store.getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.seltevan.planner"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent gets a resolving activity, so once checking is on the store intent
        // fails and the second click must fall back.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        // filterEquals compares action, data, type, component and categories but not extras, so
        // this matches the fallback intent's target.
        assertTrue(web.filterEquals(click(settings, R.id.rl_rate)));
    }

    @Test
    public void privacyOpensThePolicyPage() {
        Intent page = click(open(), R.id.rl_policy);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://www.example.com/privacy-policy"), page.getData());
    }
}
