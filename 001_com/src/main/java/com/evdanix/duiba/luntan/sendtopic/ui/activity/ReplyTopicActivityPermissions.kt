package com.evdanix.duiba.luntan.sendtopic.ui.activity

/**
 * Permission results of the reply page: they are handed back to the page, which passes the
 * picture request (code 1) on to its picture fragment.
 */
object ReplyTopicActivityPermissions {

    fun onRequestPermissionsResult(activity: ReplyTopicActivity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        activity.onRequestPermissionsResultTwin(requestCode, permissions, grantResults)
    }
}
