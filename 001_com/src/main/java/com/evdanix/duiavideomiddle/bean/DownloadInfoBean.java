/*
 * Holds one download record as a greenDAO entity: source and backup URLs, save location, byte
 * counts, progress, course metadata and state integers. DownloadInfoBeanDao writes each field to
 * its own column and reads it back through the all-argument constructor or the setters. The
 * selected field is the only one that is never stored. Identity rests only on id, which stays null
 * until the Dao inserts the row and writes the new row id back.
 */
package com.evdanix.duiavideomiddle.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * greenDAO maps this class to the DOWNLOAD_INFO_BEAN table, one column per non-transient field, in
 * the declared order.
 */
@Entity
public class DownloadInfoBean {

	/** 本地数据库唯一健ID */
	@Id(autoincrement = true)
	private Long id;
	/** 下载地址 */
	private String downloadUrl;
	/** 下载资源的标题 */
	private String videoSize;
	/** 文件名 */
	private String fileName;
	/** 文件保存路径 */
	private String fileSavePath;
	/** 视频ID */
	private String videoId;
	/** 已经下载的字节数 */
	private long countLength;
	/** 读取文件的长度 */
	private long readLength;
	/** 下载的视频标题 */
	private String videoSubject;

	/**
	 * Stored in the PROGRESS column and set only through the constructor or setter; nothing here
	 * derives it from countLength or fileLength.
	 */
	private long progress;
	/**
	 * 下载文件的大小
	 */
	private long fileLength;


	/** 是否自动恢复下载 */
	private boolean autoResume;

	/** 是否自动重命名 */
	private boolean autoRename;

	/** SKU Id */
	private int skuId;

	/** 套系类型 */
	private int diccodeId;
	/** 套系名称 */
	private String diccodeName;

	/** 图片 */
	private String picpath;

	/** 课程Id */
	private int courseId;

	/** 备用下载地址 */
	private String bakUrl;

	/** 是否切换节点 */
    private int isSwitchNode;

	/** 当前节点 */
    private int currentNode;

	/**
	 * 视频类型
	 */
	private int videoType;
	/**
	 * Stored in STATE_INTE, the last column (index 22).
	 */
	private int stateInte;
	/** 选择状态 */
	@Transient
	private int selected;

	/**
	 * Leaves id null, so hasKey is false until an insert assigns a row id.
	 */
	public DownloadInfoBean() {}

	/**
	 * The Dao's readEntity passes cursor columns 0 to 22 in this exact parameter order, so fields
	 * can't be reordered here without changing the Dao. selected is not a parameter and starts at
	 * 0.
	 */
	public DownloadInfoBean(Long id, String downloadUrl, String videoSize, String fileName, String fileSavePath,
			String videoId, long countLength, long readLength, String videoSubject, long progress, long fileLength,
			boolean autoResume, boolean autoRename, int skuId,
			int diccodeId, String diccodeName, String picpath, int courseId,String bakUrl,
			int isSwitchNode,int currentNode,int videoType,int stateInte) {
		super();
		this.id = id;
		this.downloadUrl = downloadUrl;
		this.videoSize = videoSize;
		this.fileName = fileName;
		this.fileSavePath = fileSavePath;
		this.videoId = videoId;
		this.countLength = countLength;
		this.readLength = readLength;
		this.videoSubject = videoSubject;
		this.progress = progress;
		this.fileLength = fileLength;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.skuId = skuId;
		this.diccodeId = diccodeId;
		this.diccodeName = diccodeName;
		this.picpath = picpath;
		this.courseId = courseId;
		this.bakUrl = bakUrl;
		this.isSwitchNode = isSwitchNode;
		this.currentNode = currentNode;
		this.videoType = videoType;
		this.stateInte = stateInte;
	}

	public String getBakUrl() {
		return bakUrl;
	}

	public void setBakUrl(String bakUrl) {
		this.bakUrl = bakUrl;
	}

	public String getPicpath() {
		return picpath;
	}



	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public String getDiccodeName() {
		return diccodeName;
	}

	public void setDiccodeName(String diccodeName) {
		this.diccodeName = diccodeName;
	}

	public int getDiccodeId() {
		return diccodeId;
	}

	public void setDiccodeId(int diccodeId) {
		this.diccodeId = diccodeId;
	}

	public int getSkuId() {
		return skuId;
	}

	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}


	/**
	 * Returns the same value as isAutoResume; the Dao binds through this get form.
	 */
	public boolean getAutoResume() {
		return this.autoResume;
	}

	public void setAutoResume(boolean autoResume) {
		this.autoResume = autoResume;
	}

	public boolean getAutoRename() {
		return this.autoRename;
	}

	public int getStateInte() {
		return stateInte;
	}

	public void setStateInte(int stateInte) {
		this.stateInte = stateInte;
	}

	public void setAutoRename(boolean autoRename) {
		this.autoRename = autoRename;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public boolean isAutoResume() {
		return autoResume;
	}

	public boolean isAutoRename() {
		return autoRename;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	/**
	 * Java picks this primitive overload for a long argument, such as the rowId in the Dao's
	 * updateKeyAfterInsert. The value is then boxed into the Long field.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getVideoSize() {
		return videoSize;
	}

	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getCountLength() {
		return countLength;
	}

	public void setCountLength(long countLength) {
		this.countLength = countLength;
	}

	public long getReadLength() {
		return readLength;
	}

	public void setReadLength(long readLength) {
		this.readLength = readLength;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public String getVideoSubject() {
		return videoSubject;
	}

	public void setVideoSubject(String videoSubject) {
		this.videoSubject = videoSubject;
	}

	public int getIsSwitchNode() {
		return isSwitchNode;
	}

	/**
	 * Alias of getIsSwitchNode over the same field; the Dao uses only the getIs/setIs pair.
	 */
	public int isSwitchNode() {
		return isSwitchNode;
	}

	public void setIsSwitchNode(int isSwitchNode) {
		this.isSwitchNode = isSwitchNode;
	}

	/**
	 * Alias of setIsSwitchNode; either one overwrites the same stored value.
	 */
	public void setSwitchNode(int isSwitchNode) {
		this.isSwitchNode = isSwitchNode;
	}

	public int getCurrentNode(){
		return currentNode;
	}

	public void setCurrentNode(int currentNode){
		this.currentNode = currentNode;
	}



	/**
	 * Compares only id, so two beans that differ in every other field are equal if their ids
	 * match. Two unsaved beans, both with null id, are also equal to each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DownloadInfoBean)) {
			return false;
		}
		DownloadInfoBean temp = (DownloadInfoBean) obj;
		return id == null ? temp.id == null : id.equals(temp.id);
	}

	/**
	 * hashCode returns 0 for a bean whose id is null, one that has not been inserted yet.
	 * Example: id 5 gives 5 ^ 0 = 5.
	 */
	@Override
	public int hashCode() {
		// The high 32 bits are folded into the low ones, so large ids can share a hash. For
		// example, id 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to int 0, the same
		// as a null id.
		return id == null ? 0 : (int) (id ^ (id >>> 32));
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}


}
