package com.evdanix.kj.kjb.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One "study star" of the day on the old KJB home (the cover flow): who it is, the picture, the page a tap
 * opens and the praise count (-1 marks the placeholder shown when the list is empty). DuiaStartDao keeps the
 * list per sku.
 */
@Table(name = "DuiaStart")
public class DuiaStart implements Serializable {
    @Column(column = "id")
    @Id
    private int id;
    @Column(column = "skuId")
    private int skuId;
    @Column(column = "userName")
    private String userName;
    @Column(column = "imgUrl")
    private String imgUrl;
    @Column(column = "jumpUrl")
    private String jumpUrl;
    @Column(column = "praise")
    private int praise;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }
}
