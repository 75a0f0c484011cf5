/*
 * Serializable wrapper holding the list of recite details that Gson reads from the JSON key "as";
 * the list stays null when that key is absent.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AiRemberListVo implements Serializable{
    @SerializedName("as")
    private List<ReciteDetailVo> reciteRemberList;

    public List<ReciteDetailVo> getReciteRemberList() {
        return reciteRemberList;
    }

    public void setReciteRemberList(List<ReciteDetailVo> reciteRemberList) {
        this.reciteRemberList = reciteRemberList;
    }
}
