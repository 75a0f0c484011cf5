/*
 * Maps LectureNotes objects to rows of the SQLite table LECTURE_NOTES through greenDAO's
 * AbstractDao. As in the download DAO, the Properties ordinals, the createTable columns, the
 * 1-based bind indexes and the cursor offsets must all agree. Unlike that DAO, the key here is a
 * primitive long: _id is a plain INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT, bindValues
 * always binds the entity's own id, and readKey never returns null.
 */
package com.evdanix.video.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LectureNotesDao extends AbstractDao<LectureNotes, Long> {

    public static final String TABLENAME = "LECTURE_NOTES";

    /**
     * Properties of entity LectureNotes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key type is long.class rather than Long, so every entity has some id, which is 0 if
         * it was never set.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, int.class, "courseId", false, "COURSE_ID");
        public final static Property Chapterid = new Property(2, int.class, "chapterid", false, "CHAPTERID");
        public final static Property LectureName = new Property(3, String.class, "lectureName", false, "LECTURE_NAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property CachPath = new Property(5, String.class, "cachPath", false, "CACH_PATH");
        public final static Property SavePath = new Property(6, String.class, "savePath", false, "SAVE_PATH");
        public final static Property IsCache = new Property(7, boolean.class, "isCache", false, "IS_CACHE");
        public final static Property IsSave = new Property(8, boolean.class, "isSave", false, "IS_SAVE");
    }


    public LectureNotesDao(DaoConfig config) {
        super(config);
    }

    public LectureNotesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gets the prefix IF NOT EXISTS, so calling it on an
        // existing table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id has no AUTOINCREMENT and is bound from the entity on every insert, so the caller
        // supplies the ids; a plain insert of a second note with the same id violates the primary
        // key.
        db.execSQL("CREATE TABLE " + constraint + "\"LECTURE_NOTES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: courseId
                "\"CHAPTERID\" INTEGER NOT NULL ," + // 2: chapterid
                "\"LECTURE_NAME\" TEXT," + // 3: lectureName
                "\"URL\" TEXT," + // 4: url
                "\"CACH_PATH\" TEXT," + // 5: cachPath
                "\"SAVE_PATH\" TEXT," + // 6: savePath
                "\"IS_CACHE\" INTEGER NOT NULL ," + // 7: isCache
                "\"IS_SAVE\" INTEGER NOT NULL );"); // 8: isSave
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LECTURE_NOTES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LectureNotes entity) {
        // Clears earlier bindings, so a string left unbound below reaches its column as NULL
        // rather than as the previous entity's value.
        stmt.clearBindings();
        // The id is bound without a null check: an entity whose id was never set is written with
        // _id 0.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getChapterid());

        String lectureName = entity.getLectureName();
        if (lectureName != null) {
            stmt.bindString(4, lectureName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String cachPath = entity.getCachPath();
        if (cachPath != null) {
            stmt.bindString(6, cachPath);
        }

        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(7, savePath);
        }
        // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getIsCache() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsSave() ? 1L : 0L);
    }

    /**
     * The same bindings for Android's SQLiteStatement; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LectureNotes entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getChapterid());

        String lectureName = entity.getLectureName();
        if (lectureName != null) {
            stmt.bindString(4, lectureName);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String cachPath = entity.getCachPath();
        if (cachPath != null) {
            stmt.bindString(6, cachPath);
        }

        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(7, savePath);
        }
        stmt.bindLong(8, entity.getIsCache() ? 1L : 0L);
        stmt.bindLong(9, entity.getIsSave() ? 1L : 0L);
    }

    @Override
    protected final Long updateKeyAfterInsert(LectureNotes entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowid is the id that was bound, so this
        // leaves the entity's id as it was.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LectureNotes entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LectureNotes entity) {
        // Throws on every call: a primitive id has no null value to tell a new note from a stored
        // one, so callers must choose insert or update themselves.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public LectureNotes readEntity(Cursor cursor, int offset) {
        // Column i sits at cursor index offset + i; the id is read directly with getLong, and
        // isCache and isSave treat any non-zero value as true.
        LectureNotes entity = new LectureNotes( //
                cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // courseId
                cursor.getInt(offset + 2), // chapterid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lectureName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cachPath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // savePath
                cursor.getShort(offset + 7) != 0, // isCache
                cursor.getShort(offset + 8) != 0 // isSave
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LectureNotes entity, int offset) {
        // Overwrites every field of the given entity from the row at offset, the id included.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCourseId(cursor.getInt(offset + 1));
        entity.setChapterid(cursor.getInt(offset + 2));
        entity.setLectureName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCachPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSavePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsCache(cursor.getShort(offset + 7) != 0);
        entity.setIsSave(cursor.getShort(offset + 8) != 0);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key without a null check, which matches the NOT NULL _id column.
        return cursor.getLong(offset + 0);
    }

}
