/*
 * Maps one row of the DownLoadCourse table through ORMLite, with getters and setters for each
 * column and a toString for logging. The row key is generated by the database. diccodeId, courseId
 * and hasrestore share one index name, so ORMLite builds a single multi-column index over them.
 */
package com.evdanix.video.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DownLoadCourse")
public class DownLoadCourse {

	/**
	 * ORMLite fills this in from the database on create; on a new object it is 0 until then.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "skuId")
	private int skuId;
	
	@DatabaseField(columnName = "diccodeId" , indexName = "i_downLoadCourse")
	private int diccodeId;
	@DatabaseField(columnName = "courseId" , indexName = "i_downLoadCourse")
	private int courseId;

	@DatabaseField(columnName = "diccodeName")
	private String diccodeName;
	
	@DatabaseField(columnName = "picpath")
	private String picpath;
	
	/**
	 * Last column of the shared index, so lookups filtered by diccodeId, courseId and this flag
	 * together can use it.
	 */
	@DatabaseField(columnName = "hasrestore",indexName = "i_downLoadCourse")
    private boolean hasrestore;
	
	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getDiccodeName() {
		return diccodeName;
	}

	public void setDiccodeName(String diccodeName) {
		this.diccodeName = diccodeName;
	}

	public String getPicpath() {
		return picpath;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}
	
	public boolean isHasrestore() {
		return hasrestore;
	}

	public void setHasrestore(boolean hasrestore) {
		this.hasrestore = hasrestore;
	}

	@Override
	public String toString() {
		// Leaves out courseId and hasrestore, so log lines built from it do not show them.
		return "DownLoadCourse{" +
				"id=" + id +
				", skuId=" + skuId +
				", diccodeId=" + diccodeId +
				", diccodeName='" + diccodeName + '\'' +
				", picpath='" + picpath + '\'' +
				'}';
	}
}
