/*
 * Tests QcSupport's interval check and its interstitial loaders with the ad SDK classes on the
 * test classpath, whose loads fail for an empty id and succeed otherwise. Shown ads are read from
 * the log, listener calls from calls, and the interval state from last_show_ads, a time in
 * milliseconds.
 */
package com.fendator.qc.Helper;

import static com.fendator.qc.Helper.Ads.recordInto;
import static com.fendator.qc.Helper.Ads.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.SPRSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QcSupportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Holds the settings requests of GoogleQcSuport.init, the fallback, unrun. */
    private final PausedExecutorService background = new PausedExecutorService();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void holdSettingsRequests() {
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /**
     * Keyed by the QcSupport type constants; an empty string leaves that network without an id.
     */
    private static BaseObject ids(String admob, String startapp, String facebook) {
        BaseObject ids = new BaseObject();
        ids.set(QcSupport.type_admob, admob);
        ids.set(QcSupport.type_startapp, startapp);
        ids.set(QcSupport.type_facebook, facebook);
        return ids;
    }

    @Test
    public void enableShowAdsWaitsPhutMinutesAfterTheLastShownAd() {
        // Nothing is stored yet, so any gap is allowed.
        assertTrue(QcSupport.enableShowAds(context, 60));

        QcSupport.updateLastShowAds(context);
        assertFalse(QcSupport.enableShowAds(context, 60));
        // A gap of 0 minutes is met right after a show.
        assertTrue(QcSupport.enableShowAds(context, 0));

        SPRSupport.save("last_show_ads", System.currentTimeMillis() - 61 * 60 * 1000, context);
        assertTrue(QcSupport.enableShowAds(context, 60));
    }

    @Test
    public void loadAdsFullShowsTheNetworkWhoseIdIsSet() {
        // Each row is a log tag followed by the admob, startapp and facebook ids, with only one of
        // them set. Joining the ids gives that one: {"StartAppAds", "", "s1", ""} gives "s1".
        String[][] cases = {{"GoogleAds", "g1", "", ""}, {"StartAppAds", "", "s1", ""}, {"FacebookAds", "", "", "f1"}};
        for (String[] c : cases) {
            String id = c[1] + c[2] + c[3];
            // Up to 40 calls per row are allowed before the ad must have shown; phut 0 keeps the
            // interval from blocking the repeats.
            for (int i = 0; i < 40 && !shown(c[0], id); i++) {
                QcSupport.loadAdsFull(ids(c[1], c[2], c[3]), context, 0, recordInto(calls));
            }
            assertTrue(c[0], shown(c[0], id));
        }
    }

    @Test
    public void loadAdsFullReturnsWhenTooEarlyAndShowsNothingWithoutIds() {
        QcSupport.updateLastShowAds(context);
        QcSupport.loadAdsFull(ids("g1", "", ""), context, 60, recordInto(calls));
        assertFalse(shown("GoogleAds", "g1"));
        // Returning early means no ad load happens and no settings request is queued.
        assertFalse(background.hasQueuedTasks());

        // With every id empty, ten calls make no listener call at all, neither success nor false.
        for (int i = 0; i < 10; i++) {
            QcSupport.loadAdsFull(ids("", "", ""), context, 0, recordInto(calls));
        }
        assertEquals(List.of(), calls);
    }

    /**
     * Resetting last_show_ads to 0 means the next check fails only if the next network stamps the
     * time itself.
     */
    private void assertShownAndTimed(String tag, String id) {
        assertTrue(tag, shown(tag, id));
        assertFalse(tag, QcSupport.enableShowAds(context, 60));
        SPRSupport.save("last_show_ads", 0L, context);
    }

    @Test
    public void eachNetworkShowsItsAdAndRecordsTheTimeOrFails() {
        QcSupport.loadAdsGoogle(context, recordInto(calls), "g1");
        assertShownAndTimed("GoogleAds", "g1");
        QcSupport.loadAdsStartAp(context, recordInto(calls), "s1");
        assertShownAndTimed("StartAppAds", "s1");
        assertTrue(SPRSupport.contain("startap_s1", context));
        QcSupport.loadAdsFacebook(context, recordInto(calls), "f1");
        assertShownAndTimed("FacebookAds", "f1");

        // Stored so that it differs from the empty ids that fail below.
        SPRSupport.save(GoogleQcSuport.keyFull, "full", context);
        QcSupport.loadAdsGoogle(context, recordInto(calls), "");
        QcSupport.loadAdsStartAp(context, recordInto(calls), "");
        QcSupport.loadAdsFacebook(context, recordInto(calls), "");
        // Idling delivers the three load failures, posted in call order, after the successes that
        // were delivered inside shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("success admob", "success startap", "success facebook",
                "false admob", "false startap", "false facebook"), calls);
        // Google's and Facebook's failures fall back to GoogleQcSuport.init; Google's does not when the
        // failed id is the stored full one, which init would load again.
        assertEquals(2, background.runAll());
    }
}
