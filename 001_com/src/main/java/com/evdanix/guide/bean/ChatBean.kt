/*
 * Holds one chat message for a multi-type list adapter, which picks its layout from itemType.
 */
package com.evdanix.guide.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChatBean(
    //角色类型
    var roleType: String?,
    //头像
    val headImg: String?,
    //对话框颜色
    var boxColor: String?,
    //字体颜色
    var fontColor: String?,
    //文字内容
    var messages: String?,
    //是否展示动画
    var showAni: Boolean
) : MultiItemEntity {
    /**
     * Role "1" gives type 35; any other role, including null, gives 36.
     */
    override val itemType: Int
        get() = if (roleType == "1") {
            35
        } else {
            36
        }
}
