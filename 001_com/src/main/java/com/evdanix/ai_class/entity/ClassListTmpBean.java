/*
 * Wraps the list in a single field; the getter and setter pass the same list object through, and
 * it is null until set.
 */
package com.evdanix.ai_class.entity;

import java.util.List;
import com.evdanix.module_frame.ai_class.ClassListBean;

/**
 * 班级列表（getClassList 接口的返回）。
 */
public class ClassListTmpBean {

    private List<ClassListBean> classList;

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

}
