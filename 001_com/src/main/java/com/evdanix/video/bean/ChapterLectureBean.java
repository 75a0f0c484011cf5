/*
 * Carries one chapter's description, title, lecture count text and lecture list; only chapterDesc
 * and lectureNum carry ORMLite column annotations, so chapterTitle and videoList live only in
 * memory.
 */
package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;

/**
 * 描述：目录界面传输到下载管理页面的bean
 *
 */
public class ChapterLectureBean{

	@DatabaseField
	public String chapterDesc;
	
	private String chapterTitle;

	@DatabaseField
	public String lectureNum;
	
	/**
	 * The setter stores the caller's list itself and the getter returns that same list, so changes
	 * on either side are shared.
	 */
	private List<Video.Lecture> videoList;

	public String getChapterTitle() {
		return chapterTitle;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}

	public String getLectureNum() {
		return lectureNum;
	}

	public void setLectureNum(String lectureNum) {
		this.lectureNum = lectureNum;
	}

	public String getChapterDesc() {
		return chapterDesc;
	}

	public void setChapterDesc(String chapterDesc) {
		this.chapterDesc = chapterDesc;
	}

	public List<Video.Lecture> getVideoList() {
		return videoList;
	}

	public void setVideoList(List<Video.Lecture> videoList) {
		this.videoList = videoList;
	}
}
