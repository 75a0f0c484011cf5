package com.evdanix.nps_sdk.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * The NPS database (xUtils): one per app, holding the user's NpsBean.
 */
public class DBNps {

    private static final String DB_NAME = "nps.db";
    private static final int DB_VERSION = 1;

    private DBNps() {
    }

    public static DbUtils getDB(Context context) {
        return DbUtils.create(context.getApplicationContext(), DB_NAME, DB_VERSION, null);
    }
}
