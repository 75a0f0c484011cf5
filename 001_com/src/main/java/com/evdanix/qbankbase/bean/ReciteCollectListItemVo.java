/*
 * One group of recite details keyed by a point id and name. Gson reads these from keys "a" and
 * "b", and the entries come from "ds" rather than the "as" used by the list wrappers.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReciteCollectListItemVo implements Serializable{
    @SerializedName("a")
    private int threePointId;

    @SerializedName("b")
    private String threePointName;

    /**
     * This uses "ds", not "as", so JSON carrying the details under "as" leaves this list null.
     */
    @SerializedName("ds")
    private List<ReciteDetailVo> reciteDetailList;


    public int getThreePointId() {
        return threePointId;
    }

    public void setThreePointId(int threePointId) {
        this.threePointId = threePointId;
    }

    public String getThreePointName() {
        return threePointName;
    }

    public void setThreePointName(String threePointName) {
        this.threePointName = threePointName;
    }

    public List<ReciteDetailVo> getReciteDetailList() {
        return reciteDetailList;
    }

    public void setReciteDetailList(List<ReciteDetailVo> reciteDetailList) {
        this.reciteDetailList = reciteDetailList;
    }
}
