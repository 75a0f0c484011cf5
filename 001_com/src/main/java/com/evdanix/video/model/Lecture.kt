/*
 * Holds one lecture's data as a plain mutable bean: video IDs and URLs, the author in
 * AuthorityUsersDto, and exam points in the nested ExamPoint. Every field starts as null or 0, so
 * an instance can be created empty and filled in field by field.
 */
package com.evdanix.video.model

class Lecture {
    var authorityUsersDto: AuthorityUsersDto? = null
    var ccVideoId: String? = null
    var chapterId = 0
    var courseId = 0
    var id = 0
    var lectureHandoutsUrl: String? = null
    var lectureName: String? = null
    var lectureOrder = 0
    var lsUuId: String? = null
    var lsVideoId: String? = null
    var studyNum: String? = null
    var type = 0
    var videoLength: String? = null
    var videoSize: String? = null
    var videoUrl: String? = null
    var examPoints: MutableList<ExamPoint>? = null
    class AuthorityUsersDto {
        var id = 0
        var introduct: String? = null
        var nickName: String? = null
        var signature: String? = null
        var smallImg: String? = null
    }

    /**
     * This nested type is distinct from the Parcelable ExamPoint that FlutterVideo uses; here id
     * and subId are strings.
     */
    class ExamPoint {
        var displayOn = 0
        var frequence: Int = 0
        var importence: Int = 0
        var id: String? = null
        var lastDoStatus = 0
        var lastDoUserPaperId: String? = null
        var onePointName: String? = null
        var pointName: String? = null
        var subId: String? = null
        var titleCount: Int = 0
        var twoPointName: String? = null
    }

}
