package com.evdanix.duiavideomiddle.bean

/**
 * 去评论列表页事件
 */
data class GoCommentListPageEvent(
      val chapterId :Int,
    val courseId:Int,
    val sectionId:Int,
    val commentCount:Int,
    val actiontype:Int

)
