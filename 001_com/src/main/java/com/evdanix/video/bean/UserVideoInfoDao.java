/*
 * Maps UserVideoInfo objects to the USER_VIDEO_INFO table for greenDAO's AbstractDao, with _id at
 * column 0 as the primary key, held in the entity's int id. Each Property ordinal, the CREATE
 * TABLE column order, the 1-based bind index and the 0-based cursor offset describe the same
 * layout, and they must change together. Booleans are stored as INTEGER 0 or 1. The two boxed
 * Boolean fields use nullable columns and so keep three states: null, false and true. USER_ID
 * carries a UNIQUE constraint, so the table holds at most one row per user id.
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
 * DAO for table "USER_VIDEO_INFO".
 */
public class UserVideoInfoDao extends AbstractDao<UserVideoInfo, Long> {

    /**
     * Kept equal to the quoted table name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "USER_VIDEO_INFO";

    /**
     * Properties of entity UserVideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key Property and sits at ordinal 0, so readKey reads offset + 0;
         * the Boolean.class type on the last two entries, versus boolean.class elsewhere, matches
         * their nullable columns.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property SkuId = new Property(2, int.class, "skuId", false, "SKU_ID");
        public final static Property DicCodeId = new Property(3, int.class, "dicCodeId", false, "DIC_CODE_ID");
        public final static Property CourseId = new Property(4, int.class, "courseId", false, "COURSE_ID");
        public final static Property VipUser = new Property(5, boolean.class, "vipUser", false, "VIP_USER");
        public final static Property ShowChapterName = new Property(6, boolean.class, "showChapterName", false, "SHOW_CHAPTER_NAME");
        public final static Property BroadCastAction = new Property(7, String.class, "broadCastAction", false, "BROAD_CAST_ACTION");
        public final static Property AllowAutoCache = new Property(8, boolean.class, "allowAutoCache", false, "ALLOW_AUTO_CACHE");
        public final static Property LoginOfDownload = new Property(9, boolean.class, "loginOfDownload", false, "LOGIN_OF_DOWNLOAD");
        public final static Property IsAllowDownload = new Property(10, boolean.class, "isAllowDownload", false, "IS_ALLOW_DOWNLOAD");
        /**
         * ALLOW234_GCACHE is the column name queries built from this Property will use, so it must
         * match the name in createTable exactly.
         */
        public final static Property Allow234GCache = new Property(11, boolean.class, "allow234GCache", false, "ALLOW234_GCACHE");
        public final static Property IsVipCourse = new Property(12, int.class, "isVipCourse", false, "IS_VIP_COURSE");
        public final static Property CachePosition = new Property(13, int.class, "cachePosition", false, "CACHE_POSITION");
        public final static Property IsToListActivity = new Property(14, int.class, "isToListActivity", false, "IS_TO_LIST_ACTIVITY");
        public final static Property DeleteXiaoNeng = new Property(15, boolean.class, "deleteXiaoNeng", false, "DELETE_XIAO_NENG");
        public final static Property DeleteBaoban = new Property(16, boolean.class, "deleteBaoban", false, "DELETE_BAOBAN");
        public final static Property DeleteShare = new Property(17, boolean.class, "deleteShare", false, "DELETE_SHARE");
        public final static Property Checkvip = new Property(18, boolean.class, "checkvip", false, "CHECKVIP");
        public final static Property Password = new Property(19, String.class, "password", false, "PASSWORD");
        public final static Property RskuId = new Property(20, int.class, "rskuId", false, "RSKU_ID");
        public final static Property WebViewType = new Property(21, int.class, "webViewType", false, "WEB_VIEW_TYPE");
        public final static Property IsAdVipState = new Property(22, Boolean.class, "isAdVipState", false, "IS_AD_VIP_STATE");
        public final static Property IsAdVideoBook = new Property(23, Boolean.class, "isAdVideoBook", false, "IS_AD_VIDEO_BOOK");
    }


    /**
     * Both constructors only pass the configuration, and the session when one is given, up to
     * AbstractDao.
     */
    public UserVideoInfoDao(DaoConfig config) {
        super(config);
    }

    public UserVideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling this
        // on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID is UNIQUE, so inserting a second row with an existing userId violates that
        // constraint; only BROAD_CAST_ACTION, PASSWORD and the last two flag columns accept NULL,
        // and every other column is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_VIDEO_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL UNIQUE ," + // 1: userId
                "\"SKU_ID\" INTEGER NOT NULL ," + // 2: skuId
                "\"DIC_CODE_ID\" INTEGER NOT NULL ," + // 3: dicCodeId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 4: courseId
                "\"VIP_USER\" INTEGER NOT NULL ," + // 5: vipUser
                "\"SHOW_CHAPTER_NAME\" INTEGER NOT NULL ," + // 6: showChapterName
                "\"BROAD_CAST_ACTION\" TEXT," + // 7: broadCastAction
                "\"ALLOW_AUTO_CACHE\" INTEGER NOT NULL ," + // 8: allowAutoCache
                "\"LOGIN_OF_DOWNLOAD\" INTEGER NOT NULL ," + // 9: loginOfDownload
                "\"IS_ALLOW_DOWNLOAD\" INTEGER NOT NULL ," + // 10: isAllowDownload
                "\"ALLOW234_GCACHE\" INTEGER NOT NULL ," + // 11: allow234GCache
                "\"IS_VIP_COURSE\" INTEGER NOT NULL ," + // 12: isVipCourse
                "\"CACHE_POSITION\" INTEGER NOT NULL ," + // 13: cachePosition
                "\"IS_TO_LIST_ACTIVITY\" INTEGER NOT NULL ," + // 14: isToListActivity
                "\"DELETE_XIAO_NENG\" INTEGER NOT NULL ," + // 15: deleteXiaoNeng
                "\"DELETE_BAOBAN\" INTEGER NOT NULL ," + // 16: deleteBaoban
                "\"DELETE_SHARE\" INTEGER NOT NULL ," + // 17: deleteShare
                "\"CHECKVIP\" INTEGER NOT NULL ," + // 18: checkvip
                "\"PASSWORD\" TEXT," + // 19: password
                "\"RSKU_ID\" INTEGER NOT NULL ," + // 20: rskuId
                "\"WEB_VIEW_TYPE\" INTEGER NOT NULL ," + // 21: webViewType
                "\"IS_AD_VIP_STATE\" INTEGER," + // 22: isAdVipState
                "\"IS_AD_VIDEO_BOOK\" INTEGER);"); // 23: isAdVideoBook
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails with an SQL error; true
        // makes that case silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserVideoInfo entity) {
        // The statement is reused, so its bindings are cleared first; parameters skipped below for
        // null values (8, 20, 23 and 24) then stay NULL instead of holding the previous entity's
        // data.
        stmt.clearBindings();
        // The id is bound explicitly as parameter 1 for _id, so the stored key is the entity's own
        // id value.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getSkuId());
        stmt.bindLong(4, entity.getDicCodeId());
        stmt.bindLong(5, entity.getCourseId());
        // Primitive booleans become 1 or 0; for example, vipUser true binds 1L at parameter 6, and
        // false binds 0L.
        stmt.bindLong(6, entity.isVipUser() ? 1L: 0L);
        stmt.bindLong(7, entity.isShowChapterName() ? 1L: 0L);
 
        String broadCastAction = entity.getBroadCastAction();
        if (broadCastAction != null) {
            stmt.bindString(8, broadCastAction);
        }
        stmt.bindLong(9, entity.isAllowAutoCache() ? 1L: 0L);
        stmt.bindLong(10, entity.isLoginOfDownload() ? 1L: 0L);
        stmt.bindLong(11, entity.isAllowDownload() ? 1L: 0L);
        stmt.bindLong(12, entity.isAllow234GCache() ? 1L: 0L);
        // The int-typed flags such as isVipCourse are bound as their raw values, not folded to 0
        // or 1.
        stmt.bindLong(13, entity.getIsVipCourse());
        stmt.bindLong(14, entity.getCachePosition());
        stmt.bindLong(15, entity.getIsToListActivity());
        stmt.bindLong(16, entity.isDeleteXiaoNeng() ? 1L: 0L);
        stmt.bindLong(17, entity.isDeleteBaoban() ? 1L: 0L);
        stmt.bindLong(18, entity.isDeleteShare() ? 1L: 0L);
        stmt.bindLong(19, entity.isCheckvip() ? 1L: 0L);
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(20, password);
        }
        stmt.bindLong(21, entity.getRskuId());
        stmt.bindLong(22, entity.getWebViewType());
 
        // The boxed flags are unboxed only after the null check, since unboxing a null Boolean
        // throws NullPointerException; a null leaves parameter 23 unbound, so the column stores
        // NULL rather than false.
        Boolean isAdVipState = entity.getIsAdVipState();
        if (isAdVipState != null) {
            stmt.bindLong(23, isAdVipState ? 1L: 0L);
        }
 
        Boolean isAdVideoBook = entity.getIsAdVideoBook();
        if (isAdVideoBook != null) {
            stmt.bindLong(24, isAdVideoBook ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserVideoInfo entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two must stay identical in index order and null handling.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getSkuId());
        stmt.bindLong(4, entity.getDicCodeId());
        stmt.bindLong(5, entity.getCourseId());
        stmt.bindLong(6, entity.isVipUser() ? 1L: 0L);
        stmt.bindLong(7, entity.isShowChapterName() ? 1L: 0L);
 
        String broadCastAction = entity.getBroadCastAction();
        if (broadCastAction != null) {
            stmt.bindString(8, broadCastAction);
        }
        stmt.bindLong(9, entity.isAllowAutoCache() ? 1L: 0L);
        stmt.bindLong(10, entity.isLoginOfDownload() ? 1L: 0L);
        stmt.bindLong(11, entity.isAllowDownload() ? 1L: 0L);
        stmt.bindLong(12, entity.isAllow234GCache() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsVipCourse());
        stmt.bindLong(14, entity.getCachePosition());
        stmt.bindLong(15, entity.getIsToListActivity());
        stmt.bindLong(16, entity.isDeleteXiaoNeng() ? 1L: 0L);
        stmt.bindLong(17, entity.isDeleteBaoban() ? 1L: 0L);
        stmt.bindLong(18, entity.isDeleteShare() ? 1L: 0L);
        stmt.bindLong(19, entity.isCheckvip() ? 1L: 0L);
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(20, password);
        }
        stmt.bindLong(21, entity.getRskuId());
        stmt.bindLong(22, entity.getWebViewType());
 
        Boolean isAdVipState = entity.getIsAdVipState();
        if (isAdVipState != null) {
            stmt.bindLong(23, isAdVipState ? 1L: 0L);
        }
 
        Boolean isAdVideoBook = entity.getIsAdVideoBook();
        if (isAdVideoBook != null) {
            stmt.bindLong(24, isAdVideoBook ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so only the cursor offset of that first
        // column is added.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserVideoInfo readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity and fills it through the three-argument readEntity, so the column
        // reading is defined in one place.
        UserVideoInfo entity = new UserVideoInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserVideoInfo entity, int offset) {
        // _id is read as a long and narrowed to int, so only values inside int range come back
        // unchanged; a stored 2147483648 would read back as -2147483648.
        entity.setId((int) cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setSkuId(cursor.getInt(offset + 2));
        entity.setDicCodeId(cursor.getInt(offset + 3));
        entity.setCourseId(cursor.getInt(offset + 4));
        // Flags are read with getShort and compared to 0, so any nonzero stored integer reads as
        // true, not just 1.
        entity.setVipUser(cursor.getShort(offset + 5) != 0);
        entity.setShowChapterName(cursor.getShort(offset + 6) != 0);
        // Nullable TEXT columns are checked with isNull first, so NULL becomes null instead of
        // going through getString.
        entity.setBroadCastAction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAllowAutoCache(cursor.getShort(offset + 8) != 0);
        entity.setLoginOfDownload(cursor.getShort(offset + 9) != 0);
        entity.setIsAllowDownload(cursor.getShort(offset + 10) != 0);
        entity.setAllow234GCache(cursor.getShort(offset + 11) != 0);
        entity.setIsVipCourse(cursor.getInt(offset + 12));
        entity.setCachePosition(cursor.getInt(offset + 13));
        entity.setIsToListActivity(cursor.getInt(offset + 14));
        entity.setDeleteXiaoNeng(cursor.getShort(offset + 15) != 0);
        entity.setDeleteBaoban(cursor.getShort(offset + 16) != 0);
        entity.setDeleteShare(cursor.getShort(offset + 17) != 0);
        entity.setCheckvip(cursor.getShort(offset + 18) != 0);
        entity.setPassword(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRskuId(cursor.getInt(offset + 20));
        entity.setWebViewType(cursor.getInt(offset + 21));
        // The nullable flags check isNull first: NULL becomes null, 0 becomes false, and any other
        // value becomes true, which restores the three states bindValues writes.
        entity.setIsAdVipState(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setIsAdVideoBook(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserVideoInfo entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the returned rowId is the _id value itself; it is
        // narrowed to int for the entity and returned unchanged as the key.
        entity.setId((int) rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserVideoInfo entity) {
        if(entity != null) {
            // Widens the int id to the Long key type; a null entity yields a null key.
            return (long) entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserVideoInfo entity) {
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
