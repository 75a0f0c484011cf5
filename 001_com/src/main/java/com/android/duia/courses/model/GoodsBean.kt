/*
 * Holds one goods listing: ids, prices, purchase and expiry flags and tags, plus class-course
 * fields for schedule, head counts, teachers and a payment result.
 */
package com.android.duia.courses.model

class GoodsBean {
    var id = 0
    var name = ""
    var type = 0
    var classTypeId = 0
    var courseType = 0
    var appCoverUrl = ""
    var description = ""//标题
    var descriptionTwo = ""//班次信息
    var zeroBuy = 0 //1 完全免费 0 非免费
    var activityType = 0
    var activityStatus = 0
    var charge = 0    //0免费 1收费  2禧缘

    //班课独有
    var classCourseType = 0 //班课形式 1二笔 2面授
    var classStart = 0L
    var startDate = 0L
    var endDate = 0L
    var respStuNum = 0 //授课人数
    var enrollNum = 0 //报名人数
    /**
     * Stays null until a payment result is assigned.
     */
    var payResult: PayResult? = null
    /**
     * Defaults to an empty list, so callers can iterate it without a null check.
     */
    var teacherList: List<TeacherList> = ArrayList()
    class TeacherList {
        var id = 0
        var nickName: String? = null//老师昵称
        var userName = "" //老师姓名
        var bigImg: String = "" //大图像
        var smallImg: String = "" //小头像
    }

    var costPrice = 0f
    var realPrice = 0f
    var purchased = false
    var expired = false
    var tags: ArrayList<Int> = ArrayList()
}
