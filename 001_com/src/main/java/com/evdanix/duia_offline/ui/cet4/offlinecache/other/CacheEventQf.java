package com.evdanix.duia_offline.ui.cet4.offlinecache.other;

/**
 * Sources of the downloading-page events: the tab of MyClassCacheDownloadingActivity an event is
 * meant for (its currentPage, counted from 1; the recorded-video tab comes first).
 */
public class CacheEventQf {

    public static final int VIDEODOWNING = 1;
}
