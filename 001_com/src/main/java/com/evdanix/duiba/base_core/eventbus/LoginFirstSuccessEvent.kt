/*
 * Marker event with no data; constructing it only writes a debug log.
 */
package com.evdanix.duiba.base_core.eventbus

import com.tencent.mars.xlog.Log

class LoginFirstSuccessEvent() {

    init{
        Log.d("LoginSuccessEvent", "登录成功")
    }

}
