/*
 * Manages one app-wide interstitial ad and loads banner ads, keeping all state in static fields
 * shared by every caller. Constructing an instance stores the application context, creates the
 * interstitial on first use, then starts a load unless an ad is already loaded or loading. The
 * isLoading flag is set when a load begins and cleared by the loaded or failed callback. A
 * successful interstitial load is shown at once. isNetworkConnected reads the static context, so
 * an instance must be constructed before any static method is called.
 */
package com.tortelor.video.player.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.tortelor.video.player.R;

public class AdmobAdsHelper {
    public static InterstitialAd mInterstitialAd;
    public static String TAG = AdmobAdsHelper.class.getSimpleName();
    static Context context;
    static boolean isLoading = false;

    public AdmobAdsHelper(Context context) {
        // Storing the application context instead of the one passed in keeps the static field from
        // holding an Activity.
        this.context = context.getApplicationContext();
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(this.context);
            // set the ad unit ID
            mInterstitialAd.setAdUnitId(this.context.getString(R.string.interstial_ad_unit_id));
        }
        // Skipping when an ad is loaded or loading keeps repeated construction from sending
        // overlapping requests for the shared ad.
        if (!mInterstitialAd.isLoaded() && !isLoading) {
            loadNewInterstitialAd();
        }
    }

    /**
     * Does nothing while offline. Each call replaces the previous listener on the shared ad before
     * requesting.
     */
    public static void loadNewInterstitialAd() {
        if (isNetworkConnected()) {
            isLoading = true;
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                    isLoading = false;
                    // Each completed load is displayed immediately, so calling
                    // loadNewInterstitialAd leads to an ad appearing as soon as it arrives.
                    mInterstitialAd.show();
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    isLoading = false;
                    Log.e(TAG, "Interstitial ad failed to load: " + error.getMessage());
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "Interstitial ad clicked!");
                }

                @Override
                public void onAdClosed() {
                    Log.e(TAG, "Interstitial ad dismissed.");
                }
            });
            mInterstitialAd.loadAd(new AdRequest.Builder()
                    .build());
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the first check handles
        // that before isConnected is called.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public static void showInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.e(TAG, "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Shows the banner only once an ad arrives and hides it with GONE on failure, so the layout
     * gives back its space.
     */
    public static void setBannerAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                adView.setVisibility(View.GONE);
                Log.e(TAG, "The banner wasn't loaded yet.");
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }


        });
    }
}
