/*
 * Extends WapLoginFree with a single integer field, xnNum, defaulting to 0.
 */
package com.evdanix.duiabang.bean

import pay.freelogin.WapLoginFree

/**
 * 免登录，bean类
 */
class WebLoginFreeBang : WapLoginFree() {
    var xnNum: Int = 0
}
