/*
 * Tests GoogleQcSuport against SettingsServer and the ad SDK classes on the test classpath, which
 * answer loads on the main looper and log each interstitial they show. Every AsyncTask waits on a
 * PausedExecutorService, whose runAll runs the held tasks and returns their count. This lets a
 * test pick when the settings request runs and check whether another was queued. Robolectric gives
 * each test fresh preferences and logs, so stored settings and last_show_ads start absent.
 */
package com.fendator.qc.Helper;

import static com.fendator.qc.Helper.Ads.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;
import com.telpoo.frame.utils.SPRSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.nio.file.Files;

import stubs.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class GoogleQcSuportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void runTasksWhenAsked() {
        // Set before each test so that the task init queues waits for runAll rather than running
        // on AsyncTask's own executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Runs init against the settings stand-in answering answer for this app, until the task is done. */
    private void initWithServerAnswering(String answer) throws Exception {
        // Each call writes one property, this app's package name = answer, so the server returns
        // exactly answer. A package name holds no '=', ':' or space, so all of the JSON lands in
        // the value.
        File data = File.createTempFile("settings", ".properties");
        data.deleteOnExit();
        Files.writeString(data.toPath(), context.getPackageName() + "=" + answer);
        HttpServer server = SettingsServer.start(data.getPath(), 0);
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            GoogleQcSuport.init(context);
            background.runAll();
        } finally {
            // Stopped only after runAll, because the held request still needs the server.
            server.stop(0);
        }
    }

    @Test
    public void initStoresTheServersSettingsThenShowsTheFullAd() throws Exception {
        initWithServerAnswering("{\"enable\":true,\"banner\":\"b1\",\"full\":\"f1\",\"startapp\":\"s1\"}");

        assertTrue(SPRSupport.getBool(GoogleQcSuport.keyEnable, context, false));
        assertEquals("b1", SPRSupport.getString(GoogleQcSuport.keyBanner, context, ""));
        assertEquals("f1", SPRSupport.getString(GoogleQcSuport.keyFull, context, ""));
        assertEquals("s1", SPRSupport.getString(GoogleQcSuport.keyStartapp, context, ""));
        assertTrue(shown("GoogleAds", "f1"));
        // The shown full ad stamps the time, so a 60-minute gap is no longer met.
        assertFalse(QcSupport.enableShowAds(context, 60));
    }

    @Test
    public void initKeepsTheStoredSettingsAndShowsNothingWhenTheAnswerIsNotJson() throws Exception {
        SPRSupport.save(GoogleQcSuport.keyEnable, true, context);
        SPRSupport.save(GoogleQcSuport.keyFull, "old", context);

        initWithServerAnswering("not json");

        assertTrue(SPRSupport.getBool(GoogleQcSuport.keyEnable, context, false));
        assertEquals("old", SPRSupport.getString(GoogleQcSuport.keyFull, context, ""));
        assertFalse(shown("GoogleAds", "old"));
    }

    @Test
    public void aFullAdThatFailsToLoadDoesNotFetchTheSettingsAgain() throws Exception {
        // An empty full id makes the Google load fail, and that id is then also the stored full
        // id, so no settings request may follow. shown must come first, because its looper idle is
        // what delivers the failure.
        initWithServerAnswering("{\"enable\":true,\"full\":\"\"}");

        assertFalse(shown("GoogleAds", ""));
        assertFalse(background.hasQueuedTasks());
    }

    @Test
    public void loadAdsShowsTheFullAdOnlyWhenEnabledAndAnHourHasPassed() {
        SPRSupport.save(GoogleQcSuport.keyFull, "f1", context);
        // keyEnable is unset, so it reads as false: loadAds logs "disable" under Ads and shows
        // nothing.
        GoogleQcSuport.loadAds(context);
        assertFalse(shown("GoogleAds", "f1"));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("disable")));

        SPRSupport.save(GoogleQcSuport.keyEnable, true, context);
        // 59 minutes is 3,540,000 ms, short of the 60-minute gap; 61 minutes, 3,660,000 ms, clears
        // it.
        SPRSupport.save("last_show_ads", System.currentTimeMillis() - 59 * 60 * 1000, context);
        GoogleQcSuport.loadAds(context);
        assertFalse(shown("GoogleAds", "f1"));

        SPRSupport.save("last_show_ads", System.currentTimeMillis() - 61 * 60 * 1000, context);
        GoogleQcSuport.loadAds(context);
        assertTrue(shown("GoogleAds", "f1"));
        assertFalse(QcSupport.enableShowAds(context, 60));
    }

    @Test
    public void getCountryFallsBackFromSimToNetworkToLocale() {
        // Settings carry over from step to step. SIM vn wins, and an empty SIM falls back to
        // network jp. A CDMA phone gives US despite jp, and a plain en locale gives "", so those
        // last two come from the locale.
        ShadowTelephonyManager telephony = shadowOf(context.getSystemService(TelephonyManager.class));
        telephony.setSimCountryIso("vn");
        telephony.setNetworkCountryIso("jp");
        assertEquals("vn", GoogleQcSuport.getCountry(context));

        telephony.setSimCountryIso("");
        assertEquals("jp", GoogleQcSuport.getCountry(context));

        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        assertEquals("US", GoogleQcSuport.getCountry(context));

        RuntimeEnvironment.setQualifiers("en");
        assertEquals("", GoogleQcSuport.getCountry(context));
    }
}
