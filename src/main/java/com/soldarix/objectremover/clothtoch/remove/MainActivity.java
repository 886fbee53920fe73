/*
 * Home screen with a banner ad and two buttons, each gated by its own interstitial ad. onCreate
 * initializes the ads SDK, builds both interstitials and starts loading them, loads the banner,
 * and wires the buttons. A tap shows the button's interstitial if it has loaded, and that ad's
 * close listener then opens the button's screen. If the ad has not loaded, the screen opens at
 * once. Either way, the camera button leads to MineCreation1 and the gallery button to
 * StartActivity. No new load is requested after an ad closes.
 */
package com.soldarix.objectremover.clothtoch.remove;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.soldarix.objectremover.clothtoch.remove.Activity.MineCreation1;
import com.soldarix.objectremover.clothtoch.remove.Activity.StartActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    public static ArrayList arrayList = null;
    public static Bitmap bitmap = null;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    Context context;
    ImageView cameraButton;
    ImageView galleryButton;
    AdView adView;

    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener).create().show();
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        MobileAds.initialize(this, "ca-app-pub-xxxxxxxxxxxxxxxx~xxxxxxxxxx");
        // Each button has its own interstitial, whose close opens that button's screen.
        InterstitialAdmob();
        InterstitialAdmob2();
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        // The banner becomes visible only when onAdLoaded fires, so after a failed load the view
        // keeps the visibility the layout gives it.
        this.adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                MainActivity.this.adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        this.cameraButton = (ImageView) findViewById(R.id.camera);
        this.galleryButton = (ImageView) findViewById(R.id.galery);
        this.cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isLoaded is false while the request is pending or after it has failed. In those
                // cases the screen opens directly instead of waiting for the ad.
                if (MainActivity.this.mInterstitialAd.isLoaded()) {
                    MainActivity.this.mInterstitialAd.show();
                } else {
                    MainActivity.this.startActivity(new Intent(MainActivity.this, MineCreation1.class));
                }
            }
        });
        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same pattern as the camera button, with its own ad; the direct route opens
                // StartActivity.
                if (MainActivity.this.mInterstitialAd2.isLoaded()) {
                    MainActivity.this.mInterstitialAd2.show();
                } else {
                    // The application context here only supplies the package for the component
                    // name. The activity itself performs the start.
                    MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), StartActivity.class));
                }
            }
        });
    }

    /**
     * Builds the camera button's interstitial. Its onAdClosed opens MineCreation1, so when the ad
     * is shown, the screen appears only after the ad is closed.
     */
    public void InterstitialAdmob() {
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(Global.ADMOB_ID);
        this.mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                MainActivity.this.startActivity(new Intent(MainActivity.this, MineCreation1.class));
            }
        });
        // This is the only load request for this ad, because nothing calls requestNewInterstitial
        // again after a close.
        requestNewInterstitial();
    }

    protected void requestNewInterstitial() {
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds the gallery button's interstitial in mInterstitialAd2, whose close opens
     * StartActivity, then loads it.
     */
    public void InterstitialAdmob2() {
        this.mInterstitialAd2 = new InterstitialAd(this);
        this.mInterstitialAd2.setAdUnitId(Global.ADMOB_ID);
        this.mInterstitialAd2.setAdListener(new AdListener() {
            public void onAdClosed() {
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), StartActivity.class));
            }
        });
        // This is the only load request for the second ad as well.
        requestNewInterstitial2();
    }

    protected void requestNewInterstitial2() {
        this.mInterstitialAd2.loadAd(new AdRequest.Builder().build());
    }
}
