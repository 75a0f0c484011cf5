/*
 * A row type for xUtils' database layer. @Table maps it to table SelectBySubject, and each @Column
 * maps a field to the same-named column. id is marked @NoAutoIncrement, so the value set on the
 * object is stored rather than generated by the database. Its three constructors fill different
 * subsets, leaving the omitted ints at 0.
 */
package com.evdanix.duiba.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 每日解题主页面选择考试科目或类型的实体类
 */
@Table(name = "SelectBySubject")
public class SelectBySubject implements Serializable {
	@Column(column = "id")
	@NoAutoIncrement
	private int id;// 选择考试科目考试类型的id

	@Column(column = "sysDicName")
	private String sysDicName;// 选择考试科目考试类型的内容

	@Column(column = "groupId")
	private int groupId;// 组id

	@Column(column = "categoryId")
	private int categoryId;// 课程id

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSysDicName() {
		return sysDicName;
	}

	public void setSysDicName(String sysDicName) {
		this.sysDicName = sysDicName;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Takes the name before the id and leaves groupId and categoryId at 0.
	 */
	public SelectBySubject(String sysDicName, int id) {
		super();
		this.sysDicName = sysDicName;
		this.id = id;
	}

	/**
	 * Fills all four columns, in the order id, name, group, category.
	 */
	public SelectBySubject(int id, String sysDicName, int groupId,
			int categoryId) {
		super();
		this.id = id;
		this.sysDicName = sysDicName;
		this.groupId = groupId;
		this.categoryId = categoryId;
	}

	/**
	 * An empty instance lets reflective code create the object and fill columns afterwards.
	 */
	public SelectBySubject() {
		super();
	}

	@Override
	public String toString() {
		return "selectBySubject{" + "id=" + id + ", sysDicName='" + sysDicName
				+ '\'' + ", groupId=" + groupId + ", categoryId=" + categoryId
				+ '}';
	}
}
