/*
 * Describes one course chapter and its lectures, written to a Parcel by hand in a fixed order.
 * chapterName comes first, then chapterOrder, courseId and id, each behind a 0/1 null marker. Last
 * come the lectures, as a marker, a count and each FlutterLecture's own fields. createFromParcel
 * reads back in exactly this order, so both sides must change together.
 */
package com.evdanix.video.model

import android.os.Parcel
import android.os.Parcelable

data class Chapter(
        var chapterName: String? = "",
        var chapterOrder: Int? = 0,
        var courseId: Int? = 0,
        var id: Int? = 0,
        var lectures: List<FlutterLecture>? = listOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chapterName)
        if (chapterOrder == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(chapterOrder!!)
        }
        if (courseId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(courseId!!)
        }
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        // Example: two lectures write 1, 2, then each lecture's fields. A null list writes only 0,
        // and an empty list writes 1, 0.
        if (lectures == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(lectures!!.size)
            lectures!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Chapter> {
        override fun createFromParcel(parcel: Parcel): Chapter {
            return Chapter(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else arrayListOf<FlutterLecture>().apply {
                        // Reads the count written by writeToParcel, then rebuilds that many
                        // lectures with FlutterLecture.CREATOR. A null list comes back null; any
                        // other list comes back as an ArrayList.
                        val size = parcel.readInt()
                        repeat(size) {
                            add(FlutterLecture.CREATOR.createFromParcel(parcel))
                        }
                    })
        }

        override fun newArray(size: Int): Array<Chapter?> {
            return arrayOfNulls(size)
        }
    }
}
