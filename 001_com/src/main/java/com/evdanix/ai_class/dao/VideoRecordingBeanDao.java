/*
 * Maps VideoRecordingBean objects to rows of the VIDEO_RECORDING_BEAN table through greenDAO's
 * AbstractDao, with a Long key stored in the autoincrement _id column. Three places depend on one
 * column order and must change together: the Properties ordinals 0 to 13, the statement positions
 * 1 to 14 in both bindValues overloads, and the cursor offsets offset+0 to offset+13 in
 * readEntity. createTable builds the table and a unique index over CLASS_ID,
 * CLASS_SCHEDULE_COURSE_ID, STUDENT_ID and TYPE. When an insert succeeds, updateKeyAfterInsert
 * writes the new row id into the entity, and hasKey and getKey then report it.
 */
package com.evdanix.ai_class.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evdanix.ai_class.entity.VideoRecordingBean;

/** 
 * DAO for table "VIDEO_RECORDING_BEAN".
*/
public class VideoRecordingBeanDao extends AbstractDao<VideoRecordingBean, Long> {

    /**
     * The SQL strings below repeat this name as literals, so renaming the table means editing them
     * too.
     */
    public static final String TABLENAME = "VIDEO_RECORDING_BEAN";

    /**
     * Properties of entity VideoRecordingBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal; true marks the primary key, and "_id" is the
         * SQLite column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed with a primitive class (int, long, boolean) are NOT NULL columns in
         * createTable and are read without an isNull check.
         */
        public final static Property ClassId = new Property(1, int.class, "classId", false, "CLASS_ID");
        /**
         * One of only two nullable numeric columns (with Id), because the entity holds a Long; a
         * null value is left unbound and stored as NULL.
         */
        public final static Property ClassScheduleCourseId = new Property(2, Long.class, "classScheduleCourseId", false, "CLASS_SCHEDULE_COURSE_ID");
        public final static Property StudentId = new Property(3, int.class, "studentId", false, "STUDENT_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property ClassNo = new Property(5, String.class, "classNo", false, "CLASS_NO");
        public final static Property CourseName = new Property(6, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ChapterName = new Property(7, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property Progress = new Property(8, int.class, "progress", false, "PROGRESS");
        public final static Property MaxProgress = new Property(9, int.class, "maxProgress", false, "MAX_PROGRESS");
        public final static Property VideoLength = new Property(10, int.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property UpdateTime = new Property(11, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Type = new Property(12, int.class, "type", false, "TYPE");
        /**
         * A boolean stored in an INTEGER column as 1 or 0.
         */
        public final static Property NeedUpload = new Property(13, boolean.class, "needUpload", false, "NEED_UPLOAD");
    }


    public VideoRecordingBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the superclass, which can then attach loaded entities to it.
     */
    public VideoRecordingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Both the table and the index use the same prefix, so with ifNotExists true each
        // statement does nothing when its object already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, NULLs count as distinct in a unique index, so two rows that match on class,
        // student and type but both have a NULL CLASS_SCHEDULE_COURSE_ID do not conflict.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_RECORDING_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CLASS_ID\" INTEGER NOT NULL," + // 1: classId
                "\"CLASS_SCHEDULE_COURSE_ID\" INTEGER," + // 2: classScheduleCourseId
                "\"STUDENT_ID\" INTEGER NOT NULL," + // 3: studentId
                "\"TITLE\" TEXT," + // 4: title
                "\"CLASS_NO\" TEXT," + // 5: classNo
                "\"COURSE_NAME\" TEXT," + // 6: courseName
                "\"CHAPTER_NAME\" TEXT," + // 7: chapterName
                "\"PROGRESS\" INTEGER NOT NULL," + // 8: progress
                "\"MAX_PROGRESS\" INTEGER NOT NULL," + // 9: maxProgress
                "\"VIDEO_LENGTH\" INTEGER NOT NULL," + // 10: videoLength
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 11: updateTime
                "\"TYPE\" INTEGER NOT NULL," + // 12: type
                "\"NEED_UPLOAD\" INTEGER NOT NULL);"); // 13: needUpload
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VIDEO_RECORDING_BEAN_CLASS_ID_CLASS_SCHEDULE_COURSE_ID_STUDENT_ID_TYPE ON \"VIDEO_RECORDING_BEAN\"" +
                " (\"CLASS_ID\" ASC, \"CLASS_SCHEDULE_COURSE_ID\" ASC, \"STUDENT_ID\" ASC, \"TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes along with it, so there is no separate statement for
        // the unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_RECORDING_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoRecordingBean entity) {
        // The statement is reused across entities. A null field skips its bind, so without
        // clearing it a value from the previous entity would stay bound at that position; after
        // clearing, the position binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 as NULL, which makes SQLite assign the next autoincrement
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Binding positions are 1-based, so each position is the property ordinal plus one:
        // classId, ordinal 1, binds at 2.
        stmt.bindLong(2, entity.getClassId());
 
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(3, classScheduleCourseId);
        }
        stmt.bindLong(4, entity.getStudentId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(6, classNo);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(8, chapterName);
        }
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getMaxProgress());
        stmt.bindLong(11, entity.getVideoLength());
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, entity.getType());
        // true binds as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(14, entity.getNeedUpload() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement; the
     * two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoRecordingBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassId());
 
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(3, classScheduleCourseId);
        }
        stmt.bindLong(4, entity.getStudentId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(6, classNo);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(7, courseName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(8, chapterName);
        }
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getMaxProgress());
        stmt.bindLong(11, entity.getVideoLength());
        stmt.bindLong(12, entity.getUpdateTime());
        stmt.bindLong(13, entity.getType());
        stmt.bindLong(14, entity.getNeedUpload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset+0, and a NULL there becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoRecordingBean readEntity(Cursor cursor, int offset) {
        // Builds an empty bean and fills it through the three-argument overload, so the column
        // mapping lives in one place.
        VideoRecordingBean entity = new VideoRecordingBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoRecordingBean entity, int offset) {
        // offset is the cursor index of this entity's first column. With offset 5, _id is read
        // from column 5 and NEED_UPLOAD from column 18.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NOT NULL columns are read directly; nullable ones go through isNull so that NULL becomes
        // null rather than 0 or an empty value.
        entity.setClassId(cursor.getInt(offset + 1));
        entity.setClassScheduleCourseId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStudentId(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourseName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapterName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProgress(cursor.getInt(offset + 8));
        entity.setMaxProgress(cursor.getInt(offset + 9));
        entity.setVideoLength(cursor.getInt(offset + 10));
        entity.setUpdateTime(cursor.getLong(offset + 11));
        entity.setType(cursor.getInt(offset + 12));
        // Reads the 0 or 1 stored by bindValues; any non-zero value gives true.
        entity.setNeedUpload(cursor.getShort(offset + 13) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoRecordingBean entity, long rowId) {
        // Stores the row id SQLite assigned, so hasKey is true for the entity afterwards, and
        // returns the same id as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoRecordingBean entity) {
        // Returns null both for a null entity and for one not yet inserted, whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoRecordingBean entity) {
        // True once an id is set, for example by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // greenDAO checks this to decide whether it may write the new key into the entity after
        // insert and refresh an existing instance from a cursor.
        return true;
    }
    
}
