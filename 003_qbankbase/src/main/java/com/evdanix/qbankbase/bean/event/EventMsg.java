/*
 * Generic event payload: eventCode picks one of the static codes, msg starts empty, and obj
 * carries a value typed by T.
 */
package com.evdanix.qbankbase.bean.event;

public class EventMsg<T> {
    /**
     * These codes are static but not final, so they cannot be used as switch case labels.
     */
    public static int SUBJECT_CHANGE_MSG_CODE = 4097;
    public static int HOME_REFRESH_DISPATCH_MSG_CODE = 4098;
    public static int HOME_REFRESH_MSG_CODE = 4099;
    public static int SLIDE_ANALYZE_MSG_CODE = 8193;
    public static int GO_HOMEWORK_MSG_CODE = 8194;
    public static int SHOW_ANALYZE_VIEW = 8195;
    public static int HIDEN_ANALYZE_VIEW = 8196;
    public int eventCode = 0;
    public String msg = "";
    public T obj;
}
