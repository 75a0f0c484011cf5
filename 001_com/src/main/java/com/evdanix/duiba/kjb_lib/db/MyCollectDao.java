/*
 * Caches the user's favourites locally. It supports a bulk upsert by primary key, a full clear,
 * paged reads ordered by sortNums and a single delete by primary key.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.MyCollect;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MyCollectDao {
	/**
	 * 保存多条我的收藏
	 * @param context
	 * @param collectList
	 */
	public static void saveAllMyCollect(Context context, List<MyCollect> collectList) {
		try {
			DB.getDB(context).saveOrUpdateAll(collectList);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 清空数据库收藏
	 * @param context
	 */
	public static void deleteAll(Context context){
		try {
			DB.getDB(context).deleteAll(MyCollect.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据页码获取我的收藏列表
	 * @param context
	 * @param pageSize
	 * @param page
	 * @return
	 */
	public static List<MyCollect> getMyCollectByPsAndPd(Context context, int pageSize, int page) {
		List<MyCollect> list = null;
		try {
			// Page numbers start at 1. With pageSize 20 and page 3 the offset is 40, so rows 41 to
			// 60 in sortNums order are returned; page 0 would give a negative offset.
			Selector selector = Selector.from(MyCollect.class).limit(pageSize).offset((page - 1) * pageSize).orderBy("sortNums");
			list = DB.getDB(context).findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 根据文章id删除我的收藏
	 * @param context
	 * @param myTopicId
	 */
	public static void deleteMyCollectByTopicId(Context context, int myTopicId) {
		try {
			// The topic id is used as the primary key, so this removes at most one favourite.
			DB.getDB(context).deleteById(MyCollect.class, myTopicId);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
