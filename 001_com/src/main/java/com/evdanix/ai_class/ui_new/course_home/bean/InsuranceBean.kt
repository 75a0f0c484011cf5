/*
 * Data class holding one insurance record's ids, integer status codes and sign date as mutable
 * properties.
 */
package com.evdanix.ai_class.ui_new.course_home.bean

data class InsuranceBean(
        var insureId: Int,
        var insureStatus: Int,
        var insureType: Int,
        var periodId: Int,
        var signStatus: Int,
        var signDate: Long,
        var dataProcessStatus: Int,
        var showStatus: Int,
        var claimStatus: Int
)
