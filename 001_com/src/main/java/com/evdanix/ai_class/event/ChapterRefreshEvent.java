/*
 * An event value whose four fields are all final and set once in its only constructor. The map and
 * the list are stored as given, not copied, so changes the sender makes afterward show through.
 */
package com.evdanix.ai_class.event;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.textdown.TextDownBean;

import java.util.List;
import java.util.Map;

/**
 * 班级课程页的章节数据刷新后发出：已下载的课件（按课节 id）、旁听班级 id 与章节列表的副本。
 */
public class ChapterRefreshEvent {

    private final Map<Long, TextDownBean> downCourseWare;
    private final int type;
    private final int auditClassId;
    private final List<ChapterBean> chapters;

    public ChapterRefreshEvent(Map<Long, TextDownBean> downCourseWare, int type, int auditClassId, List<ChapterBean> chapters) {
        this.downCourseWare = downCourseWare;
        this.type = type;
        this.auditClassId = auditClassId;
        this.chapters = chapters;
    }
}
