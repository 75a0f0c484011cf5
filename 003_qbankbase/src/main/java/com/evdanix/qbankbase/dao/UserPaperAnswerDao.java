/*
 * Maps UserPaperAnswer objects to rows of the SQLite table user_paper_answer through greenDAO's
 * AbstractDao, keyed by a primitive long id. Every method shares one fixed column order. Ordinal n
 * in Properties is column n in createTable, parameter n+1 in both bindValues overloads, and cursor
 * column offset+n in readKey and both readEntity methods. On insert the entity is bound through
 * bindValues, and the new row id is then written back by updateKeyAfterInsert; loading goes the
 * other way through readEntity. Fields held in Java primitives map to NOT NULL columns, while the
 * six String fields map to TEXT columns that may hold NULL, and only these are bound or read
 * conditionally.
 */
package com.evdanix.qbankbase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.qbankbase.olddataupload.bean.UserPaperAnswer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_paper_answer".
*/
public class UserPaperAnswerDao extends AbstractDao<UserPaperAnswer, Long> {

    /**
     * Describes the same 19 columns as Properties, in JSON: ordinal, Java type, name, primary-key
     * flag and column name for each. Adding, renaming or retyping a column means changing this
     * string, Properties, createTable, both bindValues overloads and both readEntity methods
     * together, or the ordinals will disagree.
     */
    public static final String PROPERTIES = "[{\"ordinal\":0,\"type\":\"long\",\"name\":\"id\",\"primaryKey\":true,\"columnName\":\"id\"},{\"ordinal\":1,\"type\":\"int\",\"name\":\"user_paper_id\",\"primaryKey\":false,\"columnName\":\"user_paper_id\"},{\"ordinal\":2,\"type\":\"int\",\"name\":\"title_id\",\"primaryKey\":false,\"columnName\":\"title_id\"},{\"ordinal\":3,\"type\":\"int\",\"name\":\"title_type\",\"primaryKey\":false,\"columnName\":\"title_type\"},{\"ordinal\":4,\"type\":\"java.lang.String\",\"name\":\"answer\",\"primaryKey\":false,\"columnName\":\"answer\"},{\"ordinal\":5,\"type\":\"int\",\"name\":\"is_right\",\"primaryKey\":false,\"columnName\":\"is_right\"},{\"ordinal\":6,\"type\":\"java.lang.String\",\"name\":\"begin_time\",\"primaryKey\":false,\"columnName\":\"begin_time\"},{\"ordinal\":7,\"type\":\"java.lang.String\",\"name\":\"end_time\",\"primaryKey\":false,\"columnName\":\"end_time\"},{\"ordinal\":8,\"type\":\"int\",\"name\":\"use_time\",\"primaryKey\":false,\"columnName\":\"use_time\"},{\"ordinal\":9,\"type\":\"double\",\"name\":\"get_score\",\"primaryKey\":false,\"columnName\":\"get_score\"},{\"ordinal\":10,\"type\":\"int\",\"name\":\"sync\",\"primaryKey\":false,\"columnName\":\"sync\"},{\"ordinal\":11,\"type\":\"java.lang.String\",\"name\":\"update_time\",\"primaryKey\":false,\"columnName\":\"update_time\"},{\"ordinal\":12,\"type\":\"java.lang.String\",\"name\":\"sync_time\",\"primaryKey\":false,\"columnName\":\"sync_time\"},{\"ordinal\":13,\"type\":\"int\",\"name\":\"diffculty_level\",\"primaryKey\":false,\"columnName\":\"diffculty_level\"},{\"ordinal\":14,\"type\":\"int\",\"name\":\"exampoint_id\",\"primaryKey\":false,\"columnName\":\"exampoint_id\"},{\"ordinal\":15,\"type\":\"java.lang.String\",\"name\":\"answer_source\",\"primaryKey\":false,\"columnName\":\"answer_source\"},{\"ordinal\":16,\"type\":\"int\",\"name\":\"first_exampoint_id\",\"primaryKey\":false,\"columnName\":\"first_exampoint_id\"},{\"ordinal\":17,\"type\":\"int\",\"name\":\"second_is_right\",\"primaryKey\":false,\"columnName\":\"second_is_right\"},{\"ordinal\":18,\"type\":\"int\",\"name\":\"subject_code\",\"primaryKey\":false,\"columnName\":\"subject_code\"}]";
    /**
     * createTable and dropTable repeat this name as a literal, so a rename has to touch them too.
     */
    public static final String TABLENAME = "user_paper_answer";

    /**
     * Properties of entity UserPaperAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set. Its ordinal 0 makes it column 0, bind parameter 1
         * and cursor column offset+0.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property User_paper_id = new Property(1, int.class, "user_paper_id", false, "user_paper_id");
        public final static Property Title_id = new Property(2, int.class, "title_id", false, "title_id");
        public final static Property Title_type = new Property(3, int.class, "title_type", false, "title_type");
        /**
         * Answer is the first String property. String properties become TEXT columns without NOT
         * NULL, so unlike the int and double properties they can be null both in the entity and in
         * the row.
         */
        public final static Property Answer = new Property(4, String.class, "answer", false, "answer");
        public final static Property Is_right = new Property(5, int.class, "is_right", false, "is_right");
        public final static Property Begin_time = new Property(6, String.class, "begin_time", false, "begin_time");
        public final static Property End_time = new Property(7, String.class, "end_time", false, "end_time");
        public final static Property Use_time = new Property(8, int.class, "use_time", false, "use_time");
        /**
         * A double stored in a REAL column, written with bindDouble and read with getDouble.
         */
        public final static Property Get_score = new Property(9, double.class, "get_score", false, "get_score");
        public final static Property Sync = new Property(10, int.class, "sync", false, "sync");
        public final static Property Update_time = new Property(11, String.class, "update_time", false, "update_time");
        public final static Property Sync_time = new Property(12, String.class, "sync_time", false, "sync_time");
        public final static Property Diffculty_level = new Property(13, int.class, "diffculty_level", false, "diffculty_level");
        public final static Property Exampoint_id = new Property(14, int.class, "exampoint_id", false, "exampoint_id");
        public final static Property Answer_source = new Property(15, String.class, "answer_source", false, "answer_source");
        public final static Property First_exampoint_id = new Property(16, int.class, "first_exampoint_id", false, "first_exampoint_id");
        public final static Property Second_is_right = new Property(17, int.class, "second_is_right", false, "second_is_right");
        public final static Property Subject_code = new Property(18, int.class, "subject_code", false, "subject_code");
    }


    public UserPaperAnswerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Besides the config, this variant hands the DaoSession to the base class; the DaoConfig
     * supplies the table and column metadata the base class works from.
     */
    public UserPaperAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "user_paper_answer"
        // (...), so running it against an existing table does nothing. With false, a second call
        // makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals. Declaring "id" as INTEGER
        // PRIMARY KEY makes it SQLite's rowid alias, so the row id an insert reports is the id
        // stored in the row.
        db.execSQL("CREATE TABLE " + constraint + "\"user_paper_answer\" (" +
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"user_paper_id\" INTEGER NOT NULL ," + // 1: user_paper_id
                "\"title_id\" INTEGER NOT NULL ," + // 2: title_id
                "\"title_type\" INTEGER NOT NULL ," + // 3: title_type
                "\"answer\" TEXT," + // 4: answer
                "\"is_right\" INTEGER NOT NULL ," + // 5: is_right
                "\"begin_time\" TEXT," + // 6: begin_time
                "\"end_time\" TEXT," + // 7: end_time
                "\"use_time\" INTEGER NOT NULL ," + // 8: use_time
                "\"get_score\" REAL NOT NULL ," + // 9: get_score
                "\"sync\" INTEGER NOT NULL ," + // 10: sync
                "\"update_time\" TEXT," + // 11: update_time
                "\"sync_time\" TEXT," + // 12: sync_time
                "\"diffculty_level\" INTEGER NOT NULL ," + // 13: diffculty_level
                "\"exampoint_id\" INTEGER NOT NULL ," + // 14: exampoint_id
                "\"answer_source\" TEXT," + // 15: answer_source
                "\"first_exampoint_id\" INTEGER NOT NULL ," + // 16: first_exampoint_id
                "\"second_is_right\" INTEGER NOT NULL ," + // 17: second_is_right
                "\"subject_code\" INTEGER NOT NULL );"); // 18: subject_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_paper_answer\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. SQLite parameters are 1-based, so each
     * column's index is its ordinal plus one: answer (ordinal 4) goes to 5, and subject_code
     * (ordinal 18) goes to 19. The SQLiteStatement overload below repeats this work line for line,
     * and the two must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPaperAnswer entity) {
        // A statement can be reused for many entities, so its bindings are cleared first. A null
        // String can then simply be left unbound, which SQLite reads as NULL, instead of keeping
        // the value bound for the previous entity.
        stmt.clearBindings();
        // The primitive id is always bound, even when it is 0, so the row gets whatever id the
        // entity holds.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUser_paper_id());
        stmt.bindLong(3, entity.getTitle_id());
        stmt.bindLong(4, entity.getTitle_type());
 
        // Each nullable String is fetched once into a local and bound only when non-null. The same
        // pattern repeats below for begin_time, end_time, update_time, sync_time and
        // answer_source.
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
        stmt.bindLong(6, entity.getIs_right());
 
        String begin_time = entity.getBegin_time();
        if (begin_time != null) {
            stmt.bindString(7, begin_time);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(8, end_time);
        }
        stmt.bindLong(9, entity.getUse_time());
        // Bound as a double to match the REAL column.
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
        stmt.bindLong(14, entity.getDiffculty_level());
        stmt.bindLong(15, entity.getExampoint_id());
 
        String answer_source = entity.getAnswer_source();
        if (answer_source != null) {
            stmt.bindString(16, answer_source);
        }
        stmt.bindLong(17, entity.getFirst_exampoint_id());
        stmt.bindLong(18, entity.getSecond_is_right());
        stmt.bindLong(19, entity.getSubject_code());
    }

    /**
     * Android SQLiteStatement form of the binding above, with the same indexes and the same null
     * handling, so any change to one overload must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPaperAnswer entity) {
        // Cleared first for the same reason as in the DatabaseStatement overload.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUser_paper_id());
        stmt.bindLong(3, entity.getTitle_id());
        stmt.bindLong(4, entity.getTitle_type());
 
        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
        stmt.bindLong(6, entity.getIs_right());
 
        String begin_time = entity.getBegin_time();
        if (begin_time != null) {
            stmt.bindString(7, begin_time);
        }
 
        String end_time = entity.getEnd_time();
        if (end_time != null) {
            stmt.bindString(8, end_time);
        }
        stmt.bindLong(9, entity.getUse_time());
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
        stmt.bindLong(14, entity.getDiffculty_level());
        stmt.bindLong(15, entity.getExampoint_id());
 
        String answer_source = entity.getAnswer_source();
        if (answer_source != null) {
            stmt.bindString(16, answer_source);
        }
        stmt.bindLong(17, entity.getFirst_exampoint_id());
        stmt.bindLong(18, entity.getSecond_is_right());
        stmt.bindLong(19, entity.getSubject_code());
    }

    /**
     * Receives the row id of the row just inserted. Because id is the rowid alias, this is the id
     * that was bound; it is stored back into the entity and returned boxed as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserPaperAnswer entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null only for a null entity. For any other entity the primitive id is boxed, so an
     * entity that was never saved reports 0 rather than null.
     */
    @Override
    public Long getKey(UserPaperAnswer entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws UnsupportedOperationException, so any call to hasKey on this DAO ends in that
     * exception.
     */
    @Override
    public boolean hasKey(UserPaperAnswer entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * offset is the cursor index of this entity's first column, so the key sits at offset+0. With
     * offset 0 that is column 0, and with offset 5 it is column 5.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }
    
    /**
     * Builds a new entity from the current cursor row without moving the cursor, passing the 19
     * columns to the constructor in ordinal order. Values are matched by position, so the
     * constructor's parameter order must follow the ordinals exactly.
     */
    @Override
    public UserPaperAnswer readEntity(Cursor cursor, int offset) {
        UserPaperAnswer entity = new UserPaperAnswer(
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // user_paper_id
            cursor.getInt(offset + 2), // title_id
            cursor.getInt(offset + 3), // title_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answer
            cursor.getInt(offset + 5), // is_right
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // begin_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // end_time
            cursor.getInt(offset + 8), // use_time
            cursor.getDouble(offset + 9), // get_score
            cursor.getInt(offset + 10), // sync
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // update_time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sync_time
            cursor.getInt(offset + 13), // diffculty_level
            cursor.getInt(offset + 14), // exampoint_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // answer_source
            cursor.getInt(offset + 16), // first_exampoint_id
            cursor.getInt(offset + 17), // second_is_right
            cursor.getInt(offset + 18) // subject_code
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the current cursor row instead of
     * allocating a new one, using the same offsets and null handling as the constructor-based
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, UserPaperAnswer entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setUser_paper_id(cursor.getInt(offset + 1));
        entity.setTitle_id(cursor.getInt(offset + 2));
        entity.setTitle_type(cursor.getInt(offset + 3));
        // TEXT columns are tested with isNull so that a NULL cell becomes null in the entity.
        // Numeric columns are declared NOT NULL and are read directly.
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_right(cursor.getInt(offset + 5));
        entity.setBegin_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEnd_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUse_time(cursor.getInt(offset + 8));
        entity.setGet_score(cursor.getDouble(offset + 9));
        entity.setSync(cursor.getInt(offset + 10));
        entity.setUpdate_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSync_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDiffculty_level(cursor.getInt(offset + 13));
        entity.setExampoint_id(cursor.getInt(offset + 14));
        entity.setAnswer_source(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFirst_exampoint_id(cursor.getInt(offset + 16));
        entity.setSecond_is_right(cursor.getInt(offset + 17));
        entity.setSubject_code(cursor.getInt(offset + 18));
     }
    
}
