/*
 * Maps one row of the UploadBean table through ORMLite, recording per lecture the chapter and
 * lecture titles, order, course, user, progress strings, watch date and update details. Unlike the
 * download tables, the key is lectureId supplied by the caller. So each lecture has at most one
 * row, and a second row with the same lectureId cannot be inserted alongside the first.
 */
package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UploadBean")
public class UploadBean {
	
	@DatabaseField
	public String chapterName;
	
	/**
	 * Held as an int rather than a boolean, like isUpdate below, so readers and writers must agree
	 * on the numbers used.
	 */
	@DatabaseField(columnName = "isFinish")
	private int isFinish;

	@DatabaseField
	public String videoLength;

	@DatabaseField(columnName = "isUpdate")
	private int isUpdate;
	
	@DatabaseField
	public int lectureOrder;
	
	@DatabaseField
	public String title;

	/**
	 * Primary key set by the caller, not generated; it must be set before the object is created in
	 * the table, because an unset value is 0.
	 */
	@DatabaseField(id = true , columnName = "lectureId")
	private int lectureId;
	
	@DatabaseField
	public int chapterOrder;
	
	@DatabaseField
	public int skuId;

	@DatabaseField
	public String lectureName;

	@DatabaseField(columnName = "courseId")
	private int courseId;

	/**
	 * A long number, unlike watchDate, which is kept as a string.
	 */
	@DatabaseField(columnName = "updateTime")
	private long updateTime;
	
	/**
	 * Both progress values are stored as strings, so any arithmetic on them needs parsing by the
	 * caller.
	 */
	@DatabaseField(columnName = "timeProgress")
	private String timeProgress;
	
	@DatabaseField(columnName = "progress")
	private String progress;
	
	@DatabaseField(columnName = "userId")
	private int userId;
	
	@DatabaseField(columnName = "watchDate")
	public String watchDate;
	
	@DatabaseField(columnName = "appType")
	private int appType;
	
	
	public String getWatchDate() {
		return watchDate;
	}

	public void setWatchDate(String watchDate) {
		this.watchDate = watchDate;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public int getAppType() {
		return appType;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public String getTimeProgress() {
		return timeProgress;
	}

	/**
	 * The parameter named progress writes timeProgress, not the progress field.
	 */
	public void setTimeProgress(String progress) {
		this.timeProgress = progress;
	}

	public int getLectureId() {
		return lectureId;
	}

	public void setLectureId(int lectureId) {
		this.lectureId = lectureId;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}

	public int getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(int isFinish) {
		this.isFinish = isFinish;
	}

	public String getLectureName() {
		return lectureName;
	}

	public void setLectureName(String lectureName) {
		this.lectureName = lectureName;
	}

	public String getVideoLength() {
		return videoLength;
	}

	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public int getChapterOrder() {
		return chapterOrder;
	}

	public void setChapterOrder(int chapterOrder) {
		this.chapterOrder = chapterOrder;
	}

	public int getLectureOrder() {
		return lectureOrder;
	}

	public void setLectureOrder(int lectureOrder) {
		this.lectureOrder = lectureOrder;
	}

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}
	
}
