/*
 * Reads and writes CategoryAppType board rows, filtered by group id, sku id, board type,
 * sub-category flag or name. Each method opens the shared DB handle and prints and swallows any
 * DbException. On failure it falls back to null for lists and objects or 0 for ids, so callers
 * must check for those values.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.CategoryAppType;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CategoryAppTypeDao {

	/**
	 * 保存多个板块
	 * 
	 * @param context
	 * @param list
	 */
	public static void saveAll(Context context, List<CategoryAppType> list) {
		try {
			// Inserts or updates each board by primary key, so saving a board that is already
			// stored replaces it instead of duplicating it.
			DB.getDB(context).saveOrUpdateAll(list);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据子类别标记和科目DuibaGroupId获取板块List
	 * 
	 * @param context
	 * @param duibaGroupId
	 * @param isSon
	 * @return
	 */
	public static List<CategoryAppType> getCategoryByNotSonAndGid(Context context, int duibaGroupId, int isSon) {
		List<CategoryAppType> list = null;
		try {
			// Both conditions must match. Returns null when the query fails.
			list = DB.getDB(context).findAll(Selector.from(CategoryAppType.class).where("duibaGroupId", "=", duibaGroupId).and("isSon", "=", isSon));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据duibaGroupId、板块类型、子类别获取当前科目下各个帖子板块List
	 * 
	 * @param context
	 * @param duibaGroupId
	 * @param categoryType
	 * @param isSon
	 * @return
	 */
	public static List<CategoryAppType> getFaTieCategory(Context context, int duibaGroupId, int categoryType, int isSon) {
		List<CategoryAppType> list = null;
		try {
			// All three conditions are joined with AND; null on a database error.
			list = DB.getDB(context).findAll(Selector.from(CategoryAppType.class).where("duibaGroupId", "=", duibaGroupId).and("categoryType", "=", categoryType).and("isSon", "=", isSon));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据skuId获取第一个板块的duibaGroupId，没有则返回0
	 * 
	 * @param context
	 * @param skuId
	 * @return
	 */
	public static int getGroupIdBySkuId(Context context, int skuId) {
		CategoryAppType categoryAppType = null;
		try {
			// Only the first matching row is used, so when several boards share a sku the result
			// depends on query order. No match and a failed query both give 0, and callers cannot
			// tell either apart from a real group id of 0.
			List<CategoryAppType> list = DB.getDB(context).findAll(Selector.from(CategoryAppType.class).where("skuId", "=", skuId));
			if (list != null && list.size() > 0) {
				categoryAppType = list.get(0);
				return categoryAppType.getDuibaGroupId();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 根据skuId获取当前科目下所有的板块
	 * 
	 * @param context
	 * @param skuId
	 * @return
	 */
	public static List<CategoryAppType> getGroupListBySkuId(Context context, int skuId) {
		List<CategoryAppType> list = null;
		try {
			list = DB.getDB(context).findAll(Selector.from(CategoryAppType.class).where("skuId", "=", skuId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 根据DuibaGroupId和板块名称获取帖子板块的id值
	 * 
	 * @param context
	 * @param duibaGroupId
	 * @param category
	 * @return
	 */
	public static int getCategoryIdByGidAndCate(Context context, int duibaGroupId, String category) {
		CategoryAppType categoryAppType = getCategoryByGidAndCate(context, duibaGroupId, category);
		// A missing board gives 0, so 0 also serves as the not-found value.
		return categoryAppType != null ? categoryAppType.getId() : 0;
	}

	/**
	 * 根据DuibaGroupId和板块名称获取帖子板块
	 * 
	 * @param context
	 * @param duibaGroupId
	 * @param category
	 * @return
	 */
	public static CategoryAppType getCategoryByGidAndCate(Context context, int duibaGroupId, String category) {
		CategoryAppType categoryAppType = null;
		try {
			// Matches the name text exactly, together with the group id. Null when no row matches
			// or the query fails.
			categoryAppType = DB.getDB(context).findFirst(Selector.from(CategoryAppType.class).where("duibaGroupId", "=", duibaGroupId).and("category", "=", category));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return categoryAppType;
	}

	/**
	 * 根据skuId删除板块
	 * 
	 * @param context
	 * @param skuId
	 */
	public static void deleteBySkuId(Context context, int skuId) {
		try {
			// Removes every board with this sku, not just one.
			DB.getDB(context).delete(CategoryAppType.class, WhereBuilder.b("skuId", "=", skuId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据id获取板块对象
	 * @param context
	 * @param id
	 * @return
	 */
	public static CategoryAppType getCategoryById(Context context, int id) {
		CategoryAppType categoryAppType = null;
		try {
			// Null when no row matches or the query fails.
			categoryAppType = DB.getDB(context).findFirst(Selector.from(CategoryAppType.class).where("id", "=", id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return categoryAppType;
	}

}
