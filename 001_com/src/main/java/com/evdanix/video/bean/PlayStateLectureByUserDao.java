/*
 * Maps PlayStateLectureByUser to and from SQLite rows through greenDAO. Properties gives each
 * field's ordinal and column, createTable and dropTable manage the table, and bindValues writes
 * the six fields into statement slots 1 to 6. The readEntity and readKey methods read them back
 * from a cursor, starting at an offset. The column order in createTable, the Properties ordinals,
 * the bind slots and the cursor offsets all line up, so changing one without the others puts
 * values into the wrong columns. After an insert, the new row id is written back into the entity.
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
 * DAO for table "PLAY_STATE_LECTURE_BY_USER" (the older video schema's PlayStateLectureByUser rows, keyed by their id).
*/
public class PlayStateLectureByUserDao extends AbstractDao<PlayStateLectureByUser, Long> {

    public static final String TABLENAME = "PLAY_STATE_LECTURE_BY_USER";

    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key in _id; each ordinal equals the
         * cursor offset readEntity uses for that field.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property DicCodeId = new Property(2, int.class, "dicCodeId", false, "DIC_CODE_ID");
        public final static Property ChapterId = new Property(3, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property CourseId = new Property(4, int.class, "courseId", false, "COURSE_ID");
        public final static Property IsSeeFinish = new Property(5, int.class, "isSeeFinish", false, "IS_SEE_FINISH");
    }

    public PlayStateLectureByUserDao(DaoConfig config) {
        super(config);
    }

    public PlayStateLectureByUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_STATE_LECTURE_BY_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DIC_CODE_ID\" INTEGER NOT NULL ," + // 2: dicCodeId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 3: chapterId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 4: courseId
                "\"IS_SEE_FINISH\" INTEGER NOT NULL );"); // 5: isSeeFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_STATE_LECTURE_BY_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayStateLectureByUser entity) {
        // Clearing first keeps a previous entity's values from staying on the statement; slots are
        // 1-based, so column ordinal n binds at slot n+1.
        stmt.clearBindings();
        // id is a primitive long and is always bound, so an entity whose id is 0 is inserted with
        // _id 0 rather than letting SQLite choose a row id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDicCodeId());
        stmt.bindLong(4, entity.getChapterId());
        stmt.bindLong(5, entity.getCourseId());
        stmt.bindLong(6, entity.getIsSeeFinish());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayStateLectureByUser entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDicCodeId());
        stmt.bindLong(4, entity.getChapterId());
        stmt.bindLong(5, entity.getCourseId());
        stmt.bindLong(6, entity.getIsSeeFinish());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column at this offset; getLong yields a number for every row,
        // so no row reads as keyless.
        return cursor.getLong(offset + 0);
    }

    @Override
    public PlayStateLectureByUser readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start mid-row; for example, offset 3 reads id from
        // column 3 and isSeeFinish from column 8.
        return new PlayStateLectureByUser( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // dicCodeId
            cursor.getInt(offset + 3), // chapterId
            cursor.getInt(offset + 4), // courseId
            cursor.getInt(offset + 5) // isSeeFinish
        );
    }

    @Override
    public void readEntity(Cursor cursor, PlayStateLectureByUser entity, int offset) {
        // Overwrites all six fields of an existing entity in place, reading the same columns as
        // the constructor-based readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setDicCodeId(cursor.getInt(offset + 2));
        entity.setChapterId(cursor.getInt(offset + 3));
        entity.setCourseId(cursor.getInt(offset + 4));
        entity.setIsSeeFinish(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayStateLectureByUser entity, long rowId) {
        // Replaces whatever id the entity held with the row id SQLite assigned, so the entity
        // matches its stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayStateLectureByUser entity) {
        // A null entity gives a null key; any non-null entity has a key, since id is primitive and
        // reads 0 when unset.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayStateLectureByUser entity) {
        // Always throws UnsupportedOperationException, so no caller can use hasKey with this
        // entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored entities by their key.
        return true;
    }
}
