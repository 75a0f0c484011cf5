package com.evdanix.bang.ui.home.bean;

/**
 * 首页帖子筛选标签；value 与 sku 的标签值按字符串比对。
 */
public class LabelHomeSearchBean {

    private String value;

    public String getValue() {
        return value;
    }
}
