package com.evdanix.puwmanager;

/**
 * PuwManager 队列中的一个彈窗：优先级和可显示的位置。
 */
public class DuiaManagedPuwObj {

    /** 可显示的位置 */
    public enum PuwDisplaySpace {
        /** 只在首页可见时显示 */
        HOME_PAGE,
        /** 只在首页的第一个 Fragment 可见时显示 */
        HOME_FRAGMENT,
        /** 任何地方都可显示 */
        ANY_WHERE
    }

    public int priority;
    public PuwDisplaySpace displaySpace;
}
