/*
 * Replaces a replay page's image URL with a watermarked one built by DocUtils. The URL uses the
 * page's sign, encrypted doc id and page number, plus the user id, room id and token given at
 * construction. A null page is ignored.
 */
package com.bokecc.sdk.mobile.live.replay.watermark;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.util.DocUtils;

/**
 * 页面水印处理工具
 */
public class PageWatermarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String userId;
    private final String roomId;
    private final String token;
    private final int watermarkMode;

    public PageWatermarker(int watermarkMode, String userId, String roomId, String token) {
        this.watermarkMode = watermarkMode;
        this.userId = userId;
        this.roomId = roomId;
        this.token = token;
    }

    /**
     * 为页面应用水印
     *
     * @param pageInfo 页面信息
     */
    public void applyWatermark(ReplayPageInfo pageInfo) {
        if (PatchProxy.proxy(new Object[]{pageInfo}, this, changeQuickRedirect, false, 1395, new Class[]{ReplayPageInfo.class}, Void.TYPE).isSupported || pageInfo == null) {
            return;
        }
        // 检查是否需要应用水印
        if (watermarkMode == 0 && pageInfo.getSign() == 0) {
            return;
        }
        // 生成水印URL
        String watermarkedUrl = DocUtils.getReplayImageWaterUrl(
                pageInfo.getSign(),
                userId,
                roomId,
                pageInfo.getEncryptDocId(),
                pageInfo.getPageNum(),
                token
        );
        // The URL is overwritten in place and the previous one is not kept.
        pageInfo.setUrl(watermarkedUrl);
    }
}
