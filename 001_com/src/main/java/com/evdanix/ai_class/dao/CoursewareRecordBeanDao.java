/*
 * Maps CoursewareRecordBean objects to rows of the COURSEWARE_RECORD_BEAN SQLite table for
 * greenDAO. createTable and dropTable manage the schema, and the two bindValues overloads write an
 * entity's fields into a prepared statement in column order. The readEntity and readKey methods
 * turn a cursor row back into an entity or its key. Column positions are shared by all of them:
 * Properties ordinal n is cursor column offset + n and statement parameter n + 1. Adding or moving
 * a field therefore means changing Properties, the CREATE TABLE text, both bindValues and
 * readEntity together, and updateKeyAfterInsert writes the row id SQLite assigns back into the
 * entity.
 */
package com.evdanix.ai_class.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evdanix.ai_class.entity.CoursewareRecordBean;

/** 
 * DAO for table "COURSEWARE_RECORD_BEAN".
*/
public class CoursewareRecordBeanDao extends AbstractDao<CoursewareRecordBean, Long> {

    public static final String TABLENAME = "COURSEWARE_RECORD_BEAN";

    /**
     * Properties of entity CoursewareRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name, and the ordinal must match the column's place in createTable and readEntity. Id
         * uses the boxed Long so a new entity can carry null and get its key from SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UpdateTime = new Property(1, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ClassId = new Property(3, int.class, "classId", false, "CLASS_ID");
        public final static Property ClassNo = new Property(4, String.class, "classNo", false, "CLASS_NO");
        public final static Property ClassScheduleCourseId = new Property(5, Long.class, "classScheduleCourseId", false, "CLASS_SCHEDULE_COURSE_ID");
        public final static Property CourseName = new Property(6, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ChapterName = new Property(7, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property StudentId = new Property(8, int.class, "studentId", false, "STUDENT_ID");
        public final static Property Progress = new Property(9, int.class, "progress", false, "PROGRESS");
        public final static Property TotalLenght = new Property(10, int.class, "totalLenght", false, "TOTAL_LENGHT");
        public final static Property IsFinish = new Property(11, int.class, "isFinish", false, "IS_FINISH");
        public final static Property Platform = new Property(12, int.class, "platform", false, "PLATFORM");
        public final static Property Source = new Property(13, int.class, "source", false, "SOURCE");
        /**
         * needUpload is a boolean but lives in an INTEGER column as 1 or 0.
         */
        public final static Property NeedUpload = new Property(14, boolean.class, "needUpload", false, "NEED_UPLOAD");
    }


    public CoursewareRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CoursewareRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An ifNotExists of true adds IF NOT EXISTS to both the table and the index statement, so
        // calling createTable on a database that already has them does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table is followed by a unique index over CLASS_ID, CLASS_SCHEDULE_COURSE_ID and
        // STUDENT_ID, so one record is kept per class, schedule course and student. SQLite treats
        // NULLs as distinct in a unique index, so two rows with classId 5, a null
        // classScheduleCourseId and studentId 9 may both exist. A second plain insert with 5, 12,
        // 9 fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSEWARE_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 1: updateTime
                "\"TITLE\" TEXT," + // 2: title
                "\"CLASS_ID\" INTEGER NOT NULL," + // 3: classId
                "\"CLASS_NO\" TEXT," + // 4: classNo
                "\"CLASS_SCHEDULE_COURSE_ID\" INTEGER," + // 5: classScheduleCourseId
                "\"COURSE_NAME\" TEXT," + // 6: courseName
                "\"CHAPTER_NAME\" TEXT," + // 7: chapterName
                "\"STUDENT_ID\" INTEGER NOT NULL," + // 8: studentId
                "\"PROGRESS\" INTEGER NOT NULL," + // 9: progress
                "\"TOTAL_LENGHT\" INTEGER NOT NULL," + // 10: totalLenght
                "\"IS_FINISH\" INTEGER NOT NULL," + // 11: isFinish
                "\"PLATFORM\" INTEGER NOT NULL," + // 12: platform
                "\"SOURCE\" INTEGER NOT NULL," + // 13: source
                "\"NEED_UPLOAD\" INTEGER NOT NULL);"); // 14: needUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COURSEWARE_RECORD_BEAN_CLASS_ID_CLASS_SCHEDULE_COURSE_ID_STUDENT_ID ON \"COURSEWARE_RECORD_BEAN\"" +
                " (\"CLASS_ID\" ASC, \"CLASS_SCHEDULE_COURSE_ID\" ASC, \"STUDENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error; the
        // unique index goes away with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSEWARE_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CoursewareRecordBean entity) {
        // Clearing first resets every parameter to NULL. A null field below is skipped rather than
        // bound, so it is stored as NULL and not as a value left from an earlier entity bound to
        // the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and the AUTOINCREMENT key then takes a new row id
        // larger than any used before in the table; a non-null id is inserted as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUpdateTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getClassId());
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(5, classNo);
        }
 
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(6, classScheduleCourseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(8, chapterName);
        }
        // The int and long fields are bound without null checks, matching their NOT NULL columns.
        stmt.bindLong(9, entity.getStudentId());
        stmt.bindLong(10, entity.getProgress());
        stmt.bindLong(11, entity.getTotalLenght());
        stmt.bindLong(12, entity.getIsFinish());
        stmt.bindLong(13, entity.getPlatform());
        stmt.bindLong(14, entity.getSource());
        stmt.bindLong(15, entity.getNeedUpload() ? 1L: 0L);
    }

    /**
     * Same column binding as the overload above, for Android's SQLiteStatement; the two must be
     * kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CoursewareRecordBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUpdateTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getClassId());
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(5, classNo);
        }
 
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(6, classScheduleCourseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(8, chapterName);
        }
        stmt.bindLong(9, entity.getStudentId());
        stmt.bindLong(10, entity.getProgress());
        stmt.bindLong(11, entity.getTotalLenght());
        stmt.bindLong(12, entity.getIsFinish());
        stmt.bindLong(13, entity.getPlatform());
        stmt.bindLong(14, entity.getSource());
        stmt.bindLong(15, entity.getNeedUpload() ? 1L: 0L);
    }

    /**
     * Reads only the key column at the given offset, which lets the row start at a later column of
     * a wider cursor; a NULL there gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates an empty entity and fills it through the three-argument readEntity, so all column
     * handling lives in one place.
     */
    @Override
    public CoursewareRecordBean readEntity(Cursor cursor, int offset) {
        CoursewareRecordBean entity = new CoursewareRecordBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CoursewareRecordBean entity, int offset) {
        // Nullable columns are checked with isNull before reading so that NULL comes back as null;
        // columns declared NOT NULL are read directly into the primitive fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdateTime(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassId(cursor.getInt(offset + 3));
        entity.setClassNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassScheduleCourseId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCourseName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapterName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStudentId(cursor.getInt(offset + 8));
        entity.setProgress(cursor.getInt(offset + 9));
        entity.setTotalLenght(cursor.getInt(offset + 10));
        entity.setIsFinish(cursor.getInt(offset + 11));
        entity.setPlatform(cursor.getInt(offset + 12));
        entity.setSource(cursor.getInt(offset + 13));
        // Any non-zero stored value reads back as true: 1 gives true and 0 gives false.
        entity.setNeedUpload(cursor.getShort(offset + 14) != 0);
     }
    
    /**
     * Called after an insert with the row id SQLite produced. For example, an entity inserted with
     * a null id that SQLite stores as row 7 has its id set to 7, and 7 is returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CoursewareRecordBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(CoursewareRecordBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so it must not be null; a new entity with a
     * null id reports false.
     */
    @Override
    public boolean hasKey(CoursewareRecordBean entity) {
        return entity.getId() != null;
    }

    /**
     * Reports the entity as mutable, so greenDAO may write into an existing instance, as
     * readEntity into a given entity and updateKeyAfterInsert do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
