/*
 * Loads the URL from the intent into a WebView with JavaScript on, and hands navigation to a
 * PayWebViewClient built on this activity. onCreate fills the public fields (url, redirectPath and
 * the three views) before the client is attached, so the client can read all of them from the
 * activity it was given.
 */
package com.web.base.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.web.R;

import web.pay.PayWebViewClient;

/**
 * The pay page: shows the intent's URL behind a splash and a progress bar. When the page reaches
 * redirectPath it ends with result 100 and the response's headers (PayWebViewClient).
 */
public class PayActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_REDIRECT_PATH = "redirectPath";

    public String url;
    public String redirectPath;
    public WebView webView;
    public View loadingView;
    public View splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Either extra is null when the starter leaves it out; redirectPath is stored here but not
        // read again in this class.
        url = getIntent().getStringExtra(EXTRA_URL);
        redirectPath = getIntent().getStringExtra(EXTRA_REDIRECT_PATH);
        webView = findViewById(R.id.webView);
        loadingView = findViewById(R.id.progressBar);
        splashView = findViewById(R.id.splashView);
        // JavaScript is switched on before loadUrl, so scripts already run on the first page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.loadUrl(url);
    }
}
