package com.evdanix.tool_core.helper;

import unnamed.EventBusUtils;

/**
 * EventBus 发送，同 unnamed.EventBusUtils。
 */
public class EventHelper extends EventBusUtils {
}
