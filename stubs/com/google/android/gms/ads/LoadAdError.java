// Stand-in for the Google Mobile Ads SDK, which can't be had here: only what AdmobAdsHelper calls.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
