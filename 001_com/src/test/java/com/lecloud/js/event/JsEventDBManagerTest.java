package com.lecloud.js.event;

import static org.junit.Assert.assertEquals;

import com.lecloud.js.event.entity.JsLogEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The event log urls waiting to be sent: a saved url is read back until it is deleted by its id.
 */
@RunWith(RobolectricTestRunner.class)
public class JsEventDBManagerTest {

    @Test
    public void aSavedLogIsReadBackUntilDeleted() {
        JsEventDBManager manager = JsEventDBManager.getInstance(RuntimeEnvironment.getApplication());
        manager.addLog("https://log.example/event?a=1");

        List<JsLogEvent> events = manager.getLocalEvents();
        assertEquals(1, events.size());
        assertEquals("https://log.example/event?a=1", events.get(0).getUrl());

        manager.deleteLogById(events.get(0).getId());
        assertEquals(0, manager.getLocalEvents().size());
    }
}
