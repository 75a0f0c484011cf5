/*
 * Upgrades tables while keeping their data. For each DAO class, an existing table is renamed to
 * NAME_TEMP, the table is created again from the DAO's createTable, and columns that exist in both
 * old and new tables are copied back before the temp table is dropped. A table that did not exist
 * is only created. New primitive columns are filled with 0; other new columns are left NULL.
 * Columns that are only in the old table are lost.
 */
package com.evdanix.duiavideomiddle.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级时保留数据：把各 DAO 的旧表改名，按新结构重建表，再把新旧表都有的列拷回去。
 * 新增的非空数值列取 0，新增的文本列为空。
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // DaoConfig and the DAO createTable methods take greenDAO's Database, so the raw SQLite
        // handle is wrapped once.
        Database database = new StandardDatabase(db);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(database, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            List<String> oldColumns = getColumns(db, table);
            if (!oldColumns.isEmpty()) {
                // Any leftover temp table is dropped first, or the rename would fail on the name
                // already in use.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            // The rename frees the name, so the new table is built with the current column set.
            createTable(daoClass, database);
            if (oldColumns.isEmpty()) {
                continue;
            }
            List<String> into = new ArrayList<>();
            List<String> from = new ArrayList<>();
            // Example: old columns DIC_CODE_ID and _id, new DAO adding COURSE_ID (int) and
            // CHAPTER_NAME (String). The copy selects DIC_CODE_ID, 0, _id into DIC_CODE_ID,
            // COURSE_ID, _id, and CHAPTER_NAME stays NULL. The 0 is needed because primitive
            // columns are NOT NULL.
            for (Property property : config.properties) {
                if (oldColumns.contains(property.columnName)) {
                    into.add("\"" + property.columnName + "\"");
                    from.add("\"" + property.columnName + "\"");
                } else if (property.type.isPrimitive()) {
                    into.add("\"" + property.columnName + "\"");
                    from.add("0");
                }
            }
            if (!into.isEmpty()) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + TextUtils.join(",", into) + ") SELECT "
                        + TextUtils.join(",", from) + " FROM \"" + temp + "\"");
            }
            // Dropped even when nothing was copied, so the old data is gone after each DAO.
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static List<String> getColumns(SQLiteDatabase db, String table) {
        List<String> columns = new ArrayList<>();
        // Each row describes one column, and its "name" field holds the column name.
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static void createTable(Class<? extends AbstractDao<?, ?>> daoClass, Database db) {
        try {
            // Calls the DAO's static createTable(Database, boolean) with ifNotExists true; any
            // reflection or SQL failure stops the migration as a RuntimeException.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (Exception e) {
            throw new RuntimeException("createTable failed for " + daoClass.getSimpleName(), e);
        }
    }
}
