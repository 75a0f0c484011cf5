/*
 * Maps Users to the USERS table, whose only column is _id, an INTEGER PRIMARY KEY. The Java id is
 * a nullable Long, so an entity without one gets a row id chosen by SQLite on insert, and
 * updateKeyAfterInsert copies that id back.
 */
package com.evdanix.qbankbase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.qbankbase.bean.Users;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Written for the user database's session and schema (DaoSession, DaoMaster), which name it: the
 * DAO of the USERS table, one row per Users entity keyed by its id (the only column the tree
 * gives the entity).
 */
public class UsersDao extends AbstractDao<Users, Long> {

    public static final String TABLENAME = "USERS";

    public static class Properties {
        /**
         * The Java property is named id but the column is _id, so raw SQL must use _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public UsersDao(DaoConfig config) {
        super(config);
    }

    public UsersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The key column has no NOT NULL, which matches the nullable Long.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Users entity) {
        stmt.clearBindings();
        // A null id is left unbound, so after clearBindings slot 1 holds NULL and SQLite assigns
        // the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Users entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // This method and both readEntity methods check isNull, so a NULL key reads as null rather
        // than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Users readEntity(Cursor cursor, int offset) {
        return new Users(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, Users entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(Users entity, long rowId) {
        // For example, inserting new Users() with a null id that SQLite stores as row 5 sets the
        // entity's id to 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Users entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Users entity) {
        // An entity counts as keyed only once its id is non-null, for example after an insert or a
        // read.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
