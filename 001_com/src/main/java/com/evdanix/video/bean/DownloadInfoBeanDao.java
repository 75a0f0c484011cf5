/*
 * Maps DownloadInfoBean objects to rows of the SQLite table DOWNLOAD_INFO_BEAN through greenDAO's
 * AbstractDao, which calls the methods here whenever it writes or reads. The table layout is fixed
 * in four places that must agree: the Properties ordinals, the column list in createTable, the
 * 1-based bind indexes of both bindValues overloads, and the cursor offsets of both readEntity
 * methods. Writes go from the entity through bindValues into a statement. Reads go from a cursor
 * through readEntity or readKey. The key is a nullable Long: a row inserted without one gets its
 * id from SQLite, and updateKeyAfterInsert copies that id back into the entity.
 */
package com.evdanix.video.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadInfoBeanDao extends AbstractDao<DownloadInfoBean, Long> {

    /**
     * Name of the table; createTable and dropTable also spell it out inside their SQL strings, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "DOWNLOAD_INFO_BEAN";

    /**
     * Properties of entity DownloadInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each entry gives the ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal equals the column's cursor offset in readEntity and is one less than its
         * bind index, e.g. VideoId has ordinal 5, offset 5 and bind index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadUrl = new Property(1, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property VideoSize = new Property(2, String.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSavePath = new Property(4, String.class, "fileSavePath", false, "FILE_SAVE_PATH");
        public final static Property VideoId = new Property(5, String.class, "videoId", false, "VIDEO_ID");
        public final static Property CountLength = new Property(6, long.class, "countLength", false, "COUNT_LENGTH");
        public final static Property ReadLength = new Property(7, long.class, "readLength", false, "READ_LENGTH");
        public final static Property VideoSubject = new Property(8, String.class, "videoSubject", false, "VIDEO_SUBJECT");
        public final static Property Progress = new Property(9, long.class, "progress", false, "PROGRESS");
        public final static Property FileLength = new Property(10, long.class, "fileLength", false, "FILE_LENGTH");
        /**
         * The two boolean properties are stored as INTEGER 0 or 1 and become booleans again only
         * when readEntity compares the stored value with 0.
         */
        public final static Property AutoResume = new Property(11, boolean.class, "autoResume", false, "AUTO_RESUME");
        public final static Property AutoRename = new Property(12, boolean.class, "autoRename", false, "AUTO_RENAME");
        public final static Property SkuId = new Property(13, int.class, "skuId", false, "SKU_ID");
        public final static Property DiccodeId = new Property(14, int.class, "diccodeId", false, "DICCODE_ID");
        public final static Property DiccodeName = new Property(15, String.class, "diccodeName", false, "DICCODE_NAME");
        public final static Property Picpath = new Property(16, String.class, "picpath", false, "PICPATH");
        public final static Property CourseId = new Property(17, int.class, "courseId", false, "COURSE_ID");
        public final static Property BakUrl = new Property(18, String.class, "bakUrl", false, "BAK_URL");
        public final static Property IsSwitchNode = new Property(19, int.class, "isSwitchNode", false, "IS_SWITCH_NODE");
        public final static Property CurrentNode = new Property(20, int.class, "currentNode", false, "CURRENT_NODE");
        public final static Property VideoType = new Property(21, int.class, "videoType", false, "VIDEO_TYPE");
        public final static Property StateInte = new Property(22, int.class, "stateInte", false, "STATE_INTE");
    }


    public DownloadInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the session to AbstractDao.
     */
    public DownloadInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "DOWNLOAD_INFO_BEAN", so an existing table is left untouched; with false, SQLite reports
        // an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL id on insert lets SQLite pick a
        // fresh rowid that is never reused; every numeric and boolean column is NOT NULL, while
        // the TEXT columns accept the NULLs that bindValues produces for null strings.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOWNLOAD_URL\" TEXT," + // 1: downloadUrl
                "\"VIDEO_SIZE\" TEXT," + // 2: videoSize
                "\"FILE_NAME\" TEXT," + // 3: fileName
                "\"FILE_SAVE_PATH\" TEXT," + // 4: fileSavePath
                "\"VIDEO_ID\" TEXT," + // 5: videoId
                "\"COUNT_LENGTH\" INTEGER NOT NULL ," + // 6: countLength
                "\"READ_LENGTH\" INTEGER NOT NULL ," + // 7: readLength
                "\"VIDEO_SUBJECT\" TEXT," + // 8: videoSubject
                "\"PROGRESS\" INTEGER NOT NULL ," + // 9: progress
                "\"FILE_LENGTH\" INTEGER NOT NULL ," + // 10: fileLength
                "\"AUTO_RESUME\" INTEGER NOT NULL ," + // 11: autoResume
                "\"AUTO_RENAME\" INTEGER NOT NULL ," + // 12: autoRename
                "\"SKU_ID\" INTEGER NOT NULL ," + // 13: skuId
                "\"DICCODE_ID\" INTEGER NOT NULL ," + // 14: diccodeId
                "\"DICCODE_NAME\" TEXT," + // 15: diccodeName
                "\"PICPATH\" TEXT," + // 16: picpath
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 17: courseId
                "\"BAK_URL\" TEXT," + // 18: bakUrl
                "\"IS_SWITCH_NODE\" INTEGER NOT NULL ," + // 19: isSwitchNode
                "\"CURRENT_NODE\" INTEGER NOT NULL ," + // 20: currentNode
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 21: videoType
                "\"STATE_INTE\" INTEGER NOT NULL );"); // 22: stateInte
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "DOWNLOAD_INFO_BEAN", which does nothing when
        // the table is missing; with false, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfoBean entity) {
        // Clears whatever an earlier use of this statement bound; without this, a parameter
        // skipped below for a null string would keep the previous entity's value instead of being
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the insert takes the rowid that SQLite assigns.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        // Each nullable string is bound only when present; a parameter left unbound reaches its
        // TEXT column as NULL.
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }
 
        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(3, videoSize);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String fileSavePath = entity.getFileSavePath();
        if (fileSavePath != null) {
            stmt.bindString(5, fileSavePath);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
        // Primitive fields are bound unconditionally, so these NOT NULL columns receive 0, not
        // NULL, for an entity that never set them.
        stmt.bindLong(7, entity.getCountLength());
        stmt.bindLong(8, entity.getReadLength());
 
        String videoSubject = entity.getVideoSubject();
        if (videoSubject != null) {
            stmt.bindString(9, videoSubject);
        }
        stmt.bindLong(10, entity.getProgress());
        stmt.bindLong(11, entity.getFileLength());
        // true is stored as 1 and false as 0.
        stmt.bindLong(12, entity.getAutoResume() ? 1L: 0L);
        stmt.bindLong(13, entity.getAutoRename() ? 1L: 0L);
        stmt.bindLong(14, entity.getSkuId());
        stmt.bindLong(15, entity.getDiccodeId());
 
        String diccodeName = entity.getDiccodeName();
        if (diccodeName != null) {
            stmt.bindString(16, diccodeName);
        }
 
        String picpath = entity.getPicpath();
        if (picpath != null) {
            stmt.bindString(17, picpath);
        }
        stmt.bindLong(18, entity.getCourseId());
 
        String bakUrl = entity.getBakUrl();
        if (bakUrl != null) {
            stmt.bindString(19, bakUrl);
        }
        stmt.bindLong(20, entity.getIsSwitchNode());
        stmt.bindLong(21, entity.getCurrentNode());
        stmt.bindLong(22, entity.getVideoType());
        // Index 23 is the last parameter, one above StateInte's ordinal of 22.
        stmt.bindLong(23, entity.getStateInte());
    }

    /**
     * The same bindings, written through greenDAO's Database statement type instead of Android's
     * SQLiteStatement; any column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }
 
        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(3, videoSize);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
 
        String fileSavePath = entity.getFileSavePath();
        if (fileSavePath != null) {
            stmt.bindString(5, fileSavePath);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }
        stmt.bindLong(7, entity.getCountLength());
        stmt.bindLong(8, entity.getReadLength());
 
        String videoSubject = entity.getVideoSubject();
        if (videoSubject != null) {
            stmt.bindString(9, videoSubject);
        }
        stmt.bindLong(10, entity.getProgress());
        stmt.bindLong(11, entity.getFileLength());
        stmt.bindLong(12, entity.getAutoResume() ? 1L: 0L);
        stmt.bindLong(13, entity.getAutoRename() ? 1L: 0L);
        stmt.bindLong(14, entity.getSkuId());
        stmt.bindLong(15, entity.getDiccodeId());
 
        String diccodeName = entity.getDiccodeName();
        if (diccodeName != null) {
            stmt.bindString(16, diccodeName);
        }
 
        String picpath = entity.getPicpath();
        if (picpath != null) {
            stmt.bindString(17, picpath);
        }
        stmt.bindLong(18, entity.getCourseId());
 
        String bakUrl = entity.getBakUrl();
        if (bakUrl != null) {
            stmt.bindString(19, bakUrl);
        }
        stmt.bindLong(20, entity.getIsSwitchNode());
        stmt.bindLong(21, entity.getCurrentNode());
        stmt.bindLong(22, entity.getVideoType());
        stmt.bindLong(23, entity.getStateInte());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and turns a NULL _id into null rather than into a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadInfoBean readEntity(Cursor cursor, int offset) {
        // Builds the entity with its all-arguments constructor, whose argument order is the column
        // order; column i sits at cursor index offset + i, so with offset 0 the stateInte value
        // comes from index 22.
        DownloadInfoBean entity = new DownloadInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downloadUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoSize
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileSavePath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoId
            cursor.getLong(offset + 6), // countLength
            cursor.getLong(offset + 7), // readLength
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // videoSubject
            cursor.getLong(offset + 9), // progress
            cursor.getLong(offset + 10), // fileLength
            cursor.getShort(offset + 11) != 0, // autoResume
            cursor.getShort(offset + 12) != 0, // autoRename
            cursor.getInt(offset + 13), // skuId
            cursor.getInt(offset + 14), // diccodeId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // diccodeName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // picpath
            cursor.getInt(offset + 17), // courseId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // bakUrl
            cursor.getInt(offset + 19), // isSwitchNode
            cursor.getInt(offset + 20), // currentNode
            cursor.getInt(offset + 21), // videoType
            cursor.getInt(offset + 22) // stateInte
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadInfoBean entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, using the same null
        // and boolean rules as the constructor form, so nothing from the entity's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoSize(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileSavePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCountLength(cursor.getLong(offset + 6));
        entity.setReadLength(cursor.getLong(offset + 7));
        entity.setVideoSubject(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProgress(cursor.getLong(offset + 9));
        entity.setFileLength(cursor.getLong(offset + 10));
        // getShort(...) != 0 reads a stored 0 as false and any other value as true.
        entity.setAutoResume(cursor.getShort(offset + 11) != 0);
        entity.setAutoRename(cursor.getShort(offset + 12) != 0);
        entity.setSkuId(cursor.getInt(offset + 13));
        entity.setDiccodeId(cursor.getInt(offset + 14));
        entity.setDiccodeName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPicpath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCourseId(cursor.getInt(offset + 17));
        entity.setBakUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsSwitchNode(cursor.getInt(offset + 19));
        entity.setCurrentNode(cursor.getInt(offset + 20));
        entity.setVideoType(cursor.getInt(offset + 21));
        entity.setStateInte(cursor.getInt(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadInfoBean entity, long rowId) {
        // After an insert, writes the rowid that SQLite returned into the entity and reports it as
        // the key, so later updates and deletes can find the row by id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadInfoBean entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadInfoBean entity) {
        // Reports a key only once the id is set; an entity built with a null id returns false
        // until updateKeyAfterInsert or setId fills one in.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type can be refreshed in place; the
        // three-argument readEntity is the method that fills an existing entity.
        return true;
    }
    
}
