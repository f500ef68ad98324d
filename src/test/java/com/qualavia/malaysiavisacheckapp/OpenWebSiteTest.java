/*
 * Starts OpenWebSite with a WebSiteUrl extra and checks that it loads that URL into its WebView
 * with JavaScript on, hides the action bar, shows the banner and shows the progress bar while
 * loading. Robolectric's WebView loads no real pages, so the test calls the page callbacks of the
 * activity's own WebViewClient itself to see the progress bar react.
 */
package com.qualavia.malaysiavisacheckapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OpenWebSiteTest {
    @Test
    public void loadsTheGivenPageWithJavaScriptAndShowsProgressWhileLoading() {
        String url = "https://fwcms.com.my/";
        // The extra key is the same one MainActivity puts on the intents its tiles start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWebSite.class).putExtra("WebSiteUrl", url);
        OpenWebSite activity = Robolectric.buildActivity(OpenWebSite.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        View progressBar = activity.findViewById(R.id.progressBar);
        ShadowWebView shadowWebView = shadowOf(webView);

        assertEquals(url, shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maxBannerAd).getVisibility());
        // Before any page callback the progress bar is already visible.
        assertEquals(View.VISIBLE, progressBar.getVisibility());

        // This is the client the activity installed, so calling its callbacks runs the activity's
        // own progress handling.
        WebViewClient client = shadowWebView.getWebViewClient();
        client.onPageFinished(webView, url);
        assertEquals(View.GONE, progressBar.getVisibility());
        // A different URL starting after a finish brings the bar back, so the bar tracks each
        // navigation and not only the first load.
        client.onPageStarted(webView, url + "next", null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
    }
}
