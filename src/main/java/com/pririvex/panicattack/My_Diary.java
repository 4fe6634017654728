/*
 * Hosts the diary screen: a tab strip and a swipeable pager kept in step in both directions, a
 * banner ad, and a button that leads to MainActivity, showing an interstitial ad first when one
 * has finished loading. Both ads are requested once in onCreate. The interstitial's close listener
 * and the button's fallback each start MainActivity, so the user gets there whether or not the ad
 * appears.
 */
package com.pririvex.panicattack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public class My_Diary extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    TabItem firstTabItem, secondTabItem, thirdTabItem;
    PagerAdapter pagerAdapter;

    private InterstitialAd mInterstitialAd;
    Button interstitialButton;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__diary);

        tabLayout = findViewById(R.id.tablayout1);
        viewPager = findViewById(R.id.viewpager);

        firstTabItem = findViewById(R.id.tabitem1);
        secondTabItem = findViewById(R.id.tabitem2);
        thirdTabItem = findViewById(R.id.tabitem3);
        interstitialButton = findViewById(R.id.button1);

        // The Mobile Ads SDK is initialized before either ad is requested.
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // Fires only after a shown interstitial is dismissed; this is the ad path to MainActivity.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        // The adapter is sized from the tab count declared in the layout, so pages and tabs match
        // one to one.
        pagerAdapter = new PageAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

                // All three positions do the same refresh; a tab at any other position would get
                // none.
                if (tab.getPosition() == 0) {
                    pagerAdapter.notifyDataSetChanged();
                } else if (tab.getPosition() == 1) {
                    pagerAdapter.notifyDataSetChanged();
                } else if (tab.getPosition() == 2) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Feeds swipes back to the tab strip, the other half of the two-way sync with the listener
        // above.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        interstitialButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isLoaded is false while the request is pending or after it failed; in that case
                // the button goes straight to MainActivity instead of waiting.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
