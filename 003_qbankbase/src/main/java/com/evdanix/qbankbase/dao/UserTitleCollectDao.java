/*
 * Maps UserTitleCollect objects to rows of the user_title_collect table for greenDAO's
 * AbstractDao. Properties fixes the order of the nineteen columns, and createTable and dropTable
 * manage the table. The bindValues methods write an entity into statement slots 1 to 19 in that
 * order, and the readEntity methods read cursor columns 0 to 18 back in the same order. Column
 * order is the shared contract, so adding or moving a column means changing Properties,
 * createTable, both bindValues and both readEntity together.
 */
package com.evdanix.qbankbase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.qbankbase.olddataupload.bean.UserTitleCollect;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Written for the user database's session and schema (DaoSession, DaoMaster), which name it: the
 * DAO of the collected questions, mapping UserTitleCollect to the user_title_collect table in the
 * order of the bean's nineteen-argument constructor, keyed by its primitive long id, like the
 * wrong-question DAO beside it.
 */
public class UserTitleCollectDao extends AbstractDao<UserTitleCollect, Long> {

    public static final String TABLENAME = "user_title_collect";

    public static class Properties {
        /**
         * Each property's ordinal equals its cursor offset and its statement slot minus one. For
         * example, Title_id is ordinal 6, read at offset + 6 and bound to slot 7.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Sku_id = new Property(1, int.class, "sku_id", false, "sku_id");
        public final static Property Subject = new Property(2, String.class, "subject", false, "subject");
        public final static Property Subject_code = new Property(3, int.class, "subject_code", false, "subject_code");
        public final static Property Paper_id = new Property(4, int.class, "paper_id", false, "paper_id");
        public final static Property Userid = new Property(5, int.class, "userid", false, "userid");
        public final static Property Title_id = new Property(6, int.class, "title_id", false, "title_id");
        public final static Property Title_type = new Property(7, int.class, "title_type", false, "title_type");
        public final static Property Answer_id = new Property(8, int.class, "answer_id", false, "answer_id");
        /**
         * Times and sync markers are stored as text, so the entity's strings go in unchanged, and
         * these columns may be NULL.
         */
        public final static Property Join_time = new Property(9, String.class, "join_time", false, "join_time");
        public final static Property Sync = new Property(10, String.class, "sync", false, "sync");
        public final static Property Update_time = new Property(11, String.class, "update_time", false, "update_time");
        /**
         * Deletion is recorded as an integer inside the row itself, so a row with is_del set is
         * still returned by reads unless a query filters on it.
         */
        public final static Property Is_del = new Property(12, int.class, "is_del", false, "is_del");
        public final static Property Sync_time = new Property(13, String.class, "sync_time", false, "sync_time");
        public final static Property Exampoint3_id = new Property(14, int.class, "exampoint3_id", false, "exampoint3_id");
        public final static Property Exampoint2_id = new Property(15, int.class, "exampoint2_id", false, "exampoint2_id");
        public final static Property Exampoint1_id = new Property(16, int.class, "exampoint1_id", false, "exampoint1_id");
        public final static Property Title_des = new Property(17, String.class, "title_des", false, "title_des");
        public final static Property Collect_source = new Property(18, String.class, "collect_source", false, "collect_source");
    }

    public UserTitleCollectDao(DaoConfig config) {
        super(config);
    }

    public UserTitleCollectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true an existing table is tolerated. With false, a second call fails in
     * SQLite because the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields map to INTEGER NOT NULL columns and String fields to nullable TEXT
        // columns. This matches the null checks in bindValues and the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"user_title_collect\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + //
                "\"sku_id\" INTEGER NOT NULL ," + //
                "\"subject\" TEXT," + //
                "\"subject_code\" INTEGER NOT NULL ," + //
                "\"paper_id\" INTEGER NOT NULL ," + //
                "\"userid\" INTEGER NOT NULL ," + //
                "\"title_id\" INTEGER NOT NULL ," + //
                "\"title_type\" INTEGER NOT NULL ," + //
                "\"answer_id\" INTEGER NOT NULL ," + //
                "\"join_time\" TEXT," + //
                "\"sync\" TEXT," + //
                "\"update_time\" TEXT," + //
                "\"is_del\" INTEGER NOT NULL ," + //
                "\"sync_time\" TEXT," + //
                "\"exampoint3_id\" INTEGER NOT NULL ," + //
                "\"exampoint2_id\" INTEGER NOT NULL ," + //
                "\"exampoint1_id\" INTEGER NOT NULL ," + //
                "\"title_des\" TEXT," + //
                "\"collect_source\" TEXT);");
    }

    /**
     * Dropping discards every stored collection row. With ifExists false, dropping a missing table
     * makes SQLite raise an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_title_collect\"";
        db.execSQL(sql);
    }

    /**
     * Binds values into greenDAO's Database statements. The SQLiteStatement overload below binds
     * identically, and the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTitleCollect entity) {
        // Clearing first matters because statements are reused. A null string is skipped rather
        // than bound, so clearing leaves its slot NULL instead of holding the previous entity's
        // value.
        stmt.clearBindings();
        // The id is always bound, so an insert stores the entity's own id value as the row id.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSku_id());
        // A null string is not bound, which leaves the cleared slot NULL, and the nullable TEXT
        // column accepts that.
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
        stmt.bindLong(4, entity.getSubject_code());
        stmt.bindLong(5, entity.getPaper_id());
        stmt.bindLong(6, entity.getUserid());
        stmt.bindLong(7, entity.getTitle_id());
        stmt.bindLong(8, entity.getTitle_type());
        stmt.bindLong(9, entity.getAnswer_id());
        String join_time = entity.getJoin_time();
        if (join_time != null) {
            stmt.bindString(10, join_time);
        }
        String sync = entity.getSync();
        if (sync != null) {
            stmt.bindString(11, sync);
        }
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(12, update_time);
        }
        stmt.bindLong(13, entity.getIs_del());
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(14, sync_time);
        }
        stmt.bindLong(15, entity.getExampoint3_id());
        stmt.bindLong(16, entity.getExampoint2_id());
        stmt.bindLong(17, entity.getExampoint1_id());
        String title_des = entity.getTitle_des();
        if (title_des != null) {
            stmt.bindString(18, title_des);
        }
        String collect_source = entity.getCollect_source();
        if (collect_source != null) {
            stmt.bindString(19, collect_source);
        }
    }

    /**
     * Performs the same bindings for an Android SQLiteStatement. Slots start at 1, so column
     * offset n goes to slot n + 1.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTitleCollect entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSku_id());
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
        stmt.bindLong(4, entity.getSubject_code());
        stmt.bindLong(5, entity.getPaper_id());
        stmt.bindLong(6, entity.getUserid());
        stmt.bindLong(7, entity.getTitle_id());
        stmt.bindLong(8, entity.getTitle_type());
        stmt.bindLong(9, entity.getAnswer_id());
        String join_time = entity.getJoin_time();
        if (join_time != null) {
            stmt.bindString(10, join_time);
        }
        String sync = entity.getSync();
        if (sync != null) {
            stmt.bindString(11, sync);
        }
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(12, update_time);
        }
        stmt.bindLong(13, entity.getIs_del());
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(14, sync_time);
        }
        stmt.bindLong(15, entity.getExampoint3_id());
        stmt.bindLong(16, entity.getExampoint2_id());
        stmt.bindLong(17, entity.getExampoint1_id());
        String title_des = entity.getTitle_des();
        if (title_des != null) {
            stmt.bindString(18, title_des);
        }
        String collect_source = entity.getCollect_source();
        if (collect_source != null) {
            stmt.bindString(19, collect_source);
        }
    }

    /**
     * The offset is where this entity's columns begin in the cursor, so they can sit after other
     * columns in a wider result.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so it is read without an isNull check.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserTitleCollect readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match column order. For
        // example, offset 9 (join_time) becomes the tenth argument. The nullable TEXT columns are
        // checked with isNull so that SQL NULL comes back as null.
        return new UserTitleCollect(
            cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.getInt(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.getInt(offset + 14),
            cursor.getInt(offset + 15),
            cursor.getInt(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    /**
     * Refills an existing entity instead of building a new one. Every field is set, so no value
     * from the entity's previous row survives.
     */
    @Override
    public void readEntity(Cursor cursor, UserTitleCollect entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setSku_id(cursor.getInt(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject_code(cursor.getInt(offset + 3));
        entity.setPaper_id(cursor.getInt(offset + 4));
        entity.setUserid(cursor.getInt(offset + 5));
        entity.setTitle_id(cursor.getInt(offset + 6));
        entity.setTitle_type(cursor.getInt(offset + 7));
        entity.setAnswer_id(cursor.getInt(offset + 8));
        entity.setJoin_time(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSync(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdate_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIs_del(cursor.getInt(offset + 12));
        entity.setSync_time(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExampoint3_id(cursor.getInt(offset + 14));
        entity.setExampoint2_id(cursor.getInt(offset + 15));
        entity.setExampoint1_id(cursor.getInt(offset + 16));
        entity.setTitle_des(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCollect_source(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    /**
     * Called after an insert with SQLite's row id. Because id is the INTEGER PRIMARY KEY, the row
     * id equals the stored id.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserTitleCollect entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserTitleCollect entity) {
        // A null entity yields a null key instead of throwing. Otherwise the primitive long id is
        // boxed.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserTitleCollect entity) {
        // Any call throws, because a primitive long id has no unset state to test for.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
