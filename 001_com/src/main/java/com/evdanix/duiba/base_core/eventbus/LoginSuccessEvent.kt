/*
 * Marker event with no data; constructing it only writes a debug log.
 */
package com.evdanix.duiba.base_core.eventbus

import com.tencent.mars.xlog.Log

class LoginSuccessEvent() {

    init{
        Log.d("LoginSuccessEvent", "登录成功")
    }

}
