/*
 * Returns stored VedioList rows through an ORMLite DAO fetched from SQLiteHelperOrm on every call,
 * either all rows or those matching a liveId. The singleton keeps no state of its own. On
 * SQLException it prints the trace and returns a new empty list.
 */
package com.evdanix.zhibo.db;

import android.content.Context;

import com.evdanix.zhibo.httpretrofit.VedioList;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored live-show sessions (VedioList rows of zhibo.db); a database error gives an
 * empty list.
 */
public class VedioListDao {

    private static final VedioListDao INSTANCE = new VedioListDao();

    public static VedioListDao getInstance() {
        return INSTANCE;
    }

    private Dao<VedioList, Integer> dao(Context context) throws SQLException {
        return SQLiteHelperOrm.getInstance(context).getDao(VedioList.class);
    }

    public List<VedioList> queryAll(Context context) {
        try {
            return dao(context).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<VedioList>();
        }
    }

    public List<VedioList> queryByLiveId(String liveId, Context context) {
        try {
            // queryForEq matches the liveId column exactly; a liveId with no rows also gives an
            // empty list, so callers cannot tell that case from a failure.
            return dao(context).queryForEq("liveId", liveId);
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<VedioList>();
        }
    }
}
