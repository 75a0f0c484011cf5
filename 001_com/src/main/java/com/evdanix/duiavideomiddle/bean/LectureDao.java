/*
 * Maps Lecture objects to rows of the LECTURE SQLite table and back, on top of greenDAO's
 * AbstractDao with a Long key. The static createTable and dropTable run the DDL. The base class
 * calls bindValues to fill insert and update statements, and readEntity and readKey to turn cursor
 * rows into objects. It calls updateKeyAfterInsert once the new row id is known. All of these
 * share one fixed column order, the Property ordinals 0 to 38, which is also the CREATE TABLE
 * column order and the Lecture constructor's argument order, so changing a column means changing
 * that order in every method together.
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
 * DAO for table "LECTURE".
*/
public class LectureDao extends AbstractDao<Lecture, Long> {

    /**
     * Same name as the quoted literal that createTable and dropTable write into their SQL, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "LECTURE";

    /**
     * Properties of entity Lecture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and the offset added in
         * readEntity and readKey. It is one less than the 1-based parameter index in bindValues:
         * for example CourseId at ordinal 1 is read at offset + 1 and bound at index 2.
         */
        public final static Property DicCodeId = new Property(0, int.class, "dicCodeId", false, "DIC_CODE_ID");
        public final static Property CourseId = new Property(1, int.class, "courseId", false, "COURSE_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property PublishState = new Property(3, int.class, "publishState", false, "PUBLISH_STATE");
        public final static Property ChapterId = new Property(4, int.class, "chapterId", false, "CHAPTER_ID");
        /**
         * String properties map to nullable TEXT columns, while int and long properties map to
         * INTEGER NOT NULL columns, which is why bindValues always binds the numbers but skips
         * null strings.
         */
        public final static Property LectureName = new Property(5, String.class, "lectureName", false, "LECTURE_NAME");
        public final static Property VideoId = new Property(6, String.class, "videoId", false, "VIDEO_ID");
        public final static Property PptUrl = new Property(7, String.class, "pptUrl", false, "PPT_URL");
        public final static Property StudyState = new Property(8, int.class, "studyState", false, "STUDY_STATE");
        public final static Property VideoUrl = new Property(9, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoLength = new Property(10, String.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property LecturePptUrl = new Property(11, String.class, "lecturePptUrl", false, "LECTURE_PPT_URL");
        public final static Property ConverFailNum = new Property(12, String.class, "converFailNum", false, "CONVER_FAIL_NUM");
        public final static Property LectureType = new Property(13, int.class, "lectureType", false, "LECTURE_TYPE");
        public final static Property LectureOrder = new Property(14, int.class, "lectureOrder", false, "LECTURE_ORDER");
        public final static Property StudyNum = new Property(15, int.class, "studyNum", false, "STUDY_NUM");
        public final static Property VideoSize = new Property(16, String.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property CostType = new Property(17, int.class, "costType", false, "COST_TYPE");
        public final static Property LectureContentType = new Property(18, int.class, "lectureContentType", false, "LECTURE_CONTENT_TYPE");
        public final static Property LectureDesc = new Property(19, String.class, "lectureDesc", false, "LECTURE_DESC");
        public final static Property LectureMaterialUrl = new Property(20, String.class, "lectureMaterialUrl", false, "LECTURE_MATERIAL_URL");
        public final static Property LectureVideoUrl = new Property(21, String.class, "lectureVideoUrl", false, "LECTURE_VIDEO_URL");
        public final static Property LecturePptPagenum = new Property(22, String.class, "lecturePptPagenum", false, "LECTURE_PPT_PAGENUM");
        public final static Property VideoOtherUrl = new Property(23, String.class, "videoOtherUrl", false, "VIDEO_OTHER_URL");
        public final static Property QuizNum = new Property(24, String.class, "quizNum", false, "QUIZ_NUM");
        /**
         * Declared as long, unlike the int columns around it, so it is read with getLong and bound
         * without narrowing.
         */
        public final static Property VideoPosition = new Property(25, long.class, "videoPosition", false, "VIDEO_POSITION");
        public final static Property FileTitle = new Property(26, String.class, "fileTitle", false, "FILE_TITLE");
        public final static Property LectureConverswfUrl = new Property(27, String.class, "lectureConverswfUrl", false, "LECTURE_CONVERSWF_URL");
        public final static Property ConverTime = new Property(28, String.class, "converTime", false, "CONVER_TIME");
        public final static Property PublishDate = new Property(29, String.class, "publishDate", false, "PUBLISH_DATE");
        public final static Property LsVideoId = new Property(30, String.class, "lsVideoId", false, "LS_VIDEO_ID");
        public final static Property LsUuId = new Property(31, String.class, "lsUuId", false, "LS_UU_ID");
        /**
         * The only property with the primary-key flag set. Its column is named _id rather than ID,
         * and its ordinal 32 is the offset readKey reads.
         */
        public final static Property Id = new Property(32, long.class, "id", true, "_id");
        public final static Property Type = new Property(33, int.class, "type", false, "TYPE");
        public final static Property LectureHandoutsUrl = new Property(34, String.class, "lectureHandoutsUrl", false, "LECTURE_HANDOUTS_URL");
        public final static Property Progress = new Property(35, int.class, "progress", false, "PROGRESS");
        public final static Property CcVideoId = new Property(36, String.class, "ccVideoId", false, "CC_VIDEO_ID");
        public final static Property DownState = new Property(37, String.class, "downState", false, "DOWN_STATE");
        public final static Property ExamPoints = new Property(38, String.class, "examPoints", false, "EXAM_POINTS");
    }


    /**
     * Builds the DAO without a session; the two constructors differ only in whether a DaoSession
     * is handed to the base class.
     */
    public LectureDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao along with the same table configuration.
     */
    public LectureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space matters: with ifNotExists true the statement begins CREATE TABLE IF
        // NOT EXISTS "LECTURE". With false the empty string leaves CREATE TABLE "LECTURE", which
        // makes execSQL fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order, and the positional reads in readEntity
        // rely on that order when a query selects the columns as declared. _id is INTEGER PRIMARY
        // KEY, so in SQLite it is the row id itself, and a second row with the same id is rejected
        // by the primary-key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"LECTURE\" (" + //
                "\"DIC_CODE_ID\" INTEGER NOT NULL ," + // 0: dicCodeId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: courseId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"PUBLISH_STATE\" INTEGER NOT NULL ," + // 3: publishState
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 4: chapterId
                "\"LECTURE_NAME\" TEXT," + // 5: lectureName
                "\"VIDEO_ID\" TEXT," + // 6: videoId
                "\"PPT_URL\" TEXT," + // 7: pptUrl
                "\"STUDY_STATE\" INTEGER NOT NULL ," + // 8: studyState
                "\"VIDEO_URL\" TEXT," + // 9: videoUrl
                "\"VIDEO_LENGTH\" TEXT," + // 10: videoLength
                "\"LECTURE_PPT_URL\" TEXT," + // 11: lecturePptUrl
                "\"CONVER_FAIL_NUM\" TEXT," + // 12: converFailNum
                "\"LECTURE_TYPE\" INTEGER NOT NULL ," + // 13: lectureType
                "\"LECTURE_ORDER\" INTEGER NOT NULL ," + // 14: lectureOrder
                "\"STUDY_NUM\" INTEGER NOT NULL ," + // 15: studyNum
                "\"VIDEO_SIZE\" TEXT," + // 16: videoSize
                "\"COST_TYPE\" INTEGER NOT NULL ," + // 17: costType
                "\"LECTURE_CONTENT_TYPE\" INTEGER NOT NULL ," + // 18: lectureContentType
                "\"LECTURE_DESC\" TEXT," + // 19: lectureDesc
                "\"LECTURE_MATERIAL_URL\" TEXT," + // 20: lectureMaterialUrl
                "\"LECTURE_VIDEO_URL\" TEXT," + // 21: lectureVideoUrl
                "\"LECTURE_PPT_PAGENUM\" TEXT," + // 22: lecturePptPagenum
                "\"VIDEO_OTHER_URL\" TEXT," + // 23: videoOtherUrl
                "\"QUIZ_NUM\" TEXT," + // 24: quizNum
                "\"VIDEO_POSITION\" INTEGER NOT NULL ," + // 25: videoPosition
                "\"FILE_TITLE\" TEXT," + // 26: fileTitle
                "\"LECTURE_CONVERSWF_URL\" TEXT," + // 27: lectureConverswfUrl
                "\"CONVER_TIME\" TEXT," + // 28: converTime
                "\"PUBLISH_DATE\" TEXT," + // 29: publishDate
                "\"LS_VIDEO_ID\" TEXT," + // 30: lsVideoId
                "\"LS_UU_ID\" TEXT," + // 31: lsUuId
                "\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 32: id
                "\"TYPE\" INTEGER NOT NULL ," + // 33: type
                "\"LECTURE_HANDOUTS_URL\" TEXT," + // 34: lectureHandoutsUrl
                "\"PROGRESS\" INTEGER NOT NULL ," + // 35: progress
                "\"CC_VIDEO_ID\" TEXT," + // 36: ccVideoId
                "\"DOWN_STATE\" TEXT," + // 37: downState
                "\"EXAM_POINTS\" TEXT);"); // 38: examPoints
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail instead of
        // doing nothing; the name is quoted the same way as in createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LECTURE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from one Lecture, for greenDAO's own statement type.
     * Parameters are 1-based, so each value goes to its ordinal plus one, ending with examPoints
     * at index 39. The SQLiteStatement overload below binds exactly the same way, and the two must
     * be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Lecture entity) {
        // A statement object can be reused for many entities, and a binding stays in place until
        // cleared. Without this call, a null string field would keep the previous entity's value
        // instead of being written as NULL.
        stmt.clearBindings();
        // Primitive fields cannot be null, so they are bound unconditionally; int getters widen to
        // long for bindLong.
        stmt.bindLong(1, entity.getDicCodeId());
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getPublishState());
        stmt.bindLong(5, entity.getChapterId());
 
        // A null string is left unbound, which after clearBindings stores SQL NULL in this
        // nullable TEXT column.
        String lectureName = entity.getLectureName();
        if (lectureName != null) {
            stmt.bindString(6, lectureName);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(7, videoId);
        }
 
        String pptUrl = entity.getPptUrl();
        if (pptUrl != null) {
            stmt.bindString(8, pptUrl);
        }
        stmt.bindLong(9, entity.getStudyState());
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(10, videoUrl);
        }
 
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(11, videoLength);
        }
 
        String lecturePptUrl = entity.getLecturePptUrl();
        if (lecturePptUrl != null) {
            stmt.bindString(12, lecturePptUrl);
        }
 
        String converFailNum = entity.getConverFailNum();
        if (converFailNum != null) {
            stmt.bindString(13, converFailNum);
        }
        stmt.bindLong(14, entity.getLectureType());
        stmt.bindLong(15, entity.getLectureOrder());
        stmt.bindLong(16, entity.getStudyNum());
 
        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(17, videoSize);
        }
        stmt.bindLong(18, entity.getCostType());
        stmt.bindLong(19, entity.getLectureContentType());
 
        String lectureDesc = entity.getLectureDesc();
        if (lectureDesc != null) {
            stmt.bindString(20, lectureDesc);
        }
 
        String lectureMaterialUrl = entity.getLectureMaterialUrl();
        if (lectureMaterialUrl != null) {
            stmt.bindString(21, lectureMaterialUrl);
        }
 
        String lectureVideoUrl = entity.getLectureVideoUrl();
        if (lectureVideoUrl != null) {
            stmt.bindString(22, lectureVideoUrl);
        }
 
        String lecturePptPagenum = entity.getLecturePptPagenum();
        if (lecturePptPagenum != null) {
            stmt.bindString(23, lecturePptPagenum);
        }
 
        String videoOtherUrl = entity.getVideoOtherUrl();
        if (videoOtherUrl != null) {
            stmt.bindString(24, videoOtherUrl);
        }
 
        String quizNum = entity.getQuizNum();
        if (quizNum != null) {
            stmt.bindString(25, quizNum);
        }
        // Bound at index 26 for ordinal 25; the getter already returns a long, so nothing is
        // widened or truncated.
        stmt.bindLong(26, entity.getVideoPosition());
 
        String fileTitle = entity.getFileTitle();
        if (fileTitle != null) {
            stmt.bindString(27, fileTitle);
        }
 
        String lectureConverswfUrl = entity.getLectureConverswfUrl();
        if (lectureConverswfUrl != null) {
            stmt.bindString(28, lectureConverswfUrl);
        }
 
        String converTime = entity.getConverTime();
        if (converTime != null) {
            stmt.bindString(29, converTime);
        }
 
        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(30, publishDate);
        }
 
        String lsVideoId = entity.getLsVideoId();
        if (lsVideoId != null) {
            stmt.bindString(31, lsVideoId);
        }
 
        String lsUuId = entity.getLsUuId();
        if (lsUuId != null) {
            stmt.bindString(32, lsUuId);
        }
        // The id is bound like any other column, so _id stores whatever the entity holds at this
        // point. An entity whose id was never set writes the field's default and collides with any
        // other row holding that same id.
        stmt.bindLong(33, entity.getId());
        stmt.bindLong(34, entity.getType());
 
        String lectureHandoutsUrl = entity.getLectureHandoutsUrl();
        if (lectureHandoutsUrl != null) {
            stmt.bindString(35, lectureHandoutsUrl);
        }
        stmt.bindLong(36, entity.getProgress());
 
        String ccVideoId = entity.getCcVideoId();
        if (ccVideoId != null) {
            stmt.bindString(37, ccVideoId);
        }
 
        String downState = entity.getDownState();
        if (downState != null) {
            stmt.bindString(38, downState);
        }
 
        // examPoints at ordinal 38 is the last column, bound at index 39. A new column would
        // follow at index 40 and would also need to be added to createTable, Properties and both
        // readEntity methods.
        String examPoints = entity.getExamPoints();
        if (examPoints != null) {
            stmt.bindString(39, examPoints);
        }
    }

    /**
     * Same binding as the overload above, but for Android's SQLiteStatement. Whichever statement
     * type the caller holds selects the overload, so a change made to only one of them would make
     * rows differ depending on that path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Lecture entity) {
        // Cleared first here too, so a reused SQLiteStatement cannot carry an earlier entity's
        // strings into this row.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDicCodeId());
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getPublishState());
        stmt.bindLong(5, entity.getChapterId());
 
        String lectureName = entity.getLectureName();
        if (lectureName != null) {
            stmt.bindString(6, lectureName);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(7, videoId);
        }
 
        String pptUrl = entity.getPptUrl();
        if (pptUrl != null) {
            stmt.bindString(8, pptUrl);
        }
        stmt.bindLong(9, entity.getStudyState());
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(10, videoUrl);
        }
 
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(11, videoLength);
        }
 
        String lecturePptUrl = entity.getLecturePptUrl();
        if (lecturePptUrl != null) {
            stmt.bindString(12, lecturePptUrl);
        }
 
        String converFailNum = entity.getConverFailNum();
        if (converFailNum != null) {
            stmt.bindString(13, converFailNum);
        }
        stmt.bindLong(14, entity.getLectureType());
        stmt.bindLong(15, entity.getLectureOrder());
        stmt.bindLong(16, entity.getStudyNum());
 
        String videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindString(17, videoSize);
        }
        stmt.bindLong(18, entity.getCostType());
        stmt.bindLong(19, entity.getLectureContentType());
 
        String lectureDesc = entity.getLectureDesc();
        if (lectureDesc != null) {
            stmt.bindString(20, lectureDesc);
        }
 
        String lectureMaterialUrl = entity.getLectureMaterialUrl();
        if (lectureMaterialUrl != null) {
            stmt.bindString(21, lectureMaterialUrl);
        }
 
        String lectureVideoUrl = entity.getLectureVideoUrl();
        if (lectureVideoUrl != null) {
            stmt.bindString(22, lectureVideoUrl);
        }
 
        String lecturePptPagenum = entity.getLecturePptPagenum();
        if (lecturePptPagenum != null) {
            stmt.bindString(23, lecturePptPagenum);
        }
 
        String videoOtherUrl = entity.getVideoOtherUrl();
        if (videoOtherUrl != null) {
            stmt.bindString(24, videoOtherUrl);
        }
 
        String quizNum = entity.getQuizNum();
        if (quizNum != null) {
            stmt.bindString(25, quizNum);
        }
        stmt.bindLong(26, entity.getVideoPosition());
 
        String fileTitle = entity.getFileTitle();
        if (fileTitle != null) {
            stmt.bindString(27, fileTitle);
        }
 
        String lectureConverswfUrl = entity.getLectureConverswfUrl();
        if (lectureConverswfUrl != null) {
            stmt.bindString(28, lectureConverswfUrl);
        }
 
        String converTime = entity.getConverTime();
        if (converTime != null) {
            stmt.bindString(29, converTime);
        }
 
        String publishDate = entity.getPublishDate();
        if (publishDate != null) {
            stmt.bindString(30, publishDate);
        }
 
        String lsVideoId = entity.getLsVideoId();
        if (lsVideoId != null) {
            stmt.bindString(31, lsVideoId);
        }
 
        String lsUuId = entity.getLsUuId();
        if (lsUuId != null) {
            stmt.bindString(32, lsUuId);
        }
        // Index 33 is the _id column at ordinal 32, always bound, matching the other overload.
        stmt.bindLong(33, entity.getId());
        stmt.bindLong(34, entity.getType());
 
        String lectureHandoutsUrl = entity.getLectureHandoutsUrl();
        if (lectureHandoutsUrl != null) {
            stmt.bindString(35, lectureHandoutsUrl);
        }
        stmt.bindLong(36, entity.getProgress());
 
        String ccVideoId = entity.getCcVideoId();
        if (ccVideoId != null) {
            stmt.bindString(37, ccVideoId);
        }
 
        String downState = entity.getDownState();
        if (downState != null) {
            stmt.bindString(38, downState);
        }
 
        // Last binding, index 39, kept identical to the other overload's final step.
        String examPoints = entity.getExamPoints();
        if (examPoints != null) {
            stmt.bindString(39, examPoints);
        }
    }

    /**
     * Reads the primary key from the same position readEntity uses for id, offset + 32. With
     * offset 0 that is column 32; with offset 5, when five columns of another table come first, it
     * is column 37.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 32);
    }    

    /** @inheritdoc */
    @Override
    public Lecture readEntity(Cursor cursor, int offset) {
        // Builds a new Lecture by reading each column at offset plus its ordinal and passing the
        // values in the constructor's argument order, which must equal that ordinal order. Integer
        // columns are read directly since they are NOT NULL, while every TEXT column is tested
        // with isNull first so that SQL NULL becomes a Java null.
        Lecture entity = new Lecture( //
            cursor.getInt(offset + 0), // dicCodeId
            cursor.getInt(offset + 1), // courseId
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // publishState
            cursor.getInt(offset + 4), // chapterId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lectureName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pptUrl
            cursor.getInt(offset + 8), // studyState
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // videoUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // videoLength
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lecturePptUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // converFailNum
            cursor.getInt(offset + 13), // lectureType
            cursor.getInt(offset + 14), // lectureOrder
            cursor.getInt(offset + 15), // studyNum
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // videoSize
            cursor.getInt(offset + 17), // costType
            cursor.getInt(offset + 18), // lectureContentType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // lectureDesc
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lectureMaterialUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lectureVideoUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // lecturePptPagenum
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // videoOtherUrl
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // quizNum
            cursor.getLong(offset + 25), // videoPosition
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // fileTitle
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // lectureConverswfUrl
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // converTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // publishDate
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // lsVideoId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // lsUuId
            cursor.getLong(offset + 32), // id
            cursor.getInt(offset + 33), // type
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // lectureHandoutsUrl
            cursor.getInt(offset + 35), // progress
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // ccVideoId
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // downState
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // examPoints
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Lecture entity, int offset) {
        // Refills an existing Lecture from the row instead of allocating one, using the same
        // offset-plus-ordinal positions as the constructor-based overload. Every field is
        // overwritten, so no value from the object's earlier state survives.
        entity.setDicCodeId(cursor.getInt(offset + 0));
        entity.setCourseId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setPublishState(cursor.getInt(offset + 3));
        entity.setChapterId(cursor.getInt(offset + 4));
        entity.setLectureName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVideoId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPptUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStudyState(cursor.getInt(offset + 8));
        entity.setVideoUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoLength(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLecturePptUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setConverFailNum(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLectureType(cursor.getInt(offset + 13));
        entity.setLectureOrder(cursor.getInt(offset + 14));
        entity.setStudyNum(cursor.getInt(offset + 15));
        entity.setVideoSize(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCostType(cursor.getInt(offset + 17));
        entity.setLectureContentType(cursor.getInt(offset + 18));
        entity.setLectureDesc(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLectureMaterialUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLectureVideoUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLecturePptPagenum(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVideoOtherUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setQuizNum(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVideoPosition(cursor.getLong(offset + 25));
        entity.setFileTitle(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLectureConverswfUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setConverTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPublishDate(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLsVideoId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLsUuId(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // The key is overwritten too, so after this call the instance's id matches the row it was
        // read from.
        entity.setId(cursor.getLong(offset + 32));
        entity.setType(cursor.getInt(offset + 33));
        entity.setLectureHandoutsUrl(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setProgress(cursor.getInt(offset + 35));
        entity.setCcVideoId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDownState(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setExamPoints(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Lecture entity, long rowId) {
        // After an insert SQLite reports the new row id, and because _id is an INTEGER PRIMARY KEY
        // that row id is the _id value. Writing it back keeps the object in step with its row, and
        // the same number is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Lecture entity) {
        // A null entity yields a null key rather than an exception. Otherwise the primitive id is
        // boxed into a Long, so a non-null entity never yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Lecture entity) {
        // Every call throws, so callers cannot use this method to test whether a Lecture has a
        // key; getKey is how the id is read.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returns true on every call, telling AbstractDao that existing Lecture objects may be updated
     * in place, which the in-place readEntity overload does field by field.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
