/*
 * Bullet-comment record with text, section, time, user and end-time fields, all nullable and
 * defaulted.
 */
package com.evdanix.duiavideomiddle.bean

/**
 * 弹幕实体类
 */

class VideoDanmuBean(var content: String?="", var sectionId: Int?=0, var time: Int?=0,
                      var userId: Int?=0,var postEndTime:Int?=0) {
    // 0 或 1 存为 1，其余存为 2
    var type: Int? = 0
        set(value) {
            // The initializer stores 0 directly without calling this setter; a later null or 5 is
            // stored as 2.
            field = if (value == 1 || value == 0){
                1
            }else{
                2
            }
        }

    override fun toString(): String {
        return "VideoDanmuBean(content=$content, sectionId=$sectionId, time=$time, type=$type, userId=$userId)"
    }


}
