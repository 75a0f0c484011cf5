/*
 * Maps a course version to the VersionInfo table through xUtils column annotations, with one field
 * per column and plain accessors.
 */
package com.evdanix.duiba.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/** 
 *
* 类名称： VersionInfo
* 类描述： 版本信息
*
*/
@Table(name = "VersionInfo")
public class VersionInfo {

	/**主键、用户的课程版本对应的id*/
	@Column(column = "id")
	private int id;
	/**课程版本的名称*/
	@Column(column = "app_name")
	private String app_name;
	/**课程版本对应的类型*/
	@Column(column = "app_type")
	private int app_type=1;
	@Column(column = "app_Abbreviation")
	private String app_Abbreviation;
	@Column(column = "skuId")
	private int skuId;
	/**
	 * Keeps app_type at its field default of 1; the other fields start at 0 or null.
	 */
	public VersionInfo() {
		super();
	}
	/**
	 * Sets all five columns, so the passed app_type replaces the default of 1, even when the value
	 * passed is 0.
	 */
	public VersionInfo(int id,String app_name,int app_type,String app_Abbreviation,int skuId) {
		super();
		this.id=id;
		this.app_name=app_name;
		this.app_type=app_type;
		this.app_Abbreviation=app_Abbreviation;
		this.skuId=skuId;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getApp_name() {
		return app_name;
	}
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	public int getApp_type() {
		return app_type;
	}
	public void setApp_type(int app_type) {
		this.app_type = app_type;
	}
	public String getApp_Abbreviation() {
		return app_Abbreviation;
	}
	public void setApp_Abbreviation(String app_Abbreviation) {
		this.app_Abbreviation = app_Abbreviation;
	}
	public int getSkuId() {
		return skuId;
	}
	public void setSkuId(int skuId) {
		this.skuId = skuId;
	}
	
}
