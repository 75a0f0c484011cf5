package com.evdanix.duiabang.application

import android.app.Activity
import android.content.Intent
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import io.reactivex.schedulers.Schedulers
import unnamed.ApiManager
import unnamed.GuideManager
import unnamed.MemberInfoFacade

/**
 * The app's side of the new-user guide (GuideManager.init): the SKU picked in the guide becomes the
 * current SKU, which WelcomeActivity reads on the next start, and its group and name (from the SKU list) the current group and name,
 * which the main page's SKU detail and home feed ask by; the guide's end opens the main page.
 */
internal class GuideCallback : GuideManager.GuideTalkingCallback {

    override fun selectSkuId(skuId: Int) {
        SkuHelper.SKU_ID_CURRENT = skuId
        MemberInfoFacade.setSkuId(BangApplication.instance, skuId.toLong())
        ApiManager.bang.getBangSku(AppTypeHelper.APP_TYPE).subscribeOn(Schedulers.io()).subscribe({ skus ->
            skus.resInfo?.firstOrNull { it.skuId == skuId }?.let {
                SkuHelper.GROUP_ID = it.id
                MemberInfoFacade.setSkuGroupId(BangApplication.instance, it.id.toLong())
                MemberInfoFacade.setSkuName(BangApplication.instance, it.groupName)
            }
        }, { it.printStackTrace() })
    }

    override fun jumpToMain(mActivity: Activity) {
        // named by class, as the manifest names it, like unnamed.HomeNavigation opens the shell's screens
        val intent = Intent()
        intent.setClassName(mActivity.packageName, "com.evdanix.duiabang.mainpage.MainActivity")
        mActivity.startActivity(intent)
    }
}
