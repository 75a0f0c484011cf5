/*
 * Carries one lecture video's IDs, URLs, sizes and exam points through an Android Parcel. The
 * Parcel constructor must read fields in exactly the order that writeToParcel writes them. Strings
 * and the plain Int fields are written directly. Each nullable Int and the examPoints list is
 * preceded by a presence flag of 0 or 1. CREATOR is the entry the framework uses to rebuild an
 * instance, and it passes the parcel to the secondary constructor.
 */
package com.evdanix.video.model

import android.os.Parcel
import android.os.Parcelable

data class FlutterVideo(
    var ccVideoId: String? ="",
    var chapterId: Int = 0,
    var courseId: Int = 0,
    var id: Int = 0,
    var lectureHandoutsUrl: String? = "",
    var lectureName: String? = "",
    var lectureOrder: Int? = 0,
    var lsUuId: String? = "",
    var lsVideoId: String? = "",
    var studyNum: String? = "",
    var type: Int? = 0,
    var videoLength: String? = "",
    var videoSize: String? = "",
    var videoUrl: String? = "",
    var examPoints: List<ExamPoint>? = null,
    var subId: Int? =0,
    var lock:Int? =0
) : Parcelable {
    /**
     * Reads are positional, so adding or reordering a field on only one side shifts every later
     * read; for example, a null lectureOrder consumes only its 0 flag, and the next read is
     * lsUuId's string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then the element count, then each element
        if (parcel.readInt() == 0) null else {
            // The count sets both the list's capacity and how many ExamPoint entries are consumed;
            // an empty list was written as 1 then 0, so it comes back as an empty list, not null.
            val size = parcel.readInt()
            ArrayList<ExamPoint>(size).apply {
                for (i in 0 until size) {
                    add(ExamPoint.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * A null Int field is written as a single 0, while a present one is written as 1 followed by
     * its value; for example, lectureOrder = 5 writes 1, 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ccVideoId)
        parcel.writeInt(chapterId)
        parcel.writeInt(courseId)
        parcel.writeInt(id)
        parcel.writeString(lectureHandoutsUrl)
        parcel.writeString(lectureName)
        if (lectureOrder == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            lectureOrder?.let {
                parcel.writeInt(it)
            }
        }
        parcel.writeString(lsUuId)
        parcel.writeString(lsVideoId)
        parcel.writeString(studyNum)
        if (type == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            type?.let {
                parcel.writeInt(it)
            }

        }
        parcel.writeString(videoLength)
        parcel.writeString(videoSize)
        parcel.writeString(videoUrl)
        if(examPoints == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many ExamPoint
            // records follow.
            parcel.writeInt(examPoints!!.size)
            examPoints!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (subId == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            subId?.let {
                parcel.writeInt(it)
            }
        }
        if (lock == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            lock?.let {
                parcel.writeInt(it)
            }
        }

    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks this object up by the name CREATOR; newArray returns an
     * all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<FlutterVideo> {
        override fun createFromParcel(parcel: Parcel): FlutterVideo {
            return FlutterVideo(parcel)
        }

        override fun newArray(size: Int): Array<FlutterVideo?> {
            return arrayOfNulls(size)
        }
    }


}
