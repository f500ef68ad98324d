/*
 * Displays the page whose address arrives in the WebSiteUrl intent extra. The page loads in a
 * WebView with JavaScript enabled, with the action bar hidden and a banner ad shown. A progress
 * bar is visible while each page loads and hidden when it finishes.
 */
package com.qualavia.malaysiavisacheckapp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;

public class OpenWebSite extends AppCompatActivity {
    ProgressBar progressBar;
    WebView webView;
    MaxAdView maxBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_web_site);

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);

        //banner ads
        maxBanner = findViewById(R.id.maxBannerAd);
        maxBanner.setVisibility(View.VISIBLE);
        maxBanner.loadAd();

        getSupportActionBar().hide();

        String url = getIntent().getStringExtra("WebSiteUrl");

        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView. The client shows the
        // progress bar on every page start and hides it on every page finish.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });

        webView.loadUrl(url);

    }
}
