/*
 * Plain bean with no checks: type defaults to 0, image to null and empty to false, so a
 * placeholder must set empty itself.
 */
package com.evdanix.tool_core.entity;

/**
 * 运营位广告：图片地址、跳转类型；empty 为本地占位条目（显示默认图）。
 */
public class BannerEntity {

    private int type;
    private String image;
    private boolean empty;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    @Override
    public String toString() {
        // Quotes image, e.g. BannerEntity{type=1, image='a.png', empty=false}.
        return "BannerEntity{type=" + type + ", image='" + image + "', empty=" + empty + "}";
    }
}
