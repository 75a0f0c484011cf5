/*
 * When invoked, opens the XiaoNeng screen for activity with true and the position r_tiku.
 */
package com.evdanix.duiabang.mainpage

import unnamed.XiaoNengUtils

internal class RegisterAdClickAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        XiaoNengUtils.startXiaoNengActivity(activity, true, position = "r_tiku")
    }
}
