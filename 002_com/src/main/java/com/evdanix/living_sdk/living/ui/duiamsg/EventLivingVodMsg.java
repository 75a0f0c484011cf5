package com.evdanix.living_sdk.living.ui.duiamsg;

/**
 * A player is ready: the player kind (1001 CC replay, 1002 CC offline, 1003 CC live,
 * 2003 cast) and the course it plays.
 */
public class EventLivingVodMsg {
    private int type;
    private int courseId;

    public EventLivingVodMsg(int type, int courseId) {
        this.type = type;
        this.courseId = courseId;
    }

    public int getType() {
        return type;
    }

    public int getCourseId() {
        return courseId;
    }
}
