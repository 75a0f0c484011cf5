/*
 * Adds a variant of the inherited Fresco image loader that also sets the failure image.
 */
package com.evdanix.living_sdk.core.helper;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 旧直播 SDK 的 Fresco 工具：setImageUri 同登录模块的 FrescoHelper，setImageUriWithFail 另把占位图设为加载失败图。
 */
public class FrescoHelper extends duia.duiaapp.login.core.helper.FrescoHelper {

    /**
     * 通过Fresco设置图片资源、占位图及失败图
     */
    public static void setImageUriWithFail(SimpleDraweeView draweeView, Object uri, int failHolder) {
        // Set on the hierarchy before the load starts, so a failed load shows it.
        draweeView.getHierarchy().setFailureImage(failHolder);
        setImageUri(draweeView, uri, failHolder);
    }
}
