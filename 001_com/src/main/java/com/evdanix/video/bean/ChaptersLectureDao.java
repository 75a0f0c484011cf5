/*
 * Maps the chapter-lecture entity to one SQLite table: createTable and dropTable manage the table,
 * bindValues writes an entity's five values into insert or update statements, and readEntity and
 * readKey rebuild it from a cursor. Column order is shared by all of them, so the ordinals in
 * Properties, the bind indexes and the cursor offsets must change together.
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
 * DAO for table "CHAPTERS_LECTURE" of the older video database (the middle layer's columns and the
 * download-finished flag of the older schema).
*/
public class ChaptersLectureDao extends AbstractDao<ChaptersLecture, Long> {

    public static final String TABLENAME = "CHAPTERS_LECTURE";

    /**
     * Properties of entity ChaptersLecture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DicCodeId = new Property(0, int.class, "dicCodeId", false, "DIC_CODE_ID");
        public final static Property CourseId = new Property(1, int.class, "courseId", false, "COURSE_ID");
        public final static Property ChapterName = new Property(2, String.class, "chapterName", false, "CHAPTER_NAME");
        /**
         * The key is the fourth column, so readKey and readEntity take it at offset 3, and it is a
         * primitive long, so it can never be absent.
         */
        public final static Property Id = new Property(3, long.class, "id", true, "_id");
        public final static Property IsDownloadFinish = new Property(4, boolean.class, "isDownloadFinish", false, "IS_DOWNLOAD_FINISH");
    }


    public ChaptersLectureDao(DaoConfig config) {
        super(config);
    }
    
    public ChaptersLectureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTERS_LECTURE\" (" + //
                "\"DIC_CODE_ID\" INTEGER NOT NULL ," + // 0: dicCodeId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: courseId
                "\"CHAPTER_NAME\" TEXT," + // 2: chapterName
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 3: id
                "\"IS_DOWNLOAD_FINISH\" INTEGER NOT NULL );"); // 4: isDownloadFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTERS_LECTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChaptersLecture entity) {
        // The statement is reused, so clearing first makes a null chapterName bind as SQL NULL
        // rather than the previous entity's name.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDicCodeId());
        stmt.bindLong(2, entity.getCourseId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
        // The id is always bound, so an insert stores the entity's own value as the key rather
        // than letting SQLite pick one; an id of 0 is stored as 0, and two entities with the same
        // id clash on the primary key.
        stmt.bindLong(4, entity.getId());
        // Stored as 1 or 0; reading treats any nonzero value as true.
        stmt.bindLong(5, entity.isDownloadFinish() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChaptersLecture entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDicCodeId());
        stmt.bindLong(2, entity.getCourseId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
        stmt.bindLong(4, entity.getId());
        stmt.bindLong(5, entity.isDownloadFinish() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 3);
    }    

    @Override
    public ChaptersLecture readEntity(Cursor cursor, int offset) {
        // The entity's constructor takes only the first four columns, so the download flag is set
        // on the next line.
        ChaptersLecture entity = new ChaptersLecture( //
            cursor.getInt(offset + 0), // dicCodeId
            cursor.getInt(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterName
            cursor.getLong(offset + 3) // id
        );
        entity.setIsDownloadFinish(cursor.getShort(offset + 4) != 0);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChaptersLecture entity, int offset) {
        entity.setDicCodeId(cursor.getInt(offset + 0));
        entity.setCourseId(cursor.getInt(offset + 1));
        entity.setChapterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setId(cursor.getLong(offset + 3));
        entity.setIsDownloadFinish(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChaptersLecture entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowid SQLite returns equals the stored id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChaptersLecture entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChaptersLecture entity) {
        // Any call throws: the id is a primitive long that is never null, so presence of a key
        // cannot be answered.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
