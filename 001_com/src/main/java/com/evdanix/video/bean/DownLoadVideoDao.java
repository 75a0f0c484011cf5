/*
 * Maps DownLoadVideo entities to and from the SQLite table DOWN_LOAD_VIDEO as a greenDAO DAO.
 * Properties gives each column a fixed ordinal. createTable and dropTable issue the DDL.
 * bindValues writes an entity into 1-based statement parameters in that same order, and readEntity
 * reads it back from 0-based cursor columns starting at an offset. Properties, the CREATE TABLE
 * column list, both bindValues overloads and readEntity must keep the same column order, because
 * every index below is positional.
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
 * DAO for table "DOWN_LOAD_VIDEO".
*/
public class DownLoadVideoDao extends AbstractDao<DownLoadVideo, Long> {

    /**
     * The DDL strings in createTable and dropTable spell the table name out literally instead of
     * using this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "DOWN_LOAD_VIDEO";

    /**
     * Properties of entity DownLoadVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
        /**
         * Each ordinal is the cursor offset that readEntity reads and one less than the parameter
         * index that bindValues binds, so Id is read at offset 0 and bound at 1. The "_id" column
         * is the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * createTable declares this column UNIQUE, so inserting a second row with the same duiaId
         * fails the constraint instead of adding a duplicate.
         */
        public final static Property DuiaId = new Property(1, long.class, "duiaId", false, "DUIA_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property SkuId = new Property(3, int.class, "skuId", false, "SKU_ID");
        public final static Property ChapterId = new Property(4, long.class, "chapterId", false, "CHAPTER_ID");
        public final static Property MyChapterId = new Property(5, int.class, "myChapterId", false, "MY_CHAPTER_ID");
        public final static Property ChapterName = new Property(6, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property DiccodeId = new Property(7, int.class, "diccodeId", false, "DICCODE_ID");
        public final static Property CourseId = new Property(8, int.class, "courseId", false, "COURSE_ID");
        public final static Property VideoSize = new Property(9, String.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property VideoPath = new Property(10, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property LecturePath = new Property(11, String.class, "lecturePath", false, "LECTURE_PATH");
        public final static Property DownloadState = new Property(12, String.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property UserId = new Property(13, int.class, "userId", false, "USER_ID");
        /**
         * The boolean is stored as an INTEGER column holding 1 or 0; see bindValues and
         * readEntity.
         */
        public final static Property IsSavedSD = new Property(14, boolean.class, "isSavedSD", false, "IS_SAVED_SD");
        public final static Property FilePath = new Property(15, String.class, "filePath", false, "FILE_PATH");
        public final static Property CoursePicPath = new Property(16, String.class, "coursePicPath", false, "COURSE_PIC_PATH");
        public final static Property Uu = new Property(17, String.class, "uu", false, "UU");
        public final static Property Vu = new Property(18, String.class, "vu", false, "VU");
        public final static Property DiccodeName = new Property(19, String.class, "diccodeName", false, "DICCODE_NAME");
        public final static Property VideoLength = new Property(20, String.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property StudyNum = new Property(21, int.class, "studyNum", false, "STUDY_NUM");
        public final static Property VideoType = new Property(22, int.class, "videoType", false, "VIDEO_TYPE");
        public final static Property FileLength = new Property(23, long.class, "fileLength", false, "FILE_LENGTH");
        public final static Property LectureOrder = new Property(24, int.class, "lectureOrder", false, "LECTURE_ORDER");
    }


    public DownLoadVideoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session as well as the config, so the base class can hand the session on to
     * entities it loads.
     */
    public DownLoadVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", which can
        // run on every database open without failing once the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitive fields are NOT NULL, and String-backed columns accept NULL;
        // the listed order fixes the ordinals 0 to 24.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_LOAD_VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"DUIA_ID\" INTEGER NOT NULL UNIQUE ," + // 1: duiaId
                "\"TITLE\" TEXT," + // 2: title
                "\"SKU_ID\" INTEGER NOT NULL ," + // 3: skuId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 4: chapterId
                "\"MY_CHAPTER_ID\" INTEGER NOT NULL ," + // 5: myChapterId
                "\"CHAPTER_NAME\" TEXT," + // 6: chapterName
                "\"DICCODE_ID\" INTEGER NOT NULL ," + // 7: diccodeId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 8: courseId
                "\"VIDEO_SIZE\" TEXT," + // 9: videoSize
                "\"VIDEO_PATH\" TEXT," + // 10: videoPath
                "\"LECTURE_PATH\" TEXT," + // 11: lecturePath
                "\"DOWNLOAD_STATE\" TEXT," + // 12: downloadState
                "\"USER_ID\" INTEGER NOT NULL ," + // 13: userId
                "\"IS_SAVED_SD\" INTEGER NOT NULL ," + // 14: isSavedSD
                "\"FILE_PATH\" TEXT," + // 15: filePath
                "\"COURSE_PIC_PATH\" TEXT," + // 16: coursePicPath
                "\"UU\" TEXT," + // 17: uu
                "\"VU\" TEXT," + // 18: vu
                "\"DICCODE_NAME\" TEXT," + // 19: diccodeName
                "\"VIDEO_LENGTH\" TEXT," + // 20: videoLength
                "\"STUDY_NUM\" INTEGER NOT NULL ," + // 21: studyNum
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 22: videoType
                "\"FILE_LENGTH\" INTEGER NOT NULL ," + // 23: fileLength
                "\"LECTURE_ORDER\" INTEGER NOT NULL );"); // 24: lectureOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "DOWN_LOAD_VIDEO", which raises an error if
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_LOAD_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownLoadVideo entity) {
        // Clearing is required because the statement is reused and null strings are skipped below.
        // Without it, a slot skipped for this entity would still hold the previous entity's value,
        // whereas a cleared slot binds SQL NULL.
        stmt.clearBindings();
        // Parameter indices are the Properties ordinal plus one; for example, title (ordinal 2)
        // binds at 3 and lectureOrder (ordinal 24) binds at 25.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDuiaId());
 
        String title = entity.getTitle();
        // A null title is left unbound, so after clearBindings the column receives NULL.
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getSkuId());
        stmt.bindLong(5, entity.getChapterId());
        stmt.bindLong(6, entity.getMyChapterId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(7, chapterName);
        }
        stmt.bindLong(8, entity.getDiccodeId());
        stmt.bindLong(9, entity.getCourseId());
 
        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(10, videoSize);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(11, videoPath);
        }
 
        String lecturePath = entity.getLecturePath();
        if (lecturePath != null) {
            stmt.bindString(12, lecturePath);
        }
 
        String downloadState = entity.getDownloadState();
        if (downloadState != null) {
            stmt.bindString(13, downloadState);
        }
        stmt.bindLong(14, entity.getUserId());
        // Writes true as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(15, entity.isSavedSD() ? 1L: 0L);
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(16, filePath);
        }
 
        String coursePicPath = entity.getCoursePicPath();
        if (coursePicPath != null) {
            stmt.bindString(17, coursePicPath);
        }
 
        String uu = entity.getUu();
        if (uu != null) {
            stmt.bindString(18, uu);
        }
 
        String vu = entity.getVu();
        if (vu != null) {
            stmt.bindString(19, vu);
        }
 
        String diccodeName = entity.getDiccodeName();
        if (diccodeName != null) {
            stmt.bindString(20, diccodeName);
        }
 
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(21, videoLength);
        }
        stmt.bindLong(22, entity.getStudyNum());
        stmt.bindLong(23, entity.getVideoType());
        stmt.bindLong(24, entity.getFileLength());
        stmt.bindLong(25, entity.getLectureOrder());
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's native SQLiteStatement; the
     * two overloads must be changed together or inserts and updates will differ by path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownLoadVideo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDuiaId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getSkuId());
        stmt.bindLong(5, entity.getChapterId());
        stmt.bindLong(6, entity.getMyChapterId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(7, chapterName);
        }
        stmt.bindLong(8, entity.getDiccodeId());
        stmt.bindLong(9, entity.getCourseId());
 
        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(10, videoSize);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(11, videoPath);
        }
 
        String lecturePath = entity.getLecturePath();
        if (lecturePath != null) {
            stmt.bindString(12, lecturePath);
        }
 
        String downloadState = entity.getDownloadState();
        if (downloadState != null) {
            stmt.bindString(13, downloadState);
        }
        stmt.bindLong(14, entity.getUserId());
        stmt.bindLong(15, entity.isSavedSD() ? 1L: 0L);
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(16, filePath);
        }
 
        String coursePicPath = entity.getCoursePicPath();
        if (coursePicPath != null) {
            stmt.bindString(17, coursePicPath);
        }
 
        String uu = entity.getUu();
        if (uu != null) {
            stmt.bindString(18, uu);
        }
 
        String vu = entity.getVu();
        if (vu != null) {
            stmt.bindString(19, vu);
        }
 
        String diccodeName = entity.getDiccodeName();
        if (diccodeName != null) {
            stmt.bindString(20, diccodeName);
        }
 
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(21, videoLength);
        }
        stmt.bindLong(22, entity.getStudyNum());
        stmt.bindLong(23, entity.getVideoType());
        stmt.bindLong(24, entity.getFileLength());
        stmt.bindLong(25, entity.getLectureOrder());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at offset plus 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownLoadVideo readEntity(Cursor cursor, int offset) {
        DownLoadVideo entity = new DownLoadVideo();
        // Fills the new instance through the three-argument overload, so all column mapping lives
        // in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownLoadVideo entity, int offset) {
        // Every index is shifted by offset so the entity can be read from a cursor whose row
        // starts with other columns. Long columns such as _id, DUIA_ID and CHAPTER_ID are narrowed
        // with (int) before being passed to the setter.
        entity.setId((int) cursor.getLong(offset + 0));
        entity.setDuiaId((int) cursor.getLong(offset + 1));
        // The isNull check maps a NULL column to a null field explicitly; the same pattern applies
        // to every TEXT column.
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSkuId(cursor.getInt(offset + 3));
        entity.setChapterId((int) cursor.getLong(offset + 4));
        entity.setMyChapterId(cursor.getInt(offset + 5));
        entity.setChapterName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDiccodeId(cursor.getInt(offset + 7));
        entity.setCourseId(cursor.getInt(offset + 8));
        entity.setVideoSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLecturePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDownloadState(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserId(cursor.getInt(offset + 13));
        // Reverses the 1/0 encoding from bindValues: any nonzero stored value becomes true.
        entity.setIsSavedSD(cursor.getShort(offset + 14) != 0);
        entity.setFilePath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCoursePicPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUu(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVu(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDiccodeName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVideoLength(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStudyNum(cursor.getInt(offset + 21));
        entity.setVideoType(cursor.getInt(offset + 22));
        // FILE_LENGTH is read as a full long, unlike the narrowed long columns above.
        entity.setFileLength(cursor.getLong(offset + 23));
        entity.setLectureOrder(cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownLoadVideo entity, long rowId) {
        // Because "_id" is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the rowid
        // returned by the insert is the entity's id and is copied back into it here.
        entity.setId((int) rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownLoadVideo entity) {
        // A null entity yields a null key; otherwise the entity's id is cast to long and boxed.
        if(entity != null) {
            return (long) entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DownLoadVideo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on this entity type.
        return true;
    }
    
}
