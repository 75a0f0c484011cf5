package com.evdanix.duiba.kjb_lib.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A forum board (category) of the KJB library, kept in kjb_lib.db by CategoryAppTypeDao: its id, name and
 * type (1 recommended, 5 best, 6 newest, or a posting board), the sku and forum group it belongs to and
 * whether it is a sub-board (isSon). HomeCatesData makes the three fixed tabs with id 0.
 */
@Table(name = "CategoryAppType")
public class CategoryAppType implements Serializable {
	@Column(column = "id")
	@Id
	@NoAutoIncrement
	private int id;
	@Column(column = "category")
	private String category;
	@Column(column = "categoryType")
	private int categoryType;
	@Column(column = "skuId")
	private int skuId;
	@Column(column = "duibaGroupId")
	private int duibaGroupId;
	@Column(column = "isSon")
	private int isSon;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(int categoryType) {
		this.categoryType = categoryType;
	}

	public int getDuibaGroupId() {
		return duibaGroupId;
	}
}
