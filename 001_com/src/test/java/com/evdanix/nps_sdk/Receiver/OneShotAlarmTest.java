/*
 * Checks the two branches of the NPS reminder alarm by calling onReceive directly. store() first
 * resets the NPS table to one row for user 21, with versionSymbol 0 and a resume flag set to 1 or
 * 0. The alarm is then observed in two ways: a Listener registered on the default EventBus
 * collects any NpsAdvertisement posted, and the row's versionSymbol is read back afterwards.
 */
package com.evdanix.nps_sdk.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.evdanix.nps_sdk.bean.NpsAdvertisement;
import com.evdanix.nps_sdk.bean.NpsBean;
import com.evdanix.nps_sdk.db.DBNps;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The NPS reminder alarm (the manifest's OneShotAlarm): with the app in front the score request is announced at once
 * (NpsAdvertisement on EventBus); otherwise the user's unanswered state is marked -2, to be asked later.
 */
@RunWith(RobolectricTestRunner.class)
public class OneShotAlarmTest {

    /**
     * EventBus of this generation finds handlers by the public method name onEvent and the
     * parameter type, so this method must stay public and keep its name.
     */
    public static class Listener {
        final List<NpsAdvertisement> events = new ArrayList<>();

        public void onEvent(NpsAdvertisement event) {
            events.add(event);
        }
    }

    private static DbUtils store(boolean resume) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbUtils db = DBNps.getDB(app);
        db.createTableIfNotExist(NpsBean.class);
        // Every row is deleted first, so findFirst later reads only the row inserted here.
        db.getDatabase().execSQL("DELETE FROM nps_bean");
        // The resume column is stored as 1 or 0. The test names treat 1 as the app being in front.
        db.getDatabase().execSQL("INSERT INTO nps_bean (userId, versionSymbol, resume) VALUES (21, 0, ?)",
                new Object[]{resume ? 1 : 0});
        return db;
    }

    @Test
    public void inFrontTheRequestIsAnnounced() throws Exception {
        store(true);
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        // Unregistering in finally keeps the listener off the shared default bus for later tests,
        // even when onReceive throws.
        try {
            new OneShotAlarm().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // Counting right after onReceive works because EventBus delivers by default on the posting
        // thread, before post returns.
        assertEquals(1, listener.events.size());
    }

    @Test
    public void inTheBackgroundItIsMarkedForLater() throws Exception {
        DbUtils db = store(false);
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            new OneShotAlarm().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertTrue(listener.events.isEmpty());
        // The stored 0 has been changed to -2, which marks the score request for a later prompt.
        assertEquals(-2, db.findFirst(NpsBean.class).getVersionSymbol());
    }
}
