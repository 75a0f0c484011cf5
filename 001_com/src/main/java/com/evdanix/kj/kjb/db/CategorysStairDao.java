/*
 * Gives CategorysStair rows the same replace-then-insert storage keyed by duibaGroupId; database
 * errors are printed and the call returns normally.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.db.DB;
import com.evdanix.duiba.entity.CategorysStair;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CategorysStairDao
{

	public static void saveList(Context context, List<CategorysStair> list)
	{
		// A null or empty list returns before any delete. Otherwise only the first element's group
		// is cleared: a list starting with group 7 deletes group 7 rows even if later elements
		// belong to group 8.
		if (list == null || list.size() == 0)
			return;
		// 首先删除该组id 再进行插入
		CategorysStairDao.deleteAllByDuibaGroupId(context, list.get(0).getDuibaGroupId());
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
			DB.getDB(context).delete(CategorysStair.class, WhereBuilder.b("duibaGroupId", "=", duibaGroupId));
		} catch (DbException e)
		{
			e.printStackTrace();
		}
	}

	public static List<CategorysStair> getListByGroupId(Context context, int groupId)
	{
		List<CategorysStair> list = null;
		try
		{
			list = DB.getDB(context).findAll(Selector.from(CategorysStair.class).where("duibaGroupId", "=", groupId));
		} catch (DbException e)
		{
			e.printStackTrace();
		}
		return list;
	}

}
