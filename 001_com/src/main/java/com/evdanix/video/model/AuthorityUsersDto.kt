/*
 * Holds an authority user's profile fields and writes them into an Android Parcel by hand.
 * writeToParcel and createFromParcel must keep the same order: id, then introduct, nickName,
 * signature and smallImg.
 */
package com.evdanix.video.model

import android.os.Parcel
import android.os.Parcelable

data class AuthorityUsersDto(
        var id: Int? = 0,
        var introduct: String? = "",
        var nickName: String? = "",
        var signature: String? = "",
        var smallImg: String? = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 marker precedes id so that null survives the round trip. The reader consumes this
        // marker before reading the value, so id 5 is written as 1, 5 and null as just 0.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(introduct)
        parcel.writeString(nickName)
        parcel.writeString(signature)
        parcel.writeString(smallImg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthorityUsersDto> {
        override fun createFromParcel(parcel: Parcel): AuthorityUsersDto {
            return AuthorityUsersDto(
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthorityUsersDto?> {
            return arrayOfNulls(size)
        }
    }
}
