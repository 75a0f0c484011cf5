/*
 * Describes one sku row stored through the xUtils database annotations. Each annotated field maps
 * to a same-named column of the SkuInfo table, and the getters and setters simply read and write
 * those fields. An instance is built either empty and then filled through the setters, or all at
 * once by the ten-argument constructor, which assigns every column field.
 */
package com.evdanix.duiba.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/** 
*
* 类名称： SkuInfo
* 类描述： sku表映射类 
*
*/
@Table(name = "SkuInfo")
public class SkuInfo {
	@NoAutoIncrement
    @Column(column = "id")
	private int id;
	@Column(column = "skuId")
	private int skuId;
	@Column(column = "skuName")
	private String skuName;
	@Column(column = "xiaoneng")
	private String xiaoneng;
	@Column(column = "groupId")
	private int groupId;
	@Column(column = "topic")
	private int topic;
	@Column(column = "tag")
	private String tag;
	@Column(column = "skuTag")
	private String skuTag;
	public String getSkuTag() {
		return skuTag;
	}

	public void setSkuTag(String skuTag) {
		this.skuTag = skuTag;
	}

	@Column(column = "skuNameAlias")
	private String skuNameAlias;
	@Column(column = "subjectOrder")
	private int subjectOrder;//科目排序
	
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
	public String getSkuName() {
		return skuName;
	}
	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}
	public String getXiaoneng() {
		return xiaoneng;
	}
	public void setXiaoneng(String xiaoneng) {
		this.xiaoneng = xiaoneng;
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public int getTopic() {
		return topic;
	}
	public void setTopic(int topic) {
		this.topic = topic;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getSkuNameAlias() {
		return skuNameAlias;
	}

	public void setSkuNameAlias(String skuNameAlias) {
		this.skuNameAlias = skuNameAlias;
	}

	public int getSubjectOrder() {
		return subjectOrder;
	}
	public void setSubjectOrder(int subjectOrder) {
		this.subjectOrder = subjectOrder;
	}
	
	
	/**
	 * Assigns all ten column fields in parameter order. Several neighbouring parameters share a
	 * type, so callers must keep the order (skuId second, groupId fifth, topic sixth) or values
	 * land in the wrong column without any compile error.
	 */
	public SkuInfo(int id, int skuId, String skuName, String xiaoneng,
			int groupId, int topic, String tag,String skuTag,String skuNameAlias,int subjectOrder) {
		super();
		this.id = id;
		this.skuId = skuId;
		this.skuName = skuName;
		this.xiaoneng = xiaoneng;
		this.groupId = groupId;
		this.topic = topic;
		this.tag = tag;
		this.skuTag = skuTag;
		this.skuNameAlias=skuNameAlias;
		this.subjectOrder=subjectOrder;
	}
	/**
	 * Leaves every int column at 0 and every String column at null until the setters run.
	 */
	public SkuInfo() {
		super();
	}
	
    
}
