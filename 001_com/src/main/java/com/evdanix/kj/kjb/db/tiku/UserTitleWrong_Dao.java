/*
 * Reads, writes and deletes wrong-answer records in the user_title_wrong table through the
 * database returned by USer_DB.getDB. Most list queries filter by subject_code, status = 1, the
 * current sku id from SkuConfigHolder and a wrongtitle_source of 'testing', 'chapter' or 'topic',
 * and they return distinct integer ids. The exampoint methods form a two-level tree:
 * getSecondExampointId calls getFirstExampointId, so its outer list lines up index for index with
 * the first-level ids. Each method catches DbException, prints it and returns what it had built so
 * far. Callers therefore get an empty or partial list, null, 0 or false instead of an exception.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;
import android.database.Cursor;

import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.duiba.entity.tiku.UserTitleWrong;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class UserTitleWrong_Dao {

	/**
	 * Inserts or replaces the record through saveOrUpdate. A failure is only printed, so the
	 * caller cannot tell whether the row was stored.
	 */
	public void save_update(UserTitleWrong userTitleWrong, Context mContext) {
		try {
			USer_DB.getDB(mContext).saveOrUpdate(userTitleWrong);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null if the query throws; otherwise it returns findFirst's result for this title id
	 * and source tag. Unlike the list queries, no sku or status filter applies.
	 */
	public UserTitleWrong find_by_tiId(int title_id, String tag, Context mContext) {
		UserTitleWrong wrong = null;
		try {
			wrong = USer_DB.getDB(mContext).findFirst(
					Selector.from(UserTitleWrong.class).where("title_id", "=", title_id).and("wrongtitle_source", "==", tag));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return wrong;
	}

	/**
	 * Lists the distinct first-level exampoint ids, in ascending order, among status 1 'testing'
	 * records of this subject and the current sku. The ORDER BY fixes the order that
	 * getSecondExampointId relies on for its index pairing.
	 */
	public List<Integer> getFirstExampointId(Context mContext, int subjectCode) {
		List<Integer> firstId = new ArrayList<Integer>();
		try {
			Cursor cursor = USer_DB
					.getDB(mContext)
					.execQuery(
							"SELECT DISTINCT exampoint1_id FROM user_title_wrong where subject_code = " + subjectCode
									+ " and status = 1 and sku_id = " + SkuConfigHolder.getInstance(mContext).getSkuId()
									+ " and wrongtitle_source = 'testing' ORDER BY exampoint1_id ");
			// A null cursor leaves the list empty instead of failing.
			if (cursor != null) {
				while (cursor.moveToNext()) {
					firstId.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return firstId;
	}

	/**
	 * Builds one inner list per first-level id, in the same order, holding the distinct
	 * second-level ids found under that id with the same filters. For example, first ids [3, 7]
	 * give [[ids under 3], [ids under 7]]. An exception stops the loop, so the outer list can then
	 * be shorter than the first-id list.
	 */
	public List<ArrayList<Integer>> getSecondExampointId(Context mContext, int subjectCode) {
		List<ArrayList<Integer>> secondList = new ArrayList<ArrayList<Integer>>();
		try {
			List<Integer> firstId = getFirstExampointId(mContext, subjectCode);
			for (int i = 0; i < firstId.size(); i++) {
				ArrayList<Integer> secondId = new ArrayList<Integer>();
				Cursor cursor = USer_DB.getDB(mContext).execQuery(
						"SELECT DISTINCT exampoint2_id FROM user_title_wrong where subject_code = " + subjectCode
								+ " and status = 1 and sku_id = " + SkuConfigHolder.getInstance(mContext).getSkuId()
								+ " and wrongtitle_source = 'testing' and exampoint1_id = " + firstId.get(i));
				if (cursor != null) {
					while (cursor.moveToNext()) {
						secondId.add(cursor.getInt(0));
					}
				}
				// The inner list is added even when it is empty, so positions in secondList keep
				// matching positions in firstId.
				secondList.add(secondId);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return secondList;
	}

	/**
	 * Returns the distinct title ids of status 1 'testing' records for this subject and sku under
	 * one first-level exampoint.
	 */
	public List<Integer> getTitleIdByFirstExampointId(int exampointId, Context mContext, int subjectCode) {
		List<Integer> titleId = new ArrayList<Integer>();
		try {
			Cursor cursor = USer_DB
					.getDB(mContext)
					.execQuery(
							"SELECT DISTINCT title_id FROM user_title_wrong where exampoint1_id = " + exampointId
									+ "  and subject_code = " + subjectCode + " and status = 1 and sku_id = "
									+ SkuConfigHolder.getInstance(mContext).getSkuId()
									+ " and wrongtitle_source = 'testing'");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					titleId.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titleId;
	}

	/**
	 * Same as getTitleIdByFirstExampointId, but keyed on the second-level exampoint column.
	 */
	public List<Integer> getTitleIdBySecondExampointId(int exampointId, Context mContext, int subjectCode) {
		List<Integer> titleId = new ArrayList<Integer>();
		try {
			Cursor cursor = USer_DB
					.getDB(mContext)
					.execQuery(
							"SELECT DISTINCT title_id FROM user_title_wrong where exampoint2_id = " + exampointId
									+ "  and subject_code = " + subjectCode + " and status = 1 and sku_id = "
									+ SkuConfigHolder.getInstance(mContext).getSkuId()
									+ " and wrongtitle_source = 'testing'");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					titleId.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titleId;
	}

	/**
	 * Returns the distinct paper ids of status 1 records with source 'chapter' for this subject
	 * and the current sku.
	 */
	public List<Integer> getChapterPaperId(Context mContext, int subjectCode) {
		List<Integer> titleId = new ArrayList<Integer>();
		try {
			Cursor cursor = USer_DB
					.getDB(mContext)
					.execQuery(
							"SELECT DISTINCT paper_id FROM user_title_wrong where subject_code = " + subjectCode
									+ " and status = 1 and sku_id = " + SkuConfigHolder.getInstance(mContext).getSkuId()
									+ " and wrongtitle_source = 'chapter'");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					titleId.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titleId;
	}

	/**
	 * Same as getChapterPaperId, but for source 'topic'.
	 */
	public List<Integer> getTopicPaperId(Context mContext, int subjectCode) {
		List<Integer> titleId = new ArrayList<Integer>();
		try {
			Cursor cursor = USer_DB
					.getDB(mContext)
					.execQuery(
							"SELECT DISTINCT paper_id FROM user_title_wrong where subject_code = " + subjectCode
									+ " and status = 1 and sku_id = " + SkuConfigHolder.getInstance(mContext).getSkuId()
									+ " and wrongtitle_source = 'topic'");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					titleId.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titleId;
	}

	/**
	 * Counts every row for the paper whatever its status, source or sku. If the query fails or
	 * returns null, 0 is returned.
	 */
	public int getWrongNumByPaperId(int paperId, Context mContext) {
		List<UserTitleWrong> list = null;
		try {
			list = USer_DB.getDB(mContext).findAll(Selector.from(UserTitleWrong.class).where("paper_id", "=", paperId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list == null ? 0 : list.size();
	}

	/**
	 * Returns the title ids of all records for the paper, with no status, source or sku filter.
	 * Duplicates are kept, one entry per row. If an exception occurs, the ids added before it are
	 * returned.
	 */
	public ArrayList<Integer> getWrongTitleIds(int paperId, Context mContext) {
		ArrayList<Integer> list = new ArrayList<>();
		try {
			List<UserTitleWrong> lists = USer_DB.getDB(mContext).findAll(
					Selector.from(UserTitleWrong.class).where("paper_id", "=", paperId));
			for (UserTitleWrong wrong : lists) {
				list.add(wrong.getTitle_id());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Counts only rows with status -1 for the paper. Like getWrongNumByPaperId, it returns 0 after
	 * a failed query.
	 */
	public int getNoWrongNumByPaperId(int paperId, Context mContext) {
		List<UserTitleWrong> list = null;
		try {
			list = USer_DB.getDB(mContext).findAll(
					Selector.from(UserTitleWrong.class).where("paper_id", "=", paperId).and("status", "=", -1));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list == null ? 0 : list.size();
	}

	/**
	 * Returns the distinct title ids of status 1 records for the paper, across every source and
	 * sku.
	 */
	public List<Integer> getTitleIdByPaperId(int paperId, Context mContext) {
		List<Integer> titleId = new ArrayList<Integer>();
		try {
			Cursor cursor = USer_DB.getDB(mContext).execQuery(
					"SELECT DISTINCT title_id FROM user_title_wrong where paper_id = " + paperId + " and status = 1 ");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					titleId.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titleId;
	}

	/**
	 * Counts the distinct title ids with status 1 for this subject and the current sku, across all
	 * sources. It collects the ids and returns the list size, which is 0 after a failed query.
	 */
	public int getTitleNum(Context mContext, int subjectCode) {
		List<Integer> list = new ArrayList<>();
		try {
			Cursor cursor = USer_DB.getDB(mContext).execQuery(
					"SELECT DISTINCT title_id FROM user_title_wrong where subject_code = " + subjectCode
							+ " and status = 1 and sku_id = " + SkuConfigHolder.getInstance(mContext).getSkuId());
			if (cursor != null) {
				while (cursor.moveToNext()) {
					list.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list.size();
	}

	/**
	 * Removes every 'testing' record under the given second-level exampoint, for any subject or
	 * sku.
	 */
	public void deleteBySecondExampoint(int secondExampoint, Context mContext) {
		try {
			USer_DB.getDB(mContext).delete(UserTitleWrong.class,
					WhereBuilder.b("wrongtitle_source", "=", "testing").and("exampoint2_id", "=", secondExampoint));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the paper's records for one source only; records of the same paper under other
	 * sources stay.
	 */
	public void delete_By_paperId(int paperId, String wrongSource, Context mContext) {
		try {
			USer_DB.getDB(mContext).delete(UserTitleWrong.class,
					WhereBuilder.b("paper_id", "==", paperId).and("wrongtitle_source", "==", wrongSource));
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes the records of one title for one source.
	 */
	public void delete_By_titleId(int titleId, String wrongSource, Context mContext) {
		try {
			USer_DB.getDB(mContext).delete(UserTitleWrong.class,
					WhereBuilder.b("title_id", "==", titleId).and("wrongtitle_source", "==", wrongSource));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns all records of the given sku in any status, or null if the query throws.
	 */
	public List<UserTitleWrong> getUserWrongList(Context mContext, int skuId) {
		List<UserTitleWrong> list = null;
		try {
			list = USer_DB.getDB(mContext).findAll(Selector.from(UserTitleWrong.class).where("sku_id", "=", skuId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Deletes every record whose title_id appears in serverIds. Returns true once the lookup and
	 * deleteAll finish without a DbException, and false otherwise.
	 */
	public boolean delInexistenceWrong(List<Integer> serverIds, Context mContext) {
		boolean flag = false;
		try {
			List<UserTitleWrong> deletelists = USer_DB.getDB(mContext).findAll(
					Selector.from(UserTitleWrong.class).where("title_id", "in", serverIds.toArray()));
			USer_DB.getDB(mContext).deleteAll(deletelists);
			flag = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Like getFirstExampointId, but covers all subjects and statuses of the current sku and drops
	 * ids of 0 or below. The finally block closes the cursor even when the query throws.
	 */
	public List<Integer> getFirstExampointIdBysku(Context mContext) {
		List<Integer> firstId = new ArrayList<Integer>();
		Cursor cursor = null;
		try {
			cursor = USer_DB
					.getDB(mContext)
					.execQuery(
							"SELECT DISTINCT exampoint1_id FROM user_title_wrong where sku_id = "
									+ SkuConfigHolder.getInstance(mContext).getSkuId()
									+ " and wrongtitle_source = 'testing'  AND exampoint1_id > 0  " + "ORDER BY exampoint1_id ");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					firstId.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return firstId;
	}

	/**
	 * 从数据表中删除不存在的错题
	 * 
	 * @param mContext
	 * @param serverIds
	 * @return true 成功
	 */
	public boolean delInexistenceWrongByExampoint(Context mContext, List<Integer> serverIds, String exampoint_key) {
		// exampoint_key names the column matched against serverIds, so one method serves either
		// exampoint level. Rows whose value in that column is in the list are deleted.
		boolean flag = false;
		try {
			List<UserTitleWrong> deletelists = USer_DB.getDB(mContext).findAll(
					Selector.from(UserTitleWrong.class).where(exampoint_key, "in", serverIds.toArray()));
			USer_DB.getDB(mContext).deleteAll(deletelists);
			flag = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Second-level counterpart of getFirstExampointIdBysku; it orders by exampoint2_id and also
	 * skips ids of 0 or below.
	 */
	public List<Integer> getSecondExampointIdBysku(Context mContext) {
		List<Integer> firstId = new ArrayList<Integer>();
		Cursor cursor = null;
		try {
			cursor = USer_DB
					.getDB(mContext)
					.execQuery(
							"SELECT DISTINCT exampoint2_id FROM user_title_wrong where sku_id = "
									+ SkuConfigHolder.getInstance(mContext).getSkuId()
									+ " and wrongtitle_source = 'testing' AND exampoint2_id > 0  " + "ORDER BY exampoint2_id ");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					firstId.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return firstId;
	}
}
