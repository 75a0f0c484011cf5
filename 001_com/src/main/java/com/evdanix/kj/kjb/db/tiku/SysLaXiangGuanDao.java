/*
 * Loads and stores SysLaXiangGuan records in the user database, keyed by an id column that callers
 * fill with a sku id.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;

import com.evdanix.duiba.entity.tiku.SysLaXiangGuan;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class SysLaXiangGuanDao {
    /**
     * Returns null when no row has this id or the query fails.
     */
    public static SysLaXiangGuan getSysLaXiangGuanBySkuId(int sku_id, Context context) {
        SysLaXiangGuan sysLaXiangGuan = null;
        try {
            sysLaXiangGuan = USer_DB.getDB(context).findFirst(Selector.from(SysLaXiangGuan.class).where("id", "=", sku_id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sysLaXiangGuan;
    }

    public static void saveSysLaXiangGuan(SysLaXiangGuan sysLaXiangGuan, Context context) {
        try {
            // saveOrUpdate inserts a new row or overwrites the existing row with the same id.
            USer_DB.getDB(context).saveOrUpdate(sysLaXiangGuan);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
