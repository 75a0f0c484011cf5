/*
 * Recite overview read by Gson from short keys: "a" and "b" fill the two counts and "as" fills the
 * entry list. Keys missing from the JSON leave Java defaults, which are 0 for both counts and null
 * for the list, not an empty list.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AiExampointListVo implements Serializable{
    @SerializedName("a")
    private int reciteCollectNum;

    @SerializedName("b")
    private int reciteRemberNum;

    @SerializedName("as")
    private List<ReciteEntryListVo> reciteEntryList;

    public int getReciteCollectNum() {
        return reciteCollectNum;
    }

    public void setReciteCollectNum(int reciteCollectNum) {
        this.reciteCollectNum = reciteCollectNum;
    }

    public int getReciteRemberNum() {
        return reciteRemberNum;
    }

    public void setReciteRemberNum(int reciteRemberNum) {
        this.reciteRemberNum = reciteRemberNum;
    }

    public List<ReciteEntryListVo> getReciteEntryList() {
        return reciteEntryList;
    }

    public void setReciteEntryList(List<ReciteEntryListVo> reciteEntryList) {
        this.reciteEntryList = reciteEntryList;
    }
}
