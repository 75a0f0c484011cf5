/*
 * Wraps the greenDAO-generated UploadBean DAO with the queries and writes used for per-user,
 * per-lecture upload records. Every method fetches that generated DAO afresh through
 * SQLiteHelper.getHelper(context).getDaoSession(), so the singleton holds no data and callers must
 * pass a Context on each call. Reads filter by user, lecture, course, sku, upload flag or watch
 * date, and most "last" lookups sort by UPDATE_TIME descending and return the first row, or null
 * when nothing matches. Writes go through add, which merges with an existing row, and through
 * batch updates and deletes that each run in one transaction.
 */
package com.evdanix.video.db;

import android.content.Context;
import android.util.Log;

import unnamed.UserInfoHelper;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.UploadBeanDao.Properties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.internal.SqlUtils;

public class UploadBeanDao {
	/**
	 * Created lazily by getInstance; recoverInstance sets it back to null so the next getInstance
	 * call builds a fresh object.
	 */
	private static UploadBeanDao instance;

	public static UploadBeanDao getInstance() {
		if (instance == null) {
			instance = new UploadBeanDao();
		}
		return instance;
	}

	public static void recoverInstance() {
		instance = null;
	}

	public UploadBean getByLectureId(Context mContext, int lectureid) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// greenDAO's unique() returns null when nothing matches. The query is limited to one row,
		// so when several users share a lecture id the first matching row is returned.
		UploadBean bean = dao.queryBuilder()
				.where(Properties.LectureId.eq(lectureid)).limit(1).unique();
		return bean;
	}

	/**
	 * 根据lectureId获取上传数据
	 *
	 * @param mContext
	 * @param lectureid
	 * @return
	 */
	public List<UploadBean> getUploadByLectureId(Context mContext,
			int lectureid) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// Matches rows of every user with this lecture id, in no stated order; an empty list when
		// none match.
		return dao.queryBuilder().where(Properties.LectureId.eq(lectureid))
				.list();
	}

	public List<UploadBean> getUploadByCourseId(Context mContext,
			int courseid, int userId) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// Only one user's rows in one course, newest UPDATE_TIME first, so index 0 is the most
		// recently updated.
		return dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.UserId.eq(userId),
						Properties.CourseId.eq(courseid)).list();
	}

	/**
	 * 根据上传状态和用户获取最近一条数据的更新时间
	 *
	 * @param mContext
	 * @param isUpdate
	 * @param userId
	 * @return
	 */
	public long getUploadUpdateTime(Context mContext, int isUpdate, int userId) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// The whole matching list is loaded only to read its first element, the newest row for
		// this flag and user.
		List<UploadBean> list = dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.IsUpdate.eq(isUpdate),
						Properties.UserId.eq(userId)).list();
		// No matching row yields 0. For example, rows with update times 100 and 250 for this flag
		// and user give 250.
		if (list == null || list.size() <= 0)
			return 0;
		return list.get(0).getUpdateTime();
	}

	/**
	 * Stores one record, keeping the watch date, sku id and time progress already saved for the
	 * same user and lecture.
	 */
	public void add(Context mContext, UploadBean data) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		List<UploadBean> list;
		try {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("userId", data.getUserId());
			param.put("lectureId", data.getLectureId());
			// Looks for rows already saved for the incoming record's user and lecture.
			list = dao
					.queryBuilder()
					.where(Properties.UserId.eq(data.getUserId()),
							Properties.LectureId.eq(data.getLectureId()))
					.list();
			// When a row exists, the three copied fields overwrite whatever the incoming object
			// carried, so a re-add never changes them; update then writes by the entity's key,
			// otherwise the record is inserted or replaced.
			if (list != null && list.size() > 0) {
				data.setWatchDate(list.get(0).getWatchDate());
				data.setSkuId(list.get(0).getSkuId());
				data.setTimeProgress(list.get(0).getTimeProgress());
				dao.update(data);
			} else
				dao.insertOrReplace(data);
		} catch (Exception e) {
			// Any exception stops here and is only logged, so the caller gets no signal that the
			// write failed.
			Log.e("UploadBeanDao", e.toString() + "ddd");
			e.printStackTrace();
		}
	}

	public void saveData(Context mContext, List<UploadBean> dataList) {
		// Each item is stored through add on its own, and add swallows exceptions, so one failing
		// item does not stop the rest; a null list throws before the loop.
		for (UploadBean data : dataList) {
			add(mContext, data);
		}
	}

	/**
	 * 获取缓存上传数据的条数
	 *
	 * @param mContext
	 * @return
	 */
	public int findall(Context mContext) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// Counts by loading every row into memory rather than issuing a count query.
		return dao.queryBuilder().list().size();
	}

	/**
	 * 根据uid获取缓存的上传数据条数
	 *
	 * @param mContext
	 * @return
	 */
	public int findByUserIdCount(Context mContext) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// The user id comes from UserInfoHelper.getUserId() and is narrowed to int before
		// matching.
		return dao.queryBuilder()
				.where(Properties.UserId.eq((int) UserInfoHelper.getUserId()))
				.list().size();
	}

	/**
	 * 今日观看视频数
	 *
	 * @param mContext
	 * @param date
	 * @return
	 */
	public int getWatchTodayVideoNum(Context mContext, String date) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// WatchDate is compared as an exact string, so the date must be formatted exactly as it
		// was stored; rows of all users are counted.
		List<UploadBean> mlist = dao.queryBuilder()
				.where(Properties.WatchDate.eq(date)).list();
		if (mlist != null)
			return mlist.size();
		else
			return 0;
	}

	/**
	 * 今日观看视频数
	 *
	 * @param mContext
	 * @param date
	 * @param userId
	 * @return
	 */
	public int getWatchTodayVideoNum(Context mContext, String date, int userId) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// Same count as the overload above, but restricted to one user.
		List<UploadBean> mlist = dao.queryBuilder()
				.where(Properties.WatchDate.eq(date), Properties.UserId.eq(userId)).list();
		if (mlist != null)
			return mlist.size();
		else
			return 0;
	}

	/**
	 * 根据讲座Id和uid得到上传数据
	 *
	 * @param lectureId
	 * @param uid
	 * @param mContext
	 * @return
	 */
	public UploadBean findUploadBeanByLectureId(long lectureId, int uid,
			Context mContext) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// greenDAO's unique() returns null for no match and throws when more than one row matches,
		// so this expects at most one row per lecture and user.
		return dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.LectureId.eq(lectureId),
						Properties.UserId.eq(uid)).unique();
	}

	public List<UploadBean> findAllUploadBean(Context mContext) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		return dao.queryBuilder().list();
	}

	public List<UploadBean> findAllUploadBean(Context mContext, int userid) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// Unlike the other list queries, this one returns the oldest rows first.
		return dao.queryBuilder().orderAsc(Properties.UpdateTime)
				.where(Properties.UserId.eq(userid)).distinct().list();
	}

	public List<UploadBean> findListUploadBeanBySkuId(Context mContext,
			int uid, int skuId) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// Rows without a title are left out; newest first.
		List<UploadBean> list =  dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.UserId.eq(uid), Properties.SkuId.eq(skuId), Properties.Title.isNotNull()).list();
		return list;
	}

	/**
	 * 查找该用户下有标题的上传数据
	 *
	 * @param mContext
	 * @param uid
	 * @return
	 */
	public List<UploadBean> findListUploadBean(Context mContext, int uid) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		return dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.UserId.eq(uid), Properties.Title.isNotNull())
				.list();
	}

	/**
	 * 获取一个sku下的数据
	 *
	 * @param mContext
	 * @param uid
	 * @param count
	 * @param skuId
	 * @return
	 */
	public List<UploadBean> findListUploadBeanBySkuId(Context mContext,
			int uid, int count, int skuId) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// limit(count) keeps only the newest count titled rows for this user and sku.
		return dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.UserId.eq(uid), Properties.SkuId.eq(skuId),
						Properties.Title.isNotNull()).limit(count).list();
	}

	/**
	 * 查找该用户下有标题的上传数据
	 *
	 * @param mContext
	 * @param uid
	 * @param count
	 * @return
	 */
	public List<UploadBean> findListUploadBean(Context mContext, int uid,
			int count) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		return dao.queryBuilder().orderRaw("UPDATE_TIME desc")
				.where(Properties.UserId.eq(uid), Properties.Title.isNotNull())
				.limit(count).list();
	}

	/**
	 * 根据用户id和课程id获取上传信息
	 *
	 * @param mContext
	 * @param courseIds
	 * @param uid
	 * @return
	 */
	public List<UploadBean> findAllUploadBean(Context mContext,
			List<Integer> courseIds, int uid) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// The same filter as findAllUploadBeanByCourseId, with distinct added.
		return dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.UserId.eq(uid),
						Properties.CourseId.in(courseIds)).distinct().list();
	}

	/**
	 * 根据用户id和课程id获取上传信息
	 *
	 * @param mContext
	 * @param courseIds
	 * @param uid
	 * @return
	 */
	public List<UploadBean> findAllUploadBeanByCourseId(Context mContext,
			List<Integer> courseIds, int uid) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		return dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.UserId.eq(uid),
						Properties.CourseId.in(courseIds)).list();
	}

	/**
	 * 获取所有本地的数据
	 *
	 * @param mContext
	 * @return
	 */
	public List<UploadBean> findAllUploadBeaneq(Context mContext) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// All users' rows, newest first.
		return dao.queryBuilder().orderRaw("UPDATE_TIME desc").distinct().list();
	}

	/**
	 * 根据上传状态获取数据
	 *
	 * @param mContext
	 * @param isupdate
	 * @return
	 */
	public List<UploadBean> findAllUpdateData(Context mContext, int isupdate) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// Filters on the upload flag alone, across all users and in no stated order.
		return dao.queryBuilder().where(Properties.IsUpdate.eq(isupdate))
				.list();
	}

	public UploadBean findLastOne(Context mContext) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// Newest row in the whole table regardless of user; null when the table is empty.
		List<UploadBean> list = dao.queryBuilder().orderRaw("UPDATE_TIME desc")
				.list();
		if (list == null || list.size() <= 0)
			return null;
		return list.get(0);
	}

	/**
	 * 根据科目 查找最后的信息
	 *
	 * @param mContext
	 * @param courseid
	 * @param uid
	 * @return
	 */
	public UploadBean findLastOneByCourseId(Context mContext, List<?> courseid,
			int uid) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();

		StringBuilder builder = new StringBuilder(" IN (");
		SqlUtils.appendPlaceholders(builder, courseid.toArray().length).append(
				')');

		// Each element of courseid becomes one value of the IN clause; orderDesc on UpdateTime
		// puts the newest row first.
		List<UploadBean> list = dao.queryBuilder()
				.orderDesc(Properties.UpdateTime)
				.where(Properties.UserId.eq(uid),
						Properties.CourseId.in(courseid)).list();

		if (list == null || list.size() <= 0)
			return null;
		return list.get(0);
	}

	/**
	 * 根据课程id 查询最后更新的数据
	 *
	 * @param mContext
	 * @param courseid
	 * @return
	 */
	public UploadBean findLastOneByCourseId(Context mContext, int courseid) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		// Matches the course for any user, so the result may belong to another user.
		List<UploadBean> list = dao.queryBuilder().orderRaw("UPDATE_TIME desc")
				.where(Properties.CourseId.eq(courseid)).list();
		if (list == null || list.size() <= 0)
			return null;
		return list.get(0);
	}

	/**
	 * 根据课程id和用户id 查询最后更新的数据
	 *
	 * @param mContext
	 * @param courseid
	 * @param userId
	 * @return
	 */
	public UploadBean findLastOneByCourseId(Context mContext, int courseid,
			int userId) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		List<UploadBean> list = dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.UserId.eq(userId),
						Properties.CourseId.eq(courseid)).list();
		if (list == null || list.size() <= 0)
			return null;
		return list.get(0);
	}

	/**
	 * 根据讲座id 和用户id 查询最后更新的数据
	 *
	 * @param mContext
	 * @param lectureid
	 * @param userId
	 * @return
	 */
	public UploadBean findLastOneByLectureId(Context mContext, long lectureid,
			int userId) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		List<UploadBean> list = dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.UserId.eq(userId),
						Properties.LectureId.eq(lectureid)).list();
		if (list == null || list.size() <= 0)
			return null;
		return list.get(0);
	}

	/**
	 * 根据科目id查看该科目下最后更新的一个视频
	 *
	 * @param mContext
	 * @param courseId
	 * @param userId
	 * @return
	 */
	public UploadBean findByCourseId(Context mContext, int courseId, int userId) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(mContext).getDaoSession()
				.getUploadBeanDao();
		List<UploadBean> list = dao
				.queryBuilder()
				.orderRaw("UPDATE_TIME desc")
				.where(Properties.UserId.eq(userId),
						Properties.CourseId.eq(courseId)).list();
		if (list == null || list.size() <= 0)
			return null;
		return list.get(0);
	}

	// ****************id其实是lectureid*****************

	public void updateUploadBean(long id, int uid, int isUpdate, Context context) {
		// Every row for this user and lecture gets the new flag, and updateInTx writes them in one
		// transaction; nothing happens when none match.
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(context).getDaoSession()
				.getUploadBeanDao();
		List<UploadBean> list = dao.queryBuilder()
				.where(Properties.UserId.eq(uid), Properties.LectureId.eq(id))
				.list();
		if (list == null || list.size() <= 0)
			return;
		for (UploadBean ub : list) {
			ub.setIsUpdate(isUpdate);
		}
		dao.updateInTx(list);
	}

	/**
	 * 把userId为0的数据更新为指定的userId
	 *
	 * @param userId
	 */
	public void updateUploadBeanUserId(int userId, Context context) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(context).getDaoSession()
				.getUploadBeanDao();
		// Rows saved with userId 0 are reassigned to the given user in one transaction.
		List<UploadBean> list = dao.queryBuilder()
				.where(Properties.UserId.eq(0)).list();
		if (list == null || list.size() <= 0)
			return;
		for (UploadBean ub : list) {
			ub.setUserId(userId);
		}
		dao.updateInTx(list);
	}

	public void delUploadBeanByLectureId(int id, Context context) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(context).getDaoSession()
				.getUploadBeanDao();
		// Deletes the lecture's rows for every user, not just the current one.
		List<UploadBean> list = dao.queryBuilder()
				.where(Properties.LectureId.eq(id)).list();
		if (list == null || list.size() <= 0)
			return;
		dao.deleteInTx(list);
	}

	public void delUploadBean(long updateTime, Context context) {
		com.evdanix.video.bean.UploadBeanDao dao = SQLiteHelper.getHelper(context).getDaoSession()
				.getUploadBeanDao();
		// Matches the exact timestamp, so every row sharing that update time is deleted.
		List<UploadBean> list = dao.queryBuilder()
				.where(Properties.UpdateTime.eq(updateTime)).list();
		if (list == null || list.size() <= 0)
			return;
		dao.deleteInTx(list);
	}

}
