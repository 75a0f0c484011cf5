/*
 * Reads and writes chapter lectures and lecture notes through the greenDAO session from
 * SQLiteHelper, behind a lazily created shared instance. Saving chapters works as a sync. Each
 * incoming chapter is stamped from the current user's info and inserted or replaced. The rows
 * stored under the given id are then queried, and any row whose id is missing from the incoming
 * list is deleted. Note methods look a note up by id, set its cache or save flag, and write it
 * back with insertOrReplace. The delete methods remove notes by id and flag, one at a time or all
 * at once.
 */
package com.evdanix.video.db;

import android.content.Context;

import com.evdanix.video.bean.ChaptersLecture;
import com.evdanix.video.bean.ChaptersLectureDao;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.bean.LectureNotesDao;
import com.evdanix.video.bean.UserVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChapterLectureDao {
	
	/**
	 * Created on first getInstence call; recoverInstence sets it back to null so the next call
	 * builds a new instance.
	 */
	private static ChapterLectureDao instence = null;
	/**单个类初始化**/
	public static ChapterLectureDao getInstence(){
		if (instence == null) {
			instence = new ChapterLectureDao();
		}
		return instence;
	}
	public static void recoverInstence() {
		instence = null;
	}
	/**
	 * Holds the rows queried by the last saveData or saveDataByCousrseId call. It is set before
	 * the deletion loop, so it can still include rows that loop then deletes.
	 */
	ArrayList<ChaptersLecture> arr;
	
	
	/**保存相关考试相关课程**/
	public void saveData(Context context,List<ChaptersLecture> chapterList,int couresId){
		// Nothing is written when no user info is stored.
		UserVideoInfo info=UserVideoInfoDao.getInstence().getUser(context);
		if (info==null) {
			return;
		}
		ChaptersLectureDao dao=SQLiteHelper.getHelper(context).getDaoSession().getChaptersLectureDao();
		// Maps each incoming chapter's id to its name. The later check deletes a stored row when
		// looking up its id here gives null.
		HashMap<Object, Object> hp=new HashMap<Object, Object>();
		if (chapterList!=null&&chapterList.size()>0) {
			for (ChaptersLecture chaptersLecture : chapterList) {
				if (chaptersLecture==null) {
					continue;
				}
				hp.put(chaptersLecture.getId(),chaptersLecture.getChapterName());
				// Each saved chapter takes the user's dicCodeId, replacing the value it arrived
				// with.
				chaptersLecture.setDicCodeId(info.getDicCodeId());
				dao.insertOrReplace(chaptersLecture);
			}
		}
		//在这里加入检查步骤
		ArrayList<ChaptersLecture> ret=(ArrayList<ChaptersLecture>) dao.queryBuilder()
		.where(ChaptersLectureDao.Properties.DicCodeId.eq(couresId)).list();
		arr=ret;
		// Rows are only pruned when a list was passed. A null list deletes nothing, but an empty
		// list leaves the map empty, so every row stored under couresId is deleted. For example,
		// stored ids 1, 2 and 3 with incoming ids 2 and 3 deletes id 1.
		if (ret!=null&&chapterList!=null) {
			for (ChaptersLecture chaptersLecture : ret) {
				if (hp.get(chaptersLecture.getId())==null) {
					dao.delete(chaptersLecture);
				}
			}
		}
	}
	/**根据考试类型课程ID 保存课程记录**/
	public void saveDataByCousrseId(Context context,List<ChaptersLecture> chapterList,int cousrseId){
		UserVideoInfo info=UserVideoInfoDao.getInstence().getUser(context);
		if (info==null) {
			return;
		}
		ChaptersLectureDao dao=SQLiteHelper.getHelper(context).getDaoSession().getChaptersLectureDao();
		HashMap<Object, Object> hp=new HashMap<Object, Object>();
		if (chapterList!=null&&chapterList.size()>0) {
			for (ChaptersLecture chaptersLecture : chapterList) {
				if (chaptersLecture==null) {
					continue;
				}
				hp.put(chaptersLecture.getId(),chaptersLecture.getChapterName());
				// Stamps the user's courseId instead of dicCodeId, and the query below filters on
				// the CourseId column.
				chaptersLecture.setCourseId(info.getCourseId());
				dao.insertOrReplace(chaptersLecture);
			}
		}
		//在这里加入检查步骤
		ArrayList<ChaptersLecture> ret=(ArrayList<ChaptersLecture>) dao.queryBuilder()
		.where(ChaptersLectureDao.Properties.CourseId.eq(cousrseId)).list();
		arr=ret;
		if (ret!=null&&chapterList!=null) {
			for (ChaptersLecture chaptersLecture : ret) {
				if (hp.get(chaptersLecture.getId())==null) {
					dao.delete(chaptersLecture);
				}
			}
		}
	}
	
	
	/**查询当前需要的数据**/
	public List<ChaptersLecture> getData(Context context,int courseId){
		
		ChaptersLectureDao chaptersLectureDao=SQLiteHelper.getHelper(context).getDaoSession().getChaptersLectureDao();
		// The courseId argument is matched against the DicCodeId column, not the CourseId column.
		int dicCodeId=courseId;
		ArrayList<ChaptersLecture> retlist=(ArrayList<ChaptersLecture>)
		chaptersLectureDao.queryBuilder().where(ChaptersLectureDao.Properties.DicCodeId.eq(dicCodeId)).list();
		return retlist;
	}
	
	/**查询当前需要的数据**/
	public List<ChaptersLecture> getDataByCourseId(Context context,int courseId){
		
		ChaptersLectureDao chaptersLectureDao=SQLiteHelper.getHelper(context).getDaoSession().getChaptersLectureDao();
		ArrayList<ChaptersLecture> retlist=(ArrayList<ChaptersLecture>)
		chaptersLectureDao.queryBuilder().where(ChaptersLectureDao.Properties.CourseId.eq(courseId)).list();
		return retlist;
	}
	
	/**设置对应的下载完成**/
	public void setDownFinishedById(Context context,long id){
		ChaptersLectureDao dao=SQLiteHelper.getHelper(context).getDaoSession().getChaptersLectureDao();
		ChaptersLecture item;
		// This local list shadows the field. Only the first row with this id is marked finished
		// and written back, and an unknown id changes nothing.
		ArrayList<ChaptersLecture>	arr=(ArrayList<ChaptersLecture>) dao.queryBuilder().where(ChaptersLectureDao.Properties.Id.eq(id)).list();
		if (arr!=null&&arr.size()>0) {
			item=arr.get(0);
			item.setIsDownloadFinish(true);
			dao.insertOrReplace(item);
		}
	}
	/**通过主键ID获取对应讲义**/
	public ChaptersLecture getChapterLectureById(Context context,long lectureId){
		// Returns the first row matching the id, or null when none exists.
		List<ChaptersLecture> retList=(ArrayList<ChaptersLecture>) SQLiteHelper.getHelper(context).getDaoSession().getChaptersLectureDao().queryBuilder()
		.where(ChaptersLectureDao.Properties.Id.eq(lectureId)).list();
		if (retList!=null&&retList.size()>0) {
			return retList.get(0);
		}
		return null;
	}
	
	/***********************************进行需要缓存的笔记操作**************************************/
	/**存储笔记**/
	public void saveLectureNotes(Context context,LectureNotes note){
//		如果已存在则更新状态
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		// Inserts a new note, or replaces the stored one that has the same key.
		dao.insertOrReplace(note);
	}
	
	/**设置已经下载完成**/
	public void setLectureNotesCacheStateById(Context context,int id){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		// Sets the cache flag on the first note with this id and writes it back; nothing happens
		// when the id is not found.
		ArrayList<LectureNotes> arr=(ArrayList<LectureNotes>) dao.queryBuilder().where(LectureNotesDao.Properties.Id.eq(id)).list();
		if (arr!=null&&arr.size()>0) {
			arr.get(0).setIsCache(true);
			dao.insertOrReplace(arr.get(0));
		}
	}
	/**设置已经保存**/
	public void setLectureNotesSaveStateById(Context context,int id){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		ArrayList<LectureNotes> arr=(ArrayList<LectureNotes>) dao.queryBuilder().where(LectureNotesDao.Properties.Id.eq(id)).list();
		if (arr!=null&&arr.size()>0) {
			arr.get(0).setIsSave(true);
			dao.insertOrReplace(arr.get(0));
		}
	}
	
	
	/**查看是否下载完成**/
	public boolean getLectureNotesCacheStateById(Context context,int id){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		ArrayList<LectureNotes> arr=(ArrayList<LectureNotes>) dao.queryBuilder().where(LectureNotesDao.Properties.Id.eq(id)).list();
		if (arr!=null&&arr.size()>0) {
			// Returns false when no note has this id, so a missing note and an uncached one look
			// the same to callers.
			return arr.get(0).getIsCache();
		}
		return false;
	}

	/**查看是否已经保存**/
	public boolean getLectureNotesSaveStateById(Context context,long id){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		ArrayList<LectureNotes> arr=(ArrayList<LectureNotes>) dao.queryBuilder().where(LectureNotesDao.Properties.Id.eq(id)).list();
		if (arr!=null&&arr.size()>0) {
			return arr.get(0).getIsSave();
		}
		return false;
	}
	/**通过id查询当前需要的笔记**/
	public LectureNotes getLectureNotesById(Context context,long id){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		ArrayList<LectureNotes> arr=(ArrayList<LectureNotes>) dao.queryBuilder().where(LectureNotesDao.Properties.Id.eq(id)).list();
		if (arr!=null&&arr.size()>0) {
			return arr.get(0);
		}
		return null;
	}

	/**通过课程ID 查询对应的笔记**/
	public List<LectureNotes> getLectureNotesByCourseId(Context context,int id){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		ArrayList<LectureNotes> arr=(ArrayList<LectureNotes>) dao.queryBuilder().where(LectureNotesDao.Properties.CourseId.eq(id)).list();
		return arr;
	}
	
	
	/**删除一个已经缓存的讲义**/
	public void delCacheLectureNotesById(Context context,int id){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		// A note is deleted only if it has this id and is marked cached; otherwise nothing is
		// removed.
		LectureNotes cached=dao.queryBuilder().where(LectureNotesDao.Properties.Id.eq(id), LectureNotesDao.Properties.IsCache.eq(true)).unique();
		if (cached!=null) {
			dao.delete(cached);
		}
	}
	
	/**删除所有已经缓存的讲义**/
	public void delCacheLectureNotesAll(Context context){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		// All cached notes are deleted in a single transaction.
		ArrayList<LectureNotes> delArr=(ArrayList<LectureNotes>) dao.queryBuilder().where(LectureNotesDao.Properties.IsCache.eq(true)).list();
		if (delArr!=null&&delArr.size()>0) {
			dao.deleteInTx(delArr);
		}
	}
	/**删除一个已经保存过需要删除的笔记**/
	public void delSaveLectureNotesById(Context context,int id){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		// Deletes the note only when it both has this id and is marked saved.
		LectureNotes saved=dao.queryBuilder().where(LectureNotesDao.Properties.Id.eq(id), LectureNotesDao.Properties.IsSave.eq(true)).unique();
		if (saved!=null) {
			dao.delete(saved);
		}
	}
	/**删除一个已经保存过需要删除的笔记**/
	public void delSaveLectureNotes(Context context,LectureNotes note){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		dao.delete(note);
	}
	
	/**更新一个笔记**/
	public void updateLectureNotes(Context context,LectureNotes note){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		// update rewrites the stored row with this note's key, unlike saveLectureNotes, which
		// inserts or replaces.
		dao.update(note);
	}
	
	/**
	 * Returns every stored note, with no filtering.
	 */
	public List<LectureNotes> getData(Context context){
		LectureNotesDao dao=SQLiteHelper.getHelper(context).getDaoSession().getLectureNotesDao();
		return dao.queryBuilder().list();
		
	}
	
	
}
