/*
 * Routes promotion clicks by action, reading extras from the bundle stored under
 * FLASH_BUNDLE_NAME. The goods-detail action opens a book detail page for the bundle's id, and the
 * paid-user action opens a goods or book detail page depending on the commodity type. The home
 * action, a missing action or a missing bundle leads to no navigation.
 */
package com.evdanix.bang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pay.clientZfb.SceneType;
import pay.freelogin.WapJumpUtils;

/**
 * 班型 拉新的点击
 */
public class SSXFlashReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getBundleExtra("FLASH_BUNDLE_NAME");
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals("FLASH_HOME_ACTION")) {//课堂页面 无需处理
        } else if (intent.getAction().equals("FLASH_GOODS_DETAIL_ACTION")) {//商品详情
            if (bundle != null) {
                // A missing id becomes "0", and the scene string comes from the "other" scene
                // type.
                WapJumpUtils.jumpToBookDetail(context,String.valueOf(bundle.getInt("FLASH_JUMP_DETAIL_ID", 0)), SceneType.Scene.other.getType());
            }
        } else if (intent.getAction().equals("FLASH_PAID_USER_JUMP_ACTION")) { //已购班型商品跳转
            if (bundle != null) {
                long commodityId = bundle.getLong("PAID_COMMODITY_ID", 0);
                String sType = bundle.getString("PAID_COMMODITY_TYPE", "");
                // system and thematic both open the goods-detail page. Any unlisted type,
                // including the empty default, opens nothing.
                switch (sType) {
                    case "system":    //系统课
                    case "thematic":    //督学
                        WapJumpUtils.jumpToGoodsDetail(context, String.valueOf(commodityId), "home_page");
                        break;
                    case "book": //题库
                        WapJumpUtils.jumpToBookDetail(context, String.valueOf(commodityId), "home_page");
                        break;
                }
            }
        }
    }
}
