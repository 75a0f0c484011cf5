package com.evdanix.duiba.luntan.sendtopic.ui.activity

/**
 * Permission results of the send-topic page: they are handed back to the page, which passes the
 * picture request (code 1) on to its picture fragment.
 */
object PermissionResultHelper {

    fun handle(activity: SendTopicActivity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        activity.onRequestPermissionsResultTwin(requestCode, permissions, grantResults)
    }
}
