/*
 * Maps UserTitleWrong objects to and from the SQLite table "user_title_wrong" through greenDAO's
 * AbstractDao, keyed by a long id. createTable and dropTable manage the schema. The two bindValues
 * methods copy an entity's fields into statement parameters 1 to 18. readKey and the two
 * readEntity methods read them back from a cursor, starting at a caller-given column offset. Four
 * places must list the columns in the same order: the Properties ordinals, the CREATE TABLE column
 * list, the bind indices (ordinal + 1) and the cursor offsets (offset + ordinal), so adding or
 * reordering a column means editing all of them together.
 */
package com.evdanix.qbankbase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.qbankbase.olddataupload.bean.UserTitleWrong;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserTitleWrongDao extends AbstractDao<UserTitleWrong, Long> {

    /**
     * JSON description of the same 18 columns held by Properties: ordinal, Java type, name,
     * primary-key flag and column name. If a column changes, this string has to be edited by hand
     * to match.
     */
    public static final String PROPERTIES = "[{\"ordinal\":0,\"type\":\"long\",\"name\":\"id\",\"primaryKey\":true,\"columnName\":\"id\"},{\"ordinal\":1,\"type\":\"int\",\"name\":\"sku_id\",\"primaryKey\":false,\"columnName\":\"sku_id\"},{\"ordinal\":2,\"type\":\"java.lang.String\",\"name\":\"subject\",\"primaryKey\":false,\"columnName\":\"subject\"},{\"ordinal\":3,\"type\":\"int\",\"name\":\"subject_code\",\"primaryKey\":false,\"columnName\":\"subject_code\"},{\"ordinal\":4,\"type\":\"int\",\"name\":\"paper_id\",\"primaryKey\":false,\"columnName\":\"paper_id\"},{\"ordinal\":5,\"type\":\"int\",\"name\":\"userid\",\"primaryKey\":false,\"columnName\":\"userid\"},{\"ordinal\":6,\"type\":\"int\",\"name\":\"title_id\",\"primaryKey\":false,\"columnName\":\"title_id\"},{\"ordinal\":7,\"type\":\"int\",\"name\":\"title_type\",\"primaryKey\":false,\"columnName\":\"title_type\"},{\"ordinal\":8,\"type\":\"java.lang.String\",\"name\":\"join_time\",\"primaryKey\":false,\"columnName\":\"join_time\"},{\"ordinal\":9,\"type\":\"int\",\"name\":\"status\",\"primaryKey\":false,\"columnName\":\"status\"},{\"ordinal\":10,\"type\":\"int\",\"name\":\"sync\",\"primaryKey\":false,\"columnName\":\"sync\"},{\"ordinal\":11,\"type\":\"java.lang.String\",\"name\":\"update_time\",\"primaryKey\":false,\"columnName\":\"update_time\"},{\"ordinal\":12,\"type\":\"java.lang.String\",\"name\":\"sync_time\",\"primaryKey\":false,\"columnName\":\"sync_time\"},{\"ordinal\":13,\"type\":\"int\",\"name\":\"exampoint2_id\",\"primaryKey\":false,\"columnName\":\"exampoint2_id\"},{\"ordinal\":14,\"type\":\"int\",\"name\":\"exampoint1_id\",\"primaryKey\":false,\"columnName\":\"exampoint1_id\"},{\"ordinal\":15,\"type\":\"java.lang.String\",\"name\":\"wrongtitle_source\",\"primaryKey\":false,\"columnName\":\"wrongtitle_source\"},{\"ordinal\":16,\"type\":\"java.lang.String\",\"name\":\"answer\",\"primaryKey\":false,\"columnName\":\"answer\"},{\"ordinal\":17,\"type\":\"int\",\"name\":\"is_right\",\"primaryKey\":false,\"columnName\":\"is_right\"}]";
    /**
     * Must equal the quoted table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "user_title_wrong";

    /**
     * Properties of entity UserTitleWrong.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only column flagged as primary key, and readKey reads it at offset + 0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Sku_id = new Property(1, int.class, "sku_id", false, "sku_id");
        public final static Property Subject = new Property(2, String.class, "subject", false, "subject");
        public final static Property Subject_code = new Property(3, int.class, "subject_code", false, "subject_code");
        public final static Property Paper_id = new Property(4, int.class, "paper_id", false, "paper_id");
        public final static Property Userid = new Property(5, int.class, "userid", false, "userid");
        public final static Property Title_id = new Property(6, int.class, "title_id", false, "title_id");
        public final static Property Title_type = new Property(7, int.class, "title_type", false, "title_type");
        public final static Property Join_time = new Property(8, String.class, "join_time", false, "join_time");
        public final static Property Status = new Property(9, int.class, "status", false, "status");
        public final static Property Sync = new Property(10, int.class, "sync", false, "sync");
        public final static Property Update_time = new Property(11, String.class, "update_time", false, "update_time");
        public final static Property Sync_time = new Property(12, String.class, "sync_time", false, "sync_time");
        public final static Property Exampoint2_id = new Property(13, int.class, "exampoint2_id", false, "exampoint2_id");
        public final static Property Exampoint1_id = new Property(14, int.class, "exampoint1_id", false, "exampoint1_id");
        public final static Property Wrongtitle_source = new Property(15, String.class, "wrongtitle_source", false, "wrongtitle_source");
        public final static Property Answer = new Property(16, String.class, "answer", false, "answer");
        public final static Property Is_right = new Property(17, int.class, "is_right", false, "is_right");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the superclass.
     */
    public UserTitleWrongDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the DaoSession to AbstractDao.
     */
    public UserTitleWrongDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "user_title_wrong" (...), so calling it on a database that already has the table does
        // nothing. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java int or long fields are declared NOT NULL, while String fields map
        // to nullable TEXT. The id column is INTEGER PRIMARY KEY, which in SQLite makes it an
        // alias of the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"user_title_wrong\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"sku_id\" INTEGER NOT NULL ," + // 1: sku_id
                "\"subject\" TEXT," + // 2: subject
                "\"subject_code\" INTEGER NOT NULL ," + // 3: subject_code
                "\"paper_id\" INTEGER NOT NULL ," + // 4: paper_id
                "\"userid\" INTEGER NOT NULL ," + // 5: userid
                "\"title_id\" INTEGER NOT NULL ," + // 6: title_id
                "\"title_type\" INTEGER NOT NULL ," + // 7: title_type
                "\"join_time\" TEXT," + // 8: join_time
                "\"status\" INTEGER NOT NULL ," + // 9: status
                "\"sync\" INTEGER NOT NULL ," + // 10: sync
                "\"update_time\" TEXT," + // 11: update_time
                "\"sync_time\" TEXT," + // 12: sync_time
                "\"exampoint2_id\" INTEGER NOT NULL ," + // 13: exampoint2_id
                "\"exampoint1_id\" INTEGER NOT NULL ," + // 14: exampoint1_id
                "\"wrongtitle_source\" TEXT," + // 15: wrongtitle_source
                "\"answer\" TEXT," + // 16: answer
                "\"is_right\" INTEGER NOT NULL );"); // 17: is_right
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this yields DROP TABLE IF EXISTS "user_title_wrong"; with false,
        // dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_title_wrong\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTitleWrong entity) {
        // Clearing first matters because null strings are skipped below rather than bound. Without
        // it, a reused statement would keep the previous entity's string in that slot instead of
        // NULL.
        stmt.clearBindings();
        // SQLite parameters are 1-based, so each column's index is its ordinal + 1: id (ordinal 0)
        // goes to 1 and is_right (ordinal 17) goes to 18. The id is always bound, so an insert
        // stores the entity's own id value.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSku_id());
 
        // A null subject leaves parameter 3 unbound, which SQLite treats as NULL, and the TEXT
        // column allows that. The other String fields below follow the same rule.
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
        stmt.bindLong(4, entity.getSubject_code());
        stmt.bindLong(5, entity.getPaper_id());
        stmt.bindLong(6, entity.getUserid());
        stmt.bindLong(7, entity.getTitle_id());
        stmt.bindLong(8, entity.getTitle_type());
 
        String join_time = entity.getJoin_time();
        if (join_time != null) {
            stmt.bindString(9, join_time);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(12, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(13, sync_time);
        }
        stmt.bindLong(14, entity.getExampoint2_id());
        stmt.bindLong(15, entity.getExampoint1_id());
 
        String wrongtitle_source = entity.getWrongtitle_source();
        if (wrongtitle_source != null) {
            stmt.bindString(16, wrongtitle_source);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(17, answer);
        }
        // Every one of the 18 parameters has now been bound or deliberately left NULL, so the
        // statement's parameter count matches the 18 columns.
        stmt.bindLong(18, entity.getIs_right());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * change to column order or null handling must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTitleWrong entity) {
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
 
        String join_time = entity.getJoin_time();
        if (join_time != null) {
            stmt.bindString(9, join_time);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(12, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(13, sync_time);
        }
        stmt.bindLong(14, entity.getExampoint2_id());
        stmt.bindLong(15, entity.getExampoint1_id());
 
        String wrongtitle_source = entity.getWrongtitle_source();
        if (wrongtitle_source != null) {
            stmt.bindString(16, wrongtitle_source);
        }
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(17, answer);
        }
        stmt.bindLong(18, entity.getIs_right());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, so it is read at
        // offset + 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserTitleWrong readEntity(Cursor cursor, int offset) {
        // Adding offset to each index lets the entity's 18 columns start anywhere in the cursor
        // row. For offset 5, id is read from column 5 and is_right from column 22. String columns
        // check isNull so that a NULL comes back as null, while int columns are read directly with
        // getInt. The constructor arguments must stay in column order.
        UserTitleWrong entity = new UserTitleWrong( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sku_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.getInt(offset + 3), // subject_code
            cursor.getInt(offset + 4), // paper_id
            cursor.getInt(offset + 5), // userid
            cursor.getInt(offset + 6), // title_id
            cursor.getInt(offset + 7), // title_type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // join_time
            cursor.getInt(offset + 9), // status
            cursor.getInt(offset + 10), // sync
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // update_time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sync_time
            cursor.getInt(offset + 13), // exampoint2_id
            cursor.getInt(offset + 14), // exampoint1_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wrongtitle_source
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // answer
            cursor.getInt(offset + 17) // is_right
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserTitleWrong entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets and null handling
        // as the constructor-based readEntity above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSku_id(cursor.getInt(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject_code(cursor.getInt(offset + 3));
        entity.setPaper_id(cursor.getInt(offset + 4));
        entity.setUserid(cursor.getInt(offset + 5));
        entity.setTitle_id(cursor.getInt(offset + 6));
        entity.setTitle_type(cursor.getInt(offset + 7));
        entity.setJoin_time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setSync(cursor.getInt(offset + 10));
        entity.setUpdate_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSync_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExampoint2_id(cursor.getInt(offset + 13));
        entity.setExampoint1_id(cursor.getInt(offset + 14));
        entity.setWrongtitle_source(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAnswer(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIs_right(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserTitleWrong entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Because id is INTEGER PRIMARY KEY, it
        // equals the stored id, and writing it back keeps the object in step with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserTitleWrong entity) {
        // A null entity yields a null key rather than an exception. Otherwise the id is boxed into
        // a Long.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserTitleWrong entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be updated.
        return true;
    }
    
}
