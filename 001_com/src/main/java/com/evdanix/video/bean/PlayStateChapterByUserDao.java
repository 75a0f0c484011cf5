/*
 * Maps PlayStateChapterByUser objects to the PLAY_STATE_CHAPTER_BY_USER table for greenDAO.
 * createTable and dropTable manage the table, and both bindValues methods write an entity's five
 * fields into a statement by position. The readEntity and readKey methods read the fields back
 * from a cursor by the same positions. All five columns are INTEGER NOT NULL and every field is a
 * primitive, so neither side handles nulls.
 */
package com.evdanix.video.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_STATE_CHAPTER_BY_USER" (the older video schema's PlayStateChapterByUser rows, keyed by their id).
*/
public class PlayStateChapterByUserDao extends AbstractDao<PlayStateChapterByUser, Long> {

    public static final String TABLENAME = "PLAY_STATE_CHAPTER_BY_USER";

    public static class Properties {
        /**
         * Ordinals are cursor offsets used by readEntity and readKey, so they must match the
         * column order in createTable.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property DicCodeId = new Property(2, int.class, "dicCodeId", false, "DIC_CODE_ID");
        public final static Property CourseId = new Property(3, int.class, "courseId", false, "COURSE_ID");
        public final static Property IsSeeFinish = new Property(4, int.class, "isSeeFinish", false, "IS_SEE_FINISH");
    }

    public PlayStateChapterByUserDao(DaoConfig config) {
        super(config);
    }

    public PlayStateChapterByUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_STATE_CHAPTER_BY_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DIC_CODE_ID\" INTEGER NOT NULL ," + // 2: dicCodeId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 3: courseId
                "\"IS_SEE_FINISH\" INTEGER NOT NULL );"); // 4: isSeeFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_STATE_CHAPTER_BY_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayStateChapterByUser entity) {
        // The statement is reused, so old bindings are cleared first. Bind indices start at 1 and
        // follow the column order in createTable.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDicCodeId());
        stmt.bindLong(4, entity.getCourseId());
        stmt.bindLong(5, entity.getIsSeeFinish());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayStateChapterByUser entity) {
        // Same binding as the DatabaseStatement version above; a change to one must go into both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDicCodeId());
        stmt.bindLong(4, entity.getCourseId());
        stmt.bindLong(5, entity.getIsSeeFinish());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column, the first of this entity's columns in the cursor.
        return cursor.getLong(offset + 0);
    }

    @Override
    public PlayStateChapterByUser readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start, so the same code works when other columns
        // come first in the cursor.
        return new PlayStateChapterByUser( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // dicCodeId
            cursor.getInt(offset + 3), // courseId
            cursor.getInt(offset + 4) // isSeeFinish
        );
    }

    @Override
    public void readEntity(Cursor cursor, PlayStateChapterByUser entity, int offset) {
        // Fills an existing object in place, overwriting every field.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setDicCodeId(cursor.getInt(offset + 2));
        entity.setCourseId(cursor.getInt(offset + 3));
        entity.setIsSeeFinish(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayStateChapterByUser entity, long rowId) {
        // The id is replaced by the row id SQLite reports for the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayStateChapterByUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayStateChapterByUser entity) {
        // The id is a primitive long, so an entity cannot show "no key yet"; any caller of this
        // gets an exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
