/*
 * Caches topic lists per local type, category id and group id. Each topic's banner and reply users
 * are kept in their own tables. saveAll writes banners and reply users before the topics and keys
 * them so the readers can link them back. A banner topic's id is the negated banner id, and each
 * reply user carries the topic id plus the three local keys. Reads rebuild those links per topic,
 * and deleteLocalListByCategory removes the linked rows before the topics.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.Banner;
import com.evdanix.duiba.kjb_lib.entity.Topic;
import com.evdanix.duiba.kjb_lib.entity.TopicReplyUser;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class TopicDao {

	public static void saveAll(Context context, List<Topic> topicList) {
		try {
			for(Topic topic : topicList) {
				// For a banner topic, the id is set to minus the banner id before the reply users
				// below copy it. BannerDao undoes the sign with Math.abs.
				if(topic.getTopicType() == 1) {
					Banner banner = topic.getBanner();
					if(banner != null) {
						topic.setId(-banner.getId());
						BannerDao.save(context, banner);
					}
				}
				// Each reply user gets the topic's id and local keys, so
				// getTopicReplyUserByTopicId can find it by those same four values.
				List<TopicReplyUser> replyUsers = topic.getReplyUsers();
				if(replyUsers != null && replyUsers.size() > 0) {
					for(TopicReplyUser replyUser : replyUsers) {
						replyUser.setReplyTopicId(topic.getId());
						replyUser.setLocalType(topic.getLocalType());
						replyUser.setLocalCategoryId(topic.getLocalCategoryId());
						replyUser.setGroupId(topic.getGroupId());
					}
					TopicReplyUserDao.saveAll(context, replyUsers);
				}
			}
			// Topics are upserted by primary key after their linked rows. topicList must not be
			// null: the loop above would throw a NullPointerException, which the DbException
			// handler does not catch.
			DB.getDB(context).saveOrUpdateAll(topicList);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static List<Topic> getLocalListByCategory(Context context, int localType, int localCategoryId, int groupId) {
		List<Topic> topicList = null;
		try {
			// Fetches one cached list. Each topic then gets its banner and reply users loaded by
			// its own id, with separate queries per topic.
			topicList = DB.getDB(context).findAll(Selector.from(Topic.class)
					.where("localType", "=", localType)
					.and("localCategoryId", "=", localCategoryId)
					.and("groupId", "=", groupId)
					.orderBy("sortNum", false));
			if(topicList != null) {
				for(Topic topic : topicList) {
					if(topic.getTopicType() == 1) {
						topic.setBanner(BannerDao.getBannerById(context, topic.getId()));
					}
					topic.setReplyUsers(TopicReplyUserDao.getTopicReplyUserByTopicId(context, topic.getId(), localType, localCategoryId, groupId));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return topicList;
	}
	
	public static List<Topic> getLocalListByCateIdAndGid(Context context, int localCategoryId, int groupId) {
		List<Topic> topicList = null;
		try {
			// Works like getLocalListByCategory but without the localType filter. It returns
			// topics of every local type in this category and group, and matches reply users
			// without localType too.
			topicList = DB.getDB(context).findAll(Selector.from(Topic.class)
					.where("localCategoryId", "=", localCategoryId)
					.and("groupId", "=", groupId)
					.orderBy("sortNum", false));
			if(topicList != null) {
				for(Topic topic : topicList) {
					if(topic.getTopicType() == 1) {
						topic.setBanner(BannerDao.getBannerById(context, topic.getId()));
					}
					topic.setReplyUsers(TopicReplyUserDao.getTopicReplyUserByTopicId(context, topic.getId(), localCategoryId, groupId));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return topicList;
	}

	public static void delete(Context context, Topic topic) {
		try {
			DB.getDB(context).delete(topic);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void deleteList(Context context, List<Topic> topicList) {
		try {
			// Skipped when the table has not been created. Each topic gets its own DELETE matching
			// its id together with its local keys, so a topic with the same id cached under
			// another category, type or group is kept.
			if(DB.getDB(context).tableIsExist(Topic.class)) {
				for(Topic topic : topicList) {
					SqlInfo sqlInfo = new SqlInfo();
					StringBuffer delSql = new StringBuffer();
					delSql.append("DELETE FROM ").append(DB.TopicTableName)
					.append(" WHERE id=").append(topic.getId())
					.append(" and localCategoryId=").append(topic.getLocalCategoryId())
					.append(" and localType=").append(topic.getLocalType())
					.append(" and groupId=").append(topic.getGroupId());
					sqlInfo.setSql(delSql.toString());
					DB.getDB(context).execNonQuery(sqlInfo);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}


	public static void deleteLocalListByCategory(Context context, int localType, int localCategoryId, int groupId) {
		// Linked rows are removed first, while the topics are still known: banner rows for banner
		// topics, reply users for the others. The topics themselves are removed last. Does nothing
		// when the list is null or empty.
		List<Topic> topicList = getLocalListByCategory(context, localType, localCategoryId, groupId);
		if(topicList != null && topicList.size() > 0) {
			for(Topic topic : topicList) {
				if(topic.getTopicType() == 1) {
					BannerDao.delete(context, topic.getId());
				} else {
					TopicReplyUserDao.delete(context, topic.getId(), localType, localCategoryId, groupId);
				}
			}
			deleteList(context, topicList);
		}
	}

}
