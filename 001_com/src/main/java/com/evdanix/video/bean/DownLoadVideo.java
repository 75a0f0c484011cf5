/*
 * Maps one row of the DownLoadVideo table through ORMLite, each row describing one downloadable
 * video with its chapter, course, file path, state and size details. The key is generated on
 * insert. duiaId, diccodeId, downloadState and courseId share the index name index_downloadvideo,
 * forming one multi-column index for lookups by those values. Most persisted fields are private
 * behind getters and setters, while videoType, lectureOrder and studyNum are also public.
 */
package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DownLoadVideo")
public class DownLoadVideo {
	
	/**
	 * Reachable both directly and through its getter and setter; columns without a columnName take
	 * the field name, here videoType.
	 */
	@DatabaseField
	public int videoType;
	
	@DatabaseField
	public int lectureOrder;
	
	@DatabaseField(columnName = "myChapterId")
	private int myChapterId;
	
	@DatabaseField
	public int studyNum;
	
	
	@DatabaseField(columnName = "chapterId")
	private int chapterId;
	
	@DatabaseField(columnName = "chapterName")
	private String chapterName;

	@DatabaseField(columnName = "coursePicPath")
	private String coursePicPath;

	/**
	 * ORMLite fills this in from the database on create; on a new object it is 0 until then.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * First of four fields sharing index_downloadvideo; keep the index name identical on each so
	 * they stay one index.
	 */
	@DatabaseField(columnName = "duiaId", indexName = "index_downloadvideo")
	private int duiaId;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "skuId")
	private int skuId;

	@DatabaseField(columnName = "diccodeId", indexName = "index_downloadvideo")
	private int diccodeId;

	@DatabaseField(columnName = "diccodeName")
	private String diccodeName;

	/**
	 * videoSize is kept as a string while fileLength is a long byte count, and nothing here
	 * converts one into the other.
	 */
	@DatabaseField(columnName = "videoSize")
	private String videoSize;

	/**
	 * No columnName is given, so the column is named videoLength after the field.
	 */
	@DatabaseField
	private String videoLength;
	
	@DatabaseField(columnName = "videoPath")
	private String videoPath;

	@DatabaseField(columnName = "lecturePath")
	private String lecturePath;

	/**
	 * Stored as text rather than a number, so queries on it compare strings and must use the exact
	 * stored values.
	 */
	@DatabaseField(columnName = "downloadState", indexName = "index_downloadvideo")
	private String downloadState;
	
	@DatabaseField(columnName = "userId")
	private int userId;

	@DatabaseField(columnName = "isSavedSD")
	private boolean isSavedSD;

	@DatabaseField(columnName = "filePath")
	private String filePath;

	@DatabaseField(columnName = "uu")
	private String uu;

	@DatabaseField(columnName = "vu")
	private String vu;
	/**
	 * Last field in index_downloadvideo; adding another field with that index name would widen the
	 * same index.
	 */
	@DatabaseField(columnName = "courseId", indexName = "index_downloadvideo")
	private int courseId;
	
	
	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public int getLectureOrder() {
		return lectureOrder;
	}

	public void setLectureOrder(int lectureOrder) {
		this.lectureOrder = lectureOrder;
	}

	public int getMyChapterId() {
		return myChapterId;
	}

	public void setMyChapterId(int myChapterId) {
		this.myChapterId = myChapterId;
	}

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getCoursePicPath() {
		return coursePicPath;
	}

	public void setCoursePicPath(String coursePicPath) {
		this.coursePicPath = coursePicPath;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDuiaId() {
		return duiaId;
	}

	public void setDuiaId(int duiaId) {
		this.duiaId = duiaId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}

	public int getDiccodeId() {
		return diccodeId;
	}

	public void setDiccodeId(int diccodeId) {
		this.diccodeId = diccodeId;
	}

	public String getVideoSize() {
		return videoSize;
	}

	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getLecturePath() {
		return lecturePath;
	}

	public void setLecturePath(String lecturePath) {
		this.lecturePath = lecturePath;
	}

	public String getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(String downloadState) {
		this.downloadState = downloadState;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public boolean isSavedSD() {
		return isSavedSD;
	}

	public void setIsSavedSD(boolean isSavedSD) {
		this.isSavedSD = isSavedSD;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getUu() {
		return uu;
	}

	public void setUu(String uu) {
		this.uu = uu;
	}

	public String getVu() {
		return vu;
	}

	public void setVu(String vu) {
		this.vu = vu;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public String getVideoLength() {
		return videoLength;
	}

	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}
	
	public int getStudyNum() {
		return studyNum;
	}

	public void setStudyNum(int studyNum) {
		this.studyNum = studyNum;
	}

	public String getDiccodeName() {
		return diccodeName;
	}

	public void setDiccodeName(String diccodeName) {
		this.diccodeName = diccodeName;
	}

	/** The size of the downloaded file in bytes (the download database's FILE_LENGTH column). */
	private long fileLength;

	/**
	 * Returns only what setFileLength stored on this object: fileLength has no column annotation,
	 * so rows loaded through ORMLite leave it at 0.
	 */
	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}
	

	@Override
	public String toString() {
		// Lists only part of the fields; chapter, course, order, type, study count, length and
		// fileLength are left out.
		return "DownLoadVideo{" +
				"id=" + id +
				", duiaId=" + duiaId +
				", title='" + title + '\'' +
				", skuId=" + skuId +
				", diccodeId=" + diccodeId +
				", videoSize='" + videoSize + '\'' +
				", videoPath='" + videoPath + '\'' +
				", lecturePath='" + lecturePath + '\'' +
				", downloadState='" + downloadState + '\'' +
				", userId=" + userId+
				", isSavedSD=" + isSavedSD +
				", filePath='" + filePath + '\'' +
				", uu='" + uu + '\'' +
				", vu='" + vu + '\'' +
				'}';
	}
	
	
}
