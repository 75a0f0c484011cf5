/*
 * Maps DownLoadCourse objects to rows of the DOWN_LOAD_COURSE table for greenDAO. The static
 * createTable and dropTable manage the schema, the bindValues overloads write an entity's seven
 * fields into statement parameters, and readEntity fills an entity from a cursor. The Properties
 * ordinals, the column list in createTable, the 1-based bind indexes and the cursor offsets must
 * stay aligned: property n is column n, bind index n+1 and cursor column offset+n. The long row id
 * is the key, and it is stored in the entity's id after a cast to int.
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
 * DAO for table "DOWN_LOAD_COURSE".
*/
public class DownLoadCourseDao extends AbstractDao<DownLoadCourse, Long> {

    public static final String TABLENAME = "DOWN_LOAD_COURSE";

    /**
     * Properties of entity DownLoadCourse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 give each column's position; queries built from these properties use the
         * column names in the last argument, such as "_id" for the key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property SkuId = new Property(1, int.class, "skuId", false, "SKU_ID");
        public final static Property CourseId = new Property(2, int.class, "courseId", false, "COURSE_ID");
        public final static Property DiccodeId = new Property(3, int.class, "diccodeId", false, "DICCODE_ID");
        public final static Property DiccodeName = new Property(4, String.class, "diccodeName", false, "DICCODE_NAME");
        public final static Property Picpath = new Property(5, String.class, "picpath", false, "PICPATH");
        public final static Property Hasrestore = new Property(6, boolean.class, "hasrestore", false, "HASRESTORE");
    }


    public DownLoadCourseDao(DaoConfig config) {
        super(config);
    }
    
    public DownLoadCourseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists true makes the statement do nothing when the table already exists,
        // so repeating it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COURSE_ID is UNIQUE, so inserting a second row with the same courseId fails with a
        // constraint error whatever its id; the two text columns are the only nullable ones.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_COURSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SKU_ID\" INTEGER NOT NULL ," + // 1: skuId
                "\"COURSE_ID\" INTEGER NOT NULL UNIQUE ," + // 2: courseId
                "\"DICCODE_ID\" INTEGER NOT NULL ," + // 3: diccodeId
                "\"DICCODE_NAME\" TEXT," + // 4: diccodeName
                "\"PICPATH\" TEXT," + // 5: picpath
                "\"HASRESTORE\" INTEGER NOT NULL );"); // 6: hasrestore
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_COURSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadCourse entity) {
        // Clearing first matters because null names and paths skip their bind; without it a reused
        // statement would keep the previous entity's text in those slots, and with it they are
        // written as NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSkuId());
        stmt.bindLong(3, entity.getCourseId());
        stmt.bindLong(4, entity.getDiccodeId());
 
        String diccodeName = entity.getDiccodeName();
        if (diccodeName != null) {
            stmt.bindString(5, diccodeName);
        }
 
        String picpath = entity.getPicpath();
        if (picpath != null) {
            stmt.bindString(6, picpath);
        }
        // The boolean is stored as an integer, true as 1 and false as 0; readEntity maps any
        // nonzero value back to true.
        stmt.bindLong(7, entity.isHasrestore() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadCourse entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSkuId());
        stmt.bindLong(3, entity.getCourseId());
        stmt.bindLong(4, entity.getDiccodeId());
 
        String diccodeName = entity.getDiccodeName();
        if (diccodeName != null) {
            stmt.bindString(5, diccodeName);
        }
 
        String picpath = entity.getPicpath();
        if (picpath != null) {
            stmt.bindString(6, picpath);
        }
        stmt.bindLong(7, entity.isHasrestore() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so offset shifts it when the
        // entity's columns start later in a joined cursor.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownLoadCourse readEntity(Cursor cursor, int offset) {
        DownLoadCourse entity = new DownLoadCourse();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownLoadCourse entity, int offset) {
        // Each read uses offset plus the property ordinal; the two text columns are checked for
        // NULL so a stored NULL comes back as null.
        entity.setId((int) cursor.getLong(offset + 0));
        entity.setSkuId(cursor.getInt(offset + 1));
        entity.setCourseId(cursor.getInt(offset + 2));
        entity.setDiccodeId(cursor.getInt(offset + 3));
        entity.setDiccodeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPicpath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHasrestore(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownLoadCourse entity, long rowId) {
        // After an insert the new SQLite row id becomes the entity's id; a row id of 42 sets id 42
        // and returns 42 as the key used for the identity scope.
        entity.setId((int) rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownLoadCourse entity) {
        // A null entity has no key, so null is returned instead of reading its id.
        if(entity != null) {
            return (long) entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownLoadCourse entity) {
        // Any caller that asks whether an entity has a key gets this exception instead of an
        // answer.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the inherited update methods write changes to existing rows.
        return true;
    }
    
}
