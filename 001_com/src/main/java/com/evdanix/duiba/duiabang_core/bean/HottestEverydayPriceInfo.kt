/*
 * Holds one daily price entry: its ids, title, timing numbers, and paper data that may be null.
 */
package com.evdanix.duiba.duiabang_core.bean

data class HottestEverydayPriceInfo(
    var id: Int,
    var groupId: Int,
    var title: String,//标题
    var paperId: Int,
    var mon: Int,
    var beginDate: Long,
    var beginTime: Long,
    var reportTime: Long,
    var topicId: Int,
    var data: EverydayPriceTikuInfo? // 试卷信息
)
