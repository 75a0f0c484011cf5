/*
 * Describes a tip shown on a class tab: which class and tab it belongs to, its text, whether it is
 * shown, and a validity time. It can be passed between Android components as a Parcelable, with
 * writeToParcel and the Parcel constructor kept in the same field order. Equality is based on its
 * string form.
 */
package com.evdanix.ai_class.frame;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassTabTipBean implements Parcelable {
    private long classId;
    private String tipContent;
    private boolean isShow;
    private long validityTime;
    private int tabIndex;

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public long getValidityTime() {
        return validityTime;
    }

    public void setValidityTime(long validityTime) {
        this.validityTime = validityTime;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public String toString() {
        // isShow is left out of this text, and equals relies on this text, so two beans that
        // differ only in isShow compare equal.
        return "ClassTabTipBean{" +
                "classId=" + classId +
                ", tipContent='" + tipContent + '\'' +
                ", validityTime=" + validityTime +
                ", tabIndex=" + tabIndex +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // A subclass instance also passes the instanceof test and is compared through its own
        // toString.
        if (o == null || !(o instanceof ClassTabTipBean)) {
            return false;
        } else
            return o.toString().equals(this.toString());
    }

    public static final Creator<ClassTabTipBean> CREATOR = new Creator<ClassTabTipBean>() {
        @Override
        public ClassTabTipBean createFromParcel(Parcel source) {
            return new ClassTabTipBean(source);
        }

        @Override
        public ClassTabTipBean[] newArray(int size) {
            return new ClassTabTipBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: long, string, byte, long, int. Changing
        // one side without the other misreads every later field.
        dest.writeLong(this.classId);
        dest.writeString(this.tipContent);
        // The boolean is written as a byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeLong(this.validityTime);
        dest.writeInt(this.tabIndex);
    }

    public ClassTabTipBean() {
    }

    protected ClassTabTipBean(Parcel in) {
        this.classId = in.readLong();
        this.tipContent = in.readString();
        this.isShow = in.readByte() != 0;
        this.validityTime = in.readLong();
        this.tabIndex = in.readInt();
    }
}
