/*
 * Adds fields to the shared teacher dialogue bean: the courseware download state and files, the
 * sku and class name it was listed for, and its order in the list. It is made Parcelable by
 * writing the whole object as one Gson JSON string. The copy constructor first passes the bean to
 * the parent's copy constructor, then copies the fields declared here. A new field must be added
 * to that constructor and, to survive a parcel, be one that Gson serializes.
 */
package com.evdanix.module_frame.ai_class;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 一节名师对话（直播、回放与课件），同 com.evdanix.ai_class.entity.TeacherDialogueBean，另有课件的下载状态和文件，
 * 以及列表给它的班级（sku、班级名）和列表中的位置。Passed between pages as a parcel of its JSON.
 */
public class TeacherDialogueBean extends com.evdanix.ai_class.entity.TeacherDialogueBean implements Parcelable {

    private int downState;
    private String fileName;
    private String filePath;
    private int skuId;
    private String className;
    private int orderNum;
    private String pdf_down_url;
    private String pdf_file_path;

    public TeacherDialogueBean() {
    }

    /** A copy of the session with its download state and the class it was listed for. */
    public TeacherDialogueBean(TeacherDialogueBean bean) {
        super(bean);
        // A field left out of this list would be 0 or null in the copy instead of the source's
        // value.
        downState = bean.downState;
        fileName = bean.fileName;
        filePath = bean.filePath;
        skuId = bean.skuId;
        className = bean.className;
        orderNum = bean.orderNum;
        pdf_down_url = bean.pdf_down_url;
        pdf_file_path = bean.pdf_file_path;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getPdf_down_url() {
        return pdf_down_url;
    }

    public void setPdf_down_url(String pdf_down_url) {
        this.pdf_down_url = pdf_down_url;
    }

    public String getPdf_file_path() {
        return pdf_file_path;
    }

    public void setPdf_file_path(String pdf_file_path) {
        this.pdf_file_path = pdf_file_path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are ignored. Every field Gson reaches, including the parent's, goes into one
        // string, so reading back needs only one readString.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<TeacherDialogueBean> CREATOR = new Creator<TeacherDialogueBean>() {
        @Override
        public TeacherDialogueBean createFromParcel(Parcel in) {
            // Builds a new object from that JSON rather than returning the instance that was
            // written. Fields Gson skips come back with their defaults.
            return new Gson().fromJson(in.readString(), TeacherDialogueBean.class);
        }

        @Override
        public TeacherDialogueBean[] newArray(int size) {
            return new TeacherDialogueBean[size];
        }
    };
}
