/*
 * Holds one course's fields and converts them to and from an Android Parcel so the object can be
 * passed between components. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order. The two must change together, or
 * every later field is read from the wrong position. Nullable Int fields are written with a
 * presence int in front, so a null value comes back as null.
 */
package com.evdanix.video.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 课程
 */
@SuppressLint("ParcelCreator")
data class Course(
        /**
         * category : 班型
         * id : 课程id
         * image : 课程封面图
         * serverType : 跳服务类型
         * studentNum : 学习人数
         * subtitle : 课程副标题
         * title : 课程名称
         * type : 收费类型
         */

        var category: String? = "",
        var id: Int? = 0,
        var image: String? = "",
        var serverType: String? = "",
        var studentNum: Int? = 0,
        var subtitle: String? = "",
        var title: String? = "",
        var type: Int? = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        // Each nullable Int takes one of two forms: a flag 1 followed by the value, or a lone 0
        // when it is null. For example, id = 42 writes 1, 42, while id = null writes only 0.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(image)
        parcel.writeString(serverType)
        if (studentNum == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(studentNum!!)
        }
        parcel.writeString(subtitle)
        parcel.writeString(title)
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course {
            // The named arguments are evaluated in the order written, which matches the write
            // order. Each `if` reads the flag first and reads the value only when the flag is
            // nonzero.
            return Course(
                    category = parcel.readString(),
                    id = if (parcel.readInt() == 0) null else parcel.readInt(),
                    image = parcel.readString(),
                    serverType = parcel.readString(),
                    studentNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                    subtitle = parcel.readString(),
                    title = parcel.readString(),
                    type = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }
}
