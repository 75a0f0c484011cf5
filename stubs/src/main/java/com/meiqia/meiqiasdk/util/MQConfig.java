// Stand-in for the Meiqia customer-service SDK (com.meiqia.meiqiasdk.util.MQConfig): the SDK's
// controller (see MQController).
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.meiqiasdk.controller.MQController;

public class MQConfig {

    private static final MQController CONTROLLER = new MQController();

    public static MQController getController(Context context) {
        return CONTROLLER;
    }
}
