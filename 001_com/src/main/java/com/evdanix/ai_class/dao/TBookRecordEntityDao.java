/*
 * Maps TBookRecordEntity objects to rows of the TBOOK_RECORD_ENTITY table for greenDAO.
 * createTable and dropTable manage the table and its unique index, and the bindValues overloads
 * write fields into statement parameters. readEntity and readKey read a cursor row back, and
 * updateKeyAfterInsert stores the new row id in the entity. Properties ordinal n is column offset
 * + n on read and parameter n + 1 on write, so every change to a field must be made in Properties,
 * createTable, both bindValues and readEntity together.
 */
package com.evdanix.ai_class.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evdanix.ai_class.entity.TBookRecordEntity;

/** 
 * DAO for table "TBOOK_RECORD_ENTITY".
*/
public class TBookRecordEntityDao extends AbstractDao<TBookRecordEntity, Long> {

    public static final String TABLENAME = "TBOOK_RECORD_ENTITY";

    /**
     * Properties of entity TBookRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id and studyTbookId are boxed Long and may be null; progress is an int while maxProgress
         * is kept as a String in a TEXT column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassId = new Property(1, int.class, "classId", false, "CLASS_ID");
        public final static Property StudyTbookId = new Property(2, Long.class, "studyTbookId", false, "STUDY_TBOOK_ID");
        public final static Property StudentId = new Property(3, int.class, "studentId", false, "STUDENT_ID");
        public final static Property BookName = new Property(4, String.class, "bookName", false, "BOOK_NAME");
        public final static Property ClassNo = new Property(5, String.class, "classNo", false, "CLASS_NO");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Progress = new Property(7, int.class, "progress", false, "PROGRESS");
        public final static Property MaxProgress = new Property(8, String.class, "maxProgress", false, "MAX_PROGRESS");
        public final static Property TotalLenght = new Property(9, int.class, "totalLenght", false, "TOTAL_LENGHT");
        public final static Property UpdateTime = new Property(10, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public TBookRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TBookRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS to both the table and the index, so repeat calls do nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table is followed by a unique index on CLASS_ID, STUDY_TBOOK_ID and STUDENT_ID,
        // allowing one record per class, book and student. SQLite counts NULLs as distinct there,
        // so rows with a null studyTbookId never collide with each other. Example: classId 3,
        // studyTbookId 40, studentId 9 inserted twice with a plain insert fails the second time.
        db.execSQL("CREATE TABLE " + constraint + "\"TBOOK_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CLASS_ID\" INTEGER NOT NULL," + // 1: classId
                "\"STUDY_TBOOK_ID\" INTEGER," + // 2: studyTbookId
                "\"STUDENT_ID\" INTEGER NOT NULL," + // 3: studentId
                "\"BOOK_NAME\" TEXT," + // 4: bookName
                "\"CLASS_NO\" TEXT," + // 5: classNo
                "\"TITLE\" TEXT," + // 6: title
                "\"PROGRESS\" INTEGER NOT NULL," + // 7: progress
                "\"MAX_PROGRESS\" TEXT," + // 8: maxProgress
                "\"TOTAL_LENGHT\" INTEGER NOT NULL," + // 9: totalLenght
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 10: updateTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_TBOOK_RECORD_ENTITY_CLASS_ID_STUDY_TBOOK_ID_STUDENT_ID ON \"TBOOK_RECORD_ENTITY\"" +
                " (\"CLASS_ID\" ASC, \"STUDY_TBOOK_ID\" ASC, \"STUDENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The unique index is removed along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBOOK_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TBookRecordEntity entity) {
        // Resets all parameters to NULL, so fields skipped below for being null go in as NULL
        // rather than as a value bound for an earlier entity.
        stmt.clearBindings();
 
        // A null id leaves the AUTOINCREMENT key to SQLite; a set id is inserted as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassId());
 
        Long studyTbookId = entity.getStudyTbookId();
        if (studyTbookId != null) {
            stmt.bindLong(3, studyTbookId);
        }
        stmt.bindLong(4, entity.getStudentId());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(6, classNo);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getProgress());
 
        String maxProgress = entity.getMaxProgress();
        if (maxProgress != null) {
            stmt.bindString(9, maxProgress);
        }
        stmt.bindLong(10, entity.getTotalLenght());
        // updateTime is the last column here, parameter 11, whereas in the courseware table it
        // comes second.
        stmt.bindLong(11, entity.getUpdateTime());
    }

    /**
     * Same binding for Android's SQLiteStatement; any change to one overload has to be made in the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TBookRecordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassId());
 
        Long studyTbookId = entity.getStudyTbookId();
        if (studyTbookId != null) {
            stmt.bindLong(3, studyTbookId);
        }
        stmt.bindLong(4, entity.getStudentId());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(6, classNo);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        stmt.bindLong(8, entity.getProgress());
 
        String maxProgress = entity.getMaxProgress();
        if (maxProgress != null) {
            stmt.bindString(9, maxProgress);
        }
        stmt.bindLong(10, entity.getTotalLenght());
        stmt.bindLong(11, entity.getUpdateTime());
    }

    /**
     * Reads the key column only, at the cursor offset; NULL gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TBookRecordEntity readEntity(Cursor cursor, int offset) {
        TBookRecordEntity entity = new TBookRecordEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * Nullable columns are checked with isNull so NULL reads back as null; NOT NULL columns go
     * straight into int and long fields.
     */
    @Override
    public void readEntity(Cursor cursor, TBookRecordEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
        entity.setStudyTbookId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStudentId(cursor.getInt(offset + 3));
        entity.setBookName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProgress(cursor.getInt(offset + 7));
        entity.setMaxProgress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTotalLenght(cursor.getInt(offset + 9));
        entity.setUpdateTime(cursor.getLong(offset + 10));
     }
    
    /**
     * Example: an insert with a null id that SQLite stores as row 12 sets the entity's id to 12
     * and returns 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(TBookRecordEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Accepts a null entity and returns a null key.
     */
    @Override
    public Long getKey(TBookRecordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; an entity not yet inserted, with a null id, gives false.
     */
    @Override
    public boolean hasKey(TBookRecordEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Marks the entity as mutable, so greenDAO may fill or re-key an existing instance.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
