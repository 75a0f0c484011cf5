/*
 * Maps TextBookEntity objects to rows of the TEXT_BOOK_ENTITY table for greenDAO, through the same
 * schema, bind, read and key methods as the record DAOs. It keeps Properties ordinal n as cursor
 * column offset + n and statement parameter n + 1. Unlike those tables, the key is a primitive
 * long that the caller supplies: it is always bound on insert, the column has no AUTOINCREMENT,
 * and there is no extra index. Because id can never be null, every entity counts as having a key.
 */
package com.evdanix.ai_class.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.evdanix.ai_class.entity.TextBookEntity;

/** 
 * DAO for table "TEXT_BOOK_ENTITY".
*/
public class TextBookEntityDao extends AbstractDao<TextBookEntity, Long> {

    public static final String TABLENAME = "TEXT_BOOK_ENTITY";

    /**
     * Properties of entity TextBookEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is declared with the primitive long type, so an entity always carries some key value.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property ChiefEditor = new Property(2, String.class, "chiefEditor", false, "CHIEF_EDITOR");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property FileUrl = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property PackId = new Property(5, int.class, "packId", false, "PACK_ID");
        public final static Property CourseUnlock = new Property(6, String.class, "courseUnlock", false, "COURSE_UNLOCK");
        public final static Property ClassesTypeId = new Property(7, String.class, "classesTypeId", false, "CLASSES_TYPE_ID");
        public final static Property SkuId = new Property(8, String.class, "skuId", false, "SKU_ID");
        public final static Property ReadStatus = new Property(9, int.class, "readStatus", false, "READ_STATUS");
    }


    public TextBookEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TextBookEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so the call does nothing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it serves as SQLite's row id and
        // takes whatever id each entity brings.
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_BOOK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CHIEF_EDITOR\" TEXT," + // 2: chiefEditor
                "\"COVER_URL\" TEXT," + // 3: coverUrl
                "\"FILE_URL\" TEXT," + // 4: fileUrl
                "\"PACK_ID\" INTEGER NOT NULL," + // 5: packId
                "\"COURSE_UNLOCK\" TEXT," + // 6: courseUnlock
                "\"CLASSES_TYPE_ID\" TEXT," + // 7: classesTypeId
                "\"SKU_ID\" TEXT," + // 8: skuId
                "\"READ_STATUS\" INTEGER NOT NULL);"); // 9: readStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes this statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_BOOK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextBookEntity entity) {
        // Resets parameters to NULL, so string fields skipped when null are stored as NULL.
        stmt.clearBindings();
        // The id is bound with no null check because it is a primitive. Two entities with the same
        // id share one primary key value, and a plain insert of the second fails on the key.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(3, chiefEditor);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
        stmt.bindLong(6, entity.getPackId());
 
        String courseUnlock = entity.getCourseUnlock();
        if (courseUnlock != null) {
            stmt.bindString(7, courseUnlock);
        }
 
        String classesTypeId = entity.getClassesTypeId();
        if (classesTypeId != null) {
            stmt.bindString(8, classesTypeId);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(9, skuId);
        }
        // packId and readStatus are ints bound directly, matching their NOT NULL columns.
        stmt.bindLong(10, entity.getReadStatus());
    }

    /**
     * Same binding for Android's SQLiteStatement; keep it in step with the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TextBookEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String chiefEditor = entity.getChiefEditor();
        if (chiefEditor != null) {
            stmt.bindString(3, chiefEditor);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
        stmt.bindLong(6, entity.getPackId());
 
        String courseUnlock = entity.getCourseUnlock();
        if (courseUnlock != null) {
            stmt.bindString(7, courseUnlock);
        }
 
        String classesTypeId = entity.getClassesTypeId();
        if (classesTypeId != null) {
            stmt.bindString(8, classesTypeId);
        }
 
        String skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindString(9, skuId);
        }
        stmt.bindLong(10, entity.getReadStatus());
    }

    /**
     * Reads the key column at the offset as a boxed Long; the column is NOT NULL, so stored rows
     * give a value.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TextBookEntity readEntity(Cursor cursor, int offset) {
        TextBookEntity entity = new TextBookEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * The id is read without isNull because its column is NOT NULL, while the string columns may
     * hold NULL and are checked.
     */
    @Override
    public void readEntity(Cursor cursor, TextBookEntity entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChiefEditor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPackId(cursor.getInt(offset + 5));
        entity.setCourseUnlock(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassesTypeId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSkuId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReadStatus(cursor.getInt(offset + 9));
     }
    
    /**
     * Since _id is the row id, rowId equals the id that was bound: an entity inserted with id 42
     * gets 42 back and keeps it.
     */
    @Override
    protected final Long updateKeyAfterInsert(TextBookEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TextBookEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always true, because the primitive id has no null state. greenDAO therefore treats every
     * entity as already keyed, whether or not it has been stored.
     */
    @Override
    public boolean hasKey(TextBookEntity entity) {
        return true;
    }

    /**
     * Marks the entity as mutable, so greenDAO may fill an existing instance from a cursor or set
     * its id after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
