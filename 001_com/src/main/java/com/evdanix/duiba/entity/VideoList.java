/*
 * Maps one course in a video list to the VideoList table through xUtils annotations. id, title,
 * coverUrl, groupId and courseId have ordinary accessors. The remaining columns keep accessors
 * marked @Deprecated, and their fields still carry @Column, so they remain part of the table.
 */
package com.evdanix.duiba.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/** 
*
* 类名称： VideoList
* 类描述： 视频列表
*
*/
@Table(name = "VideoList")
public class VideoList implements Serializable{
	@NoAutoIncrement
    @Column(column = "id")
	private int id;
	@Column(column = "title")
	private String title;
	@Column(column = "coverUrl")
	private String coverUrl;
	@Column(column = "groupId")
	private int groupId;//skuId
	@Column(column = "courseId")
	private int courseId;//视频Id
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	@Deprecated
	public int getType() {
		return type;
	}

	@Deprecated
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Returns the constant -1 whatever dicCode holds. A value stored through setDicCode, or loaded
	 * into the dicCode column, never comes back through this getter.
	 */
	@Deprecated
	public int getDicCode() {
		return -1;
	}

	@Deprecated
	public void setDicCode(int dicCode) {
		this.dicCode = dicCode;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Deprecated
	public String getSubTitle() {
		return subTitle;
	}
	@Deprecated
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	@Deprecated
	public String getAuthorName() {
		return authorName;
	}
	@Deprecated
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	@Deprecated
	public String getAuthorHeadline() {
		return authorHeadline;
	}
	@Deprecated
	public void setAuthorHeadline(String authorHeadline) {
		this.authorHeadline = authorHeadline;
	}
	@Deprecated
	public int getStudentsNum() {
		return studentsNum;
	}
	@Deprecated
	public void setStudentsNum(int studentsNum) {
		this.studentsNum = studentsNum;
	}
	@Deprecated
	public int getCategory() {
		return category;
	}
	@Deprecated
	public void setCategory(int category) {
		this.category = category;
	}
	@Deprecated
	public int getLectureNum() {
		return lectureNum;
	}
	@Deprecated
	public void setLectureNum(int lectureNum) {
		this.lectureNum = lectureNum;
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	@Deprecated
	public String getDicShort() {
		return dicShort;
	}
	@Deprecated
	public void setDicShort(String dicShort) {
		this.dicShort = dicShort;
	}
	@Column(column = "subTitle")
	private String subTitle;
	@Column(column = "authorName")
	private String authorName;
	@Column(column = "authorHeadline")
	private String authorHeadline;
	@Column(column = "studentsNum")
	private int studentsNum;
	@Column(column = "category")
	private int category;
	@Column(column = "dicCode")
	private int dicCode;
	@Column(column = "type")
	private int type;
	/**
	 * lectureNum is backed by the column named lecture_num, unlike the other fields here, whose
	 * column names match their field names.
	 */
	@Column(column = "lecture_num")
	private int lectureNum;
	@Column(column = "dicShort")
	private String dicShort;
	public int getCourseId() {
		return courseId;
	}
	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}
	
	
	

}
