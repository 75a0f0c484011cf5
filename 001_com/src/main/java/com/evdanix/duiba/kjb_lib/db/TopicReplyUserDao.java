/*
 * Stores reply users attached to cached topics. They are keyed by the id of the topic they reply
 * to, together with the local type, category id and group id copied from that topic in
 * TopicDao.saveAll.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.TopicReplyUser;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class TopicReplyUserDao {
	
	public static void saveAll(Context context, List<TopicReplyUser> replyUsers) {
		try {
			// Plain insert, unlike the saveOrUpdateAll used by the other save methods.
			DB.getDB(context).saveAll(replyUsers);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * All four keys must match; null on a database error.
	 */
	public static List<TopicReplyUser> getTopicReplyUserByTopicId(Context context, int replyTopicId, int localType, int localCategoryId, int groupId) {
		List<TopicReplyUser> topicReplyUsers = null;
		try {
			topicReplyUsers = DB.getDB(context).findAll(Selector.from(TopicReplyUser.class)
					.where("replyTopicId", "=", replyTopicId)
					.and("localType", "=", localType)
					.and("localCategoryId", "=", localCategoryId)
					.and("groupId", "=", groupId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return topicReplyUsers;
	}
	
	/**
	 * Leaves out localType, for use by TopicDao.getLocalListByCateIdAndGid. It returns replies
	 * with this topic id, category and group under every local type.
	 */
	public static List<TopicReplyUser> getTopicReplyUserByTopicId(Context context, int replyTopicId, int localCategoryId, int groupId) {
		List<TopicReplyUser> topicReplyUsers = null;
		try {
			topicReplyUsers = DB.getDB(context).findAll(Selector.from(TopicReplyUser.class)
					.where("replyTopicId", "=", replyTopicId)
					.and("localCategoryId", "=", localCategoryId)
					.and("groupId", "=", groupId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return topicReplyUsers;
	}

	public static void delete(Context context, int topicReplyId, int localType, int localCategoryId, int groupId) {
		try {
			// Removes all reply users for one topic within one cached list, leaving copies stored
			// under other keys.
			DB.getDB(context).delete(TopicReplyUser.class, WhereBuilder.b("replyTopicId", "=", topicReplyId)
					.and("localType", "=", localType)
					.and("localCategoryId", "=", localCategoryId)
					.and("groupId", "=", groupId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
