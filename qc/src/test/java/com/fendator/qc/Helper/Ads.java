/*
 * Helpers for the Helper tests. shown first idles the main looper so that posted load results run,
 * then matches the exact log line that a shown interstitial writes. recordInto returns a listener
 * that appends each call as its kind and ad type, e.g. "success admob".
 */
package com.fendator.qc.Helper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** What the tests read of the ads: the stand-in SDKs log each ad they show, and a listener records its calls. */
final class Ads {
    static boolean shown(String tag, String id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals("interstitial shows: " + id));
    }

    static QcListener.OnAdsListener recordInto(List<String> calls) {
        return new QcListener.OnAdsListener() {
            @Override
            public void onSuccess(String type) {
                calls.add("success " + type);
            }

            @Override
            public void onFalse(String type) {
                calls.add("false " + type);
            }

            @Override
            public void onClick(String type) {
                calls.add("click " + type);
            }
        };
    }
}
