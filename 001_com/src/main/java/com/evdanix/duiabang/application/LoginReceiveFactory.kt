/*
 * A function object that creates a new LoginSuccessReceive each time it is invoked.
 */
package com.evdanix.duiabang.application

import com.evdanix.duiabang.receive.LoginSuccessReceive

/**
 * 登陆监听工厂
 */
internal object LoginReceiveFactory : () -> LoginSuccessReceive {

    override fun invoke() = LoginSuccessReceive()

}
