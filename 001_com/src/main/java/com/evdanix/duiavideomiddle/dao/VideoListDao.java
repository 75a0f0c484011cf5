/*
 * Reads and writes the course, chapter and lecture tables of a greenDAO session for the video
 * player, and is shared through a lazily created singleton. getData builds a Video from a course
 * id by attaching each chapter's lectures in order. saveData writes such a Video back, then
 * deletes rows cached under the key that the new data no longer contains. The label methods find a
 * lecture's chapter and count the lecture's 1-based position among that chapter's lectures, sorted
 * by LectureOrder, to build strings such as 第2章3节. Locking depends on LockState: while a lock is
 * active, only the first three lectures of a course are open.
 */
package com.evdanix.duiavideomiddle.dao;

import android.content.Context;

import com.evdanix.duiavideomiddle.bean.Chapters;
import com.evdanix.duiavideomiddle.bean.ChaptersDao;
import com.evdanix.duiavideomiddle.bean.Course;
import com.evdanix.duiavideomiddle.bean.CourseDao;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.LectureDao;
import com.evdanix.duiavideomiddle.bean.Video;
import com.evdanix.videotransfer.entity.VideoCustomController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.LockState;
import unnamed.UserInfoHelper;

public class VideoListDao {

  /**
   * Created on the first getInstence call and reused until recoverInstence clears it.
   */
  private static VideoListDao instence;
  private LectureDao lectureDao;
  private ChaptersDao chaptersDao;
  private CourseDao courseDao;

  /**
   * Snapshot of the chapter and lecture rows stored under the cache key; each saveData call
   * refills it at its start and reads it only within that call.
   */
  List<Chapters> chapters1;
  List<Lecture> lectures1;

  public VideoListDao(Context context) {
    lectureDao = SQLiteHelper.getHelper(context).getDaoSession().getLectureDao();
    chaptersDao = SQLiteHelper.getHelper(context).getDaoSession().getChaptersDao();
    courseDao = SQLiteHelper.getHelper(context).getDaoSession().getCourseDao();
  }

  /**
   * Synchronized so that concurrent first calls create a single instance; once it exists, the
   * context passed in is not used.
   */
  public synchronized static VideoListDao getInstence(Context context) {
    if (instence == null) {
      instence = new VideoListDao(context);
    }

    return instence;
  }


  /**
   * The next getInstence call then builds a new instance and fetches the three DAOs again from
   * SQLiteHelper.
   */
  public static void recoverInstence() {
    instence = null;
  }

  /**
   * @Description 根据章节的id获取章节及其课件
   */
  public ArrayList<Chapters> getChapterByChapterId(
      long chapterId) {
    // Each matching chapter gets its lectures attached by ChapterId, in no set order. An empty
    // result gives null rather than an empty list.
    ArrayList<Chapters> list =
        (ArrayList) chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(chapterId)).list();
    if (list != null && list.size() > 0) {
      for (Chapters chapters : list) {
        chapters.setLectures((ArrayList<Lecture>) lectureDao.queryBuilder()
            .where(LectureDao.Properties.ChapterId.eq(chapters.getId())).list());
      }
      return list;
    } else {
      return null;
    }
  }

  public Chapters getChapterByLectureId(Context context, long lectureId) {
    // 根据lectureId获得chapterId
    Lecture lecture = lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId))
        .unique();
    if (lecture != null) {
      return chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(lecture.getChapterId()))
          .unique();
    } else {
      return null;
    }
  }

  public String getChapterForJs(Context context, int lectureId) {
    // 根据lectureId获得chapterId
    String result = "";
    Lecture lecture = lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId))
        .unique();
    if (lecture == null) {
      return result;
    } else {
      Chapters chapters =
          chaptersDao.queryBuilder().orderAsc(ChaptersDao.Properties.ChapterOrder).where(ChaptersDao.Properties.Id.eq(lecture.getChapterId())).unique();
      if (chapters != null) {
        List<Lecture> lectures =
            lectureDao.queryBuilder().where(LectureDao.Properties.ChapterId.eq(chapters.getId()))
                .orderAsc(LectureDao.Properties.LectureOrder).list();// 根据chapterId查询lecture的id
        if (lectures != null && lectures.size() > 0) {
          // The position is 1-based: for chapter order 2 and a lecture that is third in
          // LectureOrder, the result is 第2章3节. If the chapter is missing or the lecture is not in
          // its list, null is returned, unlike the "" returned for a missing lecture.
          int nowLectureIndex = 1;
          for (Lecture lecture1 : lectures) {
            if (lecture1.getId() == lectureId) {
              result = "第" + chapters.getChapterOrder() + "章" + nowLectureIndex + "节";
              return result;
            } else {
              nowLectureIndex++;
            }
          }
        }
      }
    }
    return null;
  }


  public List<Chapters> getChapterIdByCourseId(long couselId) {
    List<Chapters> list = chaptersDao.queryBuilder()
        .orderAsc(ChaptersDao.Properties.ChapterOrder)
        .where(ChaptersDao.Properties.CourseId.eq(couselId))
        .list();
    // The counter runs across all chapters, so the open lectures are the first three in chapter
    // order, then list order within each chapter. For example, chapters holding 2 and 4 lectures
    // get lock 0,0 and then 0,1,1,1. The flags are set only on the returned objects; nothing is
    // written to the database here.
    int nowLockCount = 0;
    for (int i = 0; i < list.size(); i++) {
      for (int j = 0; j < list.get(i).lectures.size(); j++) {
        if (LockState.INSTANCE.getHasLock()) {  // 有锁时只放开前三个课件
          if (nowLockCount < 3) {
            list.get(i).lectures.get(j).lock = 0;
            nowLockCount++;
          } else {
            list.get(i).lectures.get(j).lock = 1;
          }
        } else {
          list.get(i).lectures.get(j).lock = 0;
        }
      }
    }
    return list;
  }


  public String getChapterLectureTitle(Context context, Lecture lecture) {
    List<Lecture> lectures = null;
    Chapters chapter = chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(lecture.getChapterId()))
        .orderAsc(ChaptersDao.Properties.ChapterOrder)
        .unique();
    if (chapter != null) {
      lectures =
          lectureDao.queryBuilder().where(LectureDao.Properties.ChapterId.eq(chapter.getId()))
              .orderAsc(LectureDao.Properties.LectureOrder).list();
      if (lectures != null && lectures.size() > 0) {
        // Counts the same way as getChapterForJs, but the label has 第 before the section number as
        // well, e.g. 第2章第3节.
        int nowLectureIndex = 1;
        for (Lecture lecture1 : lectures) {
          if (lecture1.getId() == lecture.id) {
            return "第" + chapter.getChapterOrder() + "章第" + nowLectureIndex + "节";
          } else {
            nowLectureIndex++;
          }
        }
      }
    }

    return null;
  }

  public String getChapterRankByChapterId(Lecture lecture, Context context) {
    String result = null;
    // 根据lectureId获得chapterId
    List<Chapters> chapterList =
        chaptersDao.queryBuilder()
            .where(ChaptersDao.Properties.Id.eq(lecture.getChapterId()))
            .list();
    if (chapterList != null && chapterList.size() > 0) {
      // Uses the first row matched by the chapter id; if there is none, the result stays null.
      int chapterOrder = chapterList.get(0).getChapterOrder();
      result = "第" + chapterOrder + "章";
    }
    return result;
  }

  public Chapters getChaptersByChapterId(long chapterId) {
    Chapters chapters =
        chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(chapterId)).unique();
    return chapters;
  }

  public Course getCourseById(long cId) {
    Course course = null;
    courseDao.getDatabase().beginTransaction();
    course = courseDao.queryBuilder().where(CourseDao.Properties.Id.eq(cId)).unique();
    courseDao.getDatabase().endTransaction();
    return course;
  }

  /**
   * 根据VideoCustomController获取Video
   *
   * @param controller
   * @return
   */
  public Video getData(VideoCustomController controller) {
    if (controller == null) {
      return null;
    } else {

      Video video = new Video();
      Course course = null;

      // Only the first matching course is used. With none, an empty Video with no course, chapters
      // or lectures is returned, which saveData will not write.
      ArrayList<Course> c_list =
          (ArrayList) courseDao.queryBuilder()
              .where(CourseDao.Properties.Id.eq(controller.getCourseId())).list();

      if (c_list == null || c_list.size() < 1) {
        return video;
      } else {
        course = c_list.get(0);
      }

      List<Chapters> chapters =
          (ArrayList) chaptersDao.queryBuilder()
              .where(ChaptersDao.Properties.CourseId.eq(controller.getCourseId()))
              .orderAsc(ChaptersDao.Properties.ChapterOrder).list();

      ArrayList<Lecture> lectures = null;
      // Chapters are walked in ChapterOrder and their lectures in LectureOrder, so the flat list
      // follows course order: chapter 1's lectures, then chapter 2's, and so on.
      for (Chapters chapter : chapters) {
        ArrayList<Lecture> chapterLectures =
            (ArrayList) lectureDao.queryBuilder()
                .where(LectureDao.Properties.ChapterId.eq(chapter.getId()))
                .orderAsc(LectureDao.Properties.LectureOrder).list();
        chapter.setLectures(chapterLectures);
        if (lectures == null) {
          lectures = new ArrayList<Lecture>();
        }
        lectures.addAll(chapterLectures);
      }
      video.setCourse(course);
      video.setChapters(chapters);
      // The lectures of all chapters reach video.setLectures; with no chapters this stays
      // null, and saveData then skips writing.
      video.setLectures(lectures);
      return video;
    }
  }

  /**
   * 返回章节下的课件，未登录时返回null
   *
   * @param context
   * @param cId     章节id
   * @return
   */
  public ArrayList<Lecture> getLectureByChapterId(Context context,
      long cId) {

    // Login is checked before any query, so a logged-out user gets null even when the chapter has
    // lectures; a chapter with no lectures also gives null.
    if (!UserInfoHelper.isLogin()) {
      return null;
    }
    ArrayList<Lecture> list =
        (ArrayList) lectureDao.queryBuilder().orderAsc(LectureDao.Properties.LectureOrder)
            .where(LectureDao.Properties.ChapterId.eq(cId)).list();
    if (list != null && list.size() > 0) {
      return list;
    }
    return null;
  }

  /**
   * 根据课件的id获取课件的信息
   *
   * @param lectureId
   * @return
   */
  public Lecture getLectureByLectureId(long lectureId) {
    Lecture lecture =
        lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId)).unique();
    return lecture;
  }

  /**
   * 获得课件在章中的顺序
   *
   * @param lectureId
   * @return
   */
  public int getLectureInChapterOrder(long lectureId) {
    // Stays 0 when the lecture, the chapter or the lecture's place is not found.
    int result = 0;
    Lecture lecture =
        lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId)).unique();// 根据lectureId获得chapterId
    if (lecture == null) {
      return result;
    }
    Chapters chapters =
        chaptersDao.queryBuilder().orderAsc(ChaptersDao.Properties.ChapterOrder).where(ChaptersDao.Properties.Id.eq(lecture.getChapterId())).unique();
    if (chapters != null) {
      List<Lecture> lectures =
          lectureDao.queryBuilder().where(LectureDao.Properties.ChapterId.eq(chapters.getId()))
              .orderAsc(LectureDao.Properties.LectureOrder).list();// 根据chapterId查询lecture的id
      if (lectures != null && lectures.size() > 0) {
        // The count is 1-based in LectureOrder, so the chapter's first lecture gives 1.
        int nowLectureIndex = 1;
        for (Lecture lecture1 : lectures) {
          if (lecture1.getId() == lectureId) {
            result = nowLectureIndex;
            break;
          } else {
            nowLectureIndex++;
          }
        }
      }
    }
    return result;

  }

  public int getMyChapterIdByVideoId(Lecture lecture, Context context) {
    Chapters chapter = chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(lecture.getChapterId()))
        .unique();
    // Falls back to 1 when the chapter is missing, whereas the overload that takes a lecture id
    // falls back to 0.
    return chapter != null ? chapter.getChapterOrder() : 1;
  }


  public int getMyChapterIdByVideoId(long lectureId, Context context) {
    Lecture lecture = lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId))
        .unique();
    if (lecture == null) {
      // Returns 0 for a missing lecture, and also for a lecture whose chapter is missing.
      return 0;
    } else {
      Chapters chapter = chaptersDao.queryBuilder().where(ChaptersDao.Properties.Id.eq(lecture.getChapterId()))
          .unique();
      return chapter != null ? chapter.getChapterOrder() : 0;
    }
  }

  /**
   * 判断是否需要锁当前课件
   *
   * @param lId
   * @return
   */
  public boolean lectureIsLocked(int lId, int cId) {
    if (!LockState.INSTANCE.getHasLock()) {
      return false;
    } else {
      // Takes all of the course's lectures sorted by LectureOrder; indexes 0 to 2 are open. For
      // example, index 3 is the fourth lecture and is locked. A lecture that is not in the course
      // returns false.
      List<Lecture> lectures =
          lectureDao.queryBuilder().orderAsc(LectureDao.Properties.LectureOrder)
              .where(LectureDao.Properties.CourseId.eq(cId)).list();
      if (lectures == null) {
        return false;
      }
      for (int i = 0; i < lectures.size(); i++) {
        if (lectures.get(i).id == lId) {
          return i < 3 ? false : true;
        }
      }
    }
    return false;
  }

  public boolean saveData(Context context, Video video, long cacheKey) {
    boolean isAddCache = false;

    Course course = video.getCourse();
    List<Chapters> chapters = video.getChapters();
    List<Lecture> lectures = video.getLectures();

    // The snapshot of rows under cacheKey is taken before anything is written. A key of 0 or below
    // clears both fields.
    if (cacheKey > 0) {
      chapters1 = chaptersDao.queryBuilder().where(ChaptersDao.Properties.CourseId.eq(cacheKey))
          .list();
      lectures1 = lectureDao.queryBuilder().where(LectureDao.Properties.CourseId.eq(cacheKey))
          .list();
    } else {
      chapters1 = null;
      lectures1 = null;
    }

    HashMap<Long, String> mapChapters = new HashMap<Long, String>();
    HashMap<Long, String> mapLectures = new HashMap<Long, String>();


    // All three parts must be present or nothing is written and nothing is deleted.
    if (course != null && chapters != null && lectures != null) {

      // 1.添加课程信息 如果已经存在顺便进行更新
      course.setDicCodeId((int) cacheKey);
      // The course records the cache key in DicCodeId; the (int) cast keeps only the low 32 bits
      // of keys above Integer.MAX_VALUE. insertOrReplace overwrites a row with the same id, so
      // saving a course again updates it.
      courseDao.insertOrReplace(course);

      // 2. 添加课节信息
      for (Chapters chapter : chapters) {
        // The ids recorded in these maps are what the delete pass checks each cached row against.
        mapChapters.put(chapter.getId(), chapter.getChapterName());
        chaptersDao.insertOrReplace(chapter);
      }

      // 3. 添加课件信息
      for (Lecture lecture : lectures) {
        mapLectures.put(lecture.getId(), lecture.getLectureName());
        lectureDao.insertOrReplace(lecture);
      }
    } else {
      return isAddCache;
    }


    // Rows found for cacheKey before the save and missing from the new data are deleted; chapters1
    // and lectures1 are fields, so with cacheKey <= 0 they are cleared and nothing is deleted.
    if (chapters1 != null) {
      // 有缓存进行章节比较
      for (Chapters chapter : chapters1) {
        // Example: cached chapters 1, 2 and 3 with new chapters 1 and 2 delete chapter 3 and make
        // the result true.
        if (mapChapters.get(chapter.getId()) == null) {
          // 进行删除处理
          chaptersDao.delete(chapter);
          isAddCache = true;
        }
      }
    }


    if (lectures1 != null) {
      // 有缓存进行课件比较
      for (Lecture lecture : lectures1) {

        if (mapLectures.get(lecture.getId()) == null) {
          // 进行删除处理
          lectureDao.delete(lecture);
          isAddCache = true;
        }
      }
    }

    // True only when at least one stale chapter or lecture was deleted; a save that only inserts
    // or replaces rows returns false.
    return isAddCache;
  }

  public void updateLectureProgress(int progress, long lectureId, Context context) {
    Lecture lecture =
        lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId)).unique();
    // A missing lecture is skipped without notice; otherwise the changed row is written back with
    // update.
    if (lecture != null) {
      lecture.setProgress(progress);
      lectureDao.update(lecture);
    }
  }

  /**
   * @param videoPosition 视频播放位置
   * @param lectureId     课件id
   * @Description 修改课件的视频播放位置
   */
  public void updateLectureVideoPosition(long videoPosition, long lectureId, Context context) {
    Lecture lecture =
        lectureDao.queryBuilder().where(LectureDao.Properties.Id.eq(lectureId)).unique();
    // Same read, change and update steps as updateLectureProgress, applied to the stored playback
    // position.
    if (lecture != null) {
      lecture.setVideoPosition(videoPosition);
      lectureDao.update(lecture);
    }
  }


}
