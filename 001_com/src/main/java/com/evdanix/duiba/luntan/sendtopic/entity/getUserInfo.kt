/*
 * Holds a single mobileConfirm integer, which stays 0 until assigned.
 */
package com.evdanix.duiba.luntan.sendtopic.entity

class getUserInfo {
    var mobileConfirm: Int = 0
}
