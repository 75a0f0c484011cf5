package com.evdanix.ai_class.event;

/**
 * Posted after a video watch record was saved, so the pages showing the class's records read them again.
 */
public class EventRecordRefreshMsg {

    private final int classId;
    private final String chapterName;

    public EventRecordRefreshMsg(int classId, String chapterName) {
        this.classId = classId;
        this.chapterName = chapterName;
    }
}
