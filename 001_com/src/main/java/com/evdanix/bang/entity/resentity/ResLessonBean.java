/*
 * Course record with ids, titles, URLs and counts that can be passed between Android components as
 * a Parcelable. writeToParcel writes the eight fields in one fixed order and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The no-argument
 * constructor plus setters build an instance from other sources.
 */
package com.evdanix.bang.entity.resentity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程实体
 */

public class ResLessonBean implements Parcelable {

    private int sectionTotalNum;
    private int id;
    private String title;
    private String secondTitle;
    private String recommendUrl;
    private String detailUrl;
    private int joinNum;
    private int chapterNum;

    public ResLessonBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly: two ints, four strings, then two ints. If a field
     * is added to one side only, every later value shifts; for instance, a missing title read
     * would load secondTitle's string into title.
     */
    protected ResLessonBean(Parcel in) {
        sectionTotalNum = in.readInt();
        id = in.readInt();
        title = in.readString();
        secondTitle = in.readString();
        recommendUrl = in.readString();
        detailUrl = in.readString();
        joinNum = in.readInt();
        chapterNum = in.readInt();
    }


    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ResLessonBean> CREATOR = new Creator<ResLessonBean>() {
        @Override
        public ResLessonBean createFromParcel(Parcel in) {
            return new ResLessonBean(in);
        }

        @Override
        public ResLessonBean[] newArray(int size) {
            return new ResLessonBean[size];
        }
    };

    public int getChapterNum() {
        return chapterNum;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getId() {
        return id;
    }

    public int getJoinNum() {
        return joinNum;
    }


    public String getRecommendUrl() {
        return recommendUrl;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public int getSectionTotalNum() {
        return sectionTotalNum;
    }

    public String getTitle() {
        return title;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public void setSectionTotalNum(int sectionTotalNum) {
        this.sectionTotalNum = sectionTotalNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because the parcel holds only ints and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and the write order here is the contract the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sectionTotalNum);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(secondTitle);
        dest.writeString(recommendUrl);
        dest.writeString(detailUrl);
        dest.writeInt(joinNum);
        dest.writeInt(chapterNum);
    }
}
