/*
 * Adds downloadInterval to the shared class bean and keeps it through a parcel. The parent's
 * fields are written first and the interval after them, then read back in the same order.
 */
package com.evdanix.module_frame.ai_class;

import android.os.Parcel;

/**
 * 学员的班级，同 com.evdanix.ai_class.frame.ClassListBean，另有课件下载间隔 downloadInterval（99999 为不能下载）。
 */
public class ClassListBean extends com.evdanix.ai_class.frame.ClassListBean {

    private int downloadInterval;

    public ClassListBean() {
    }

    protected ClassListBean(Parcel in) {
        super(in);
        // The read order must match writeToParcel: parent fields first, then this int. Reversing
        // it would misread every value.
        downloadInterval = in.readInt();
    }

    public int getDownloadInterval() {
        return downloadInterval;
    }

    public void setDownloadInterval(int downloadInterval) {
        this.downloadInterval = downloadInterval;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(downloadInterval);
    }

    /**
     * CREATOR builds this subclass, so unparcelling gives a ClassListBean with its interval, not
     * the parent type.
     */
    public static final Creator<ClassListBean> CREATOR = new Creator<ClassListBean>() {
        @Override
        public ClassListBean createFromParcel(Parcel in) {
            return new ClassListBean(in);
        }

        @Override
        public ClassListBean[] newArray(int size) {
            return new ClassListBean[size];
        }
    };
}
