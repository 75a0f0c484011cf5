/*
 * Stores DuiaStart rows per skuId, replacing a SKU's whole set on save and reading it back by the
 * same id.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.db.DB;
import com.evdanix.kj.kjb.entity.DuiaStart;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DuiaStartDao
{

	public static void saveAll(Context context, List<DuiaStart> starts, int skuId)
	{
		try
		{
			// Each element is stamped with skuId before the old rows are deleted, so the saved
			// rows match the delete filter. An empty list still deletes the SKU's rows. A null
			// list throws NullPointerException, which the DbException catch does not handle.
			for (DuiaStart duiaStart : starts)
			{
				duiaStart.setSkuId(skuId);
			}
			DuiaStartDao.deleteAllBySkuId(context, skuId);
			DB.getDB(context).saveAll(starts);
		} catch (DbException e)
		{
			e.printStackTrace();
		}

	}

	public static void deleteAllBySkuId(Context context, int skuId)
	{
		try
		{
			DB.getDB(context).delete(DuiaStart.class, WhereBuilder.b("skuId", "=", skuId));
		} catch (DbException e)
		{
			e.printStackTrace();
		}
	}

	public static List<DuiaStart> getAllBySkuId(Context context, int skuId)
	{
		List<DuiaStart> list = null;
		try
		{
			list = DB.getDB(context).findAll(Selector.from(DuiaStart.class).where("skuId", "=", skuId));
		} catch (DbException e)
		{
			e.printStackTrace();
		}
		return list;
	}

}
