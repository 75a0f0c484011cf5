/*
 * Holds the two keys, jpushTag and skuTag, that ProjectInfo reads from its tag JSON, as a
 * Serializable bean; the skuTag accessors are named getSkuTahg and setSkuTahg.
 */
package com.evdanix.duiba.entity;

import java.io.Serializable;

public class ProjectInfoExtraTag implements Serializable{
    private String jpushTag;
    private String skuTag;

    public String getJpushTag() {
        return jpushTag;
    }

    public void setJpushTag(String jpushTag) {
        this.jpushTag = jpushTag;
    }

    public String getSkuTahg() {
        return skuTag;
    }

    public void setSkuTahg(String skuTag) {
        this.skuTag = skuTag;
    }
}
