/*
 * Group header row for an expandable lesson list, holding a title, chapter name and id; it reports
 * item type 0 and level 0, one level above the LessonSubbean rows, which report 1.
 */
package com.evdanix.bang.entity.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdanix.bang.entity.resentity.ResLessonDetailBean;

/**
 * 课程数据源的类 分组标题
 */

public class LessonGroupbean extends AbstractExpandableItem<ResLessonDetailBean> implements MultiItemEntity {
    public int id;
    public String title;
    public String chaterName;

    public LessonGroupbean(String title, String chaterName, int id) {
        this.title = title;
        this.chaterName = chaterName;
        this.id = id;
    }

    /**
     * Type 0 keeps header rows apart from child rows in a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
