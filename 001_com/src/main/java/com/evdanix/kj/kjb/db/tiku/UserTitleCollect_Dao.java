/*
 * Stores and queries the titles a user has collected, in the user_title_collect table reached
 * through USer_DB.getDB(context). Saving one title writes a separate record for each third-level
 * exampoint linked to it, and ExampointDao parent lookups fill in the second- and first-level ids.
 * The other methods read distinct exampoint or title ids back, either for one subject code or for
 * the subject codes of the current SKU. Deletions go by title id or by a chosen exampoint column.
 * Each method catches DbException, prints it, and returns false, null or the list built so far.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;
import android.database.Cursor;

import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.duiba.entity.tiku.Paper;
import com.evdanix.duiba.entity.tiku.SkuSubject;
import com.evdanix.duiba.entity.tiku.Title;
import com.evdanix.duiba.entity.tiku.TitleExampoint;
import com.evdanix.duiba.entity.tiku.UserTitleCollect;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class UserTitleCollect_Dao {
	/**
	 * 保存用户收藏表（每个第三级考点保存一条记录）
	 */
	public boolean saveCollect_byTitle(Title title, Paper paper, Context context) {
		boolean result = false;
		try {
			TitleExampointDao exDao = new TitleExampointDao();
			// One TitleExampoint for each third-level exampoint of the title; each becomes its own
			// collect record below.
			List<TitleExampoint> exIdlist = exDao.getThirdlyTestingByTitleId(context, title.getId());

			ExampointDao exampointDao = new ExampointDao();
			for (int j = 0; j < exIdlist.size(); j++) {
				int exampoint3_id = exIdlist.get(j).getEp_id();
				// Two parent lookups climb the exampoint tree: the third-level id gives the
				// second-level id, which then gives the first-level id.
				int exampoint2_id = exampointDao.getParentIdBySonId(exampoint3_id, context);
				int exampoint1_id = exampointDao.getParentIdBySonId(exampoint2_id, context);
				// The collect time is the current time in milliseconds, stored as a string.
				UserTitleCollect userTitleCollect = new UserTitleCollect(paper.getSku_code(), "", paper.getSubject_code(),
					paper.getId(), SkuConfigHolder.getUserId(context), title.getId(), title.getType_code(), 0,
					System.currentTimeMillis() + "", "", "", 0, "", exampoint3_id, exampoint2_id, exampoint1_id);
				USer_DB.getDB(context).saveOrUpdate(userTitleCollect);
				// Success is set only after the last record is written, so a title with no
				// third-level exampoints returns false. An exception partway through also returns
				// false, but the records already saved remain.
				if (j == exIdlist.size() - 1) {
					result = true;
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 通过题号查询系统收藏表用户信息
	 */
	public UserTitleCollect find_byTitle_ID(Context context, Title title) {
		UserTitleCollect user_title = null;
		try {
			// A collected title usually has several records, one per exampoint, so this returns
			// only the first match. It returns null when there is no match or on error.
			user_title = USer_DB.getDB(context).findFirst(
				Selector.from(UserTitleCollect.class).where("title_id", "=", title.getId()));

		} catch (DbException e) {
			e.printStackTrace();
		}
		return user_title;
	}

	/**
	 * 通过题号删除用户数据
	 */
	public boolean dele_byTitle_ID(Context context, Title title) {
		boolean result = false;
		try {
			// Removes every record of the title, which covers all the per-exampoint records that
			// saveCollect_byTitle wrote.
			USer_DB.getDB(context).delete(UserTitleCollect.class,
				WhereBuilder.b("title_id", "=", title.getId()));
			result = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 通过SKU查找用户收藏题的情况
	 */
	public List<UserTitleCollect> getUserCollectList(Context context, int sku_code) {
		// On DbException this returns null rather than an empty list, so callers must check for
		// it. The sku_id column is matched against sku_code.
		List<UserTitleCollect> StrList = null;
		try {
			StrList = USer_DB.getDB(context).findAll(
				Selector.from(UserTitleCollect.class).where("sku_id", "=", sku_code));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return StrList;
	}

	/**
	 * Returns the distinct first-level exampoint ids for the subject, in ascending order.
	 * getSecondExampointId relies on this order for its grouping.
	 */
	public List<Integer> getFirstExampointId(Context context, int subjectCode) {
		Cursor cursor = null;
		List<Integer> intArr = new ArrayList<Integer>();
		try {
			cursor = USer_DB.getDB(context).execQuery(
				"SELECT DISTINCT exampoint1_id FROM user_title_collect where subject_code = " + subjectCode
					+ " ORDER BY  exampoint1_id");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					intArr.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return intArr;
	}

	/**
	 * 按第一考点分组，获取每组下的第二考点ID
	 */
	public List<ArrayList<Integer>> getSecondExampointId(Context context, int subjectCode) {
		Cursor cursor = null;
		List<ArrayList<Integer>> intArrs = new ArrayList<ArrayList<Integer>>();
		try {
			// Result index i matches first-level id i. For example, first ids [3, 7] give [[second
			// ids under 3], [second ids under 7]].
			List<Integer> intArr = getFirstExampointId(context, subjectCode);
			for (int i = 0; i < intArr.size(); i++) {
				ArrayList<Integer> intArray = new ArrayList<Integer>();
				cursor = USer_DB.getDB(context).execQuery(
					"SELECT DISTINCT exampoint2_id FROM user_title_collect where exampoint1_id = " + intArr.get(i)
						+ "  and subject_code = " + subjectCode);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						intArray.add(cursor.getInt(0));
					}
					// Each cursor is closed as soon as it has been read, because the next
					// iteration overwrites the variable and the finally block only sees the last
					// one.
					cursor.close();
				}
				intArrs.add(intArray);

			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return intArrs;
	}

	/**
	 * 获取用户收藏中第一考点的题目ID
	 */
	public List<Integer> getTitleIdByFirstExampointId(Context context, int exampoint1_id, int subjectCode) {
		Cursor cursor = null;
		List<Integer> intArr = new ArrayList<Integer>();
		try {
			cursor = USer_DB.getDB(context).execQuery(
				"SELECT DISTINCT title_id FROM user_title_collect where exampoint1_id = " + exampoint1_id
					+ "  and subject_code = " + subjectCode);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					intArr.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return intArr;
	}

	/**
	 * 获取用户收藏中第二考点的题目ID
	 */
	public List<Integer> getTitleIdBySecondExampointId(Context context, int exampoint2_id, int subjectCode) {
		Cursor cursor = null;
		List<Integer> intArr = new ArrayList<Integer>();
		try {
			cursor = USer_DB.getDB(context).execQuery(
				"SELECT DISTINCT title_id FROM user_title_collect where exampoint2_id = " + exampoint2_id
					+ "  and subject_code = " + subjectCode);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					intArr.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return intArr;
	}

	/**
	 * 获取用户收藏题目的数量
	 */

	public int getTitleNum(Context context, int subjectCode) {
		Cursor cursor = null;
		List<Integer> intArr = new ArrayList<Integer>();
		try {
			cursor = USer_DB.getDB(context).execQuery(
				"SELECT DISTINCT title_id FROM user_title_collect where subject_code = " + subjectCode);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					intArr.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return intArr.size();
	}

	/**
	 * Finds the records whose title_id is in ids, then deletes them. It returns true whenever
	 * neither step throws, including when nothing matched.
	 */
	public boolean delInexistenceCollect(List<Integer> ids, Context context) {
		List<UserTitleCollect> zx_kemu_jiexis;
		boolean result = false;
		try {
			zx_kemu_jiexis = USer_DB.getDB(context).findAll(
				Selector.from(UserTitleCollect.class).where("title_id", "in", ids.toArray()));
			USer_DB.getDB(context).deleteAll(zx_kemu_jiexis);
			result = true;
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		return result;

	}

	public List<Integer> getFirstExampointIdBysku(Context context) {
		List<SkuSubject> subject_codes;
		Cursor cursor = null;

		// The subject codes come from the current SKU. An empty list returns at once, which also
		// guarantees the buffer below is non-empty before the trailing character is cut.
		subject_codes = new SkuSubjectDao().getSubjectBySku(context);
		if (subject_codes.isEmpty()) {
			return new ArrayList<Integer>();
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < subject_codes.size(); i++) {
			sb.append(subject_codes.get(i).getSubject_code() + ",");
		}
		// 去掉末尾的逗号
		String temp = sb.toString().substring(0, sb.toString().length() - 1);

		List<Integer> intArr = new ArrayList<Integer>();
		try {
			cursor = USer_DB.getDB(context).execQuery(
				"SELECT DISTINCT exampoint1_id FROM user_title_collect where subject_code in ( " + temp
					+ " ) AND exampoint1_id > 0 ");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					intArr.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return intArr;
	}

	/**
	 * 删除树形结构中不存在的收藏题
	 */
	public boolean delInexistenceCollectByExampoint(Context context, List<Integer> exampoint_ids, String key_string) {
		List<UserTitleCollect> zx_kemu_jiexis;
		boolean result = false;
		try {
			zx_kemu_jiexis = USer_DB.getDB(context).findAll(
				Selector.from(UserTitleCollect.class).where(key_string, "in", exampoint_ids.toArray()));
			USer_DB.getDB(context).deleteAll(zx_kemu_jiexis);
			result = true;
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		return result;

	}

	/**
	 * Same steps as getFirstExampointIdBysku, applied to the second-level column and keeping only
	 * ids above 0.
	 */
	public List<Integer> getSecondExampointIdBysku(Context context) {
		List<SkuSubject> subject_codes;
		Cursor cursor = null;

		subject_codes = new SkuSubjectDao().getSubjectBySku(context);
		if (subject_codes.isEmpty()) {
			return new ArrayList<Integer>();
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < subject_codes.size(); i++) {
			sb.append(subject_codes.get(i).getSubject_code() + ",");
		}
		// 去掉末尾的逗号
		String temp = sb.toString().substring(0, sb.toString().length() - 1);

		List<Integer> intArr = new ArrayList<Integer>();
		try {
			cursor = USer_DB.getDB(context).execQuery(
				"SELECT DISTINCT exampoint2_id FROM user_title_collect where subject_code in ( " + temp
					+ " ) AND exampoint2_id > 0 ");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					intArr.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return intArr;
	}

	/**
	 * Same steps as getFirstExampointIdBysku, applied to the third-level column and keeping only
	 * ids above 0.
	 */
	public List<Integer> getThirdExampointIdBysku(Context context) {
		List<SkuSubject> subject_codes;
		Cursor cursor = null;

		subject_codes = new SkuSubjectDao().getSubjectBySku(context);
		if (subject_codes.isEmpty()) {
			return new ArrayList<Integer>();
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < subject_codes.size(); i++) {
			sb.append(subject_codes.get(i).getSubject_code() + ",");
		}
		// 去掉末尾的逗号
		String temp = sb.toString().substring(0, sb.toString().length() - 1);

		List<Integer> intArr = new ArrayList<Integer>();
		try {
			cursor = USer_DB.getDB(context).execQuery(
				"SELECT DISTINCT exampoint3_id FROM user_title_collect where subject_code in ( " + temp
					+ " ) AND exampoint3_id > 0 ");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					intArr.add(cursor.getInt(0));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return intArr;
	}
}
