/*
 * Maps Userpaper objects to and from rows of the USERPAPER SQLite table through the greenDAO
 * AbstractDao base class. The column list is kept four times over: the Properties constants, the
 * CREATE TABLE text, the bind calls that write an object into a statement, and the cursor reads
 * that rebuild it. All four must use the same order, from the id key at position 0 to
 * userpaper_source at 18, because columns are found by position and not by name. Writes go through
 * bindValues and reads through readEntity, and the id column is the row's key throughout.
 */
package com.evdanix.qbankbase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.qbankbase.olddataupload.bean.Userpaper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USERPAPER".
*/
public class UserpaperDao extends AbstractDao<Userpaper, Long> {

    /**
     * JSON list of the 19 columns, giving each one's ordinal, Java type, name, key flag and column
     * name in the same order as Properties and createTable; keep it in step when a column is
     * added, removed or moved.
     */
    public static final String PROPERTIES = "[{\"ordinal\":0,\"type\":\"long\",\"name\":\"id\",\"primaryKey\":true,\"columnName\":\"id\"},{\"ordinal\":1,\"type\":\"int\",\"name\":\"sku_id\",\"primaryKey\":false,\"columnName\":\"sku_id\"},{\"ordinal\":2,\"type\":\"java.lang.String\",\"name\":\"subject\",\"primaryKey\":false,\"columnName\":\"subject\"},{\"ordinal\":3,\"type\":\"int\",\"name\":\"subject_code\",\"primaryKey\":false,\"columnName\":\"subject_code\"},{\"ordinal\":4,\"type\":\"int\",\"name\":\"paper_id\",\"primaryKey\":false,\"columnName\":\"paper_id\"},{\"ordinal\":5,\"type\":\"int\",\"name\":\"userid\",\"primaryKey\":false,\"columnName\":\"userid\"},{\"ordinal\":6,\"type\":\"long\",\"name\":\"begin_time\",\"primaryKey\":false,\"columnName\":\"begin_time\"},{\"ordinal\":7,\"type\":\"long\",\"name\":\"end_time\",\"primaryKey\":false,\"columnName\":\"end_time\"},{\"ordinal\":8,\"type\":\"long\",\"name\":\"use_time\",\"primaryKey\":false,\"columnName\":\"use_time\"},{\"ordinal\":9,\"type\":\"double\",\"name\":\"allScore\",\"primaryKey\":false,\"columnName\":\"allScore\"},{\"ordinal\":10,\"type\":\"int\",\"name\":\"allTitlesNumber\",\"primaryKey\":false,\"columnName\":\"allTitlesNumber\"},{\"ordinal\":11,\"type\":\"double\",\"name\":\"getScore\",\"primaryKey\":false,\"columnName\":\"getScore\"},{\"ordinal\":12,\"type\":\"double\",\"name\":\"score_rate\",\"primaryKey\":false,\"columnName\":\"score_rate\"},{\"ordinal\":13,\"type\":\"int\",\"name\":\"right_titles_number\",\"primaryKey\":false,\"columnName\":\"right_titles_number\"},{\"ordinal\":14,\"type\":\"int\",\"name\":\"status\",\"primaryKey\":false,\"columnName\":\"status\"},{\"ordinal\":15,\"type\":\"int\",\"name\":\"sync\",\"primaryKey\":false,\"columnName\":\"sync\"},{\"ordinal\":16,\"type\":\"java.lang.String\",\"name\":\"update_time\",\"primaryKey\":false,\"columnName\":\"update_time\"},{\"ordinal\":17,\"type\":\"java.lang.String\",\"name\":\"sync_time\",\"primaryKey\":false,\"columnName\":\"sync_time\"},{\"ordinal\":18,\"type\":\"java.lang.String\",\"name\":\"userpaper_source\",\"primaryKey\":false,\"columnName\":\"userpaper_source\"}]";
    /**
     * Bare table name; createTable and dropTable write it in quotes.
     */
    public static final String TABLENAME = "USERPAPER";

    /**
     * Properties of entity Userpaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal (the column's position in a row), its Java type, the
         * field name, whether it is the primary key, and the column name; id is the only key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "id");
        public final static Property Sku_id = new Property(1, int.class, "sku_id", false, "sku_id");
        public final static Property Subject = new Property(2, String.class, "subject", false, "subject");
        public final static Property Subject_code = new Property(3, int.class, "subject_code", false, "subject_code");
        public final static Property Paper_id = new Property(4, int.class, "paper_id", false, "paper_id");
        public final static Property Userid = new Property(5, int.class, "userid", false, "userid");
        public final static Property Begin_time = new Property(6, long.class, "begin_time", false, "begin_time");
        public final static Property End_time = new Property(7, long.class, "end_time", false, "end_time");
        public final static Property Use_time = new Property(8, long.class, "use_time", false, "use_time");
        public final static Property AllScore = new Property(9, double.class, "allScore", false, "allScore");
        public final static Property AllTitlesNumber = new Property(10, int.class, "allTitlesNumber", false, "allTitlesNumber");
        public final static Property GetScore = new Property(11, double.class, "getScore", false, "getScore");
        public final static Property Score_rate = new Property(12, double.class, "score_rate", false, "score_rate");
        public final static Property Right_titles_number = new Property(13, int.class, "right_titles_number", false, "right_titles_number");
        public final static Property Status = new Property(14, int.class, "status", false, "status");
        public final static Property Sync = new Property(15, int.class, "sync", false, "sync");
        public final static Property Update_time = new Property(16, String.class, "update_time", false, "update_time");
        public final static Property Sync_time = new Property(17, String.class, "sync_time", false, "sync_time");
        public final static Property Userpaper_source = new Property(18, String.class, "userpaper_source", false, "userpaper_source");
    };


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession.
     */
    public UserpaperDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form but also hands AbstractDao the DaoSession the DAO belongs to.
     */
    public UserpaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USERPAPER"
        // (...), so running it against an existing table does nothing; with false it fails if the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns because readEntity reads them with getInt, getLong
        // or getDouble and has no null case for them; only the four String fields (subject,
        // update_time, sync_time, userpaper_source) are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"USERPAPER\" (" + //
                "\"id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"sku_id\" INTEGER NOT NULL ," + // 1: sku_id
                "\"subject\" TEXT," + // 2: subject
                "\"subject_code\" INTEGER NOT NULL ," + // 3: subject_code
                "\"paper_id\" INTEGER NOT NULL ," + // 4: paper_id
                "\"userid\" INTEGER NOT NULL ," + // 5: userid
                "\"begin_time\" INTEGER NOT NULL ," + // 6: begin_time
                "\"end_time\" INTEGER NOT NULL ," + // 7: end_time
                "\"use_time\" INTEGER NOT NULL ," + // 8: use_time
                "\"allScore\" REAL NOT NULL ," + // 9: allScore
                "\"allTitlesNumber\" INTEGER NOT NULL ," + // 10: allTitlesNumber
                "\"getScore\" REAL NOT NULL ," + // 11: getScore
                "\"score_rate\" REAL NOT NULL ," + // 12: score_rate
                "\"right_titles_number\" INTEGER NOT NULL ," + // 13: right_titles_number
                "\"status\" INTEGER NOT NULL ," + // 14: status
                "\"sync\" INTEGER NOT NULL ," + // 15: sync
                "\"update_time\" TEXT," + // 16: update_time
                "\"sync_time\" TEXT," + // 17: sync_time
                "\"userpaper_source\" TEXT);"); // 18: userpaper_source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false, dropping a table that is
        // not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERPAPER\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of the entity into a greenDAO DatabaseStatement for insert or update; the
     * SQLiteStatement overload below does the same work and must stay line-for-line equal to it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Userpaper entity) {
        // Clearing first matters because a String field that is null is simply not bound; without
        // the clear, a reused statement would keep the previous row's value in that slot instead
        // of NULL.
        stmt.clearBindings();
        // Bind indexes start at 1 while Property ordinals start at 0, so each column binds at its
        // ordinal plus one: id (ordinal 0) at 1, subject (ordinal 2) at 3, userpaper_source
        // (ordinal 18) at 19.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getSku_id());
 
        // A null subject leaves parameter 3 unbound, and SQLite stores an unbound parameter as
        // NULL, which readEntity turns back into null.
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(3, subject);
        }
        stmt.bindLong(4, entity.getSubject_code());
        stmt.bindLong(5, entity.getPaper_id());
        stmt.bindLong(6, entity.getUserid());
        stmt.bindLong(7, entity.getBegin_time());
        stmt.bindLong(8, entity.getEnd_time());
        stmt.bindLong(9, entity.getUse_time());
        stmt.bindDouble(10, entity.getAllScore());
        stmt.bindLong(11, entity.getAllTitlesNumber());
        stmt.bindDouble(12, entity.getGetScore());
        stmt.bindDouble(13, entity.getScore_rate());
        stmt.bindLong(14, entity.getRight_titles_number());
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getSync());
 
        // The same skip-when-null rule holds for update_time at 17, sync_time at 18 and
        // userpaper_source at 19.
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(17, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(18, sync_time);
        }
 
        String userpaper_source = entity.getUserpaper_source();
        if (userpaper_source != null) {
            stmt.bindString(19, userpaper_source);
        }
    }

    /**
     * Overload for a plain Android SQLiteStatement; the indexes and null handling match the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Userpaper entity) {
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
        stmt.bindLong(7, entity.getBegin_time());
        stmt.bindLong(8, entity.getEnd_time());
        stmt.bindLong(9, entity.getUse_time());
        stmt.bindDouble(10, entity.getAllScore());
        stmt.bindLong(11, entity.getAllTitlesNumber());
        stmt.bindDouble(12, entity.getGetScore());
        stmt.bindDouble(13, entity.getScore_rate());
        stmt.bindLong(14, entity.getRight_titles_number());
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getSync());
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(17, update_time);
        }
 
        String sync_time = entity.getSync_time();
        if (sync_time != null) {
            stmt.bindString(18, sync_time);
        }
 
        String userpaper_source = entity.getUserpaper_source();
        if (userpaper_source != null) {
            stmt.bindString(19, userpaper_source);
        }
    }

    /**
     * Reads the id from the first column at this offset; offset is where this table's columns
     * begin in the cursor row, so with offset 5 the id is read from column 5.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Userpaper readEntity(Cursor cursor, int offset) {
        // Builds a new Userpaper with its fields in constructor order and reads column offset + n
        // for ordinal n. Only the four String columns are checked with isNull first; the numeric
        // columns are read directly, which relies on their NOT NULL definitions.
        Userpaper entity = new Userpaper( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // sku_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subject
            cursor.getInt(offset + 3), // subject_code
            cursor.getInt(offset + 4), // paper_id
            cursor.getInt(offset + 5), // userid
            cursor.getLong(offset + 6), // begin_time
            cursor.getLong(offset + 7), // end_time
            cursor.getLong(offset + 8), // use_time
            cursor.getDouble(offset + 9), // allScore
            cursor.getInt(offset + 10), // allTitlesNumber
            cursor.getDouble(offset + 11), // getScore
            cursor.getDouble(offset + 12), // score_rate
            cursor.getInt(offset + 13), // right_titles_number
            cursor.getInt(offset + 14), // status
            cursor.getInt(offset + 15), // sync
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // update_time
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sync_time
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // userpaper_source
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Userpaper entity, int offset) {
        // Fills an existing Userpaper in place instead of creating one, using the same offset +
        // ordinal positions and the same null checks as the constructor-based readEntity above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSku_id(cursor.getInt(offset + 1));
        entity.setSubject(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject_code(cursor.getInt(offset + 3));
        entity.setPaper_id(cursor.getInt(offset + 4));
        entity.setUserid(cursor.getInt(offset + 5));
        entity.setBegin_time(cursor.getLong(offset + 6));
        entity.setEnd_time(cursor.getLong(offset + 7));
        entity.setUse_time(cursor.getLong(offset + 8));
        entity.setAllScore(cursor.getDouble(offset + 9));
        entity.setAllTitlesNumber(cursor.getInt(offset + 10));
        entity.setGetScore(cursor.getDouble(offset + 11));
        entity.setScore_rate(cursor.getDouble(offset + 12));
        entity.setRight_titles_number(cursor.getInt(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setSync(cursor.getInt(offset + 15));
        entity.setUpdate_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSync_time(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserpaper_source(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Userpaper entity, long rowId) {
        // id is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid; the rowId from the
        // insert is therefore the row's id, and it is copied back into the entity and returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Userpaper entity) {
        // A null entity has no key and yields null; for any other entity the primitive id is
        // boxed, so the result is never null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(Userpaper entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true tells AbstractDao that Userpaper objects may be changed after they are
     * created, for example by updateKeyAfterInsert setting the id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
