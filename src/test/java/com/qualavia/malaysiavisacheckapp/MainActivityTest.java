/*
 * Robolectric tests that start MainActivity from the app's launch intent, click its tiles and
 * options-menu items, and check the intents it starts and the dialogs it shows. setUp saves the
 * connected network Robolectric reports at start, and setOnline swaps it for null or restores it,
 * so a test can go offline and back. The interstitial stub reads that same network state to decide
 * whether an ad load succeeds, so setOnline also controls ad loading. ShadowDialog's list of shown
 * dialogs keeps dismissed ones too, so dialog counts within a test only grow.
 */
package com.qualavia.malaysiavisacheckapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Sixteen tile ids, each of which the launch test expects to be visible.
     */
    private static final int[] TILES = {R.id.visaCheckPassport, R.id.callingVisaCheck, R.id.medicalCheck,
            R.id.fomemaCheck, R.id.visaCheckRegistration, R.id.deliverySlipPassport, R.id.studentVisaCheck,
            R.id.fwcmsForeignWorkers, R.id.medicalFakeReal, R.id.rekalibrasiStatus, R.id.cibdCheck, R.id.piaFlyin,
            R.id.exchangeRates, R.id.bmetCheck, R.id.visaApply, R.id.checkStatus};
    /**
     * Common prefix of the shared store link and of the web pages used when no market app can
     * handle the link.
     */
    private static final String STORE = "https://play.google.com/store/apps/";

    private Application app;
    /**
     * The connected NetworkInfo captured before any test changes it, so setOnline(true) can
     * restore it after setOnline(false) cleared it.
     */
    private NetworkInfo online;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        online = connectivity().getActiveNetworkInfo();
    }

    private ConnectivityManager connectivity() {
        return app.getSystemService(ConnectivityManager.class);
    }

    private void setOnline(boolean isOnline) {
        // With null, getActiveNetworkInfo returns null, which both the offline notice and the
        // interstitial stub's loadAd treat as offline.
        shadowOf(connectivity()).setActiveNetworkInfo(isOnline ? online : null);
    }

    private MainActivity launch() {
        // Uses the launch intent the package manager returns for this app, and setup() then drives
        // the activity through create, start and resume.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * Returns the WebSiteUrl extra of the activity the click started, or null when the click
     * started nothing. getNextStartedActivity removes the intent it returns, so each call sees
     * only its own click.
     */
    private String click(MainActivity activity, int tile) {
        activity.findViewById(tile).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getStringExtra("WebSiteUrl");
    }

    private void closeLatestDialogWith(int buttonId) {
        // Idling the main looper lets posted click work and dismissals finish before the caller
        // asserts.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int dialogsShown() {
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void launcherStartsMainActivityWithSixteenTilesAndBanner() {
        MainActivity activity = launch();

        for (int tile : TILES) {
            assertTrue(activity.findViewById(tile).isShown());
        }
        TextView banner = activity.findViewById(R.id.maxBannerAd);
        assertTrue(banner.isShown());
        assertEquals("Ad", banner.getText().toString());
        // The default network is connected, so no offline notice appears at launch.
        assertEquals(0, dialogsShown());
    }

    @Test
    public void tileOpensItsPageInOpenWebSite() {
        MainActivity activity = launch();

        activity.findViewById(R.id.visaCheckPassport).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenWebSite.class.getName(), started.getComponent().getClassName());
        assertEquals("https://imigresen-online.imi.gov.my/eservices/myPVip?inquiryApp", started.getStringExtra("WebSiteUrl"));
        assertEquals("https://www.cidb.gov.my/eng/", click(activity, R.id.cibdCheck));
    }

    @Test
    public void offlineNoticeBlocksPagesAndRetryClosesItOnlyOnceOnline() {
        // Going offline before launch makes the notice appear as soon as the activity starts.
        setOnline(false);
        MainActivity activity = launch();
        Dialog atLaunch = ShadowDialog.getLatestDialog();
        assertTrue(atLaunch.isShowing());
        closeLatestDialogWith(R.id.btnCancel);
        assertFalse(atLaunch.isShowing());

        // While offline a tile starts nothing and brings the notice back.
        assertNull(click(activity, R.id.studentVisaCheck));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The back key leaves the notice showing, and Retry also leaves it showing until the
        // network is restored.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        closeLatestDialogWith(R.id.btnRetry);
        assertTrue(notice.isShowing());

        setOnline(true);
        closeLatestDialogWith(R.id.btnRetry);
        assertFalse(notice.isShowing());
    }

    @Test
    public void interstitialShowsOnEverySecondPageOpen() {
        MainActivity activity = launch();

        // Trace of the counts: the first open shows no ad, the second shows one (count 1), the
        // third adds none (still 1), and the fourth shows another (count 2).
        assertNotNull(click(activity, R.id.medicalCheck));
        assertEquals(0, dialogsShown());
        assertNotNull(click(activity, R.id.medicalCheck));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        assertNotNull(click(activity, R.id.medicalCheck));
        assertEquals(1, dialogsShown());
        click(activity, R.id.medicalCheck);
        assertEquals(2, dialogsShown());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedAdLoadRetriesWithGrowingDelaysAndItsTurnIsSkipped() {
        setOnline(false);
        // Robolectric's clock only moves when the test idles the looper, so the failed load at
        // launch schedules its first retry exactly 2 s after this reading.
        long due = SystemClock.uptimeMillis();
        MainActivity activity = launch();
        closeLatestDialogWith(R.id.btnCancel);
        // The offline notice is the only dialog so far, and it is the baseline for the checks
        // below.
        int noticeOnly = dialogsShown();

        // Each retry fails again while offline and schedules the next one. The due times are 2000,
        // 6000, 14000, 30000, 62000, 126000 and 190000 ms after the start, so the delay doubles
        // and then stays at 64 s.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            due += seconds * 1000;
            assertEquals(due, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
            // Advances the clock exactly to the due time, which runs that retry.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due - SystemClock.uptimeMillis()));
        }

        // Back online, but the next retry is still up to 64 s away, so no ad is loaded yet and the
        // second open, whose turn it is, shows nothing.
        setOnline(true);
        assertNotNull(click(activity, R.id.visaApply));
        assertNotNull(click(activity, R.id.visaApply));
        assertEquals(noticeOnly, dialogsShown());
        // The pending retry now runs and succeeds. The skipped turn is not made up: the third open
        // shows no ad and the fourth does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(64));
        click(activity, R.id.visaApply);
        assertEquals(noticeOnly, dialogsShown());
        click(activity, R.id.visaApply);
        assertEquals(noticeOnly + 1, dialogsShown());
    }

    @Test
    public void shareStartsChooserWithTheStoreLink() {
        MainActivity activity = launch();

        // The share item sends a plain-text ACTION_SEND wrapped in a chooser.
        shadowOf(activity).clickMenuItem(R.id.option_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE + "details?id=com.qualavia.malaysiavisacheckapp", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens the store link; once only the web page resolves, the market link throws and the web page opens. */
    private void assertOpensStoreLinkOrWebPage(int item, String storeLink, String webPage) {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(item);
        // Robolectric records any started intent while activity checking is off, so the first
        // click shows that the market link is tried first.
        assertEquals(storeLink, shadowOf(activity).getNextStartedActivity().getDataString());

        // With checking on, startActivity throws for an intent that nothing resolves. Only the web
        // URL is registered, so the market intent fails and the activity must fall back to the web
        // page.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), new ResolveInfo());
        shadowOf(activity).clickMenuItem(item);
        assertEquals(webPage, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateOpensTheStoreListingOrItsWebPage() {
        assertOpensStoreLinkOrWebPage(R.id.option_rate, "market://details?id=com.qualavia.malaysiavisacheckapp",
                STORE + "details?id=com.qualavia.malaysiavisacheckapp");
    }

    @Test
    public void moreAppsOpensThePublisherSearchOrTheDeveloperPage() {
        assertOpensStoreLinkOrWebPage(R.id.option_more, "market://search?q=pub:ExamplePublisher",
                STORE + "developer?id=ExamplePublisher");
    }

    @Test
    public void exitItemAndBackKeyAskBeforeFinishing() {
        MainActivity activity = launch();

        shadowOf(activity).clickMenuItem(R.id.option_exit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The back key leaves the exit confirmation open, and the negative button closes it
        // without finishing the activity.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The back key brings up the same confirmation instead of finishing at once, and only the
        // positive button finishes the activity.
        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
