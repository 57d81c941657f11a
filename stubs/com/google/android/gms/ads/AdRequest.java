// Stand-in for the Google Mobile Ads SDK, which can't be had here: only what AdmobAdsHelper calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * A request for one ad. No ad is fetched: the request answers later on the main looper, loaded
 * while the device has an active connection, else failed.
 */
public class AdRequest {

    void load(Context context, Supplier<AdListener> listener, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean online = network != null && network.isConnected();
            if (online)
                onLoaded.run();
            AdListener adListener = listener.get();
            if (adListener == null)
                return;
            if (online)
                adListener.onAdLoaded();
            else
                adListener.onAdFailedToLoad(new LoadAdError("No network connection"));
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
