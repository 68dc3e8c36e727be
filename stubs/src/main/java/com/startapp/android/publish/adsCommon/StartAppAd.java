// Stand-in for the StartApp SDK's StartAppAd; no ad service is reached.
// A load answers later on the main looper: it fails when the app id given to StartAppSDK.init is empty and loads otherwise.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode adMode, AdEventListener listener) {
        String appId = StartAppSDK.appId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                errorMessage = "no app id";
                listener.onFailedToReceiveAd(this);
            } else {
                listener.onReceiveAd(this);
            }
        });
    }

    /**
     * Logs the app id and always reports adDisplayed, loaded or not; the SDK shows the loaded ad
     * instead.
     */
    public void showAd(AdDisplayListener listener) {
        Log.i("StartAppAds", "interstitial shows: " + StartAppSDK.appId);
        listener.adDisplayed(this);
    }
}
