/*
 * Shows a static reading page with a banner ad, an image button that returns to MainActivity
 * behind an interstitial ad when one is ready, and an action that opens a related article in the
 * browser. The ad setup runs in a fixed order: initialize the SDK, request the interstitial,
 * attach its close listener, then load the banner.
 */
package com.pririvex.panicattack;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class NeuroPhysiology extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    Button imageButton;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neuro_physiology);

        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // Closing a shown interstitial is what moves the user on to MainActivity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });


        imageButton = findViewById(R.id.image001);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a loaded ad the button navigates at once, so a click always leads
                // somewhere.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Public, returning void and taking a View, the signature a layout onClick attribute requires;
     * it hands the article address to whatever app handles ACTION_VIEW for it.
     */
    public void stat (View view) {
        Uri uri = Uri.parse("http://articles.example/blog/nejrofiziologiya-trevozhnogo-reagirovaniya-otkuda-nogi-u-trevogi");
        Intent nt = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(nt);

    }
}
