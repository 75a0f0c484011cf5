/*
 * Holds only an event code, which stays 0 until set.
 */
package com.evdanix.qbankbase.bean.event;

public class EventQbankXiaoNeng {
    public int eventCode = 0;
}
