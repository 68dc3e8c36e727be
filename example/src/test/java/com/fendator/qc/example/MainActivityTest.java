/*
 * Runs the example app's start-up from end to end. SettingsServer serves the shared data file on a
 * free port, and http.proxyPort is set to that port. The activity is then built, and the main
 * looper is pumped until a GoogleAds log line appears. After that the stored preferences and the
 * ad log lines are printed for reading. The test checks the stored full-ad id and that its ad was
 * shown.
 */
package com.fendator.qc.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fendator.qc.Helper.GoogleQcSuport;
import com.sun.net.httpserver.HttpServer;
import com.telpoo.frame.utils.SPRSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.SettingsServer;

/** Runs the example app against the settings stand-in on the data file in stubs/, and prints what it stored and showed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startingTheAppStoresItsSettingsAndShowsItsAd() throws Exception {
        // Port 0 asks for any free port, and its number is read back below. The path is resolved
        // against the test's working directory.
        HttpServer server = SettingsServer.start("../stubs/settings.properties", 0);
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        Context context = RuntimeEnvironment.getApplication();
        String shown = "interstitial shows: example-full";
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The request and the ad load finish asynchronously, and their callbacks land only
            // when the main looper is idled. This loop gives them up to 200 rounds 50 ms apart,
            // about 10 seconds.
            for (int i = 0; i < 200 && ShadowLog.getLogsForTag("GoogleAds").isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        } finally {
            server.stop(0);
        }

        String[] keys = {GoogleQcSuport.keyBanner, GoogleQcSuport.keyFull, GoogleQcSuport.keyStartapp};
        System.out.println("example: settings stored for " + context.getPackageName() + ": enable="
                + SPRSupport.getBool(GoogleQcSuport.keyEnable, context, false));
        for (String key : keys) System.out.println("example:   " + key + "=" + SPRSupport.getString(key, context, ""));
        ShadowLog.getLogsForTag("GoogleAds").forEach(log -> System.out.println("example: ad " + log.msg));

        assertEquals("example-full", SPRSupport.getString(GoogleQcSuport.keyFull, context, ""));
        assertTrue(ShadowLog.getLogsForTag("GoogleAds").stream().anyMatch(log -> log.msg.equals(shown)));
    }
}
