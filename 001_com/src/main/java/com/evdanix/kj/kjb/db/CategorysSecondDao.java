/*
 * Persists CategorysSecond rows per duibaGroupId: saveList replaces a group's rows and
 * getListByGroupId reads them back. Every DbException is printed and swallowed.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.db.DB;
import com.evdanix.duiba.entity.CategorysSecond;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CategorysSecondDao
{

	public static void saveList(Context context, List<CategorysSecond> list)
	{
		// The group to clear comes from the first element alone, so a list mixing groups leaves
		// the other groups' old rows in place. If saveAll then fails, the cleared group stays
		// empty.
		if (list == null || list.size() == 0)
			return;
		// 首先删除该组id 再进行插入
		CategorysSecondDao.deleteAllByDuibaGroupId(context, list.get(0).getDuibaGroupId());
		try
		{
			DB.getDB(context).saveAll(list);
		} catch (DbException e)
		{
			e.printStackTrace();
		}
	}

	public static void deleteAllByDuibaGroupId(Context context, int duibaGroupId)
	{
		try
		{
			DB.getDB(context).delete(CategorysSecond.class, WhereBuilder.b("duibaGroupId", "=", duibaGroupId));
		} catch (DbException e)
		{
			e.printStackTrace();
		}
	}

	public static List<CategorysSecond> getListByGroupId(Context context, int groupId)
	{
		List<CategorysSecond> list = null;
		try
		{
			// Returns null when the query throws.
			list = DB.getDB(context).findAll(Selector.from(CategorysSecond.class).where("duibaGroupId", "=", groupId));
		} catch (DbException e)
		{
			e.printStackTrace();
		}
		return list;
	}

}
