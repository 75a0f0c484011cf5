/*
 * Empty message class; with no fields, a receiver can act only on its type.
 */
package com.evdanix.living_sdk.living.ui.record.EventBusMsg;

public class EventRecordRefreshMsg {
}
