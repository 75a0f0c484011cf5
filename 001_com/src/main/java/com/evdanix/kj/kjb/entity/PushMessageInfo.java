package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A push message kept on the device, under the message's own id: the sku it is for (0 = every sku) and
 * the soft-delete mark PushMessageInfoDao sets (1 = deleted).
 */
@Table(name = "PushMessageInfo")
public class PushMessageInfo implements Serializable {
    @Column(column = "id")
    @Id
    @NoAutoIncrement
    private int id;
    @Column(column = "sku")
    private int sku;
    @Column(column = "isDelete")
    private int isDelete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
