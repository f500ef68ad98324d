/*
 * Shows a screen of tappable tiles, and each tile opens a fixed web page inside the in-app browser
 * activity only when a network is connected; otherwise it shows a retry dialog. onCreate binds the
 * tiles through initViews, starts push notifications, loads a banner and an interstitial ad, then
 * attaches one click handler per tile. Every handler calls checkConnection and then either
 * openWebsite or showDialog. openWebsite shares the addCount counter with the interstitial built
 * in createInterstitialAd, so the interstitial must exist before any tile can be tapped. An
 * options menu and the back button lead to sharing, store links or an exit confirmation.
 */
package com.qualavia.malaysiavisacheckapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.onesignal.OneSignal;

import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {
    /**
     * One layout per tile, bound in initViews. They stay null until initViews runs, so the click
     * handlers must be attached after it.
     */
    LinearLayout visaCheckPassword, callingVisaCheck, medicalCheck, fomemaCheck, visaCheckRegistration, deliverySlipPassport, studentVisaCheck, fwcmsForeignWorkers, medicalRealFake, rekalibrasiStatus, cibdCheck, piaFlyin, exchangeRate, bmetCheck, visaApply, statusCheck;
    /**
     * Set by the exit dialog's buttons (true on Yes, false on Cancel) and read by onBackPressed.
     */
    Boolean exitFlag = false;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    MaxAdView maxBanner;

    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive failed interstitial loads. It drives the back-off delay and is reset to
     * zero when a load succeeds.
     */
    private int retryAttempt;
    /**
     * Tile taps since the last interstitial attempt; openWebsite toggles it between 0 and 1.
     */
    private int addCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views must be bound before the listeners below are set, otherwise the setOnClickListener
        // calls would run on null fields.
        initViews();
        oneSignal();

        //banner ads
        maxBanner = findViewById(R.id.maxBannerAd);
        maxBanner.setVisibility(View.VISIBLE);
        maxBanner.loadAd();

        // Selects the MAX mediation provider and initialises the SDK. The completion callback is
        // empty, so the ad loads below do not wait for it.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });


//       interstitial Ads
        createInterstitialAd();

        // Warns once at launch when offline. The tiles still get their listeners and check the
        // connection again on every tap.
        if (!checkConnection()) {
            showDialog();
        }
        // Each tile repeats this pattern: a fresh connectivity check at tap time, then either its
        // fixed address is opened or the offline dialog is shown.
        visaCheckPassword.setOnClickListener(view -> {


            if (checkConnection()) {
                openWebsite("https://imigresen-online.imi.gov.my/eservices/myPVip?inquiryApp");

            } else {
                showDialog();
            }


        });

        callingVisaCheck.setOnClickListener(view -> {

            if (checkConnection()) {
                openWebsite("https://malaysiavisa.imi.gov.my/evisa/vlno_checkstatus.jsp");

            } else {
                showDialog();
            }

        });

        medicalCheck.setOnClickListener(view -> {

            if (checkConnection()) {
                openWebsite("https://eservices.imi.gov.my/myimms/FomemaStatus");

            } else {
                showDialog();
            }

        });

        fomemaCheck.setOnClickListener(view -> {

            if (checkConnection()) {
                openWebsite("https://eservices.imi.gov.my/myimms/FomemaStatus");

            } else {
                showDialog();
            }

        });

        visaCheckRegistration.setOnClickListener(view -> {

            if (checkConnection()) {
                openWebsite("https://eservices.imi.gov.my/myimms/PRAStatus");

            } else {
                showDialog();
            }

        });

        deliverySlipPassport.setOnClickListener(view -> {

            if (checkConnection()) {
                openWebsite("https://appointment-bdhckl-gov-bd.translate.goog/reissue?_x_tr_sl=bn&_x_tr_tl=en&_x_tr_hl=en&_x_tr_pto=sc");

            } else {
                showDialog();
            }

        });

        studentVisaCheck.setOnClickListener(view -> {
            if (checkConnection()) {
                openWebsite("https://visa.educationmalaysia.gov.my/emgs/application/searchForm/");

            } else {
                showDialog();
            }

        });

        fwcmsForeignWorkers.setOnClickListener(view -> {
            if (checkConnection()) {
                openWebsite("https://fwcms.com.my/");

            } else {
                showDialog();
            }

        });

        medicalRealFake.setOnClickListener(view -> {
            if (checkConnection()) {
                openWebsite("https://raidn.migrams.com/enquiry/assignment");

            } else {
                showDialog();
            }

        });

        rekalibrasiStatus.setOnClickListener(view -> {
            if (checkConnection()) {
                openWebsite("https://imigresen-online.imi.gov.my/myimms/main");

            } else {
                showDialog();
            }

        });

        cibdCheck.setOnClickListener(view -> {
            if (checkConnection()) {
                openWebsite("https://www.cidb.gov.my/eng/");

            } else {
                showDialog();
            }

        });

        piaFlyin.setOnClickListener(view -> {
            if (checkConnection()) {
                openWebsite("https://www.flyin.com/airlines/pakistan-international-airlines.en.html");

            } else {
                showDialog();
            }

        });

        exchangeRate.setOnClickListener(view -> {

            if (checkConnection()) {
                openWebsite("https://mtradeasia.com/main/daily-exchange-rates/#money-transfer");

            } else {
                showDialog();
            }

        });

        bmetCheck.setOnClickListener(view -> {

            if (checkConnection()) {
                openWebsite("http://www.old.bmet.gov.bd/BMET/index");

            } else {
                showDialog();
            }

        });

        visaApply.setOnClickListener(view -> {
            if (checkConnection()) {
                openWebsite("https://malaysiavisa.imi.gov.my/evisa/vlno_register.jsp?type=register");

            } else {
                showDialog();
            }

        });

        statusCheck.setOnClickListener(view -> {
            if (checkConnection()) {
                openWebsite("https://esd.imi.gov.my/portal/application-status/");

            } else {
                showDialog();
            }

        });

    }

    /**
     * Looks up each tile by id in activity_main. Some field names differ from their ids
     * (visaCheckPassword is bound to visaCheckPassport, statusCheck to checkStatus), so match by
     * id when editing the layout.
     */
    void initViews() {
        visaCheckPassword = findViewById(R.id.visaCheckPassport);
        callingVisaCheck = findViewById(R.id.callingVisaCheck);
        medicalCheck = findViewById(R.id.medicalCheck);
        fomemaCheck = findViewById(R.id.fomemaCheck);
        visaCheckRegistration = findViewById(R.id.visaCheckRegistration);
        deliverySlipPassport = findViewById(R.id.deliverySlipPassport);
        studentVisaCheck = findViewById(R.id.studentVisaCheck);
        fwcmsForeignWorkers = findViewById(R.id.fwcmsForeignWorkers);
        medicalRealFake = findViewById(R.id.medicalFakeReal);
        rekalibrasiStatus = findViewById(R.id.rekalibrasiStatus);
        cibdCheck = findViewById(R.id.cibdCheck);
        piaFlyin = findViewById(R.id.piaFlyin);
        exchangeRate = findViewById(R.id.exchangeRates);
        bmetCheck = findViewById(R.id.bmetCheck);
        visaApply = findViewById(R.id.visaApply);
        statusCheck = findViewById(R.id.checkStatus);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // Dispatches on the menu id. Any id other than share, rate and more, including
        // option_exit, falls through to the exit confirmation, and the super call's result is
        // returned in every case.
        int itemId = item.getItemId();
        if (itemId == R.id.option_share) {
            shareAppLink();

        } else if (itemId == R.id.option_rate) {
            rateOurApp();

        } else if (itemId == R.id.option_more) {
            moreOurApp();

        } else {
            showAlertDialog();

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Always shows the exit confirmation, whose Yes button finishes the activity itself.
        // super.onBackPressed is called only when exitFlag is already true at the moment this
        // runs.
        showAlertDialog();
        if (exitFlag) {
            super.onBackPressed();
        }
    }

    private void showAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so back or outside taps do not close it; the user must
        // pick Cancel or Yes.
        alertDialog.setCancelable(false);
        alertDialog.setTitle("Exit");
        alertDialog.setMessage("Are you sure want to exit?");
        alertDialog.setIcon(R.drawable.baseline_error_24);
        alertDialog.setNegativeButton("Cancel", (dialogInterface, i) -> {
            exitFlag = false;
            dialogInterface.dismiss();
        });

        alertDialog.setPositiveButton("Yes", (dialogInterface, i) -> {
            exitFlag = true;
            MainActivity.this.finish();
        });

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    private void shareAppLink() {
        // Shares the store page link, built from this app's package name, as plain text through a
        // chooser, so the user picks the target app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String sharedBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
        intent.putExtra(Intent.EXTRA_SUBJECT, "Your Subject");
        intent.putExtra(Intent.EXTRA_TEXT, sharedBody);
        startActivity(Intent.createChooser(intent, "Share Using"));

    }

    private void rateOurApp() {
        // Tries the store app's market scheme first. If no activity handles it, the
        // ActivityNotFoundException leads to the same page over https in a browser.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }
    }

    private void moreOurApp() {
        // Same fallback as rateOurApp, applied to the publisher's listing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher"));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExamplePublisher"));
            startActivity(intent);
        }

    }

    private void openWebsite(String url) {
        // Shows an interstitial on every second call. The first call raises addCount from 0 to 1;
        // the second sees 1, shows the ad if one is loaded and resets the counter to 0. So taps 2,
        // 4 and 6 each attempt an ad, and an ad that is not ready is skipped rather than deferred.
        if (addCount == 1) {
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();

            }
            addCount = 0;
        } else {
            addCount++;
        }

        // The browser activity starts whether or not an ad was shown. OpenWebSite reads the
        // address back from the WebSiteUrl extra, so both keys must match.
        Intent intent = new Intent(this, OpenWebSite.class);
        intent.putExtra("WebSiteUrl", url);
        startActivity(intent);
    }

    boolean checkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline; otherwise the network's own connected state decides.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        } else {
            return activeNetwork.isConnected();
        }
    }

    void showDialog() {
        final Dialog dialog = new Dialog(this);
        // Uses the custom dialog_layout. The dialog cannot be cancelled, so it closes only through
        // its two buttons.
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCancelable(false);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnRetry = dialog.findViewById(R.id.btnRetry);

        btnCancel.setOnClickListener(view -> dialog.dismiss());

        // Retry closes the dialog once the connection is back. Otherwise it dismisses and shows it
        // again, leaving it on screen for another try.
        btnRetry.setOnClickListener(view -> {
            if (checkConnection()) {
                dialog.dismiss();
            } else {
                dialog.dismiss();
                dialog.show();
            }
        });
        dialog.show();
    }

    public void oneSignal() {

        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

    }

    void createInterstitialAd() {
        // Creates the interstitial once and sets a listener that keeps it loaded. A successful
        // load resets the retry count, a failed load retries with back-off, and hiding the ad or
        // failing to display it loads the next one.
        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

                // Reset retry attempt
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Interstitial ad failed to load
                // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

                retryAttempt++;
                // The delay is 2^min(6, retryAttempt) seconds: the 1st failure waits 2 s, the 2nd
                // 4 s, the 3rd 8 s, and from the 6th failure on it stays at 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                // Schedules the retry without blocking. The counter is reset only when a load
                // succeeds, so the delay keeps growing across consecutive failures.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {
                // Interstitial ad is hidden. Pre-load the next ad
                interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
                // Interstitial ad failed to display. Load the next ad.
                interstitialAd.loadAd();
            }
        });

        // Load the first ad
        interstitialAd.loadAd();
    }
}
