/*
 * Holds one gift shown in the live room as a plain mutable bean: the gift's name and loaded
 * picture, how many were sent, and the sender's name and avatar, all set and read through getters
 * and setters.
 */
package duia.living.sdk.core.model;

import android.graphics.drawable.Drawable;

/**
 * A gift in the live room: its name and picture, how many are sent, and who sends it.
 */
public class LivingSendGiftEntity {

    public String giftName;
    public Drawable giftDrawable;
    /**
     * Only giftNum and username are private; the other three fields are also public, so a direct
     * write and the setter change the same value.
     */
    private int giftNum;
    private String username;
    public String headImg;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public Drawable getGiftDrawable() {
        return giftDrawable;
    }

    public void setGiftDrawable(Drawable giftDrawable) {
        this.giftDrawable = giftDrawable;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
