/*
 * Rebuilds the home model list from JSON cached in the "qbank-setting" store, so the home fragment
 * can show something without a network response.
 */
package com.evdanix.qbank.ui.home

import com.evdanix.qbank.bean.home.HomeModelInfoEntity
import com.google.gson.Gson
import com.google.gson.JsonParser
import unnamed.AppInfo
import unnamed.SettingsStore

fun QbankHomeFragment.offLineModelInfos(): ArrayList<HomeModelInfoEntity>? {
    // The cache key combines the current skuCode with this fragment's subjectId, so each product
    // and subject keeps its own cached list.
    var result = SettingsStore.getInstance("qbank-setting").getString("qbank_home_moodel_infos_" + AppInfo.skuCode + "_" + this.subjectId)
    if (result.isNotEmpty()) {
        // The setting is read a second time instead of reusing result, and the text must be a JSON
        // array or asJsonArray throws.
        val array = JsonParser().parse(SettingsStore.getInstance("qbank-setting").getString("qbank_home_moodel_infos_" + AppInfo.skuCode + "_" + this.subjectId)).asJsonArray
        val gson = Gson()
        val list = ArrayList<HomeModelInfoEntity>()
        for (element in array) {
            list.add(gson.fromJson(element, HomeModelInfoEntity::class.java))
        }
        // isHaveVipPage is reset to false on both paths, whether or not cached data exists.
        this.isHaveVipPage = false
        return list
    }
    this.isHaveVipPage = false
    // Returns null, not an empty list, when nothing is cached.
    return null
}
