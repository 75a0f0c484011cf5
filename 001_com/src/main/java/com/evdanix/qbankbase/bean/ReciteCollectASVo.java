/*
 * Serializable wrapper for a list of recite details read by Gson from the JSON key "as"; a missing
 * key leaves the list null.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReciteCollectASVo implements Serializable{
    @SerializedName("as")
    private List<ReciteDetailVo> reciteDetailList;

    public List<ReciteDetailVo> getReciteDetailList() {
        return reciteDetailList;
    }

    public void setReciteDetailList(List<ReciteDetailVo> reciteDetailList) {
        this.reciteDetailList = reciteDetailList;
    }
}
