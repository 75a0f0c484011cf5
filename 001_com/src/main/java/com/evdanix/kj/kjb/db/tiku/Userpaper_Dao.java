/*
 * Stores, finds, lists and deletes Userpaper records through the database returned by
 * USer_DB.getDB. Lookups go by the paper_id column, by status (1 and 2 together, or 3 alone), by
 * subject code or by sku id. The one raw query reads the scores of the latest finished 'topic'
 * papers. Each DbException is printed and swallowed, so results fall back to null, 0, an empty
 * list or false.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;
import android.database.Cursor;

import com.evdanix.duiba.entity.tiku.Userpaper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class Userpaper_Dao{

	public void deleteBy_UserpaperID(int paperId, Context mContext) {
		try {
			USer_DB.getDB(mContext).deleteById(Userpaper.class, paperId);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void saveBy_userpaper(Userpaper pager, Context mContext) {
		try {
			USer_DB.getDB(mContext).saveOrUpdate(pager);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	//根据试卷id判断是否存在这张试卷
	public Userpaper findone_nan_pId(int paperId, Context mContext) {
		Userpaper paper = null;
		try {
			// Returns null if the query throws; otherwise it returns findFirst's result for the
			// paper_id column.
			paper = USer_DB.getDB(mContext).findFirst(Selector.from(Userpaper.class).where("paper_id", "=", Integer.valueOf(paperId)));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return paper;
	}

	/**
	 * 返回Userpaper最大主键id
	 * 
	 * @param mContext
	 * */
	public int selectUserAnswerOrderByMax(Context mContext) {
		try {
			// Loads every row sorted by id in descending order and takes the first, so the head
			// holds the largest id. For example, ids 4, 9 and 2 give 9. A negative id is reported
			// as 0, and so is an empty table.
			List<Userpaper> contact = USer_DB.getDB(mContext).findAll(Selector.from(Userpaper.class).orderBy("id", true));
			if (contact != null && contact.size() > 0) { // 所有数据,降序
				int id = contact.get(0).getId();
				return id < 0 ? 0 : id;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}

	// status = 1 || status = 2, subject_code = ? 根据科目
	public List<Userpaper> getUserPaper(Context mContext, int subjectCode) {
		List<Userpaper> list = null;
		try {
			// Matches status 1 or 2 through an IN list, together with the subject code. Returns
			// null if the query throws.
			list = USer_DB.getDB(mContext).findAll(
					Selector.from(Userpaper.class).where("status", "in", new int[] { 1, 2 }).and("subject_code", "=", subjectCode));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	//  status = 3 已完成的试卷  
	public List<Userpaper> getUserPaperByAccomplish(Context mContext) {
		List<Userpaper> list = null;
		try {
			list = USer_DB.getDB(mContext).findAll(
					Selector.from(Userpaper.class).where("status", "=", 3));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Replaces null with an empty list so callers can iterate without a null check.
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}
	
	public List<Integer> getUserPaperBy5(Context mContext, int subjectCode) {
		List<Integer> paperBy5=new ArrayList<Integer>();
		Cursor cursor=null;
		try{
			// Reads getScore for at most five status 3 'topic' papers of this subject, newest
			// end_time first. Fewer matching rows give a shorter list.
			cursor = USer_DB.getDB(mContext).execQuery(
					"SELECT getScore FROM Userpaper  " +
					"WHERE status = 3 " +
						"AND subject_code = " + subjectCode + " " +
						"AND userpaper_source = 'topic' " +
					"ORDER BY end_time DESC LIMIT 5" );	
			if(cursor != null){
				while(cursor.moveToNext()){
					paperBy5.add(cursor.getInt(0));
				}
			}
		}catch(DbException e){
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return paperBy5 ;
	}
	
	public List<Userpaper> getUserPaperAll(Context mContext, int skuId) {
		List<Userpaper> list = null;
		try {
			list = USer_DB.getDB(mContext).findAll(
					Selector.from(Userpaper.class).where("sku_id", "=", skuId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 从数据表中删除不存在的试卷
	 * @param mContext
	 * @param serverIds
	 * @return true 成功
	 */
	public boolean delInexistencePaper(List<Integer> serverIds, Context mContext){
		boolean flag = false;
		try {
			// Deletes every paper whose paper_id is in serverIds. Returns true only when both the
			// lookup and deleteAll finish without a DbException.
			List<Userpaper> deletelists = USer_DB.getDB(mContext).findAll(
					Selector.from(Userpaper.class).where("paper_id", "in", serverIds.toArray()));
			USer_DB.getDB(mContext).deleteAll(deletelists);
			flag = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flag;
	}
}
