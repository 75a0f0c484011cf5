/*
 * Holds eleven mutable fields and lets Android pass them between components through a Parcel.
 * writeToParcel flattens the fields in declaration order, and Creator.createFromParcel reads them
 * back in that same order to rebuild the object. The static CREATOR field exposes that Creator, as
 * Parcelable requires.
 */
package com.evdanix.video.model

import android.os.Parcel
import android.os.Parcelable

data class FlutterQbank(
    var displayOn: Int? = 0,
    var frequence: Int? = 0,
    var id: String? = "",
    var importence: Int? = 0,
    var lastDoStatus: Int = -1,
    var lastDoUserPaperId: String? = "",
    var onePointName: String? = "",
    var pointName: String? = "",
    var subId: String? = "",
    var titleCount: Int? = 0,
    var twoPointName: String? = ""
) : Parcelable {

    /**
     * Each nullable Int is written as a flag, 0 for null or 1 followed by the value, so displayOn
     * = 5 writes 1 then 5, while null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (displayOn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(displayOn!!)
        }
        if (frequence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(frequence!!)
        }
        parcel.writeString(id)
        if (importence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(importence!!)
        }
        // lastDoStatus is non-null, so it is written without a flag, and the reader must read it
        // the same way.
        parcel.writeInt(lastDoStatus)
        parcel.writeString(lastDoUserPaperId)
        parcel.writeString(onePointName)
        parcel.writeString(pointName)
        parcel.writeString(subId)
        if (titleCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(titleCount!!)
        }
        parcel.writeString(twoPointName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FlutterQbank> {
        /**
         * Reads must match writeToParcel's order exactly; reordering or adding a field on only one
         * side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): FlutterQbank {
            // Nullable ints are stored as a presence flag followed by the value
            return FlutterQbank(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FlutterQbank?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlutterQbank> = Creator()
    }

}
