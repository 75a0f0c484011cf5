/*
 * Holds a teacher's name and picture URL and makes them Parcelable so they can travel between
 * Android components. writeToParcel and the Parcel constructor share one field order.
 */
package com.evdanix.ai_class.frame;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherInfoBean implements Parcelable {

    private String teacherName;
    private String teacherPicUrl;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherPicUrl() {
        return teacherPicUrl;
    }

    public void setTeacherPicUrl(String teacherPicUrl) {
        this.teacherPicUrl = teacherPicUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the name first, then the picture URL. The Parcel constructor reads in this same
        // order, so both must change together.
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherPicUrl);
    }

    /**
     * Kept because declaring the Parcel constructor removes Java's default no-argument one.
     */
    public TeacherInfoBean() {
    }

    protected TeacherInfoBean(Parcel in) {
        this.teacherName = in.readString();
        this.teacherPicUrl = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this exact name to rebuild instances from a Parcel.
     */
    public static final Creator<TeacherInfoBean> CREATOR = new Creator<TeacherInfoBean>() {
        @Override
        public TeacherInfoBean createFromParcel(Parcel source) {
            return new TeacherInfoBean(source);
        }

        @Override
        public TeacherInfoBean[] newArray(int size) {
            return new TeacherInfoBean[size];
        }
    };

    @Override
    public String toString() {
        return "TeacherInfoBean{" +
                "teacherName='" + teacherName + '\'' +
                ", teacherPicUrl='" + teacherPicUrl + '\'' +
                '}';
    }
}
