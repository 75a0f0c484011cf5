/*
 * Opens the user database without ever dropping tables. Creation and upgrade both issue
 * create-if-absent for all six tables, and any failure is printed and then swallowed.
 */
package com.evdanix.qbankbase.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class QBankUserOpenHelper extends DaoMaster.OpenHelper {
    public QBankUserOpenHelper(Context context, String name) {
        super(context, name);
    }

    public QBankUserOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 4");
        try {
            // IF NOT EXISTS lets this run over tables that are already there.
            DaoMaster.createAllTables(db, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        if (oldVersion < newVersion) {
            try {
                // Only missing tables get created; existing tables keep their rows and their old
                // columns, since create-if-absent never alters a table.
                DaoMaster.createAllTables(db, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Leaves downgrade to the Android base behaviour, which throws when the file's version is
        // above this helper's.
        super.onDowngrade(db, oldVersion, newVersion);
    }
}
