// Stand-in for the Facebook Audience Network SDK's AdSettings; no ad service is reached.
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing here; in the SDK it makes that device receive test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
