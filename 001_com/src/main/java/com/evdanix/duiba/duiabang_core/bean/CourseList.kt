/*
 * Holds one course's fields as mutable properties with defaults, so an empty instance can be
 * created and then filled field by field.
 */
package com.evdanix.duiba.duiabang_core.bean

class CourseList {
    var appSubjectId: Int? = null
    var appSubjectName: String? = null
    var appType = 0
    var chapterNum: Int? = null
    var courseId: Int? = null
    var courseTitle: String? = null
    var id = 0
    var lectureNum: Int? = null
    var sku = 0
    var studentsNum: Int? = null
    var type: Int? = null
    var videoNum: Int? = null
    var videoOrder: Int? = null
    var zanNum: Int? = null
    /**
     * These strings default to empty rather than null.
     */
    var title: String = ""
    var coverUrl: String = ""
    var subhead: String = ""
}
