// Stand-in for the Google Mobile Ads SDK, which can't be had here: only what AdmobAdsHelper calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A full-screen ad: loaded from a successful load until shown; showing only logs it. */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.load(context, () -> adListener, () -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, opens nothing and calls no listener.
     */
    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "Interstitial ad shown: " + adUnitId);
    }
}
