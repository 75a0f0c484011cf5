/*
 * Page of collected Title items read from the JSON key "as". isLoadMore and moreDataSize have no
 * SerializedName, so Gson matches them by their field names. They stay false and 0 when those keys
 * are absent, which leaves them for the caller to set.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CollectListNewVo implements Serializable{
    @SerializedName("as")
    private List<Title> list;
    private boolean isLoadMore;
    private int moreDataSize;

    public int getMoreDataSize() {
        return moreDataSize;
    }

    public void setMoreDataSize(int moreDataSize) {
        this.moreDataSize = moreDataSize;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public List<Title> getList() {
        return list;
    }

    public void setList(List<Title> list) {
        this.list = list;
    }
}
