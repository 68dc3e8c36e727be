// Stand-in for the Facebook Audience Network SDK's InterstitialAd; no ad service is reached.
// A load answers later on the main looper: it fails when the placement id is empty and loads otherwise.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (placementId == null || placementId.isEmpty()) adListener.onError(this, new AdError());
            else adListener.onAdLoaded(this);
        });
    }

    /**
     * Logs the id and reports the display whether or not a load succeeded; the SDK shows a loaded
     * ad full-screen.
     */
    public void show() {
        Log.i("FacebookAds", "interstitial shows: " + placementId);
        if (adListener != null) adListener.onInterstitialDisplayed(this);
    }
}
