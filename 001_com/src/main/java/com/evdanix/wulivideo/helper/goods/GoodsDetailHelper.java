package com.evdanix.wulivideo.helper.goods;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.ToastUtils;

/**
 * Opens a T-speak video's goods link (a Taobao page) in the app that handles it: the Taobao app
 * when installed, else the browser.
 */
public class GoodsDetailHelper {

    public static void openGoodsDetail(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showCenterMessage("未找到可打开链接的应用");
        }
    }
}
