package com.evdanix.duiba.luntan.giftgiving.entity;

/**
 * A gift (goods) as the gift list returns it: its id, picture, name, price in points, and isBuy 1
 * when the user owns it (shown as a medal on the user's page).
 */
public class GoodsDetail {

    private long id;
    private String imgUrl;
    private String goodsName;
    private int money;
    private int isBuy;

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getMoney() {
        return money;
    }

    public int getIsBuy() {
        return isBuy;
    }
}
