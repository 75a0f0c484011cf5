/*
 * Reads the subject list cached as a JSON array in "qbank-setting" and parses each element into a
 * HomeSubjectEntity.
 */
package com.evdanix.qbank.ui.home

import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.ui.home.viewmodel.QbankHomeViewModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import unnamed.AppInfo
import unnamed.SettingsStore

fun QbankHomeViewModel.offLineSubjectList() : ArrayList<HomeSubjectEntity>? {
    // The key depends only on skuCode, so every subject under one product shares this cache.
    var result = SettingsStore.getInstance("qbank-setting").getString("qbank_transfer_subject_data_" + AppInfo.skuCode)
    if (result.isNotEmpty()) {
        val array = JsonParser().parse(SettingsStore.getInstance("qbank-setting").getString("qbank_transfer_subject_data_" + AppInfo.skuCode)).asJsonArray
        val gson = Gson()
        val list = ArrayList<HomeSubjectEntity>()
        for (element in array) {
            list.add(gson.fromJson(element, HomeSubjectEntity::class.java))
        }
        return list
    }
    // Returns null when no cached text exists, so callers must handle that case separately from an
    // empty list.
    return null
}
