/*
 * Maps UploadBean objects to rows of the UPLOAD_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls the overrides here when it inserts, loads, updates and looks up entities. One column
 * order is shared by the Properties ordinals, the CREATE TABLE statement, the 1-based bind indices
 * and the 0-based cursor offsets, so adding or moving a column means changing all four together.
 * The primary key is the _id column, which the entity holds as lectureId, so each row is
 * identified by its lecture id.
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
 * DAO for table "UPLOAD_BEAN".
 */
public class UploadBeanDao extends AbstractDao<UploadBean, Long> {

    /**
     * Kept equal to the quoted table name used in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "UPLOAD_BEAN";

    /**
     * Properties of entity UploadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal, matching its position in
         * createTable and its cursor offset in readEntity; only LectureId has the primary-key flag
         * set, and it maps to the _id column.
         */
        public final static Property UserId = new Property(0, int.class, "userId", false, "USER_ID");
        public final static Property Progress = new Property(1, String.class, "progress", false, "PROGRESS");
        public final static Property AppType = new Property(2, int.class, "appType", false, "APP_TYPE");
        public final static Property TimeProgress = new Property(3, String.class, "timeProgress", false, "TIME_PROGRESS");
        /**
         * lectureId sits at ordinal 4 even though it is the key, which is why readKey reads offset
         * + 4 rather than offset + 0.
         */
        public final static Property LectureId = new Property(4, long.class, "lectureId", true, "_id");
        public final static Property CourseId = new Property(5, int.class, "courseId", false, "COURSE_ID");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property IsUpdate = new Property(7, int.class, "isUpdate", false, "IS_UPDATE");
        public final static Property IsFinish = new Property(8, int.class, "isFinish", false, "IS_FINISH");
        public final static Property WatchDate = new Property(9, String.class, "watchDate", false, "WATCH_DATE");
        public final static Property LectureName = new Property(10, String.class, "lectureName", false, "LECTURE_NAME");
        public final static Property VideoLength = new Property(11, String.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property Title = new Property(12, String.class, "title", false, "TITLE");
        public final static Property ChapterName = new Property(13, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterOrder = new Property(14, int.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property LectureOrder = new Property(15, int.class, "lectureOrder", false, "LECTURE_ORDER");
        public final static Property SkuId = new Property(16, int.class, "skuId", false, "SKU_ID");
    }


    /**
     * Both constructors only pass the configuration, and the session when one is given, up to
     * AbstractDao.
     */
    public UploadBeanDao(DaoConfig config) {
        super(config);
    }

    public UploadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get the IF NOT EXISTS
        // prefix, so running this on an existing schema does nothing instead of failing with an
        // SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for primitive fields are NOT NULL, while String columns have no constraint and
        // may hold NULL; _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, and the
        // unique index that follows covers the pair (_id, USER_ID) in descending order.
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_BEAN\" (" + //
                "\"USER_ID\" INTEGER NOT NULL ," + // 0: userId
                "\"PROGRESS\" TEXT," + // 1: progress
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 2: appType
                "\"TIME_PROGRESS\" TEXT," + // 3: timeProgress
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 4: lectureId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 5: courseId
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 6: updateTime
                "\"IS_UPDATE\" INTEGER NOT NULL ," + // 7: isUpdate
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 8: isFinish
                "\"WATCH_DATE\" TEXT," + // 9: watchDate
                "\"LECTURE_NAME\" TEXT," + // 10: lectureName
                "\"VIDEO_LENGTH\" TEXT," + // 11: videoLength
                "\"TITLE\" TEXT," + // 12: title
                "\"CHAPTER_NAME\" TEXT," + // 13: chapterName
                "\"CHAPTER_ORDER\" INTEGER NOT NULL ," + // 14: chapterOrder
                "\"LECTURE_ORDER\" INTEGER NOT NULL ," + // 15: lectureOrder
                "\"SKU_ID\" INTEGER NOT NULL );"); // 16: skuId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_UPLOAD_BEAN__id_DESC_USER_ID_DESC" +
                " ON \"UPLOAD_BEAN\"" +
                " (\"_id\" DESC,\"USER_ID\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails with an SQL error; true
        // makes that case silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPLOAD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UploadBean entity) {
        // The statement is reused across entities, so its bindings are cleared first; a null
        // String below is then simply not bound and goes in as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
        // Bind indices are 1-based, one above each Property ordinal: userId (ordinal 0) goes to
        // parameter 1, and lectureId (ordinal 4) goes to parameter 5.
        stmt.bindLong(1, entity.getUserId());

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(2, progress);
        }
        stmt.bindLong(3, entity.getAppType());

        String timeProgress = entity.getTimeProgress();
        if (timeProgress != null) {
            stmt.bindString(4, timeProgress);
        }
        // lectureId is bound as an explicit value for _id, so the row key is whatever the entity
        // carries, not one that SQLite assigns.
        stmt.bindLong(5, entity.getLectureId());
        stmt.bindLong(6, entity.getCourseId());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getIsUpdate());
        stmt.bindLong(9, entity.getIsFinish());

        String watchDate = entity.getWatchDate();
        if (watchDate != null) {
            stmt.bindString(10, watchDate);
        }

        String lectureName = entity.getLectureName();
        if (lectureName != null) {
            stmt.bindString(11, lectureName);
        }

        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(12, videoLength);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(14, chapterName);
        }
        stmt.bindLong(15, entity.getChapterOrder());
        stmt.bindLong(16, entity.getLectureOrder());
        stmt.bindLong(17, entity.getSkuId());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UploadBean entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two must stay identical in index order and null handling.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());

        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(2, progress);
        }
        stmt.bindLong(3, entity.getAppType());

        String timeProgress = entity.getTimeProgress();
        if (timeProgress != null) {
            stmt.bindString(4, timeProgress);
        }
        stmt.bindLong(5, entity.getLectureId());
        stmt.bindLong(6, entity.getCourseId());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getIsUpdate());
        stmt.bindLong(9, entity.getIsFinish());

        String watchDate = entity.getWatchDate();
        if (watchDate != null) {
            stmt.bindString(10, watchDate);
        }

        String lectureName = entity.getLectureName();
        if (lectureName != null) {
            stmt.bindString(11, lectureName);
        }

        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(12, videoLength);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(14, chapterName);
        }
        stmt.bindLong(15, entity.getChapterOrder());
        stmt.bindLong(16, entity.getLectureOrder());
        stmt.bindLong(17, entity.getSkuId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 4 of this entity's columns, so the offset of the entity's first column
        // within the cursor is added to it.
        return cursor.getLong(offset + 4);
    }

    /**
     * @inheritdoc
     */
    @Override
    public UploadBean readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and fills it through the three-argument readEntity, so the column
        // reading is defined in one place.
        UploadBean entity = new UploadBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UploadBean entity, int offset) {
        // Offsets mirror the Property ordinals; nullable TEXT columns are checked with isNull so
        // that NULL comes back as null, while NOT NULL integer columns are read directly.
        entity.setUserId(cursor.getInt(offset + 0));
        entity.setProgress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppType(cursor.getInt(offset + 2));
        entity.setTimeProgress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // _id is read as a long and narrowed to int for lectureId, so only keys within int range
        // come back unchanged; for example, a stored 4294967297 would read back as 1.
        entity.setLectureId((int) cursor.getLong(offset + 4));
        entity.setCourseId(cursor.getInt(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        entity.setIsUpdate(cursor.getInt(offset + 7));
        entity.setIsFinish(cursor.getInt(offset + 8));
        entity.setWatchDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLectureName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideoLength(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChapterName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChapterOrder(cursor.getInt(offset + 14));
        entity.setLectureOrder(cursor.getInt(offset + 15));
        entity.setSkuId(cursor.getInt(offset + 16));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(UploadBean entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the rowId SQLite returns is the _id value itself; it
        // is narrowed to int for the entity and returned unchanged as the key.
        entity.setLectureId((int) rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(UploadBean entity) {
        if (entity != null) {
            // Widens the int lectureId to the Long key type; a null entity yields a null key.
            return (long) entity.getLectureId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(UploadBean entity) {
        // Throws for every entity: the key is a primitive held on each instance, so there is no
        // absent-key case to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be updated.
        return true;
    }

}
