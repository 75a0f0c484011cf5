package com.evdanix.duiba.luntan.sendtopic.entity;

/**
 * One tile of the picture picker: the picked picture's path and its compressed copy in the cache
 * folder, or empty paths and the drawable of the "add picture" tile.
 */
public class SendPicEntity {

    private final String picPath;
    private final String picCatePath;
    private final int picRes;

    public SendPicEntity(String picPath, String picCatePath, int picRes) {
        this.picPath = picPath;
        this.picCatePath = picCatePath;
        this.picRes = picRes;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicCatePath() {
        return picCatePath;
    }
}
