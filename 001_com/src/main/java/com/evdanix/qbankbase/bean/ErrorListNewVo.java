/*
 * Page of error-book Title items read from the JSON key "as". The paging fields isLoadMore and
 * moreDataSize are unannotated, so Gson only fills them from keys spelled exactly like the fields.
 * Otherwise they remain false and 0.
 */
package com.evdanix.qbankbase.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ErrorListNewVo implements Serializable{

    private boolean isLoadMore;
    private int moreDataSize;
    @SerializedName("as")
    private List<Title> list;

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
