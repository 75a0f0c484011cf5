/*
 * Maps UserPaperAnswerItem objects to the SQLite table user_paper_answer_item through greenDAO's
 * AbstractDao, keyed by a primitive long id. Fourteen columns share one fixed order: Properties
 * ordinal n is column n in createTable, parameter n+1 in both bindValues overloads, and cursor
 * column offset+n in readKey and both readEntity methods. An insert binds the entity, then stores
 * the new row id back through updateKeyAfterInsert, and loads rebuild or refill entities from a
 * cursor row. The six String fields map to nullable TEXT columns, and the int and double fields
 * map to NOT NULL INTEGER and REAL columns.
 */
package com.evdanix.qbankbase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.qbankbase.olddataupload.bean.UserPaperAnswerItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_paper_answer_item".
*/
public class UserPaperAnswerItemDao extends AbstractDao<UserPaperAnswerItem, Long> {

    /**
     * JSON copy of Properties, with one object per column giving ordinal, Java type, name, key
     * flag and column name. It must be edited in step with Properties and with the SQL, binding
     * and reading code.
     */
    public static final String PROPERTIES = "[{\"ordinal\":0,\"type\":\"long\",\"name\":\"id\",\"primaryKey\":true,\"columnName\":\"id\"},{\"ordinal\":1,\"type\":\"int\",\"name\":\"answer_type\",\"primaryKey\":false,\"columnName\":\"answer_type\"},{\"ordinal\":2,\"type\":\"int\",\"name\":\"answer_id\",\"primaryKey\":false,\"columnName\":\"answer_id\"},{\"ordinal\":3,\"type\":\"int\",\"name\":\"title_order\",\"primaryKey\":false,\"columnName\":\"title_order\"},{\"ordinal\":4,\"type\":\"java.lang.String\",\"name\":\"direction\",\"primaryKey\":false,\"columnName\":\"direction\"},{\"ordinal\":5,\"type\":\"java.lang.String\",\"name\":\"subject_name\",\"primaryKey\":false,\"columnName\":\"subject_name\"},{\"ordinal\":6,\"type\":\"java.lang.String\",\"name\":\"subject_info\",\"primaryKey\":false,\"columnName\":\"subject_info\"},{\"ordinal\":7,\"type\":\"double\",\"name\":\"money\",\"primaryKey\":false,\"columnName\":\"money\"},{\"ordinal\":8,\"type\":\"java.lang.String\",\"name\":\"answer\",\"primaryKey\":false,\"columnName\":\"answer\"},{\"ordinal\":9,\"type\":\"double\",\"name\":\"get_score\",\"primaryKey\":false,\"columnName\":\"get_score\"},{\"ordinal\":10,\"type\":\"int\",\"name\":\"sync\",\"primaryKey\":false,\"columnName\":\"sync\"},{\"ordinal\":11,\"type\":\"java.lang.String\",\"name\":\"update_time\",\"primaryKey\":false,\"columnName\":\"update_time\"},{\"ordinal\":12,\"type\":\"java.lang.String\",\"name\":\"sync_time\",\"primaryKey\":false,\"columnName\":\"sync_time\"},{\"ordinal\":13,\"type\":\"int\",\"name\":\"user_paper_id\",\"primaryKey\":false,\"columnName\":\"user_paper_id\"}]";
    /**
     * createTable and dropTable write this name as a literal as well.
     */
    public static final String TABLENAME = "user_paper_answer_item";

    /**
     * Properties of entity UserPaperAnswerItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property with the key flag set. Ordinal 0 puts it at column 0 and bind
         * parameter 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Answer_type = new Property(1, int.class, "answer_type", false, "answer_type");
        public final static Property Answer_id = new Property(2, int.class, "answer_id", false, "answer_id");
        public final static Property Title_order = new Property(3, int.class, "title_order", false, "title_order");
        public final static Property Direction = new Property(4, String.class, "direction", false, "direction");
        public final static Property Subject_name = new Property(5, String.class, "subject_name", false, "subject_name");
        public final static Property Subject_info = new Property(6, String.class, "subject_info", false, "subject_info");
        /**
         * Money and Get_score are the two double properties, stored in REAL columns and handled
         * with bindDouble and getDouble.
         */
        public final static Property Money = new Property(7, double.class, "money", false, "money");
        public final static Property Answer = new Property(8, String.class, "answer", false, "answer");
        public final static Property Get_score = new Property(9, double.class, "get_score", false, "get_score");
        public final static Property Sync = new Property(10, int.class, "sync", false, "sync");
        public final static Property Update_time = new Property(11, String.class, "update_time", false, "update_time");
        public final static Property Sync_time = new Property(12, String.class, "sync_time", false, "sync_time");
        /**
         * Last ordinal, 13, so it is bound at parameter 14 and read from offset+13.
         */
        public final static Property User_paper_id = new Property(13, int.class, "user_paper_id", false, "user_paper_id");
    }


    public UserPaperAnswerItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the DaoSession to the base class along with the DaoConfig.
     */
    public UserPaperAnswerItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, which turns a repeat call on an existing table into a no-op
        // instead of an execSQL failure.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must follow the Properties ordinals. "id" INTEGER PRIMARY KEY is SQLite's
        // rowid alias, which is why the row id reported after an insert equals the stored id.
        db.execSQL("CREATE TABLE " + constraint + "\"user_paper_answer_item\" (" +
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"answer_type\" INTEGER NOT NULL ," + // 1: answer_type
                "\"answer_id\" INTEGER NOT NULL ," + // 2: answer_id
                "\"title_order\" INTEGER NOT NULL ," + // 3: title_order
                "\"direction\" TEXT," + // 4: direction
                "\"subject_name\" TEXT," + // 5: subject_name
                "\"subject_info\" TEXT," + // 6: subject_info
                "\"money\" REAL NOT NULL ," + // 7: money
                "\"answer\" TEXT," + // 8: answer
                "\"get_score\" REAL NOT NULL ," + // 9: get_score
                "\"sync\" INTEGER NOT NULL ," + // 10: sync
                "\"update_time\" TEXT," + // 11: update_time
                "\"sync_time\" TEXT," + // 12: sync_time
                "\"user_paper_id\" INTEGER NOT NULL );"); // 13: user_paper_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes dropping a missing table an execSQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_paper_answer_item\"";
        db.execSQL(sql);
    }

    /**
     * Binds the 14 columns at index ordinal+1: direction (ordinal 4) at 5, money (ordinal 7) at 8
     * through bindDouble, user_paper_id (ordinal 13) at 14. It must match the SQLiteStatement
     * overload that follows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPaperAnswerItem entity) {
        // Clearing first means an unbound parameter reads as NULL, not as whatever the previous
        // entity left in a reused statement; the null-String branches below rely on this.
        stmt.clearBindings();
        // The primitive id is bound unconditionally, including the value 0.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAnswer_type());
        stmt.bindLong(3, entity.getAnswer_id());
        stmt.bindLong(4, entity.getTitle_order());
 
        // direction, subject_name, subject_info, answer, update_time and sync_time are bound only
        // when non-null; otherwise the cleared parameter stays NULL.
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(5, direction);
        }
 
        String subject_name = entity.getSubject_name();
        if (subject_name != null) {
            stmt.bindString(6, subject_name);
        }
 
        String subject_info = entity.getSubject_info();
        if (subject_info != null) {
            stmt.bindString(7, subject_info);
        }
        // money is a double field bound to its REAL column.
        stmt.bindDouble(8, entity.getMoney());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(9, answer);
        }
        stmt.bindDouble(10, entity.getGet_score());
        stmt.bindLong(11, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(12, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(13, sync_time);
        }
        stmt.bindLong(14, entity.getUser_paper_id());
    }

    /**
     * Android SQLiteStatement copy of the binding above; indexes and null handling must remain
     * identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPaperAnswerItem entity) {
        // Same clearing as in the other overload, for the same reason.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAnswer_type());
        stmt.bindLong(3, entity.getAnswer_id());
        stmt.bindLong(4, entity.getTitle_order());
 
        String direction = entity.getDirection();
        if (direction != null) {
            stmt.bindString(5, direction);
        }
 
        String subject_name = entity.getSubject_name();
        if (subject_name != null) {
            stmt.bindString(6, subject_name);
        }
 
        String subject_info = entity.getSubject_info();
        if (subject_info != null) {
            stmt.bindString(7, subject_info);
        }
        stmt.bindDouble(8, entity.getMoney());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(9, answer);
        }
        stmt.bindDouble(10, entity.getGet_score());
        stmt.bindLong(11, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(12, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(13, sync_time);
        }
        stmt.bindLong(14, entity.getUser_paper_id());
    }

    /**
     * Writes the inserted row's id into the entity and returns it as the boxed key; since id
     * aliases the rowid, it matches the id that was bound.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserPaperAnswerItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * null comes back only for a null entity; otherwise the boxed primitive id, which is 0 for an
     * entity that was never given one.
     */
    @Override
    public Long getKey(UserPaperAnswerItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Every call throws UnsupportedOperationException.
     */
    @Override
    public boolean hasKey(UserPaperAnswerItem entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads the key from offset+0, where offset is the cursor column at which this entity's
     * columns begin; with offset 3 the id comes from column 3.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }
    
    @Override
    public UserPaperAnswerItem readEntity(Cursor cursor, int offset) {
        // Creates an entity from the current row, handing 14 values to the constructor by
        // position. Reordering the constructor's parameters without changing this call would
        // silently put values in the wrong fields.
        UserPaperAnswerItem entity = new UserPaperAnswerItem(
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // answer_type
            cursor.getInt(offset + 2), // answer_id
            cursor.getInt(offset + 3), // title_order
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // direction
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subject_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subject_info
            cursor.getDouble(offset + 7), // money
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // answer
            cursor.getDouble(offset + 9), // get_score
            cursor.getInt(offset + 10), // sync
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // update_time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sync_time
            cursor.getInt(offset + 13) // user_paper_id
        );
        return entity;
    }
     
    /**
     * Refills an existing instance from the current row rather than creating one, reading the same
     * offsets as the method above.
     */
    @Override
    public void readEntity(Cursor cursor, UserPaperAnswerItem entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setAnswer_type(cursor.getInt(offset + 1));
        entity.setAnswer_id(cursor.getInt(offset + 2));
        entity.setTitle_order(cursor.getInt(offset + 3));
        // The three text columns direction, subject_name and subject_info go through isNull, so a
        // NULL cell becomes null. The NOT NULL numeric columns are read without that check.
        entity.setDirection(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubject_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubject_info(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMoney(cursor.getDouble(offset + 7));
        entity.setAnswer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGet_score(cursor.getDouble(offset + 9));
        entity.setSync(cursor.getInt(offset + 10));
        entity.setUpdate_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSync_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUser_paper_id(cursor.getInt(offset + 13));
     }
    
}
