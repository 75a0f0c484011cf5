/*
 * Holds one note's fields and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, the Parcel constructor reads them back in that
 * same order, and CREATOR builds instances through that constructor.
 */
package com.evdanix.note.mvp.data

import android.os.Parcel
import android.os.Parcelable

data class NoteBean(
        var picUrl: String = "",
        var pageNo: Int = 0,
        val id: Int = 0,
        var content: String = "",
        val noteBookId: Int = 0,
        var updateTime: Long = 0,
        var isexpand: Boolean = false,
        var bookName: String = "",
        var digest: String = ""/*摘要*/) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. Each string read is asserted non-null, so a
     * null string in the parcel throws.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readLong(),
            1 == source.readInt(),
            source.readString()!!,
            source.readString()!!
    )


    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(picUrl)
        writeInt(pageNo)
        writeInt(id)
        writeString(content)
        writeInt(noteBookId)
        writeLong(updateTime)
        // The Boolean is stored as an int, 1 for true, and is read back as 1 == value.
        writeInt((if (isexpand) 1 else 0))
        writeString(bookName)
        writeString(digest)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoteBean> = object : Parcelable.Creator<NoteBean> {
            override fun createFromParcel(source: Parcel): NoteBean = NoteBean(source)
            override fun newArray(size: Int): Array<NoteBean?> = arrayOfNulls(size)
        }
    }
}
