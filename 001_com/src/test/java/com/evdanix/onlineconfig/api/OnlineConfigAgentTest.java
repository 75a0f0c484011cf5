/*
 * Checks the online config agent against the shared settings store named by
 * Constants.CONFIG_FILE_NAME. setUp fixes the interval at five minutes and clears the store, so
 * stamps from earlier tests never leak in. The interval tests seed Constants.LAST_TIME. They then
 * either see the listener called at once with null and the stamp untouched, or wait for the
 * listener and read back the stamp as it is at that moment. The last two tests cover reading
 * stored parameters by key, where a missing key gives "", and the version comparison that decides
 * whether an update is offered.
 */
package com.evdanix.onlineconfig.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.CacheDirProvider;
import testsupport.Host;
import unnamed.SettingsStore;

/**
 * The online config's update rule: a fetch only after the minimum interval since the last one (the time
 * is stamped before the request goes out), stored parameters read back by key, and the version rule
 * that decides whether an update is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigAgentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // INTERVAL_TIME is a static field and other code may change it, so each test sets it again
        // to five minutes.
        Constants.INTERVAL_TIME = 5 * 60 * 1000;
        SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).clear();
    }

    @Test
    public void withinTheIntervalNothingIsFetchedAndTheListenerGetsNull() {
        // One minute ago is inside the five-minute interval, so no fetch is due.
        long lastTime = System.currentTimeMillis() - 60 * 1000;
        SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).put(Constants.LAST_TIME, lastTime);
        AtomicBoolean called = new AtomicBoolean();
        AtomicReference<Map<String, String>> received = new AtomicReference<>();

        // The listener is called before updateOnlineConfig returns, with null data. That is why
        // called can be asserted without waiting.
        OnlineConfigAgent.getInstance().updateOnlineConfig(app, datas -> {
            called.set(true);
            received.set(datas);
        });

        assertTrue(called.get());
        assertNull(received.get());
        // The stamp is unchanged, so a skipped fetch does not restart the interval.
        assertEquals(lastTime, SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).getLong(Constants.LAST_TIME));
    }

    @Test
    public void afterTheIntervalTheFetchTimeIsStampedBeforeTheRequest() throws Exception {
        long before = System.currentTimeMillis();
        // One millisecond past the interval, so a fetch is due.
        SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).put(Constants.LAST_TIME, before - Constants.INTERVAL_TIME - 1);
        // the stamp as the request's answer finds it (a failed request resets it after telling the listener)
        AtomicLong stamped = new AtomicLong(-1);

        OnlineConfigAgent.getInstance().updateOnlineConfig(app, datas ->
                stamped.set(SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).getLong(Constants.LAST_TIME)));
        // The listener runs when the request's answer comes back, which can be on another thread.
        // That is why the value is held in an AtomicLong and polled here.
        Host.waitFor(() -> stamped.get() != -1);

        // A value at or after `before` can only be a new stamp. The seeded value was before -
        // INTERVAL_TIME - 1.
        assertTrue(stamped.get() >= before);
    }

    @Test
    public void storedParametersAreReadBackByKeyAndMissingOnesAreEmpty() {
        SettingsStore.getInstance(Constants.CONFIG_FILE_NAME).put("loginguide", "on");

        assertEquals("on", OnlineConfigAgent.getInstance().getConfigParams(app, "loginguide"));
        // A key that was never stored comes back as an empty string, not null.
        assertEquals("", OnlineConfigAgent.getInstance().getConfigParams(app, "absent"));
    }

    @Test
    public void anUpdateIsOfferedOnlyForANewerVersion() {
        assertTrue(CacheDirProvider.VersionComparison("6.2.7", "6.2.6.9"));
        assertTrue(CacheDirProvider.VersionComparison("6.10.0", "6.9.9"));
        assertFalse(CacheDirProvider.VersionComparison("6.2.6.9", "6.2.6.9"));
        // Equal versions are not newer, and neither is a version that differs only by an extra
        // trailing zero segment.
        assertFalse(CacheDirProvider.VersionComparison("6.2.6", "6.2.6.0"));
        assertFalse(CacheDirProvider.VersionComparison("6.2.5", "6.2.6.9"));
    }
}
