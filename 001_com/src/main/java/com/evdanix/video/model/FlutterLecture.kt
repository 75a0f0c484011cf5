/*
 * Carries one lecture's data and copies it through an Android Parcel so it can be passed between
 * components. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * because a Parcel holds values only by position. Strings are written directly, while nullable
 * ints, the teacher object and the exam point list each get a 0/1 presence flag first. Nested
 * objects are written by their own writeToParcel and rebuilt by their CREATOR, so each pair must
 * read exactly what it wrote.
 */
package com.evdanix.video.model

import android.os.Parcel
import android.os.Parcelable

/**
 * With no arguments the defaults give empty strings, zeros, an empty list and a fresh
 * AuthorityUsersDto, not nulls.
 */
data class FlutterLecture(
    var authorityUsersDto: AuthorityUsersDto? = AuthorityUsersDto(),//	表示一个老师的对象
    var ccVideoId: String? = "",//	录课的CC视频ID
    var chapterId: Int? = 0,//	所属章节ID
    var courseId: Int? = 0,//	讲座所属课程ID
    var examPoints: List<ExamPoint>? = listOf(),//	考点列表
    var id: Int? = 0,//	主键
    var lectureHandoutsUrl: String? = "",//	直播讲义地址
    var lectureName: String? = "",//	讲座名称
    var lectureOrder: Int? = 0,//	讲座顺序
    var lsUuId: String? = "",// 云直播id，加密后
    var lsVideoId: String? = "",//	云直播id
    var studyNum: String? = "",//学习人数
    var type: Int? = 0,//	课程类型 0直播 1讲座
    var videoLength: String? = "",//	录课时长
    var videoSize: String? = "",//	录课大小,以M为单位
    var videoUrl: String? = ""//	录课视频地址
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a 0/1 presence flag followed by the value
        val dto = authorityUsersDto
        if (dto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dto.writeToParcel(parcel, flags)
        }
        parcel.writeString(ccVideoId)
        writeOptionalInt(parcel, chapterId)
        writeOptionalInt(parcel, courseId)
        val points = examPoints
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many to rebuild: two
            // points give 1, 2, then both points. An empty list gives 1, 0 and comes back empty,
            // unlike null, which gives only 0.
            parcel.writeInt(points.size)
            for (point in points) {
                point.writeToParcel(parcel, flags)
            }
        }
        writeOptionalInt(parcel, id)
        parcel.writeString(lectureHandoutsUrl)
        parcel.writeString(lectureName)
        writeOptionalInt(parcel, lectureOrder)
        parcel.writeString(lsUuId)
        parcel.writeString(lsVideoId)
        parcel.writeString(studyNum)
        writeOptionalInt(parcel, type)
        parcel.writeString(videoLength)
        parcel.writeString(videoSize)
        parcel.writeString(videoUrl)
    }

    /**
     * For example, null writes just 0 and 5 writes 1 then 5, so the reader knows whether a second
     * int follows.
     */
    private fun writeOptionalInt(parcel: Parcel, value: Int?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    /**
     * Zero means no special objects such as file descriptors are flagged in this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlutterLecture> {
        override fun createFromParcel(parcel: Parcel): FlutterLecture {
            // A 0 flag means nothing else was written for the teacher object, so it must not call
            // the CREATOR.
            val dto = if (parcel.readInt() == 0) null else AuthorityUsersDto.CREATOR.createFromParcel(parcel)
            val ccVideoId = parcel.readString()
            val chapterId = readOptionalInt(parcel)
            val courseId = readOptionalInt(parcel)
            val examPoints: ArrayList<ExamPoint>?
            if (parcel.readInt() == 0) {
                examPoints = null
            } else {
                val count = parcel.readInt()
                // The list is sized to the written count, so adding elements never grows it.
                examPoints = ArrayList(count)
                for (i in 0 until count) {
                    examPoints.add(ExamPoint.CREATOR.createFromParcel(parcel))
                }
            }
            val id = readOptionalInt(parcel)
            val lectureHandoutsUrl = parcel.readString()
            val lectureName = parcel.readString()
            val lectureOrder = readOptionalInt(parcel)
            val lsUuId = parcel.readString()
            val lsVideoId = parcel.readString()
            val studyNum = parcel.readString()
            val type = readOptionalInt(parcel)
            val videoLength = parcel.readString()
            val videoSize = parcel.readString()
            val videoUrl = parcel.readString()
            return FlutterLecture(
                dto, ccVideoId, chapterId, courseId, examPoints, id, lectureHandoutsUrl, lectureName,
                lectureOrder, lsUuId, lsVideoId, studyNum, type, videoLength, videoSize, videoUrl
            )
        }

        private fun readOptionalInt(parcel: Parcel): Int? {
            // The flag is read before the value, matching writeOptionalInt.
            return if (parcel.readInt() == 0) null else parcel.readInt()
        }

        /**
         * The array starts full of nulls and is filled by the caller.
         */
        override fun newArray(size: Int): Array<FlutterLecture?> {
            return arrayOfNulls(size)
        }
    }
}
