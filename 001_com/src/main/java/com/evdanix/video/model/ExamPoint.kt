/*
 * Holds one exam point's fields and converts them to and from an Android Parcel. The String fields
 * are written directly. The two Int fields, importence and lastDoStatus, each carry a presence
 * flag so that null survives the round trip. CREATOR.createFromParcel must read fields in exactly
 * the order writeToParcel writes them. lastDoStatus defaults to -1, and getlastDoStatus keeps that
 * -1 even when the field has become null.
 */
package com.evdanix.video.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ExamPoint(
        var displayOn: String? = "",
        var frequence: String? = "",
        var id: String? = "",
        var importence: Int? = 0,
        var lastDoStatus: Int? = -1,
        var lastDoUserPaperId: String? = "",
        var onePointName: String? = "",
        var pointName: String? = "",
        var subId: String? = "",
        var titleCount: String? = "",
        var twoPointName: String? = ""
) : Parcelable {

    /**
     * Gives callers a non-null Int. If the field is null, for example after a parcel carried flag
     * 0 for it, this returns -1, the same value as the constructor default.
     */
    fun getlastDoStatus(): Int {
        return this.lastDoStatus ?:-1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayOn)
        parcel.writeString(frequence)
        parcel.writeString(id)
        // Example: importence = 3 and lastDoStatus = null write 1, 3, then 0. The six strings
        // starting with lastDoUserPaperId follow.
        if (importence == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(importence!!)
        }
        if (lastDoStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(lastDoStatus!!)
        }
        parcel.writeString(lastDoUserPaperId)
        parcel.writeString(onePointName)
        parcel.writeString(pointName)
        parcel.writeString(subId)
        parcel.writeString(titleCount)
        parcel.writeString(twoPointName)
    }

    companion object CREATOR : Parcelable.Creator<ExamPoint> {
        override fun createFromParcel(parcel: Parcel): ExamPoint {
            // Argument order matches the write sequence: three strings, two flagged Ints, then six
            // strings. Each flag is read before its value.
            return ExamPoint(
                    displayOn = parcel.readString(),
                    frequence = parcel.readString(),
                    id = parcel.readString(),
                    importence = if (parcel.readInt() == 0) null else parcel.readInt(),
                    lastDoStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
                    lastDoUserPaperId = parcel.readString(),
                    onePointName = parcel.readString(),
                    pointName = parcel.readString(),
                    subId = parcel.readString(),
                    titleCount = parcel.readString(),
                    twoPointName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExamPoint?> {
            return arrayOfNulls(size)
        }
    }
}
