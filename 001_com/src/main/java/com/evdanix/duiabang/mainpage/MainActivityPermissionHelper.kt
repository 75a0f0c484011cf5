package com.evdanix.duiabang.mainpage

import androidx.core.app.ActivityCompat

/**
 * The main page's runtime permission request: asks for the permissions and hands the answer back
 * to the page's own result handling.
 */
object MainActivityPermissionHelper {

    fun requestPermissions(activity: MainActivity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun onRequestPermissionsResult(activity: MainActivity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        activity.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
