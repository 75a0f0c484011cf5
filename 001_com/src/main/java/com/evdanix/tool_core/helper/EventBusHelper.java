/*
 * Adds removeStickyEvent, which removes the sticky event of that type from the default EventBus
 * and returns it, or null if there is none.
 */
package com.evdanix.tool_core.helper;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventBusUtils;

/**
 * EventBus 注册与发送，同 unnamed.EventBusUtils，另可移除粘性事件。
 */
public class EventBusHelper extends EventBusUtils {

    public static <T> T removeStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }
}
