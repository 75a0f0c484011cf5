/*
 * Holds a class learning report with two long progress figures and eight float time figures, and
 * implements Parcelable so it can be passed in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types: two longs, then
 * eight floats. CREATOR is how Android rebuilds the object on the receiving side, by calling the
 * Parcel constructor.
 */
package com.evdanix.ai_class.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级学习报告：班级平均与本人学习进度，以及各类学习时长（小时）。
 */
public class ClassLearnReportBean implements Parcelable {

    /**
     * classAvg and myRateOfLearn are longs, so fractional progress is not kept here.
     */
    private long classAvg;
    private long myRateOfLearn;
    /**
     * Time figures are floats; the eight float fields go into the parcel in declaration order.
     */
    private float myTotalTime;
    private float myLRequiredCoursesTime;
    private float myRRequiredCoursesTime;
    private float myVRequiredCoursesTime;
    private float myMRequiredCoursesTime;
    private float myHomeTime;
    private float myTikuTime;
    private float myFreeVideoTime;

    public long getClassAvg() {
        return classAvg;
    }

    public void setClassAvg(long classAvg) {
        this.classAvg = classAvg;
    }

    public long getMyRateOfLearn() {
        return myRateOfLearn;
    }

    public void setMyRateOfLearn(long myRateOfLearn) {
        this.myRateOfLearn = myRateOfLearn;
    }

    public float getMyTotalTime() {
        return myTotalTime;
    }

    public void setMyTotalTime(float myTotalTime) {
        this.myTotalTime = myTotalTime;
    }

    public float getMyLRequiredCoursesTime() {
        return myLRequiredCoursesTime;
    }

    public void setMyLRequiredCoursesTime(float myLRequiredCoursesTime) {
        this.myLRequiredCoursesTime = myLRequiredCoursesTime;
    }

    public float getMyRRequiredCoursesTime() {
        return myRRequiredCoursesTime;
    }

    public void setMyRRequiredCoursesTime(float myRRequiredCoursesTime) {
        this.myRRequiredCoursesTime = myRRequiredCoursesTime;
    }

    public float getMyVRequiredCoursesTime() {
        return myVRequiredCoursesTime;
    }

    public void setMyVRequiredCoursesTime(float myVRequiredCoursesTime) {
        this.myVRequiredCoursesTime = myVRequiredCoursesTime;
    }

    public float getMyMRequiredCoursesTime() {
        return myMRequiredCoursesTime;
    }

    public void setMyMRequiredCoursesTime(float myMRequiredCoursesTime) {
        this.myMRequiredCoursesTime = myMRequiredCoursesTime;
    }

    public float getMyHomeTime() {
        return myHomeTime;
    }

    public void setMyHomeTime(float myHomeTime) {
        this.myHomeTime = myHomeTime;
    }

    public float getMyTikuTime() {
        return myTikuTime;
    }

    public void setMyTikuTime(float myTikuTime) {
        this.myTikuTime = myTikuTime;
    }

    public float getMyFreeVideoTime() {
        return myFreeVideoTime;
    }

    public void setMyFreeVideoTime(float myFreeVideoTime) {
        this.myFreeVideoTime = myFreeVideoTime;
    }

    /**
     * Needed alongside the Parcel constructor so the object can also be created empty and filled
     * through setters.
     */
    public ClassLearnReportBean() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. Two floats swapped in one
     * method only would silently swap their values; moving a long after a float would misread
     * every field from there on.
     */
    protected ClassLearnReportBean(Parcel in) {
        classAvg = in.readLong();
        myRateOfLearn = in.readLong();
        myTotalTime = in.readFloat();
        myLRequiredCoursesTime = in.readFloat();
        myRRequiredCoursesTime = in.readFloat();
        myVRequiredCoursesTime = in.readFloat();
        myMRequiredCoursesTime = in.readFloat();
        myHomeTime = in.readFloat();
        myTikuTime = in.readFloat();
        myFreeVideoTime = in.readFloat();
    }

    /**
     * Writes classAvg and myRateOfLearn as longs, then the eight time fields as floats; the Parcel
     * constructor must mirror this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(classAvg);
        dest.writeLong(myRateOfLearn);
        dest.writeFloat(myTotalTime);
        dest.writeFloat(myLRequiredCoursesTime);
        dest.writeFloat(myRRequiredCoursesTime);
        dest.writeFloat(myVRequiredCoursesTime);
        dest.writeFloat(myMRequiredCoursesTime);
        dest.writeFloat(myHomeTime);
        dest.writeFloat(myTikuTime);
        dest.writeFloat(myFreeVideoTime);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by its name, CREATOR, when unparceling; renaming it or making it
     * non-static breaks reading the object back.
     */
    public static final Creator<ClassLearnReportBean> CREATOR = new Creator<ClassLearnReportBean>() {
        @Override
        public ClassLearnReportBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor so the field order is defined in one place.
            return new ClassLearnReportBean(in);
        }

        @Override
        public ClassLearnReportBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new ClassLearnReportBean[size];
        }
    };
}
