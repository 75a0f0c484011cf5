/*
 * Action is package name plus ".loginSuccess"; needs ApplicationHelper.mAppContext set first.
 */
package com.evdanix.duiba.base_core.broadcast

import com.evdanix.duiba.base_core.global.config.ApplicationHelper

object LoginSucessBroadCastConfig {
    val LOGIN_SUCESS = ApplicationHelper.mAppContext.packageName + ".loginSuccess"
}
