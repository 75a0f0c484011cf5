/*
 * Wraps a list of TSpeakEntity with a total count and a category id, and reports any category id
 * of zero or below as 0.
 */
package com.evdanix.wulivideo.entity;

import java.io.Serializable;
import java.util.List;

/**
 *  视频实体
 */
public class TSpeakEntityPack implements Serializable{
    private int total;
    private List<TSpeakEntity> videos;

    private int categoryId;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TSpeakEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<TSpeakEntity> videos) {
        this.videos = videos;
    }

    /**
     * Clamps on read only: a stored -3 is returned as 0 and a stored 7 as 7, while the field keeps
     * the raw value that was set.
     */
    public int getCategoryId() {
        if (categoryId<=0){
            return 0;
        }
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
