/*
 * Reads and writes UserPaperAnswerItem rows through the database returned by
 * USer_DB.getDB(context). Items are built from FenLuItem lists, saved in bulk, fetched per owning
 * answer id, and deleted either directly or by walking a user paper's answers from
 * UserPaperAnswer_Dao. Every database call catches DbException and prints it, so callers get 0,
 * null or nothing instead of an exception.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;

import com.evdanix.duiba.entity.tiku.FenLuItem;
import com.evdanix.duiba.entity.tiku.UserPaperAnswer;
import com.evdanix.duiba.entity.tiku.UserPaperAnswerItem;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class UserPaperAnswerItem_Dao{
	public int selectUserAnswerItemOrderByMin(Context context){
		int id = 0;
		try {
			// The second orderBy argument selects descending order in xUtils, so the first row
			// holds the highest id, not the lowest; every row is loaded just to read that one.
			List<UserPaperAnswerItem> items = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswerItem.class).orderBy("id",true));
			if(items!=null&&items.size()>0){
				id = items.get(0).getId();
				// An empty table or a negative top id both yield 0.
				if(id<0){
					id = 0;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return id;
	}
	public List<UserPaperAnswerItem> fenlu_to_fenluItem(List<FenLuItem> fenlus,int userpaperAnswerId){
		List<UserPaperAnswerItem> items = new ArrayList<UserPaperAnswerItem>();
		for(int i = 0;i<fenlus.size();i++){
			FenLuItem fenlu = fenlus.get(i);
			// Each item gets id 0, the given answer id and its list index, so the third FenLuItem
			// is passed 2; the trailing fields are empty strings and zeros.
			items.add(new UserPaperAnswerItem(0,userpaperAnswerId,i,fenlu.getJieDai(),fenlu.getSubjectName(),fenlu.getFenlu_info(),fenlu.getMoney(),"",0.0,0,"",""));
		}
		return items;
	}
	/**
	 * 批量保存UserPaperAnswerItem
	 * @param items
	 * @param context
	 */
	public void saveList(List<UserPaperAnswerItem> items,Context context){
		if(items!=null){
			try {
				USer_DB.getDB(context).saveOrUpdateAll(items);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}
	public void deleteAllUPAI(List<UserPaperAnswerItem> items,Context context){
		try {
			// Null or empty lists are skipped, so the possibly null result of getUPAIByAnswerId
			// can be passed in directly.
			if(items!=null && items.size()>0)
			USer_DB.getDB(context).deleteAll(items);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void delete_By_id(int id,Context context){
		try {
			USer_DB.getDB(context).deleteById(UserPaperAnswerItem.class,id);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void delete_By_userpaperid(int user_p_id,Context context){
		UserPaperAnswer_Dao user_pDao = new UserPaperAnswer_Dao();
		// Only item rows are removed; the answers stay, and paper id 0 yields an empty answer
		// list, so nothing is deleted.
		List<UserPaperAnswer> list = user_pDao.findAll_By_UserpaperId(user_p_id, context);
		if(list!=null&&list.size()>0){
			for(UserPaperAnswer answer : list){
				int answer_id = answer.getId();
				List<UserPaperAnswerItem> items = getUPAIByAnswerId(context, answer_id);
				deleteAllUPAI(items, context);
			}
		}
	}
	public List<UserPaperAnswerItem> getUPAIByAnswerId(Context context,int user_paper_answer_id){
		List<UserPaperAnswerItem> items = null; 
		try {
			// Ascending by title_order; null if the query fails.
			items = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswerItem.class).where("answer_id", "=", user_paper_answer_id).orderBy("title_order",false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}
	/**
	 * 获取所有UserPaperAnswerItem对象
	 * @param context
	 * @return
	 */
	public List<UserPaperAnswerItem> getAllUserPaperAnswerItems(Context context){
		List<UserPaperAnswerItem> items = null;
		try {
			items = USer_DB.getDB(context).findAll(Selector.from(UserPaperAnswerItem.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}
}
