package com.evdanix.living_sdk.living.cache;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A watch record kept in TongjiDB until it is reported: who watched which class of which SKU,
 * the kind (TongjiDB's type codes), when the record was made and last updated, and the time
 * played. The queries name the columns lastupdatetime, playtime, createTime and type.
 */
@Table(name = "videotongji")
public class VideoTongji {
    @Id
    @Column(column = "id")
    private int id;
    @Column(column = "skuId")
    private String skuId;
    @Column(column = "userId")
    private String userId;
    @Column(column = "classId")
    private String classId;
    @Column(column = "type")
    private int type;
    @Column(column = "createTime")
    private long createTime;
    @Column(column = "lastupdatetime")
    private long lastUpdateTime;
    @Column(column = "playtime")
    private long playTime;

    public int getId() {
        return id;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
