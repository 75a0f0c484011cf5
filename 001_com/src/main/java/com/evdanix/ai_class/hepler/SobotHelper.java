package com.evdanix.ai_class.hepler;

import android.content.Context;

import unnamed.ShareLoadingView;
import unnamed.ToastUtils;

/**
 * The class service chat ("教务服务", reached by AiClassFrameHelper.serviceByNet and the course pages).
 * The chat is the Sobot customer-service SDK, which no registry serves and no file of the tree imports,
 * and the request that fetches the chat settings (during which the page shows its loading view) is not
 * in the tree either: this plain path tells the user the chat cannot be opened.
 */
public class SobotHelper {

    public static void serviceByNet(Context context, int serviceType, long skuId, ShareLoadingView loadingView,
                                    String extra) {
        ToastUtils.showCenterMessage("在线客服暂不可用");
    }
}
