/*
 * Maps Chapters entities to and from the SQLite table CHAPTERS through greenDAO's AbstractDao.
 * createTable and dropTable set up and remove the schema. bindValues writes an entity into an
 * insert or update statement. readEntity and readKey read a cursor row back into an entity or key.
 * All of them rely on one column order: the Properties ordinals 0 to 7, the column order of the
 * CREATE TABLE, the bind indexes 1 to 8 and the cursor offsets 0 to 7. The long key lives in the
 * last column, _id, and is written back onto the entity after an insert.
 */
package com.evdanix.duiavideomiddle.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAPTERS".
*/
public class ChaptersDao extends AbstractDao<Chapters, Long> {

    public static final String TABLENAME = "CHAPTERS";

    /**
     * Properties of entity Chapters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which is the cursor offset readEntity
         * uses and one less than the bind index in bindValues. For example, ChapterName is ordinal
         * 3, read at offset+3 and bound at index 4. Reordering a column means changing all three
         * places and the CREATE TABLE.
         */
        public final static Property DicCodeId = new Property(0, int.class, "dicCodeId", false, "DIC_CODE_ID");
        public final static Property CourseId = new Property(1, int.class, "courseId", false, "COURSE_ID");
        public final static Property ChapterOrder = new Property(2, int.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property LectureNum = new Property(4, String.class, "lectureNum", false, "LECTURE_NUM");
        public final static Property ChapterDesc = new Property(5, String.class, "chapterDesc", false, "CHAPTER_DESC");
        public final static Property Questions = new Property(6, String.class, "questions", false, "QUESTIONS");
        /**
         * Id is the only property flagged as primary key, and it maps to the column named _id
         * rather than ID.
         */
        public final static Property Id = new Property(7, long.class, "id", true, "_id");
    }


    public ChaptersDao(DaoConfig config) {
        super(config);
    }
    
    public ChaptersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table leaves that table as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTERS\" (" + //
                "\"DIC_CODE_ID\" INTEGER NOT NULL ," + // 0: dicCodeId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: courseId
                "\"CHAPTER_ORDER\" INTEGER NOT NULL ," + // 2: chapterOrder
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"LECTURE_NUM\" TEXT," + // 4: lectureNum
                "\"CHAPTER_DESC\" TEXT," + // 5: chapterDesc
                "\"QUESTIONS\" TEXT," + // 6: questions
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 7: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Chapters entity) {
        // The statement is reused across entities, so bindings are cleared first. A null string
        // field is then skipped rather than bound, which leaves that column NULL instead of
        // carrying over the previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDicCodeId());
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getChapterOrder());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
 
        String lectureNum = entity.getLectureNum();
        if (lectureNum != null) {
            stmt.bindString(5, lectureNum);
        }
 
        String chapterDesc = entity.getChapterDesc();
        if (chapterDesc != null) {
            stmt.bindString(6, chapterDesc);
        }
 
        String questions = entity.getQuestions();
        if (questions != null) {
            stmt.bindString(7, questions);
        }
        // The id is a primitive long, so it is always bound. An entity whose id is 0 is therefore
        // written with key 0 rather than getting a key chosen by SQLite.
        stmt.bindLong(8, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Chapters entity) {
        // Performs the same binding as the DatabaseStatement overload, but for the platform
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDicCodeId());
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getChapterOrder());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
 
        String lectureNum = entity.getLectureNum();
        if (lectureNum != null) {
            stmt.bindString(5, lectureNum);
        }
 
        String chapterDesc = entity.getChapterDesc();
        if (chapterDesc != null) {
            stmt.bindString(6, chapterDesc);
        }
 
        String questions = entity.getQuestions();
        if (questions != null) {
            stmt.bindString(7, questions);
        }
        stmt.bindLong(8, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the eighth column, read at offset+7 relative to wherever the caller's columns
        // start.
        return cursor.getLong(offset + 7);
    }    

    /** @inheritdoc */
    @Override
    public Chapters readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so a stored NULL comes back as null. The int and
        // long columns are declared NOT NULL and are read directly.
        Chapters entity = new Chapters( //
            cursor.getInt(offset + 0), // dicCodeId
            cursor.getInt(offset + 1), // courseId
            cursor.getInt(offset + 2), // chapterOrder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lectureNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterDesc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // questions
            cursor.getLong(offset + 7) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Chapters entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructor form
        // above.
        entity.setDicCodeId(cursor.getInt(offset + 0));
        entity.setCourseId(cursor.getInt(offset + 1));
        entity.setChapterOrder(cursor.getInt(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLectureNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuestions(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setId(cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Chapters entity, long rowId) {
        // After an insert, the row id that SQLite reports becomes the entity's id. For an INTEGER
        // PRIMARY KEY column, the row id and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Chapters entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Chapters entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing CHAPTERS rows, not only insert new ones.
        return true;
    }
    
}
