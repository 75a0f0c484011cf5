package com.evdanix.living_sdk.core.helper;

import android.content.Context;
import android.content.Intent;

import unnamed.MessageKeys;
import duia.duiaapp.login.core.helper.ApplicationsHelper;

/**
 * Customer service (XiaoNeng) from the live room: the app opens the chat when it receives the
 * live SDK's XiaoNeng broadcast; str_tongji names where the user asked from.
 */
public class XNHelper {

    public static void living2XN(Context context, int skuId, String title, String source) {
        Intent intent = new Intent();
        intent.setAction(MessageKeys.INSTANCE.getLivingSdkXiaoNengReceiverAction(context));
        intent.putExtra("skuId", skuId);
        intent.putExtra("title", title);
        intent.putExtra("str_tongji", source);
        context.sendBroadcast(intent);
    }

    // the app's broadcast action for a live SDK action suffix (".livingsdk.action.xntips")
    public static String getLivingSdkReceiverAction(String action) {
        return MessageKeys.INSTANCE.getLivingSdkReceiverAction(ApplicationsHelper.context(), action);
    }
}
