/*
 * Child row of the expandable lesson list that wraps one ResLessonDetailBean; it reports item type
 * 1 and level 1, so it sits one level below the LessonGroupbean headers at 0.
 */
package com.evdanix.bang.entity.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdanix.bang.entity.resentity.ResLessonDetailBean;

/**
 * 课程数据源的类 具体子类
 */

public class LessonSubbean extends AbstractExpandableItem<ResLessonDetailBean> implements MultiItemEntity {
    /**
     * The wrapped lesson detail is stored as given, and null is accepted by both the constructor
     * and the setter.
     */
    public ResLessonDetailBean mResLessonDetailBean;

    public LessonSubbean(ResLessonDetailBean mResLessonDetailBean) {
        this.mResLessonDetailBean = mResLessonDetailBean;
    }

    public ResLessonDetailBean getResLessonDetailBean() {
        return mResLessonDetailBean;
    }

    public void setResLessonDetailBean(ResLessonDetailBean mResLessonDetailBean) {
        this.mResLessonDetailBean = mResLessonDetailBean;
    }

    /**
     * Must stay different from the header's type 0 for the two row kinds to be told apart.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
