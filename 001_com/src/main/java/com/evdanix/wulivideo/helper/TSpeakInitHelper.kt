package com.evdanix.wulivideo.helper

import android.app.Application
import unnamed.AppContextHolder5

/**
 * The T-speak module's start in the host app (BridgingInterface.initTbTrade): the module's helpers
 * read the application through AppContextHelper, which is handed it here. Goods links open in the
 * app that handles them (GoodsDetailHelper), so no trade SDK is started.
 */
object TSpeakInitHelper {

    fun initTSpeak(application: Application) {
        AppContextHolder5.getInstance().init(application)
    }
}
