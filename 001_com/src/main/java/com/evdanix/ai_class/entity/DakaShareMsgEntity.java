/*
 * Holds a share title, button text and image address, readable through getters only. The static
 * nested type carries the shared document text and needs no outer instance to be created.
 */
package com.evdanix.ai_class.entity;

/**
 * 打卡分享标题、按钮文字和背景图（getShareMsg 的返回）。
 */
public class DakaShareMsgEntity {
    private String title;
    private String button;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getButton() {
        return button;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 打卡成功后分享到微信的文案（按连续打卡天数取）。
     */
    public static class DakaShareContentEntity {
        private String shareImgDoc;

        public String getShareImgDoc() {
            return shareImgDoc;
        }
    }
}
