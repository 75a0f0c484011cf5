/*
 * Maps TextDownTaskInfo objects to rows of the SQLite table TEXT_DOWN_TASK_INFO through greenDAO's
 * AbstractDao, with the Long id column as the key. createTable and dropTable manage the schema.
 * The bindValues methods copy an entity's fields into an insert or update statement. The
 * readEntity methods rebuild an entity from a cursor row, and updateKeyAfterInsert writes the
 * generated row id back onto the entity. All of these depend on one shared column order, from _id
 * at position 0 to CUSTOM_JSON at position 22, so a column added or moved in one place must be
 * matched in Properties, createTable, both bindValues methods and both readEntity methods.
 */
package com.evdanix.textdown.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.textdown.download.courseware.TextDownTaskInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEXT_DOWN_TASK_INFO".
*/
public class TextDownTaskInfoDao extends AbstractDao<TextDownTaskInfo, Long> {

    /**
     * Table name used unquoted here; the SQL in createTable, dropTable and greenDAO's generated
     * statements quotes it.
     */
    public static final String TABLENAME = "TEXT_DOWN_TASK_INFO";

    /**
     * Properties of entity TextDownTaskInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, primary-key flag true, column "_id"; the boxed Long type lets an entity that
         * has not been inserted yet carry a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties declared with primitive types (long, int) map to NOT NULL columns in
         * createTable, so they are always bound and read without a null check.
         */
        public final static Property CourseId = new Property(1, long.class, "courseId", false, "COURSE_ID");
        public final static Property Classtype = new Property(2, int.class, "classtype", false, "CLASSTYPE");
        public final static Property ClassId = new Property(3, int.class, "classId", false, "CLASS_ID");
        /**
         * String properties map to nullable TEXT columns; a null field is stored as SQL NULL and
         * read back as null.
         */
        public final static Property Classname = new Property(4, String.class, "classname", false, "CLASSNAME");
        public final static Property ClassImg = new Property(5, String.class, "classImg", false, "CLASS_IMG");
        public final static Property DownUrl = new Property(6, String.class, "downUrl", false, "DOWN_URL");
        public final static Property DownType = new Property(7, int.class, "downType", false, "DOWN_TYPE");
        public final static Property ChapterName = new Property(8, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterOrder = new Property(9, int.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property CourseName = new Property(10, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseOrder = new Property(11, String.class, "courseOrder", false, "COURSE_ORDER");
        public final static Property Filepath = new Property(12, String.class, "filepath", false, "FILEPATH");
        public final static Property CurrentReadPageNum = new Property(13, int.class, "currentReadPageNum", false, "CURRENT_READ_PAGE_NUM");
        public final static Property Title = new Property(14, String.class, "title", false, "TITLE");
        public final static Property ChiefEditor = new Property(15, String.class, "chiefEditor", false, "CHIEF_EDITOR");
        public final static Property CoverUrl = new Property(16, String.class, "coverUrl", false, "COVER_URL");
        public final static Property CountLength = new Property(17, long.class, "countLength", false, "COUNT_LENGTH");
        public final static Property ReadLength = new Property(18, long.class, "readLength", false, "READ_LENGTH");
        public final static Property StateInte = new Property(19, int.class, "stateInte", false, "STATE_INTE");
        /**
         * SkuId is a boxed Long, so unlike CourseId it is a nullable INTEGER column and gets the
         * same null checks as the String fields.
         */
        public final static Property SkuId = new Property(20, Long.class, "skuId", false, "SKU_ID");
        public final static Property SkuName = new Property(21, String.class, "skuName", false, "SKU_NAME");
        public final static Property CustomJson = new Property(22, String.class, "customJson", false, "CUSTOM_JSON");
    }


    /**
     * Builds the DAO from the table configuration alone, without a session.
     */
    public TextDownTaskInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to AbstractDao.
     */
    public TextDownTaskInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists, so it
        // can run on every database open without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an increasing id whenever
        // NULL is inserted there. The NOT NULL columns match the primitive fields, and every TEXT
        // column and SKU_ID may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_DOWN_TASK_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: courseId
                "\"CLASSTYPE\" INTEGER NOT NULL ," + // 2: classtype
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 3: classId
                "\"CLASSNAME\" TEXT," + // 4: classname
                "\"CLASS_IMG\" TEXT," + // 5: classImg
                "\"DOWN_URL\" TEXT," + // 6: downUrl
                "\"DOWN_TYPE\" INTEGER NOT NULL ," + // 7: downType
                "\"CHAPTER_NAME\" TEXT," + // 8: chapterName
                "\"CHAPTER_ORDER\" INTEGER NOT NULL ," + // 9: chapterOrder
                "\"COURSE_NAME\" TEXT," + // 10: courseName
                "\"COURSE_ORDER\" TEXT," + // 11: courseOrder
                "\"FILEPATH\" TEXT," + // 12: filepath
                "\"CURRENT_READ_PAGE_NUM\" INTEGER NOT NULL ," + // 13: currentReadPageNum
                "\"TITLE\" TEXT," + // 14: title
                "\"CHIEF_EDITOR\" TEXT," + // 15: chiefEditor
                "\"COVER_URL\" TEXT," + // 16: coverUrl
                "\"COUNT_LENGTH\" INTEGER NOT NULL ," + // 17: countLength
                "\"READ_LENGTH\" INTEGER NOT NULL ," + // 18: readLength
                "\"STATE_INTE\" INTEGER NOT NULL ," + // 19: stateInte
                "\"SKU_ID\" INTEGER," + // 20: skuId
                "\"SKU_NAME\" TEXT," + // 21: skuName
                "\"CUSTOM_JSON\" TEXT);"); // 22: customJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_DOWN_TASK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextDownTaskInfo entity) {
        // The statement may be reused across entities, so old bindings are cleared first. A
        // parameter left unbound after clearing is NULL, and the null checks below rely on this to
        // store NULL for null fields.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which on insert lets AUTOINCREMENT pick the new
        // _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Statement parameters are 1-based, so the property with ordinal n is bound at n+1; for
        // example courseId (ordinal 1) goes to parameter 2.
        stmt.bindLong(2, entity.getCourseId());
        // The int fields classtype and classId widen to long for bindLong and are stored in
        // INTEGER columns.
        stmt.bindLong(3, entity.getClasstype());
        stmt.bindLong(4, entity.getClassId());
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(5, classname);
        }
 
        String classImg = entity.getClassImg();
        if (classImg != null) {
            stmt.bindString(6, classImg);
        }
 
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(7, downUrl);
        }
        // downType is a primitive int and is bound even when it is 0.
        stmt.bindLong(8, entity.getDownType());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(9, chapterName);
        }
        stmt.bindLong(10, entity.getChapterOrder());
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(11, courseName);
        }
 
        String courseOrder = entity.getCourseOrder();
        if (courseOrder != null) {
            stmt.bindString(12, courseOrder);
        }
 
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(13, filepath);
        }
        // currentReadPageNum is always written, so a value of 0 is stored as 0 and never as NULL.
        stmt.bindLong(14, entity.getCurrentReadPageNum());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(16, chiefEditor);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(17, coverUrl);
        }
        // countLength, readLength and stateInte fill the NOT NULL columns 18 to 20 with no null
        // check.
        stmt.bindLong(18, entity.getCountLength());
        stmt.bindLong(19, entity.getReadLength());
        stmt.bindLong(20, entity.getStateInte());
 
        // skuId is the only nullable numeric field, so it is bound with bindLong only when it is
        // present.
        Long skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindLong(21, skuId);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(22, skuName);
        }
 
        String customJson = entity.getCustomJson();
        if (customJson != null) {
            // Parameter 23 is the last column, ordinal 22; the statement's column count must match
            // this final index.
            stmt.bindString(23, customJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TextDownTaskInfo entity) {
        // Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement
        // path. Any change to one method must be made to the other, or the two paths will write
        // different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getClasstype());
        stmt.bindLong(4, entity.getClassId());
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(5, classname);
        }
 
        String classImg = entity.getClassImg();
        if (classImg != null) {
            stmt.bindString(6, classImg);
        }
 
        String downUrl = entity.getDownUrl();
        if (downUrl != null) {
            stmt.bindString(7, downUrl);
        }
        stmt.bindLong(8, entity.getDownType());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(9, chapterName);
        }
        stmt.bindLong(10, entity.getChapterOrder());
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(11, courseName);
        }
 
        String courseOrder = entity.getCourseOrder();
        if (courseOrder != null) {
            stmt.bindString(12, courseOrder);
        }
 
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(13, filepath);
        }
        stmt.bindLong(14, entity.getCurrentReadPageNum());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(15, title);
        }
 
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(16, chiefEditor);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(17, coverUrl);
        }
        stmt.bindLong(18, entity.getCountLength());
        stmt.bindLong(19, entity.getReadLength());
        stmt.bindLong(20, entity.getStateInte());
 
        Long skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindLong(21, skuId);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(22, skuName);
        }
 
        String customJson = entity.getCustomJson();
        if (customJson != null) {
            stmt.bindString(23, customJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the cursor's start offset; a NULL there returns null
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TextDownTaskInfo readEntity(Cursor cursor, int offset) {
        // Cursor indexes are 0-based and relative to offset, so with offset 5 (this entity's
        // columns following five others in a joined row) id is read from column 5 and customJson
        // from column 27. The arguments must follow the constructor's parameter order, which is
        // the same as the column order.
        TextDownTaskInfo entity = new TextDownTaskInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // courseId
            cursor.getInt(offset + 2), // classtype
            cursor.getInt(offset + 3), // classId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // classname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // classImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // downUrl
            cursor.getInt(offset + 7), // downType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chapterName
            cursor.getInt(offset + 9), // chapterOrder
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // courseName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // courseOrder
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // filepath
            cursor.getInt(offset + 13), // currentReadPageNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // title
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // chiefEditor
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // coverUrl
            cursor.getLong(offset + 17), // countLength
            cursor.getLong(offset + 18), // readLength
            cursor.getInt(offset + 19), // stateInte
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // skuId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // skuName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // customJson
        );
        // The returned entity is a new object filled only from the cursor row, with no other
        // state.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TextDownTaskInfo entity, int offset) {
        // Fills an existing entity in place instead of creating one, overwriting every field with
        // the current row at the same offsets as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.getLong(offset + 1));
        entity.setClasstype(cursor.getInt(offset + 2));
        entity.setClassId(cursor.getInt(offset + 3));
        // Nullable columns are checked with isNull first, so a NULL is set as null rather than
        // read as an empty or zero value.
        entity.setClassname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownType(cursor.getInt(offset + 7));
        entity.setChapterName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChapterOrder(cursor.getInt(offset + 9));
        entity.setCourseName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCourseOrder(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFilepath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCurrentReadPageNum(cursor.getInt(offset + 13));
        entity.setTitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setChiefEditor(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCoverUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // countLength and readLength are read with getLong to keep the full 64-bit range that
        // bindValues wrote.
        entity.setCountLength(cursor.getLong(offset + 17));
        entity.setReadLength(cursor.getLong(offset + 18));
        entity.setStateInte(cursor.getInt(offset + 19));
        // A NULL SKU_ID becomes a null Long; calling getLong alone would give 0 instead.
        entity.setSkuId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setSkuName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCustomJson(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TextDownTaskInfo entity, long rowId) {
        // Copies the row id returned by the insert onto the entity, so later updates or deletes of
        // the same object can find its row by _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TextDownTaskInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TextDownTaskInfo entity) {
        // An entity counts as stored once its id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity type, using bindValues
        // for the new column values.
        return true;
    }
    
}
