/*
 * Keeps a course's tree of one course, its chapters and their lectures in the local database, and
 * reads it back in forms the player screens use. A course is found by its dictionary code when
 * that id is positive, otherwise by the course id. saveData writes a downloaded Video and deletes
 * stored chapters and lectures that the new data no longer contains. The getData overloads rebuild
 * a Video from those rows. The remaining lookups map between lecture, chapter and course, build
 * 第N章 style labels, and write playback position or progress back onto one lecture row.
 */
package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.ChaptersDao;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.CourseDao;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.LectureDao;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理Video视频列表数据库操作
 */
public class VideoListDao {

	/**
	 * Entity DAOs taken from the shared session of SQLiteHelper when the object is built; every
	 * query and write below goes through them.
	 */
	private ChaptersDao chaptersDao;
	private CourseDao courseDao;
	private LectureDao lectureDao;
	/**
	 * Fully qualified because the unqualified UserVideoInfoDao in this package is a different
	 * class, used in saveData to fetch the current user.
	 */
	private com.evdanix.video.bean.UserVideoInfoDao userVideoInfoDao;

	/**
	 * Singleton slot filled by getInstence from the first context passed in; recoverInstence
	 * clears it so the next call builds fresh DAOs.
	 */
	private static VideoListDao instence;

	/**
	 * Instance state written by saveData on every call before it is read, holding the rows stored
	 * before the save so stale ones can be found.
	 */
	List<Chapters> chapters1;
	List<Lecture> lectures1;

	/**
	 * Each DAO is fetched through SQLiteHelper.getHelper(context), so all four share one helper
	 * and session.
	 */
	public VideoListDao(Context context) {
		this.lectureDao = SQLiteHelper.getHelper(context).getDaoSession().getLectureDao();
		this.chaptersDao = SQLiteHelper.getHelper(context).getDaoSession().getChaptersDao();
		this.courseDao = SQLiteHelper.getHelper(context).getDaoSession().getCourseDao();
		this.userVideoInfoDao = SQLiteHelper.getHelper(context).getDaoSession().getUserVideoInfoDao();
	}

	public static VideoListDao getInstence(Context context) {
		if (instence == null) {
			instence = new VideoListDao(context);
		}
		return instence;
	}

	public static void recoverInstence() {
		instence = null;
	}

	/**
	 * 保存课程数据
	 * 
	 * @param video
	 */
	public boolean saveData(Context context, Video video) {
		Course course = video.course;
		List<Chapters> chapters = video.chapters;
		List<Lecture> lectures = video.lectures;
		boolean isHave = false;
		// Without a current user nothing is written, since the user supplies the dicCodeId stamped
		// on every saved row.
		UserVideoInfo u = UserVideoInfoDao.getInstence().getUser(context);

		if (u == null) {
			return false;
		}
		// 查询已有的章节跟lecture
		if (u.getDicCodeId() > 0) {
			// These queries run before the inserts below, so they capture what was stored for this
			// course before this save.
			chapters1 = chaptersDao.queryBuilder().where(ChaptersDao.Properties.DicCodeId.eq(u.getDicCodeId())).list();
			lectures1 = lectureDao.queryBuilder().where(LectureDao.Properties.DicCodeId.eq(u.getDicCodeId())).list();
		} else if (u.getCourseId() > 0) {
			chapters1 = chaptersDao.queryBuilder().where(ChaptersDao.Properties.CourseId.eq(u.getCourseId())).list();
			lectures1 = lectureDao.queryBuilder().where(LectureDao.Properties.CourseId.eq(u.getCourseId())).list();
		} else {
			chapters1 = null;
			lectures1 = null;
		}
		// Keyed by the id of each incoming chapter (map1) and lecture (map2); only whether a key
		// is present matters, when old rows are compared against the new data.
		Map<Long, String> map1 = new HashMap<Long, String>();
		Map<Long, String> map2 = new HashMap<Long, String>();

		// All three parts must be present, or nothing is saved and nothing is deleted.
		if (course != null && chapters != null && lectures != null) {
			// The course takes the user's dicCodeId and download flags, and the user takes the
			// course type as its VIP flag, so both rows are saved together.
			course.setDicCodeId(u.getDicCodeId());
			course.setIsAllowDownLoad(u.isAllowDownload());
			u.setIsVipCourse(course.getType());
			course.setLoginOfDownload(u.isLoginOfDownload());
			userVideoInfoDao.insertOrReplace(u);
			courseDao.insertOrReplace(course);
			for (Chapters chapters2 : chapters) {
				map1.put(chapters2.getId(), chapters2.getChapterName());
				// Every chapter and lecture is stamped with the user's dicCodeId so later queries
				// on DicCodeId find them.
				chapters2.setDicCodeId(u.getDicCodeId());
				chaptersDao.insertOrReplace(chapters2);
			}
			for (Lecture lecture : lectures) {
				map2.put(lecture.getId(), lecture.getLectureName());
				lecture.setDicCodeId(u.getDicCodeId());
				lectureDao.insertOrReplace(lecture);
			}

		} else {
			return isHave;
		}
		//删除老数据里面 新数据没有对应id的就删除
		if (chapters1 != null) {
			for (Chapters temp : chapters1) {
				if (map1.get(temp.getId()) == null) {
					chaptersDao.delete(temp);
					isHave = true;
				}
			}
		}
		if (lectures1 != null) {
			for (Lecture temp : lectures1) {
				if (map2.get(temp.getId()) == null) {
					lectureDao.delete(temp);
					isHave = true;
				}
			}
		}

		return isHave;
	}

	/**
	 * 从数据库获取课程数据
	 * 
	 * @return
	 */
	public Video getData(Context context, UserVideoInfo u) {
		if (u == null) {
			return null;
		}
		Video video = new Video();

		ArrayList<Course> courses = null;
		if (u.getDicCodeId() > 0) {
			courses = (ArrayList<Course>) courseDao.queryBuilder().where(CourseDao.Properties.DicCode.eq(u.getDicCodeId())).list();
		} else if (u.getCourseId() != -1) {
			courses = (ArrayList<Course>) courseDao.queryBuilder().where(CourseDao.Properties.Id.eq(u.getCourseId())).list();
		}
		if (courses != null && courses.size() >= 1) {
			// If several courses match, only the first is used.
			Course course = courses.get(0);
			ArrayList<Chapters> chapters = null;
			if (u.getDicCodeId() > 0) {
				chapters = (ArrayList<Chapters>) chaptersDao.queryBuilder().where(ChaptersDao.Properties.DicCodeId.eq(u.getDicCodeId()))
						.orderAsc(ChaptersDao.Properties.ChapterOrder).list();
			} else if (u.getCourseId() != -1) {
				chapters = (ArrayList<Chapters>) chaptersDao.queryBuilder().where(ChaptersDao.Properties.CourseId.eq(u.getCourseId()))
						.orderAsc(ChaptersDao.Properties.ChapterOrder).list();
			}

			ArrayList<Lecture> lectures = null;

			// When chapter names are shown, each chapter gets its own lectures sorted by
			// LectureOrder, and the local lectures ends up as the last chapter's list, which is
			// what setLectures receives. Otherwise one flat list for the whole course is loaded.
			if (u.isShowChapterName()) {
				for (Chapters chaptersTemp : chapters) {
					lectures = (ArrayList<Lecture>) lectureDao.queryBuilder().where(LectureDao.Properties.ChapterId.eq(chaptersTemp.getId()))
							.orderAsc(LectureDao.Properties.LectureOrder).list();
					chaptersTemp.setLectures(lectures);
				}
			} else {
				lectures = (ArrayList<Lecture>) lectureDao.queryBuilder().where(LectureDao.Properties.CourseId.eq(course.getId()))
						.orderAsc(LectureDao.Properties.LectureOrder).list();
			}

			video.course = course;
			video.setChapters(chapters);
			video.setLectures(lectures);
		}
		return video;
	}

	/**
	 * 从数据库获取课程数据
	 * 
	 * @param courseId
	 *            课程Id
	 * @param dicCodeId
	 * @return
	 */
	public Video getData(Context context, int courseId, int dicCodeId, boolean isShowChapterName) {
		Video video = new Video();
		ArrayList<Course> courses = null;
		if (dicCodeId > 0) {
			courses = (ArrayList<Course>) courseDao.queryBuilder().where(CourseDao.Properties.DicCode.eq(dicCodeId)).list();
		} else if (courseId != -1) {
			courses = (ArrayList<Course>) courseDao.queryBuilder().where(CourseDao.Properties.Id.eq(courseId)).list();
		}
		if (courses != null && courses.size() >= 1) {
			Course course = courses.get(0);
			ArrayList<Chapters> chapters = null;
			if (dicCodeId > 0) {
				chapters = (ArrayList<Chapters>) chaptersDao.queryBuilder().where(ChaptersDao.Properties.DicCodeId.eq(dicCodeId)).list();
			} else if (courseId > 0) {
				chapters = (ArrayList<Chapters>) chaptersDao.queryBuilder().where(ChaptersDao.Properties.CourseId.eq(courseId)).list();
			}
			ArrayList<Lecture> lectures = null;

			if (isShowChapterName) {
				for (Chapters chaptersTemp : chapters) {
					lectures = (ArrayList<Lecture>) lectureDao.queryBuilder().orderAsc(LectureDao.Properties.LectureOrder)
							.where(LectureDao.Properties.ChapterId.eq(chaptersTemp.getId())).list();
					chaptersTemp.setLectures(lectures);
				}
			} else {
				lectures = (ArrayList<Lecture>) lectureDao.queryBuilder().orderAsc(LectureDao.Properties.LectureOrder)
						.where(LectureDao.Properties.CourseId.eq(course.getId())).list();
			}

			video.course = course;
			video.setChapters(chapters);
			video.setLectures(lectures);
		}
		return video;
	}

	/**
	 * Uses != -1 for the dictionary code, so a dicCodeId of 0 still queries DicCode 0 and never
	 * falls back to the course id.
	 */
	public boolean isCourseExist(Context context, UserVideoInfo u) {
		if (u == null) {
			return false;
		}
		ArrayList<Course> courses = null;
		if (u.getDicCodeId() != -1) {
			courses = (ArrayList<Course>) courseDao.queryBuilder().where(CourseDao.Properties.DicCode.eq(u.getDicCodeId())).list();
		} else if (u.getCourseId() != -1) {
			courses = (ArrayList<Course>) courseDao.queryBuilder().where(CourseDao.Properties.Id.eq(u.getCourseId())).list();
		}
		if (courses != null && courses.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Queries by DicCode when dicCode is positive, otherwise by Id when courseId is positive; with
	 * neither positive it returns null. The query runs between beginTransaction and endTransaction
	 * on the course DAO's database, with no writes in between.
	 */
	public Course getCourseById(Context context, int dicCode, int courseId) {
		Course course = null;
		courseDao.getDatabase().beginTransaction();
		if (dicCode > 0) {
			course = courseDao.queryBuilder().where(CourseDao.Properties.DicCode.eq(dicCode)).unique();
		} else if (courseId > 0) {
			course = courseDao.queryBuilder().where(CourseDao.Properties.Id.eq(courseId)).unique();
		}
		courseDao.getDatabase().endTransaction();
		return course;
	}

	/**
	 * Returns the chapter entity with the lowest ChapterOrder for the user's course, not an id, or
	 * null when none are stored.
	 */
	public Chapters getChapterIdByCourseId(Context context, UserVideoInfo u) {
		if (u == null) {
			return null;
		}
		ArrayList<Chapters> list = null;

		if (u.getDicCodeId() > 0) {
			list = (ArrayList<Chapters>) chaptersDao.queryBuilder().orderAsc(ChaptersDao.Properties.ChapterOrder).where(ChaptersDao.Properties.DicCodeId.eq(u.getDicCodeId())).list();
		} else if (u.getCourseId() > 0) {
			list = (ArrayList<Chapters>) chaptersDao.queryBuilder().orderAsc(ChaptersDao.Properties.ChapterOrder).where(ChaptersDao.Properties.CourseId.eq(u.getCourseId())).list();
		}
		if (list != null && list.size() > 0) {
			Chapters temp = list.get(0);
			return temp;
		}
		return null;
	}

	/**
	 * Always filters by CourseId, even for courses saved under a dictionary code, sorted by
	 * ChapterOrder.
	 */
	public List<Chapters> getChapterIdByCourseId(Context context, int courseId) {
		return chaptersDao.queryBuilder().orderAsc(ChaptersDao.Properties.ChapterOrder).where(ChaptersDao.Properties.CourseId.eq(courseId)).list();
	}

	/**
	 * Returns the matching chapters with their lectures attached in unsorted order, or null rather
	 * than an empty list when the id is unknown.
	 */
	public ArrayList<Chapters> getChapterByChapterId(Context context, int chapterId) {
		ArrayList<Chapters> list = (ArrayList<Chapters>) chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(chapterId)).list();
		if (list != null && list.size() > 0) {
			for (Chapters temp : list) {
				ArrayList<Lecture> listLecture = (ArrayList<Lecture>) lectureDao.queryBuilder().where(LectureDao.Properties.ChapterId.eq(temp.getId())).list();
				temp.setLectures(listLecture);
			}
			return list;
		}
		return null;
	}

	/**
	 * Returns null instead of an empty list when the chapter has no lectures.
	 */
	public ArrayList<Lecture> getLectureByChapterId(Context context, long l) {
		ArrayList<Lecture> list = (ArrayList<Lecture>) lectureDao.queryBuilder().orderAsc(LectureDao.Properties.LectureOrder)
				.where(LectureDao.Properties.ChapterId.eq(l)).list();
		if (list != null && list.size() > 0) {
			return list;
		}
		return null;
	}

	public Lecture getLectureByLectureId(Context context, long l) {
		return (Lecture) lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(l)).unique();
	}

	/**
	 * Label uses the chapter's ChapterOrder value, e.g. order 3 gives "第3章"; null when the chapter
	 * row is missing.
	 */
	public String getChapterRankByChapterId(Lecture temp, Context context) {
		List<Chapters> chapters = chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(temp.getChapterId())).list();
		if (chapters != null && chapters.size() > 0) {
			return "第" + chapters.get(0).getChapterOrder() + "章";
		}
		return null;
	}

	public Chapters getChapterByLectureId(Context context, long l) {
		Lecture temp = (Lecture) lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(l)).unique();
		if (temp != null) {
			Chapters chapters = chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(temp.getChapterId())).unique();
			return chapters;
		}
		return null;
	}

	/**
	 * Returns the chapter's ChapterOrder, not its id, falling back to 1 when the chapter is
	 * missing.
	 */
	public int getMyChapterIdByVideoId(Lecture temp, Context context) {
		Chapters chapters = chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(temp.getChapterId())).unique();
		if (chapters != null) {
			return chapters.getChapterOrder();
		}
		return 1;
	}

	public int getMyChapterIdByVideoId(long id, Context context) {
		Lecture temp = (Lecture) lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(id)).unique();
		// Returns 0 when the lecture or its chapter is unknown, while the overload above returns 1
		// for a missing chapter.
		if (temp == null) {
			return 0;
		}
		Chapters chapters = chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(temp.getChapterId())).unique();
		return chapters != null ? chapters.getChapterOrder() : 0;
	}

	/**
	 * Loads the row then updates it; an unknown lectureId is a silent no-op. The same pattern is
	 * used by updateLectureProgress.
	 */
	public void updateLectureVideoPosition(long position, long lectureId, Context context) {
		Lecture lecture = (Lecture) lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId)).unique();
		if (lecture != null) {
			lecture.setVideoPosition(position);
			lectureDao.update(lecture);
		}
	}

	/**
	 * 更新观看进度
	 * 
	 * @param position
	 * @param lectureId
	 * @param context
	 */
	public void updateLectureProgress(int position, long lectureId, Context context) {
		Lecture lecture = (Lecture) lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId)).unique();
		if (lecture != null) {
			lecture.setProgress(position);
			lectureDao.update(lecture);
		}
	}

	/**
	 * 根据LectureId获取所在的章节序号
	 * 
	 * @param lectureId
	 * @return
	 */
	public String getChapterForJs(Context context,int lectureId) {
		Lecture lecture = (Lecture) lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId)).unique();
		if (lecture == null) {
			return "";
		}
		Course course = null;
		if (lecture.getDicCodeId() > 0) {
			course = (Course) courseDao.queryBuilder().where(CourseDao.Properties.DicCode.eq(lecture.getDicCodeId())).unique();
		} else {
			course = (Course) courseDao.queryBuilder().where(CourseDao.Properties.Id.eq(lecture.getCourseId())).unique();
		}
		if (course != null) {
			ArrayList<Chapters> chapters = null;
			if (course.getDicCodeId() > 0) {
				chapters = (ArrayList<Chapters>) chaptersDao.queryBuilder().where(ChaptersDao.Properties.DicCodeId.eq(course.getDicCode())).list();
			} else if (course.getId() > 0) {
				chapters = (ArrayList<Chapters>) chaptersDao.queryBuilder().where(ChaptersDao.Properties.CourseId.eq(course.getId())).list();
			}
			if (chapters != null && chapters.size() > 0) {
				// num counts every chapter passed, including a matching one whose lecture list
				// lacked the lecture. Example: chapters returned as ids [7, 9] and the lecture
				// second in chapter 9 gives "第2章2节".
				int num = 1;
				for (Chapters temp : chapters) {
					if (temp.getId() == lecture.getChapterId()) {
						// This lecture list is not sorted, so the section number follows whatever
						// order the query returns.
						List<Lecture> listLecture = (ArrayList<Lecture>) lectureDao.queryBuilder().where(LectureDao.Properties.ChapterId.eq(temp.getId()))
								.list();
						if (listLecture != null && listLecture.size() > 0) {
							int num1 = 1;
							for (Lecture lecture2 : listLecture) {
								if (lecture2.getId() == lectureId) {
									return "第" + num + "章" + num1 + "节";
								}
								num1++;
							}
						}
					}
					num++;
				}
			}
		}
		return null;
	}

	/**
	 * 获取节所在的章节序号标题
	 * 
	 * @param lectureId
	 * @return
	 */
	public String getChapterLectureTitle(Context context,long lectureId) {
		Lecture lecture = (Lecture) lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId)).unique();
		if (lecture == null) {
			return "";
		}
		Course course = null;
		if (lecture.getDicCodeId() > 0) {
			course = (Course) courseDao.queryBuilder().where(CourseDao.Properties.DicCode.eq(lecture.getDicCodeId())).unique();
		} else {
			course = (Course) courseDao.queryBuilder().where(CourseDao.Properties.Id.eq(lecture.getCourseId())).unique();
		}
		if (course != null) {
			ArrayList<Chapters> chapters = null;
			if (course.getDicCodeId() > 0) {
				chapters = (ArrayList<Chapters>) chaptersDao.queryBuilder().where(ChaptersDao.Properties.DicCodeId.eq(course.getDicCode())).list();
			} else if (course.getId() > 0) {
				chapters = (ArrayList<Chapters>) chaptersDao.queryBuilder().where(ChaptersDao.Properties.CourseId.eq(course.getId())).list();
			}
			if (chapters != null && chapters.size() > 0) {
				int num = 1;
				for (Chapters temp : chapters) {
					if (temp.getId() == lecture.getChapterId()) {
						List<Lecture> listLecture = (ArrayList<Lecture>) lectureDao.queryBuilder().orderAsc(LectureDao.Properties.LectureOrder)
								.where(LectureDao.Properties.ChapterId.eq(temp.getId())).list();
						if (listLecture != null && listLecture.size() > 0) {
							int num1 = 1;
							for (Lecture lecture2 : listLecture) {
								if (lecture2.getId() == lectureId) {
									return "第" + num + "章" + "第" + num1 + "节";
								}
								num1++;
							}
						}
					}
					num++;
				}
			}
		}
		// Reached when the course is missing or the lecture's chapter is not among the course's
		// chapters, unlike the "" returned for an unknown lecture.
		return null;
	}
}
