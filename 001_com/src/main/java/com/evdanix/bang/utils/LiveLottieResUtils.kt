/*
 * Picks the live animation file: app type 4 gets bang_living.json, and every other type gets the
 * white one.
 */
package com.evdanix.bang.utils

import unnamed.ConfigFacade

object LiveLottieResUtils {

    fun getLottieRes():String{
        return if(ConfigFacade.getAppType()==4) {
            "bang_living.json"
        }else{
            "bang_living_white.json"
        }
    }
}
