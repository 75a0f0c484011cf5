package com.evdanix.guide.bean

/**
 * A popup holds an icon, Chinese and English titles, and a list of any item type T.
 */
data class PopWindowBean<T>(
    //图标
    val icon: String,
    //中文
    var titleCn: String,
    //英文
    var titleEn: String,
    //列表数据
    var datas: List<T>
)
