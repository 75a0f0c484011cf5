/*
 * Maps push message entities to and from the JPUSH_MESSAGE_ENTITY SQLite table for greenDAO. The
 * Properties ordinals, the column order in createTable, the 1-based bind positions in both
 * bindValues overloads and the cursor offsets in readEntity all describe the same twenty columns
 * in the same order, so a column added or moved must be changed in all of them together. Writes go
 * through bindValues, reads go through readKey and the readEntity overloads, and after an insert
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.evdanix.notice.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.notice.model.JpushMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "JPUSH_MESSAGE_ENTITY".
*/
public class JpushMessageEntityDao extends AbstractDao<JpushMessageEntity, Long> {

    /**
     * The SQL in createTable and dropTable writes the table name out again in quotes rather than
     * reading this constant.
     */
    public static final String TABLENAME = "JPUSH_MESSAGE_ENTITY";

    /**
     * Properties of entity JpushMessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the property's ordinal, equal to its column position in the table
         * and to its cursor offset in readEntity; only Id is marked as the primary key, and it
         * maps to the column _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Position = new Property(2, int.class, "position", false, "POSITION");
        public final static Property Sku = new Property(3, int.class, "sku", false, "SKU");
        public final static Property AppType = new Property(4, int.class, "appType", false, "APP_TYPE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property TypeContent = new Property(6, String.class, "typeContent", false, "TYPE_CONTENT");
        public final static Property TypeContent2 = new Property(7, String.class, "typeContent2", false, "TYPE_CONTENT2");
        public final static Property Image = new Property(8, String.class, "image", false, "IMAGE");
        public final static Property PublishType = new Property(9, int.class, "publishType", false, "PUBLISH_TYPE");
        public final static Property PublishTime = new Property(10, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property ViewNum = new Property(11, int.class, "viewNum", false, "VIEW_NUM");
        public final static Property CreateTime = new Property(12, long.class, "createTime", false, "CREATE_TIME");
        public final static Property EndTime = new Property(13, long.class, "endTime", false, "END_TIME");
        public final static Property Params = new Property(14, String.class, "params", false, "PARAMS");
        public final static Property TagType = new Property(15, int.class, "tagType", false, "TAG_TYPE");
        /**
         * Every column name is double-quoted in the generated SQL, which is what lets ORDER, an
         * SQL keyword, serve as a column name.
         */
        public final static Property Order = new Property(16, int.class, "order", false, "ORDER");
        /**
         * Declared boolean but stored in an INTEGER column holding 1 or 0, as done in bindValues
         * and readEntity.
         */
        public final static Property IsShow = new Property(17, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property NotificationId = new Property(18, int.class, "notificationId", false, "NOTIFICATION_ID");
        public final static Property OriginalId = new Property(19, String.class, "originalId", false, "ORIGINAL_ID");
    }


    public JpushMessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public JpushMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns while String fields and the Long id allow NULL,
        // matching the null checks in bindValues and readEntity. _id is INTEGER PRIMARY KEY, so in
        // SQLite it aliases the row id and is filled in automatically when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"JPUSH_MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"POSITION\" INTEGER NOT NULL ," + // 2: position
                "\"SKU\" INTEGER NOT NULL ," + // 3: sku
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 4: appType
                "\"TITLE\" TEXT," + // 5: title
                "\"TYPE_CONTENT\" TEXT," + // 6: typeContent
                "\"TYPE_CONTENT2\" TEXT," + // 7: typeContent2
                "\"IMAGE\" TEXT," + // 8: image
                "\"PUBLISH_TYPE\" INTEGER NOT NULL ," + // 9: publishType
                "\"PUBLISH_TIME\" INTEGER NOT NULL ," + // 10: publishTime
                "\"VIEW_NUM\" INTEGER NOT NULL ," + // 11: viewNum
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 12: createTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 13: endTime
                "\"PARAMS\" TEXT," + // 14: params
                "\"TAG_TYPE\" INTEGER NOT NULL ," + // 15: tagType
                "\"ORDER\" INTEGER NOT NULL ," + // 16: order
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 17: isShow
                "\"NOTIFICATION_ID\" INTEGER NOT NULL ," + // 18: notificationId
                "\"ORIGINAL_ID\" TEXT);"); // 19: originalId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JPUSH_MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JpushMessageEntity entity) {
        // Statements are reused between entities, so old bindings are cleared first; any parameter
        // skipped below because its value is null then stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next row id, which
        // updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are 1-based, one more than the Properties ordinal: type has ordinal 1 and
        // is bound at 2, originalId has ordinal 19 and is bound at 20.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getSku());
        stmt.bindLong(5, entity.getAppType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String typeContent = entity.getTypeContent();
        if (typeContent != null) {
            stmt.bindString(7, typeContent);
        }
 
        String typeContent2 = entity.getTypeContent2();
        if (typeContent2 != null) {
            stmt.bindString(8, typeContent2);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(9, image);
        }
        stmt.bindLong(10, entity.getPublishType());
        stmt.bindLong(11, entity.getPublishTime());
        stmt.bindLong(12, entity.getViewNum());
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getEndTime());
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(15, params);
        }
        stmt.bindLong(16, entity.getTagType());
        stmt.bindLong(17, entity.getOrder());
        // The boolean is stored as 1 for true and 0 for false; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(18, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(19, entity.getNotificationId());
 
        String originalId = entity.getOriginalId();
        if (originalId != null) {
            stmt.bindString(20, originalId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above but on a raw Android SQLiteStatement;
     * both must keep the same positions and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JpushMessageEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getPosition());
        stmt.bindLong(4, entity.getSku());
        stmt.bindLong(5, entity.getAppType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String typeContent = entity.getTypeContent();
        if (typeContent != null) {
            stmt.bindString(7, typeContent);
        }
 
        String typeContent2 = entity.getTypeContent2();
        if (typeContent2 != null) {
            stmt.bindString(8, typeContent2);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(9, image);
        }
        stmt.bindLong(10, entity.getPublishType());
        stmt.bindLong(11, entity.getPublishTime());
        stmt.bindLong(12, entity.getViewNum());
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getEndTime());
 
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(15, params);
        }
        stmt.bindLong(16, entity.getTagType());
        stmt.bindLong(17, entity.getOrder());
        stmt.bindLong(18, entity.getIsShow() ? 1L: 0L);
        stmt.bindLong(19, entity.getNotificationId());
 
        String originalId = entity.getOriginalId();
        if (originalId != null) {
            stmt.bindString(20, originalId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key is the first
        // of them; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JpushMessageEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the Properties ordinal, which lets the entity's columns
        // sit after other columns in a cursor: with offset 3, id is read from column 3 and title
        // from column 8. Nullable columns are tested with isNull first so that a stored NULL
        // becomes null in the entity.
        JpushMessageEntity entity = new JpushMessageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // position
            cursor.getInt(offset + 3), // sku
            cursor.getInt(offset + 4), // appType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // typeContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // typeContent2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // image
            cursor.getInt(offset + 9), // publishType
            cursor.getLong(offset + 10), // publishTime
            cursor.getInt(offset + 11), // viewNum
            cursor.getLong(offset + 12), // createTime
            cursor.getLong(offset + 13), // endTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // params
            cursor.getInt(offset + 15), // tagType
            cursor.getInt(offset + 16), // order
            cursor.getShort(offset + 17) != 0, // isShow
            cursor.getInt(offset + 18), // notificationId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // originalId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JpushMessageEntity entity, int offset) {
        // Fills an existing entity in place from the same column layout as the constructor-based
        // readEntity, overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setPosition(cursor.getInt(offset + 2));
        entity.setSku(cursor.getInt(offset + 3));
        entity.setAppType(cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTypeContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTypeContent2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPublishType(cursor.getInt(offset + 9));
        entity.setPublishTime(cursor.getLong(offset + 10));
        entity.setViewNum(cursor.getInt(offset + 11));
        entity.setCreateTime(cursor.getLong(offset + 12));
        entity.setEndTime(cursor.getLong(offset + 13));
        entity.setParams(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTagType(cursor.getInt(offset + 15));
        entity.setOrder(cursor.getInt(offset + 16));
        // Nonzero reads as true, matching the 1/0 encoding in bindValues.
        entity.setIsShow(cursor.getShort(offset + 17) != 0);
        entity.setNotificationId(cursor.getInt(offset + 18));
        entity.setOriginalId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(JpushMessageEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert; because _id is INTEGER PRIMARY KEY it equals
        // the stored _id, so the entity now carries its database key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JpushMessageEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(JpushMessageEntity entity) {
        // An entity counts as keyed only once its id is set, for example after
        // updateKeyAfterInsert; the entity itself must be non-null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for this entity type.
        return true;
    }
    
}
