// Stand-in for the Google Mobile Ads SDK's PublisherInterstitialAd; no ad service is reached.
// A load answers later on the main looper: it fails when the ad unit id is empty and loads otherwise.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {
    private static final int ERROR_CODE_NO_FILL = 3;
    private String adUnitId = "";
    private AdListener adListener;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (adUnitId == null || adUnitId.isEmpty()) adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            else adListener.onAdLoaded();
        });
    }

    /**
     * Logs the id whether or not a load succeeded and shows nothing; the SDK displays the loaded
     * ad.
     */
    public void show() {
        Log.i("GoogleAds", "interstitial shows: " + adUnitId);
    }
}
