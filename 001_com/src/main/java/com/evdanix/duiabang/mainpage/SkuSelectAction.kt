/*
 * Handles picking entry i of MainActivity's sku list. It closes the drawer, updates the selected
 * tag, passes the sku id to VideoSdk and the xnId to SettingsStore, then shows the sku's details.
 */
package com.evdanix.duiabang.mainpage

import unnamed.SettingsStore
import unnamed.VideoSdk

internal class SkuSelectAction(val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(i: Int) {
        activity.closeDrawLayout()
        activity.changeSeletTag(i)
        VideoSdk.setSku(activity.skuList!![i].skuId)
        SettingsStore.getInstance()
            .put("SP_XN_SETTINGID", activity.skuList!![i].xnId)
        // Details cached in the presenter's cacheData under the sku's id are shown at once.
        // Otherwise the presenter fetches them with activity as the callback.
        if (activity.mskupresenterimpl.cacheData[activity.skuList!![i].id] != null) {
            activity.getSkuDetail(activity.mskupresenterimpl.cacheData[activity.skuList!![i].id]!!)
        } else {
            activity.mskupresenterimpl.getSkuDetail(activity.skuList!![i].id, activity)
        }
    }
}
