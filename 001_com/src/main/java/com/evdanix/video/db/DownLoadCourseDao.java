/*
 * Wraps the greenDAO table of downloaded courses, which it fetches once when constructed and
 * shares through a lazily created instance. Most lookups, deletes and updates come in pairs, one
 * keyed on the DiccodeId column and one on the CourseId column. Most methods catch
 * android.database.SQLException, print it and fall back to a default: false, null, an empty list
 * or no change.
 */
package com.evdanix.video.db;

import android.content.Context;
import android.database.SQLException;

import com.evdanix.video.bean.DownLoadCourse;
import duia.duiaapp.login.core.helper.ApplicationsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载课程
 */
public class DownLoadCourseDao {
	/**
	 * Stays null if fetching it from the session threw SQLException in the constructor.
	 */
	private com.evdanix.video.bean.DownLoadCourseDao dao;
	private static DownLoadCourseDao instance = null;

	/**
	 * Built on first use with the application context from ApplicationsHelper.
	 */
	public static DownLoadCourseDao getInstance() {
		if (instance == null) {
			instance = new DownLoadCourseDao(ApplicationsHelper.context());
		}
		return instance;
	}

	public DownLoadCourseDao(Context context) {
		try {
			this.dao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession().getDownLoadCourseDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	public boolean findBoolean(int couserId) {
		List<DownLoadCourse> l = null;
		try {
			l = dao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadCourseDao.Properties.DiccodeId.eq(couserId)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// True when at least one row has this DiccodeId.
		if (l != null && l.size()>0) {
			return true;
		}
		return false;
	}
	
	public boolean findBooleanByCourseId(int cousrseId) {
		List<DownLoadCourse> l = null;
		try {
			l = dao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadCourseDao.Properties.CourseId.eq(cousrseId)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (l != null && l.size()>0) {
			return true;
		}
		return false;
	}
	
	/** 添加数据 */
	public boolean add(DownLoadCourse downLoadCourse) {
		long num = 0;
		try {
			num = dao.insertOrReplace(downLoadCourse);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// insertOrReplace returns the row id. If it threw, num stays 0, and a zero or negative
		// value is reported as false.
		boolean isSuccess = (num <= 0) ? false : true;
		return isSuccess;
	}

	/** 取出对应的表 */
	public List<DownLoadCourse> findAll() {
		List<DownLoadCourse> l = null;
		try {
			l = dao.queryBuilder().list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// A failed query gives an empty list rather than null, so callers can iterate without a
		// null check.
		if (l == null) {
			l = new ArrayList<DownLoadCourse>();
		}
		return l;
	}

	public DownLoadCourse findByDiccode(int diccode) {
		List<DownLoadCourse> l = null;
		try {
			l = dao.queryBuilder().where(com.evdanix.video.bean.DownLoadCourseDao.Properties.DiccodeId.eq(diccode)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (l != null && l.size()>0) {
			// Returns only the first match when several rows share the id.
			return l.get(0);
		}
		return null;
	}
	
	
	public DownLoadCourse findByCourseId(int couresId) {
		List<DownLoadCourse> l = null;
		try {
			l = dao.queryBuilder().where(com.evdanix.video.bean.DownLoadCourseDao.Properties.CourseId.eq(couresId)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (l != null && l.size()>0) {
			return l.get(0);
		}
		return null;
	}

	/** 删除指定项 */
	public void deletebyDiccodeId(int couserId) {
		try {
			// unique() returns null when nothing matches, in which case nothing is deleted.
			DownLoadCourse courseToDelete = dao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadCourseDao.Properties.DiccodeId.eq(couserId)).unique();

			if (courseToDelete != null) {
				dao.delete(courseToDelete);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** 删除指定项 */
	public void deletebyCourseId(int couserId) {
		try {
			// Same as deletebyDiccodeId, but it matches on the CourseId column.
			DownLoadCourse courseToDelete = dao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadCourseDao.Properties.CourseId.eq(couserId)).unique();

			if (courseToDelete != null) {
				dao.delete(courseToDelete);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public boolean findIsRestore(int codeId) {
		try {
			// Runs the query but does not use its result, and the method returns false.
			dao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadCourseDao.Properties.DiccodeId.eq(codeId)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	public boolean findIsRestoreByCourseId(int courseId) {
		try {
			// Runs the query but does not use its result, and the method returns false.
			dao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadCourseDao.Properties.CourseId.eq(courseId)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	public void setRestore(int codeId, boolean hasRestore) {
		try {
			// Finds the single row for this DiccodeId, sets its restore flag to true and saves it
			// with update.
			DownLoadCourse downLoadCourse = dao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadCourseDao.Properties.DiccodeId
					.eq(codeId)).unique();
			if (downLoadCourse != null) {
				downLoadCourse.setHasrestore(true);
				dao.update(downLoadCourse);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public void setRestoreByCourseId(int courseId, boolean hasRestore) {
		try {
			// Same as setRestore, but it matches on the CourseId column.
			DownLoadCourse downLoadCourse = dao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadCourseDao.Properties.CourseId.eq(courseId)).unique();
			if (downLoadCourse != null) {
				downLoadCourse.setHasrestore(true);
				dao.update(downLoadCourse);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void setPic(int couserId, final String path) {
		try {
			// Matches on the CourseId column. The new picture path is stored with update only when
			// a row is found.
			DownLoadCourse downLoadCourse = dao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadCourseDao.Properties.CourseId
							.eq(couserId)).unique();
			if (downLoadCourse != null) {
				downLoadCourse.setPicpath(path);
				dao.update(downLoadCourse);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
