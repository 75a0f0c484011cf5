/*
 * Gson wrapper that reads a list of PaperListItemSpecialLv2 from key "as"; the list stays null
 * when that key is absent.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaperList4SpecialLev2 {

    @SerializedName("as")
    private List<PaperListItemSpecialLv2> paperList;

    public List<PaperListItemSpecialLv2> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<PaperListItemSpecialLv2> paperList) {
        this.paperList = paperList;
    }
}
