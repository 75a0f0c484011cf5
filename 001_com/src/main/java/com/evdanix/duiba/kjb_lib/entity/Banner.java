package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * The banner a forum topic of topicType 1 carries; BannerDao keeps it under its own (positive) id,
 * TopicDao stores the topic under the negated id.
 */
@Table(name = "Banner")
public class Banner implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
