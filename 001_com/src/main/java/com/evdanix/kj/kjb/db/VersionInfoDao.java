/*
 * Returns the first VersionInfo row in the shared xUtils database, or null when the table has none
 * or the query throws a DbException, which is only printed.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.db.DB;
import com.evdanix.duiba.entity.VersionInfo;
import com.lidroid.xutils.exception.DbException;

/**
 * 对VersionInfo数据库操作.
 */
public class VersionInfoDao {

    /**
     * 从数据库查询版本信息.
     */
    public static VersionInfo selectCurrentVersionInfo(Context context) {
        VersionInfo versionInfo = null;
        try {
             versionInfo = DB.getDB(context).findFirst(VersionInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return versionInfo;
    }
}
