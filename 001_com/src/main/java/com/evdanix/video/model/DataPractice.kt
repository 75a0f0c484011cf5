/*
 * Bundles a list of Chapter objects and one Course into a single Parcelable. Each element's
 * encoding is delegated to Chapter.writeToParcel and Course.writeToParcel, and each is read back
 * through Chapter.CREATOR and Course.CREATOR.
 */
package com.evdanix.video.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DataPractice(
        var chapters: List<Chapter>? = emptyList(),
        var course: Course? = Course()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
        val chapters = this.chapters
        if (chapters == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many Chapter records to
            // consume. An empty list writes 1, 0 and nothing more.
            parcel.writeInt(chapters.size)
            for (chapter in chapters) {
                chapter.writeToParcel(parcel, flags)
            }
        }
        val course = this.course
        if (course == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            course.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataPractice> {
        override fun createFromParcel(parcel: Parcel): DataPractice {
            // This mirrors the write side: flag, then size, then that many Chapter reads. A flag
            // of 0 gives null rather than an empty list, so null and empty stay distinct after the
            // round trip.
            val chapters = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Chapter>(size)
                for (i in 0 until size) {
                    list.add(Chapter.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The Course must be read only after all chapters, because the parcel is consumed in
            // sequence.
            val course = if (parcel.readInt() != 0) Course.CREATOR.createFromParcel(parcel) else null
            return DataPractice(chapters, course)
        }

        override fun newArray(size: Int): Array<DataPractice?> {
            return arrayOfNulls(size)
        }
    }
}
