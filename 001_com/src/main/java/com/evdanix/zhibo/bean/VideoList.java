package com.evdanix.zhibo.bean;

import com.evdanix.openlive.bean.OpenLive;

/**
 * A live session of the older live-show list (today's and the recent ones): the live host's open-live
 * entry, plus the subscription count it reports apart from the shown one (trueSubscribeNum).
 */
public class VideoList extends OpenLive {

    private int trueSubscribeNum;

    public int getTrueSubscribeNum() {
        return trueSubscribeNum;
    }
}
