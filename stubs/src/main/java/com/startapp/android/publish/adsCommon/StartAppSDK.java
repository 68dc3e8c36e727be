// Stand-in for the StartApp SDK's StartAppSDK; no ad service is reached. It keeps the app id that StartAppAd loads for.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static String appId = "";

    /**
     * Ignores context and returnAdsEnabled, unlike the SDK; only the app id is kept.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
