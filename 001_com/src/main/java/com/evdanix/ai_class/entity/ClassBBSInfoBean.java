/*
 * Holds a single int flag with plain accessors.
 */
package com.evdanix.ai_class.entity;

/**
 * 班级论坛信息（getClassBBS 接口的返回）；isShow 为 1 时班级页显示论坛入口。
 */
public class ClassBBSInfoBean {

    /**
     * An int rather than a boolean, so callers compare it against numbers.
     */
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

}
