/*
 * Reads and writes DownLoadVideo rows through the bean-package DownLoadVideoDao obtained from the
 * SQLiteHelper session. Most lookups key on the DuiaId column, and the download-state column holds
 * a string in which "true" marks a finished download. The counting, size-summing and download-list
 * queries keep only rows with that value. Database failures are printed and replaced by a default
 * (false, empty string, empty list, zero or null) rather than thrown. The two-argument delete
 * methods then ask DownLoadCourseDao to drop the course once no finished video of that course
 * remains.
 */
package com.evdanix.video.db;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;

import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.Lecture;
import duia.duiaapp.login.core.helper.ApplicationsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Two classes share the name DownLoadVideoDao: this wrapper and the bean-package one held in the
 * field below, which is why every query spells out the full bean-package name for its Properties.
 */
public class DownLoadVideoDao {
	/**
	 * Shared instance built on the first getInstance call; the constructor stays public, so other
	 * instances with their own Context can exist beside it.
	 */
	private static DownLoadVideoDao instance;
	/**
	 * Kept so the course-cleanup methods can build a DownLoadCourseDao with the same Context.
	 */
	private Context context;
	/**
	 * Bean-package DAO taken from the SQLiteHelper session; every method goes through it, and it
	 * stays null if the constructor's lookup throws SQLException.
	 */
	private com.evdanix.video.bean.DownLoadVideoDao downLoadVideoDao;

	/**
	 * Creates the shared instance from the application context held by ApplicationsHelper on first
	 * use; later calls return that same object.
	 */
	public static DownLoadVideoDao getInstance() {
		if (instance == null) {
			instance = new DownLoadVideoDao(ApplicationsHelper.context());
		}
		return instance;
	}

	public DownLoadVideoDao(Context context) {
		this.context = context;
		// On SQLException the trace is printed and construction still completes, leaving the DAO
		// field null.
		try {
			downLoadVideoDao = SQLiteHelper
					.getHelper(context).getDaoSession().getDownLoadVideoDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加DownLoadVideo表的一条数据
	 * 
	 * @param video
	 * @return
	 */
	public boolean add(DownLoadVideo video) {
		// Starts at 0 so that a failed insert reports false.
		long result = 0;
		try {
			result = downLoadVideoDao.insert(video);
		} catch (SQLException e) {
			result = 0;
			e.printStackTrace();
		}
		// insert returns the new row id, and any id above 0 counts as success.
		return result > 0;
	}

	public void copyData(List<DownLoadVideo> videos) {
		try {
			// Inserts the whole list in one transaction, replacing rows whose key already exists
			// instead of adding a second copy.
			downLoadVideoDao.insertOrReplaceInTx(videos);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通过id删除
	 * 
	 * @param videoId
	 */
	public void deleteOneById(long videoId) {

		try {
			// unique() yields the one row with this DuiaId or null when none matches; a null
			// result leaves the table unchanged.
			DownLoadVideo DownLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
			if (DownLoadVideo != null) {
				downLoadVideoDao.delete(DownLoadVideo);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 通过id删除,根据courseId查找，是否还有已下载的视频，没有，删除该课程
	 * 
	 * @param videoId
	 * @param courseId
	 */
	public void deleteOneById(long videoId, int courseId) {

		try {
			DownLoadVideo DownLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
			if (DownLoadVideo != null) {
				downLoadVideoDao.delete(DownLoadVideo);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Runs after the delete, so the removed video no longer counts. Only rows whose state is
		// "true" are counted, so a course whose remaining rows are all unfinished is still
		// removed. Example: course 7 holds video 1 (true) and video 2 (unfinished); deleting video
		// 1 leaves zero finished rows, and course 7 is deleted.
		List<DownLoadVideo> downLoadVideos = findAllDownLoadByCourseId(courseId);
		if (downLoadVideos.size() == 0) {
			// A fresh DownLoadCourseDao is built for each cleanup from the stored Context.
			DownLoadCourseDao courseDao = new DownLoadCourseDao(context);
			courseDao.deletebyCourseId(courseId);
		}
	}
	
	/**
	 * 通过id删除,根据courseId查找，是否还有已下载的视频，没有，删除该课程
	 * 
	 * @param videoId
	 * @param courseId
	 * @return 始终为false
	 */
	public boolean deleteOneByIdByCousrId(long videoId, int courseId) {

		// Performs the same delete and course cleanup as deleteOneById(long, int).
		try {
			DownLoadVideo DownLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
			if (DownLoadVideo != null) {
				downLoadVideoDao.delete(DownLoadVideo);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		List<DownLoadVideo> downLoadVideos = findAllDownLoadByCourseId(courseId);
		if (downLoadVideos.size() == 0) {
			DownLoadCourseDao courseDao = new DownLoadCourseDao(context);
			courseDao.deletebyCourseId(courseId);
		}
		return false;
	}

	/**
	 * 通过id更改downloadstate
	 * 
	 * @param videoId
	 * @param downloadState
	 */
	public void changeStateById(long videoId, String downloadState) {

		// Loads the row, sets the state string and writes the whole row back. Other methods treat
		// only the exact string "true" as finished, so callers must pass that value to mark
		// completion.
		try {
			DownLoadVideo DownLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
			if (DownLoadVideo != null) {
				DownLoadVideo.setDownloadState(downloadState);
				downLoadVideoDao.update(DownLoadVideo);
			}
		} catch (SQLException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 通过id更改文件长度
	 * 
	 * @param videoId
	 * @param fileLength
	 */
	public void changeFileLengthById(int videoId, long fileLength) {
		// videoId is an int here while most lookups take a long; either way it is compared with
		// the DuiaId column.
		try {
			DownLoadVideo downLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
			if (downLoadVideo != null) {
				downLoadVideo.setFileLength(fileLength);
				downLoadVideoDao.update(downLoadVideo);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reports only whether a row with this DuiaId exists, whatever its download state; a query
	 * failure also yields false.
	 */
	public boolean findBoolean(long videoId) {
		DownLoadVideo DownLoadVideo = null;
		try {
			DownLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (DownLoadVideo != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean findVideoDownFinish(int videoId) {
		List<DownLoadVideo> list = null;
		try {
			// Uses list() rather than unique() and reads the first matching row; the row counts as
			// finished only when its state equals "true" exactly.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list!=null && list.size() > 0) {

			return list.get(0).getDownloadState().equals("true");
		} else {
			return false;
		}

	}

	/**
	 * Returns the raw state string of the row with this DuiaId, or an empty string when no row
	 * exists or the query throws.
	 */
	public String find(long videoId) {
		DownLoadVideo DownLoadVideo = null;
		try {
			DownLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (DownLoadVideo != null) {
			return DownLoadVideo.getDownloadState();
		} else {
			return "";
		}

	}

	/**
	 * Returns the stored file path of the first matching row, or an empty string when there is
	 * none.
	 */
	public String findFilePath(long videoId) {
		List<DownLoadVideo> list = null;
		try {
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list!=null&&list.size() > 0) {

			return list.get(0).getFilePath();
		} else {
			return "";
		}

	}

	/**
	 * 按DiccodeId查找所有download 的数据
	 * 
	 * @param coursewareId
	 * @return
	 */
	public List<DownLoadVideo> findAll(int coursewareId) {
		// Stays null only if the query throws; the fallback below turns that into an empty list,
		// so callers never receive null.
		List<DownLoadVideo> list = null;
		try {
			// Despite the parameter name, the value is matched against the DiccodeId column, and
			// rows in every download state are returned.
			list = downLoadVideoDao
					.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId
							.eq(coursewareId)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}

	/**
	 * 查找所有download 的数据
	 * 
	 * @return
	 */
	public List<DownLoadVideo> findAll() {
		List<DownLoadVideo> list = null;
		try {
			// Returns every row whatever its state, unlike findAllDownLoad(), which keeps only
			// finished rows.
			list = downLoadVideoDao.queryBuilder().list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}

	/**
	 * 查找所有下载的视频数目 By DiccodeId Or CourseId
	 * 
	 * @param diccodeId
	 * @param courseId
	 * @return
	 */
	public int findDownLoadNumByDiccodeIdOrCourseId(int diccodeId, int courseId) {
		List<DownLoadVideo> list = null;
		try {
			// Builds (DiccodeId = diccodeId OR CourseId = courseId) AND DownloadState = "true",
			// then counts by loading the list. Example: rows A (diccode 5, course 1, true), B
			// (diccode 9, course 2, true) and C (diccode 5, course 2, unfinished); arguments 5 and
			// 2 match A and B, so the result is 2.
			list = downLoadVideoDao
					.queryBuilder()
					.where(downLoadVideoDao.queryBuilder().or(
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId
									.eq(diccodeId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId
									.eq(courseId)),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState
									.eq("true")).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list.size();
	}
	
	
	/**
	 * 查找所有下载的视频数目 By DiccodeId Or CourseId
	 * 
	 * @param diccodeId
	 * @param courseId
	 * @param videoType
	 * @return
	 */
	public int findDownLoadNumByDiccodeIdOrCourseId(int diccodeId, int courseId, int videoType) {
		List<DownLoadVideo> list = null;
		try {
			// Same OR-then-AND condition with an added term, so only rows whose VideoType equals
			// videoType are counted.
			list = downLoadVideoDao
					.queryBuilder()
					.where(downLoadVideoDao.queryBuilder().or(
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId
									.eq(diccodeId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId
									.eq(courseId)),
									com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState
									.eq("true"),com.evdanix.video.bean.DownLoadVideoDao.Properties.VideoType.eq(videoType)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list.size();
	}

	/**
	 * 查找所有下载的视频数目 By DiccodeId
	 * 
	 * @param diccodeId
	 * @return
	 */
	public int findDownLoadNumByDiccodeId(int diccodeId) {
		List<DownLoadVideo> list = null;
		try {
			// Counts finished rows for one DiccodeId; the count is the size of the loaded list, so
			// every matching row is read.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId.eq(diccodeId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list.size();
	}

	/**
	 * 查找所有下载的视频数目 By CourseId
	 * 
	 * @param courseId
	 * @return
	 */
	public int findDownLoadNumByCourseId(int courseId) {
		List<DownLoadVideo> list = null;
		try {
			// Counts finished rows for one CourseId, ignoring DiccodeId.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId.eq(courseId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list.size();
	}

	/**
	 * 查找所有下载的视频数目 By CourseId
	 * 
	 * @param courseId
	 * @param videoType
	 * @return
	 */
	public int findDownLoadNumByCourseId(int courseId, int videoType) {
		List<DownLoadVideo> list = null;
		try {
			// Same as findDownLoadNumByCourseId(int), plus an exact VideoType match.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId.eq(courseId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState
									.eq("true"), com.evdanix.video.bean.DownLoadVideoDao.Properties.VideoType.eq(videoType))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list.size();
	}

	/**
	 * 查找下载的视频大小
	 * 
	 * @param diccodeId
	 * @return
	 */
	public double findDownSize(int diccodeId) {
		List<DownLoadVideo> list = null;
		try {
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId.eq(diccodeId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		// Sums the videoSize strings of finished rows as doubles, in whatever unit they were
		// stored, and skips empty or null sizes. Example: sizes "12.5", "" and "7" give 19.5. A
		// non-numeric string makes Double.valueOf throw NumberFormatException, which this method
		// does not catch.
		double videoSize = 0;
		for (DownLoadVideo video : list) {
			if (!TextUtils.isEmpty(video.getVideoSize())) {
				videoSize += Double.valueOf(video.getVideoSize());
			}

		}
		return videoSize;
	}

	/**
	 * 查找下载的视频大小
	 * 
	 * @param diccodeId
	 * @param videoType
	 * @return
	 */
	public double findDownSize(int diccodeId,int videoType) {
		List<DownLoadVideo> list = null;
		try {
			// Same summation as findDownSize(int), restricted to one VideoType.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId.eq(diccodeId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.VideoType.eq(videoType)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		double videoSize = 0;
		for (DownLoadVideo video : list) {
			if (!TextUtils.isEmpty(video.getVideoSize())) {
				videoSize += Double.valueOf(video.getVideoSize());
			}

		}
		return videoSize;
	}

	/**
	 * 查找下载的视频大小
	 * 
	 * @param courseId
	 * @return
	 */
	public double findDownSizeByCousreId(int courseId) {
		List<DownLoadVideo> list = null;
		try {
			// Same summation, keyed on CourseId instead of DiccodeId.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId.eq(courseId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		double videoSize = 0;
		for (DownLoadVideo video : list) {
			if (!TextUtils.isEmpty(video.getVideoSize())) {
				videoSize += Double.valueOf(video.getVideoSize());
			}

		}
		return videoSize;
	}

	/**
	 * 查找下载的视频大小
	 * 
	 * @return
	 */
	public double findAllDownSize() {
		List<DownLoadVideo> list = null;
		try {
			// Totals every finished row in the table, with no id filter.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		double videoSize = 0;
		for (DownLoadVideo video : list) {
			if (!TextUtils.isEmpty(video.getVideoSize())) {
				videoSize += Double.valueOf(video.getVideoSize());
			}

		}
		return videoSize;
	}

	/***
	 * 查找下载列表
	 * 
	 * @param diccodeId
	 * @return
	 */
	public List<DownLoadVideo> findAllDownLoad(int diccodeId) {
		List<DownLoadVideo> list = null;
		try {
			// Returns finished rows for one DiccodeId in whatever order the database yields;
			// findAllDownLoadSortByChapter(int) orders them by DuiaId.
			list = downLoadVideoDao
					.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId
							.eq(diccodeId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"))
							.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}

	/***
	 * 查找下载列表
	 * 
	 * @param courseId
	 * @return
	 */
	public List<DownLoadVideo> findAllDownLoadByCourseId(int courseId) {
		List<DownLoadVideo> list = null;
		try {
			// Returns finished rows for one CourseId; the two-argument delete methods use the size
			// of this list to decide whether the course is removed.
			list = downLoadVideoDao
					.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId
							.eq(courseId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"))
							.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}

	/***
	 * 查找下载列表
	 * @param courseId
	 * @return
	 */
	public List<DownLoadVideo> findAllDownLoadByCousrseId(int courseId) {
		List<DownLoadVideo> list = null;
		try {
			// Runs the same query as findAllDownLoadByCourseId.
			list = downLoadVideoDao
					.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId
							.eq(courseId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState .eq("true"))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}
	
	/***
	 * 按DuiaId排序查找下载列表
	 * 
	 * @param diccodeId
	 * @param courseId
	 * @return
	 */
	public List<DownLoadVideo> findAllDownLoadSortByChapter(int diccodeId,
			int courseId) {
		List<DownLoadVideo> list = null;
		try {
			// The where and whereOr conditions are joined with AND, giving DownloadState = "true"
			// AND (DiccodeId = diccodeId OR CourseId = courseId), sorted by ascending DuiaId
			// rather than by any chapter column.
			list = downLoadVideoDao
					.queryBuilder()
					.orderAsc(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId)
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState
							.eq("true"))
					.whereOr(
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId
									.eq(diccodeId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId
									.eq(courseId)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}
	
	
	/***
	 * 按DuiaId排序查找下载列表
	 * 
	 * @param diccodeId
	 * @param courseId
	 * @param videoType
	 * @return
	 */
	public List<DownLoadVideo> findAllDownLoadSortByChapter(int diccodeId,
			int courseId, int videoType) {
		List<DownLoadVideo> list = null;
		try {
			// Here the where call carries two conditions, so results must also match the VideoType
			// exactly.
			list = downLoadVideoDao
					.queryBuilder()
					.orderAsc(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId)
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState
							.eq("true"),com.evdanix.video.bean.DownLoadVideoDao.Properties.VideoType.eq(videoType))
					.whereOr(
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId
									.eq(diccodeId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId
									.eq(courseId)).list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}

	/***
	 * 按DuiaId排序查找下载列表
	 * 
	 * @param diccodeId
	 * @return
	 */
	public List<DownLoadVideo> findAllDownLoadSortByChapter(int diccodeId) {
		List<DownLoadVideo> list = null;
		try {
			// Returns finished rows for one DiccodeId in ascending DuiaId order.
			list = downLoadVideoDao
					.queryBuilder()
					.orderAsc(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId)
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId
							.eq(diccodeId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"))
							.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}

	/***
	 * 按DuiaId排序查找下载列表
	 * 
	 * @param courseId
	 * @return
	 */
	public List<DownLoadVideo> findAllDownLoadSortByCourseId(int courseId) {
		List<DownLoadVideo> list = null;
		try {
			// Returns finished rows for one CourseId in ascending DuiaId order.
			list = downLoadVideoDao
					.queryBuilder()
					.orderAsc(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId)
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId
							.eq(courseId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"))
							.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}
	
	
	/***
	 * 按DuiaId排序查找下载列表
	 * 
	 * @param courseId
	 * @param videoType
	 * @return
	 */
	public List<DownLoadVideo> findAllDownLoadSortByCourseId(int courseId, int videoType) {
		List<DownLoadVideo> list = null;
		try {
			// Adds a VideoType match to findAllDownLoadSortByCourseId(int).
			list = downLoadVideoDao
					.queryBuilder()
					.orderAsc(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId)
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.CourseId
							.eq(courseId),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.VideoType.eq(videoType))
							.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}

	/***
	 * 查找下载列表
	 * 
	 * @return
	 */
	public List<DownLoadVideo> findAllDownLoad() {
		List<DownLoadVideo> list = null;
		try {
			// Returns every finished row in the table, unordered.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}

	/***
	 * 查找下载列表
	 * 
	 * @param videoType
	 * @return
	 */
	public List<DownLoadVideo> findAllDownLoadByVideoType(int videoType) {
		List<DownLoadVideo> list = null;
		try {
			// Returns finished rows of one VideoType across all courses and diccodes.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DownloadState.eq("true"),
							com.evdanix.video.bean.DownLoadVideoDao.Properties.VideoType.eq(videoType))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<DownLoadVideo>();
		}
		return list;
	}

	/***
	 * 查找下载
	 * 
	 * @param videoId
	 * @return
	 */
	public DownLoadVideo findByDuiaId(int videoId) {
		List<DownLoadVideo> list = null;
		try {
			// Returns the first row with this DuiaId or null, so callers must check for null;
			// unlike find, it substitutes no empty value.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.list();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list!=null&&list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * 恢复下载章节
	 * 
	 * @param videoId
	 * @param chapters
	 * @param myChapterId
	 * @return 始终为false
	 */
	public boolean restoreById(long videoId, Chapters chapters,
			int myChapterId) {

		try {
			// Moves the row to the given chapter: the chapter id and name are copied from chapters
			// and myChapterId is stored. A missing row is left alone.
			DownLoadVideo downLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
			if (downLoadVideo != null) {
				// chapters.getId() is narrowed to int to fit the row's chapterId.
				downLoadVideo.setChapterId((int) chapters.getId());
				downLoadVideo.setMyChapterId(myChapterId);
				downLoadVideo.setChapterName(chapters.getChapterName());
				downLoadVideoDao.update(downLoadVideo);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 更新学习人数和视频时长
	 * 
	 * @param videoId
	 * @param lecture
	 */
	public void updateStudyNumAndLength(long videoId, Lecture lecture) {
			DownLoadVideo downLoadVideo;
		// Catches Exception rather than only SQLException, so any failure in the lookup or while
		// reading lecture is printed and the update skipped.
		try {
			downLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
			if (downLoadVideo != null) {
				downLoadVideo.setStudyNum(lecture.getStudyNum());
				// videoLength is read as a field of lecture, while studyNum goes through its
				// getter.
				downLoadVideo.setVideoLength(lecture.videoLength);
				downLoadVideoDao.update(downLoadVideo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 更新文件大小
	 * @param videoId
	 * @param videoSize
	 */
	public void updateVideoSize(int videoId, String videoSize) {
			DownLoadVideo downLoadVideo;
		// Stores the size string as given; the findDownSize methods later parse it with
		// Double.valueOf, so it should be a plain number or empty.
		try {
			downLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
			if (downLoadVideo != null) {
				downLoadVideo.setVideoSize(videoSize);
				downLoadVideoDao.update(downLoadVideo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 按DiccodeId更新courseId
	 * @param diccodeId
	 * @param courseId
	 */
	public void updateCourseId(int diccodeId, int courseId) {
			List<DownLoadVideo> list;
		try {
			// Every row with this DiccodeId gets the new courseId.
			list = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DiccodeId.eq(diccodeId))
					.list();
			// Only the in-memory rows change here; updateInTx then writes them all in one
			// transaction, and an empty list writes nothing.
			for (DownLoadVideo downLoadVideo : list) {
				downLoadVideo.setCourseId(courseId);
			}
			downLoadVideoDao.updateInTx(list);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	/**
	 * 更新下载视频路径
	 * @param videoId
	 * @param filePath
	 * @param isSavedSD
	 */
	public void updateVideoPath(long videoId, String filePath, boolean isSavedSD) {
			DownLoadVideo downLoadVideo;
		try {
			// The new file path and the isSavedSD flag are written together in one update of the
			// matching row.
			downLoadVideo = downLoadVideoDao.queryBuilder()
					.where(com.evdanix.video.bean.DownLoadVideoDao.Properties.DuiaId.eq(videoId))
					.unique();
			if (downLoadVideo != null) {
				downLoadVideo.setFilePath(filePath);
				downLoadVideo.setIsSavedSD(isSavedSD);
				downLoadVideoDao.update(downLoadVideo);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	

}
