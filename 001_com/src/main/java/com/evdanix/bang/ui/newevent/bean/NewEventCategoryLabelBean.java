/*
 * Holds one news category label and travels as a Serializable fragment argument.
 */
package com.evdanix.bang.ui.newevent.bean;

import java.io.Serializable;

/**
 * 资讯分类标签：id 为 0 的“全部”由页面自己加在最前面；作为参数传给每个分类的 fragment。
 */
public class NewEventCategoryLabelBean implements Serializable {

    private long id;
    private String cateName;

    /**
     * Only the name is set here, so id stays at its default 0, the value the class comment gives
     * for the "all" label.
     */
    public NewEventCategoryLabelBean(String cateName) {
        this.cateName = cateName;
    }

    public long getId() {
        return id;
    }

    public String getCateName() {
        return cateName;
    }
}
