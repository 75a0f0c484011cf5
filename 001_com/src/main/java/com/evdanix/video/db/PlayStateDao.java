/*
 * Keeps each user's watch state for lectures and chapters in greenDAO tables reached through the
 * SQLiteHelper session. saveData writes a lecture row and then calls resetStateBySkuId, which
 * reads every lecture row of the same chapter and user and marks the chapter watched once all of
 * them are finished. The getters look up the current user through UserVideoInfoDao and return a
 * stored row or null. One shared instance is used through getInstence until recoverInstence clears
 * it.
 */
package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.PlayStateChapterByUser;
import com.evdanix.video.bean.PlayStateChapterByUserDao;
import com.evdanix.video.bean.PlayStateLectureByUser;
import com.evdanix.video.bean.PlayStateLectureByUserDao;
import com.evdanix.video.bean.UserVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放状态类
 */
public class PlayStateDao {

	/**
	 * Created on the first getInstence call; recoverInstence sets it back to null so the next call
	 * builds a fresh one.
	 */
	private static PlayStateDao instence;
	private ArrayList<Lecture> lectureList;

	public static PlayStateDao getInstence() {
		if (instence == null) {
			instence = new PlayStateDao();
		}
		return instence;
	}
	public static void recoverInstence() {
		instence = null;
	}

	/**
	 * 保存视频播放后的状态 isSeeFinish(0：未看完，1：看完)
	 * 
	 * @param context
	 * @param lecture
	 * @param userId
	 */
	public void saveData(Context context,Lecture lecture,int userId) {
		if (lecture == null) {
			return;
		}
			PlayStateLectureByUser stateLectureByUser=new PlayStateLectureByUser();
			stateLectureByUser.setUserId(userId);
			stateLectureByUser.setDicCodeId(lecture.getDicCodeId());
			stateLectureByUser.setChapterId(lecture.getChapterId());
			stateLectureByUser.setId(lecture.getId());
			stateLectureByUser.setCourseId(lecture.getCourseId());
			// A lecture counts as finished only at 100 percent progress with a positive user id;
			// for example, progress 100 with userId 0 is stored as 0.
			if (lecture.getProgress()>=100 && userId>0) {
				stateLectureByUser.setIsSeeFinish(1);
			}else {
				stateLectureByUser.setIsSeeFinish(0);
			}
			// insertOrReplace overwrites an existing row with the same key, so saving the same
			// lecture again updates its state instead of adding a row.
			SQLiteHelper.getHelper(context).getDaoSession().getPlayStateLectureByUserDao().insertOrReplace(stateLectureByUser);

		// Runs after the insert so the chapter check sees this lecture's new state.
		resetStateBySkuId(context,lecture.dicCodeId, lecture,userId);
	}
	

	/**
	 * 更改播放状态
	 * @param context
	 * @param dicCodeId
	 * @param lecture
	 * @param userId
	 */
	public void resetStateBySkuId(Context context,int dicCodeId, Lecture lecture,int userId) {
		if (lecture==null) {
			return;
		}
		List<PlayStateLectureByUser> list = SQLiteHelper.getHelper(context)
				.getDaoSession().getPlayStateLectureByUserDao().queryBuilder().
				where(PlayStateLectureByUserDao.Properties.ChapterId.eq(lecture.chapterId),
                        PlayStateLectureByUserDao.Properties.UserId.eq(userId)).list();
        // 0 means no rows, 1 means some lecture in the chapter is unfinished, and 2 means every
        // row read is finished. For rows [1, 1, 0] it goes 2, 2, then 1 and stops; for [1, 1] it
        // stays 2.
        int seeStatus = 0;
        if (list!=null && list.size()>=0) {
            for (final PlayStateLectureByUser playStateLectureByUser : list) {
				if (playStateLectureByUser.getIsSeeFinish() == 0) {
					seeStatus = 1;
					break;
				}else if (playStateLectureByUser.getIsSeeFinish() == 1) {
					seeStatus = 2;
				}
			}
        }
        // Only a fully watched chapter is written; with status 0 or 1 no chapter row is created or
        // changed, so an earlier finished mark is left as it is.
        if (seeStatus == 2) {
    		PlayStateChapterByUser chapterByUser=null;
			PlayStateChapterByUserDao dao = SQLiteHelper.getHelper(context).getDaoSession().getPlayStateChapterByUserDao();
			// A chapter row is updated if one already exists for this chapter and user. When
			// the query returns no rows, a new row is inserted.
			List<PlayStateChapterByUser> chapterList = dao.queryBuilder().where(PlayStateChapterByUserDao.Properties.Id.eq(lecture.getChapterId()), PlayStateChapterByUserDao.Properties.UserId.eq(userId)).list();
			if (chapterList == null || chapterList.isEmpty() || chapterList.get(0) == null) {
				chapterByUser = new PlayStateChapterByUser();
				chapterByUser.setId(lecture.getChapterId());
				chapterByUser.setDicCodeId(dicCodeId);
				chapterByUser.setUserId(userId);
				chapterByUser.setCourseId(lecture.getCourseId());
			} else {
				chapterByUser = chapterList.get(0);
			}
			// An existing row keeps its other fields and only its finish flag is set.
			chapterByUser.setIsSeeFinish(1);
			dao.insertOrReplace(chapterByUser);
		}
	}
	
	/**
	 * 获得某个视频的播放状态（没有返回null）
	 * @param context
	 * @param lecture
	 * @return
	 */
	public PlayStateLectureByUser getLectureState(Context context,Lecture lecture){
		UserVideoInfo user=UserVideoInfoDao.getInstence().getUser(context);
		if (user==null) {
			return null;
		}
		PlayStateLectureByUserDao dao = SQLiteHelper.getHelper(context).getDaoSession().getPlayStateLectureByUserDao();
		ArrayList<PlayStateLectureByUser> collections=null;
		// The query is scoped by the user's dicCodeId, or by courseId when that is -1; when both
		// are -1 nothing is queried and the method returns null.
		if (user.getDicCodeId()!=-1) {
			collections=(ArrayList<PlayStateLectureByUser>) dao.queryBuilder().where(PlayStateLectureByUserDao.Properties.DicCodeId.eq(user.getDicCodeId())).list();
		}else if (user.getCourseId()!=-1) {
			collections =(ArrayList<PlayStateLectureByUser>) dao.queryBuilder().where(PlayStateLectureByUserDao.Properties.CourseId.eq(user.getCourseId())).list();
		}
		if (collections!=null && collections.size()>0) {
			for (PlayStateLectureByUser playStateLectureByUser : collections) {
				// Rows from other users sharing the same dicCodeId or course are skipped; a row
				// matches only when both its chapter id and lecture id equal the lecture's.
				if (playStateLectureByUser.getUserId()==user.getUserId()) {

					if (playStateLectureByUser.getChapterId()==lecture.getChapterId() &&
                            playStateLectureByUser.getId()==lecture.getId()) {

						return playStateLectureByUser;
					}
				}
			}
		}
		return null;
	}
	/**
	 * 获得某个视频的播放状态（没有返回null）
	 * @param context
	 * @param lectureId
	 * @return
	 */
	public PlayStateLectureByUser getLectureState(Context context,int lectureId){
		UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(context);
		if (user==null) {
			return null;
		}
		// Matches on the lecture id alone and returns the first row; the user is only checked for
		// being present and is not part of the filter.
		List<PlayStateLectureByUser> list = SQLiteHelper.getHelper(context).
				getDaoSession().getPlayStateLectureByUserDao().queryBuilder().where(PlayStateLectureByUserDao.Properties.Id.eq(lectureId)).list();
		if (list!=null && list.size()>0) {
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 获得某个章节的播放状态（没有返回null）
	 */
	public PlayStateChapterByUser getChapterState(Context context, int chapterId) {
		if (context == null) {
			return null;
		}
		UserVideoInfo user = UserVideoInfoDao.getInstence().getUser(context);
		if (user == null) {
			return null;
		}
		
		PlayStateChapterByUserDao dao = SQLiteHelper.getHelper(context).getDaoSession().getPlayStateChapterByUserDao();
		
		ArrayList<PlayStateChapterByUser> chapters = null;
		// Same scoping as the lecture lookup: dicCodeId first, then courseId, and null when both
		// are -1; user id and chapter id are then checked in memory.
		if (user.getDicCodeId()!=-1) {
			chapters = (ArrayList<PlayStateChapterByUser>) dao.queryBuilder().where(PlayStateChapterByUserDao.Properties.DicCodeId.eq(user.getDicCodeId())).list();
		} else if (user.getCourseId()!=-1) {
			chapters = (ArrayList<PlayStateChapterByUser>) dao.queryBuilder().where(PlayStateChapterByUserDao.Properties.CourseId.eq(user.getCourseId())).list();
		}
		if (chapters!=null && chapters.size()>0) {
			for (PlayStateChapterByUser playStateChapterByUser : chapters) {
				if (playStateChapterByUser.getUserId()==user.getUserId() && playStateChapterByUser.getId() == chapterId) {
					return playStateChapterByUser;
				}
			}
		}
		return null;
	}
}
