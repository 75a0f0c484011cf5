/*
 * Maps TextDownBean objects to rows of the TEXT_DOWN_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. The Properties ordinals tie the code together: a property's
 * ordinal is its column position in createTable and its cursor offset in readEntity, and one less
 * than its bind index in bindValues, so all of these must change together. On write, bindValues
 * fills a reused statement and leaves null fields as SQL NULL; after an insert,
 * updateKeyAfterInsert copies the SQLite row id back into the entity. On read, readKey and the two
 * readEntity methods take columns starting at a caller-given offset and turn NULL into null for
 * String and boxed fields. The table must exist, via createTable, before rows are read or written,
 * and dropTable removes it.
 */
package com.evdanix.textdown.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.textdown.TextDownBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEXT_DOWN_BEAN".
*/
public class TextDownBeanDao extends AbstractDao<TextDownBean, Long> {

    /**
     * Names the table for callers, but createTable and dropTable spell the name inline rather than
     * using this constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "TEXT_DOWN_BEAN";

    /**
     * Properties of entity TextDownBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key, and it maps to column _id; the
         * Long type lets an unsaved entity carry null until insert assigns an id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive-typed properties like this one map to NOT NULL columns in createTable and are
         * bound and read without null checks.
         */
        public final static Property CourseId = new Property(1, long.class, "courseId", false, "COURSE_ID");
        public final static Property Classtype = new Property(2, int.class, "classtype", false, "CLASSTYPE");
        public final static Property ClassId = new Property(3, int.class, "classId", false, "CLASS_ID");
        /**
         * String and boxed Long properties map to nullable columns; a null value is left unbound
         * on write and comes back as null on read.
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
        public final static Property MaxReadPageNum = new Property(13, int.class, "maxReadPageNum", false, "MAX_READ_PAGE_NUM");
        public final static Property LastReadPageNum = new Property(14, int.class, "lastReadPageNum", false, "LAST_READ_PAGE_NUM");
        public final static Property TotalPageNum = new Property(15, int.class, "totalPageNum", false, "TOTAL_PAGE_NUM");
        public final static Property Title = new Property(16, String.class, "title", false, "TITLE");
        public final static Property ChiefEditor = new Property(17, String.class, "chiefEditor", false, "CHIEF_EDITOR");
        public final static Property CoverUrl = new Property(18, String.class, "coverUrl", false, "COVER_URL");
        public final static Property OnCheck = new Property(19, int.class, "onCheck", false, "ON_CHECK");
        public final static Property DownState = new Property(20, int.class, "downState", false, "DOWN_STATE");
        public final static Property PackId = new Property(21, int.class, "packId", false, "PACK_ID");
        public final static Property CountLength = new Property(22, Long.class, "countLength", false, "COUNT_LENGTH");
        public final static Property ReadLength = new Property(23, Long.class, "readLength", false, "READ_LENGTH");
        public final static Property SkuId = new Property(24, Long.class, "skuId", false, "SKU_ID");
        public final static Property SkuName = new Property(25, String.class, "skuName", false, "SKU_NAME");
        /**
         * The last ordinal is 26, giving 27 columns; a new property would take ordinal 27,
         * position 27 in createTable, bind index 28 and cursor offset + 27.
         */
        public final static Property CustomJson = new Property(26, String.class, "customJson", false, "CUSTOM_JSON");
    }


    /**
     * Builds the DAO without a session; the constructor below also passes a DaoSession to
     * AbstractDao.
     */
    public TextDownBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TextDownBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the readEntity offsets.
        // AUTOINCREMENT on _id makes SQLite hand out ids that are not reused after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_DOWN_BEAN\" (" +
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
                "\"MAX_READ_PAGE_NUM\" INTEGER NOT NULL ," + // 13: maxReadPageNum
                "\"LAST_READ_PAGE_NUM\" INTEGER NOT NULL ," + // 14: lastReadPageNum
                "\"TOTAL_PAGE_NUM\" INTEGER NOT NULL ," + // 15: totalPageNum
                "\"TITLE\" TEXT," + // 16: title
                "\"CHIEF_EDITOR\" TEXT," + // 17: chiefEditor
                "\"COVER_URL\" TEXT," + // 18: coverUrl
                "\"ON_CHECK\" INTEGER NOT NULL ," + // 19: onCheck
                "\"DOWN_STATE\" INTEGER NOT NULL ," + // 20: downState
                "\"PACK_ID\" INTEGER NOT NULL ," + // 21: packId
                "\"COUNT_LENGTH\" INTEGER," + // 22: countLength
                "\"READ_LENGTH\" INTEGER," + // 23: readLength
                "\"SKU_ID\" INTEGER," + // 24: skuId
                "\"SKU_NAME\" TEXT," + // 25: skuName
                "\"CUSTOM_JSON\" TEXT);"); // 26: customJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true
        // the statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_DOWN_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into a statement whose parameter n holds property ordinal n - 1, e.g.
     * courseId (ordinal 1) goes to index 2 and customJson (ordinal 26) to index 27. This overload
     * works on greenDAO's DatabaseStatement wrapper; the SQLiteStatement overload below repeats
     * the same bindings and the two must stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TextDownBean entity) {
        // The statement is reused across entities, so clearing first makes every parameter skipped
        // below NULL instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, and on insert SQLite then fills the INTEGER
        // PRIMARY KEY column with a new row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these values bind directly; int values widen to
        // long for bindLong.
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
        // chapterOrder is an int and binds straight after the chapterName check, keeping index 10
        // for ordinal 9.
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
        stmt.bindLong(14, entity.getMaxReadPageNum());
        stmt.bindLong(15, entity.getLastReadPageNum());
        stmt.bindLong(16, entity.getTotalPageNum());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(17, title);
        }
 
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(18, chiefEditor);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(19, coverUrl);
        }
        stmt.bindLong(20, entity.getOnCheck());
        stmt.bindLong(21, entity.getDownState());
        stmt.bindLong(22, entity.getPackId());
 
        // countLength, readLength and skuId are boxed Longs, so each is null-checked like the
        // Strings and left NULL when absent.
        Long countLength = entity.getCountLength();
        if (countLength != null) {
            stmt.bindLong(23, countLength);
        }
 
        Long readLength = entity.getReadLength();
        if (readLength != null) {
            stmt.bindLong(24, readLength);
        }
 
        Long skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindLong(25, skuId);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(26, skuName);
        }
 
        // customJson takes the highest index, 27, matching the last column in createTable.
        String customJson = entity.getCustomJson();
        if (customJson != null) {
            stmt.bindString(27, customJson);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, written against Android's SQLiteStatement;
     * a change to one binding needs the matching change here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TextDownBean entity) {
        // Clears the statement first for the same reason as the other overload: skipped parameters
        // must read as NULL.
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
        stmt.bindLong(14, entity.getMaxReadPageNum());
        stmt.bindLong(15, entity.getLastReadPageNum());
        stmt.bindLong(16, entity.getTotalPageNum());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(17, title);
        }
 
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(18, chiefEditor);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(19, coverUrl);
        }
        stmt.bindLong(20, entity.getOnCheck());
        stmt.bindLong(21, entity.getDownState());
        stmt.bindLong(22, entity.getPackId());
 
        Long countLength = entity.getCountLength();
        if (countLength != null) {
            stmt.bindLong(23, countLength);
        }
 
        Long readLength = entity.getReadLength();
        if (readLength != null) {
            stmt.bindLong(24, readLength);
        }
 
        Long skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindLong(25, skuId);
        }
 
        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(26, skuName);
        }
 
        String customJson = entity.getCustomJson();
        if (customJson != null) {
            stmt.bindString(27, customJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity; a SQL NULL there gives
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TextDownBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 27 consecutive columns starting at offset, so a query that puts
        // other columns first can pass their count; with offset 5, _id is read from column 5 and
        // customJson from column 31. The argument order must match the TextDownBean constructor's
        // parameter order.
        TextDownBean entity = new TextDownBean(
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
            cursor.getInt(offset + 13), // maxReadPageNum
            cursor.getInt(offset + 14), // lastReadPageNum
            cursor.getInt(offset + 15), // totalPageNum
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // title
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // chiefEditor
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // coverUrl
            cursor.getInt(offset + 19), // onCheck
            cursor.getInt(offset + 20), // downState
            cursor.getInt(offset + 21), // packId
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // countLength
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // readLength
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // skuId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // skuName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // customJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TextDownBean entity, int offset) {
        // Refills an existing entity in place instead of allocating one, reading the same columns
        // at the same offsets as the readEntity above; the two must list the same columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive fields are read without an isNull check because createTable declares their
        // columns NOT NULL.
        entity.setCourseId(cursor.getLong(offset + 1));
        entity.setClasstype(cursor.getInt(offset + 2));
        entity.setClassId(cursor.getInt(offset + 3));
        entity.setClassname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownType(cursor.getInt(offset + 7));
        entity.setChapterName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChapterOrder(cursor.getInt(offset + 9));
        entity.setCourseName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCourseOrder(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFilepath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMaxReadPageNum(cursor.getInt(offset + 13));
        entity.setLastReadPageNum(cursor.getInt(offset + 14));
        entity.setTotalPageNum(cursor.getInt(offset + 15));
        entity.setTitle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setChiefEditor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCoverUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOnCheck(cursor.getInt(offset + 19));
        entity.setDownState(cursor.getInt(offset + 20));
        entity.setPackId(cursor.getInt(offset + 21));
        // For the boxed Long fields, the isNull check keeps a NULL column as null rather than
        // turning it into 0.
        entity.setCountLength(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setReadLength(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setSkuId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setSkuName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCustomJson(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TextDownBean entity, long rowId) {
        // Called after an insert with the row id SQLite returned; inserting an entity with a null
        // id that SQLite stores as row 12 leaves getId() at 12 and returns 12 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TextDownBean entity) {
        // A null entity yields a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TextDownBean entity) {
        // Unlike getKey, this calls a method on entity, so callers must pass a non-null entity;
        // true only means the entity carries an id, not that a row with that id exists.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be changed and written back with update
        // after they are inserted.
        return true;
    }
    
}
