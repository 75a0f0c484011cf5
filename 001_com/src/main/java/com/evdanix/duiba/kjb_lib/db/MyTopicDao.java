/*
 * Caches the user's own posts locally. It supports a bulk upsert, paged reads, a full clear and an
 * update of the replyType column alone.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.MyTopic;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MyTopicDao {
	
	/**
	 * 保存多条我的帖子或我的资讯
	 * @param context
	 * @param myTopicList
	 */
	public static void saveAllMyTopicOrCollect(Context context, List<MyTopic> myTopicList) {
		try {
			// Upserts by primary key, so re-saving a page that is already cached overwrites those
			// rows.
			DB.getDB(context).saveOrUpdateAll(myTopicList);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据pageSize和loadPage获取我的帖子
	 * @param context
	 * @param pageSize
	 * @param loadPage
	 * @return
	 */
	public static List<MyTopic> getMyTopicByPsAndPd(Context context, int pageSize, int loadPage) {
		List<MyTopic> list = null;
		try {
			// Paging starts at 1 as in MyCollectDao: loadPage 2 with pageSize 10 skips the first
			// 10 rows in sortNums order.
			Selector selector = Selector.from(MyTopic.class).limit(pageSize).offset((loadPage - 1) * pageSize).orderBy("sortNums");
			list = DB.getDB(context).findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 清空数据库我的帖子表
	 * @param context
	 */
	public static void deleteAllMyTopic(Context context){
		try {
			DB.getDB(context).deleteAll(MyTopic.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新我的帖子的replyType字段
	 * @param context
	 * @param myTopic
	 */
	public static void updateMyTopicReplyType(Context context, MyTopic myTopic) {
		try {
			// Only replyType is written, matched by the topic's primary key, so the other stored
			// fields keep their values.
			DB.getDB(context).update(myTopic, "replyType");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
}
