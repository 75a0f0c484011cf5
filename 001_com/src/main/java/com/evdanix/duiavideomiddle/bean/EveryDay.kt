package com.evdanix.duiavideomiddle.bean

import java.io.Serializable

//学习时长
data class EveryDay(
        val videoBeatPercentage: Int,
        var videoStudyDuration: Long // 视频学习时长
) : Serializable
