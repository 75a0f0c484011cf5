/*
 * Holds one forum home-page search entry; the type field selects among the companion constants,
 * and unfilled entries keep 0 ids and null text.
 */
package com.evdanix.duiba.luntan.label.entity

class LabelLunTanHomeSearch {
    var id: Long? = 0
    var groupId: Long? = 0//分组id
    var type: Long = TYPE_CATEGORY//帖子分类搜索：0，关键字搜索：1，标签搜索：2
    var icon: String? = null//标签分类图标地址
    var showLabel: String? = null//标签名称(用于展示)
    var value: String? = null//跳转参数（要跳转到某个分类时为分组id）


    /**
     * Type codes compared against the type field; several entries share a Long value.
     */
    companion object {
        val TYPE_CATEGORY:Long = 0
        val TYPE_KEY_WORD: Long = 1
        val TYPE_LABEL: Long = 2
        val TYPE_EXAMPLE : Long= 3
        val TYPE_SPECIAL : Long= 4
        val TYPE_KEY_WORD_NEW_BANG : Long= 6
        val TYPE_FIXED : Long= 4
        val TYPE_NO_FIX : Long= 5
    }
}
