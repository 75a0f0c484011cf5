package com.evdanix.ai_class.ui_new.report.view

import unnamed.PermissionUtils
import unnamed.ToastUtils

/**
 * The storage check of the learning report's share: the shared image is read from storage, so a
 * refusal tells the user the share cannot go on.
 */
class ShareStoragePermissionCallback : PermissionUtils.PermissionCallback {
    override fun success() {
    }

    override fun fail(deniedPermission: MutableList<String>?) {
        ToastUtils.showCenterMessage("权限获取失败")
    }
}
