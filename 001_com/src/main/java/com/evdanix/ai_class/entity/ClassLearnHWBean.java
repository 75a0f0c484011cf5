/*
 * Holds two lists of ClassLearnHWorkBean, list and ailist, with plain accessors and no merging or
 * sorting here.
 */
package com.evdanix.ai_class.entity;

import java.util.List;

/**
 * 学习报告的作业记录（homeWorkRecord 接口的返回）：普通作业 list 与 AI 作业 ailist。
 */
public class ClassLearnHWBean {

    private List<ClassLearnHWorkBean> list;
    /**
     * Uses the same element type as list; nothing here sets aItype on its entries.
     */
    private List<ClassLearnHWorkBean> ailist;

    public List<ClassLearnHWorkBean> getList() {
        return list;
    }

    public void setList(List<ClassLearnHWorkBean> list) {
        this.list = list;
    }

    public List<ClassLearnHWorkBean> getAilist() {
        return ailist;
    }

    public void setAilist(List<ClassLearnHWorkBean> ailist) {
        this.ailist = ailist;
    }

}
