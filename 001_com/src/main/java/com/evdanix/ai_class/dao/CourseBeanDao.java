/*
 * Maps CourseBean objects to rows of one SQLite table and back, as a greenDAO AbstractDao keyed by
 * a Long row id. The Properties list fixes each field's ordinal. The same order appears four more
 * times: the CREATE TABLE column list, the bind positions in both bindValues overloads (ordinal
 * plus one), and the cursor offsets in both readEntity methods (offset plus ordinal). Writes go
 * entity to bindValues to statement, and reads go cursor to readEntity to entity. After an insert,
 * updateKeyAfterInsert copies the new row id back onto the entity. One CourseBean_Convert instance
 * turns the bigClassDataList field into a string column and back on both paths.
 */
package com.evdanix.ai_class.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.CoursewareDownloadEntity;
import com.evdanix.ai_class.hepler.CourseBean_Convert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_BEAN_NEW".
*/
public class CourseBeanDao extends AbstractDao<CourseBean, Long> {

    /**
     * Table name used by the DAO framework. It must stay equal to the quoted name in createTable
     * and dropTable, which spell it out again instead of using this constant.
     */
    public static final String TABLENAME = "COURSE_BEAN_NEW";

    /**
     * Properties of entity CourseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column. Each Property's first argument
         * is its ordinal: the cursor column is offset plus ordinal and the bind index is ordinal
         * plus one. For example, ClassId (ordinal 1) is read at offset + 1 and bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties with a primitive Java type (int or boolean) map to NOT NULL columns in
         * createTable. bindValues binds them on every call, and readEntity reads them without a
         * null check.
         */
        public final static Property ClassId = new Property(1, int.class, "classId", false, "CLASS_ID");
        public final static Property CourseId = new Property(2, int.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(3, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseDate = new Property(4, String.class, "courseDate", false, "COURSE_DATE");
        public final static Property CourseStartTime = new Property(5, String.class, "courseStartTime", false, "COURSE_START_TIME");
        public final static Property CourseEndTime = new Property(6, String.class, "courseEndTime", false, "COURSE_END_TIME");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property PlayType = new Property(8, int.class, "playType", false, "PLAY_TYPE");
        public final static Property LectureId = new Property(9, int.class, "lectureId", false, "LECTURE_ID");
        /**
         * Primitive boolean properties are stored as INTEGER 1 or 0 and read back as true for any
         * nonzero value.
         */
        public final static Property HasPdf = new Property(10, boolean.class, "hasPdf", false, "HAS_PDF");
        public final static Property PdfClassDataId = new Property(11, int.class, "pdfClassDataId", false, "PDF_CLASS_DATA_ID");
        public final static Property PdfClassDataFilename = new Property(12, String.class, "pdfClassDataFilename", false, "PDF_CLASS_DATA_FILENAME");
        public final static Property PdfUrl = new Property(13, String.class, "pdfUrl", false, "PDF_URL");
        public final static Property ClassroomType = new Property(14, String.class, "classroomType", false, "CLASSROOM_TYPE");
        public final static Property CourseStatus = new Property(15, int.class, "courseStatus", false, "COURSE_STATUS");
        public final static Property HomeworkStatus = new Property(16, int.class, "homeworkStatus", false, "HOMEWORK_STATUS");
        public final static Property VideoLength = new Property(17, String.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property ChapterId = new Property(18, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterIsBuy = new Property(19, boolean.class, "chapterIsBuy", false, "CHAPTER_IS_BUY");
        public final static Property ChapterName = new Property(20, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property FileName = new Property(21, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(22, String.class, "filePath", false, "FILE_PATH");
        public final static Property PlayerType = new Property(23, int.class, "playerType", false, "PLAYER_TYPE");
        public final static Property ExampointStatus = new Property(24, int.class, "exampointStatus", false, "EXAMPOINT_STATUS");
        public final static Property ExamPoints = new Property(25, String.class, "examPoints", false, "EXAM_POINTS");
        public final static Property ExamPointsNum = new Property(26, int.class, "examPointsNum", false, "EXAM_POINTS_NUM");
        public final static Property AiStatus = new Property(27, int.class, "aiStatus", false, "AI_STATUS");
        public final static Property Recite = new Property(28, int.class, "recite", false, "RECITE");
        public final static Property CclassroomIsBig = new Property(29, boolean.class, "cclassroomIsBig", false, "CCLASSROOM_IS_BIG");
        public final static Property CourseUUID = new Property(30, String.class, "courseUUID", false, "COURSE_UUID");
        public final static Property HomeworkTime = new Property(31, int.class, "homeworkTime", false, "HOMEWORK_TIME");
        public final static Property ChapterOrder = new Property(32, int.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property ClassOrder = new Property(33, int.class, "classOrder", false, "CLASS_ORDER");
        public final static Property CourseIsBuy = new Property(34, boolean.class, "courseIsBuy", false, "COURSE_IS_BUY");
        public final static Property BaseClassScheduleCourseId = new Property(35, int.class, "baseClassScheduleCourseId", false, "BASE_CLASS_SCHEDULE_COURSE_ID");
        public final static Property CourseUnlock = new Property(36, String.class, "courseUnlock", false, "COURSE_UNLOCK");
        public final static Property Accuracy = new Property(37, String.class, "accuracy", false, "ACCURACY");
        public final static Property WatchProgress = new Property(38, String.class, "watchProgress", false, "WATCH_PROGRESS");
        public final static Property TestPaperId = new Property(39, String.class, "testPaperId", false, "TEST_PAPER_ID");
        public final static Property DoTestPaperStatus = new Property(40, String.class, "doTestPaperStatus", false, "DO_TEST_PAPER_STATUS");
        public final static Property DoTestPaperId = new Property(41, String.class, "doTestPaperId", false, "DO_TEST_PAPER_ID");
        public final static Property CourseVideoId = new Property(42, String.class, "courseVideoId", false, "COURSE_VIDEO_ID");
        /**
         * Boolean.class, not boolean.class. This is the only boolean-like property that may be
         * null: its column has no NOT NULL constraint, and both the bind and read paths handle a
         * null value.
         */
        public final static Property HasBigClassData = new Property(43, Boolean.class, "hasBigClassData", false, "HAS_BIG_CLASS_DATA");
        public final static Property LiveRoomId = new Property(44, String.class, "liveRoomId", false, "LIVE_ROOM_ID");
        /**
         * Declared as String because the column holds text, while the entity holds a
         * List<CoursewareDownloadEntity>. bigClassDataListConverter translates between the two
         * forms whenever this column is written or read.
         */
        public final static Property BigClassDataList = new Property(45, String.class, "bigClassDataList", false, "BIG_CLASS_DATA_LIST");
        public final static Property HasReplayCourseVideo = new Property(46, boolean.class, "hasReplayCourseVideo", false, "HAS_REPLAY_COURSE_VIDEO");
        public final static Property HasAuxMaterial = new Property(47, boolean.class, "hasAuxMaterial", false, "HAS_AUX_MATERIAL");
        public final static Property Extra = new Property(48, String.class, "extra", false, "EXTRA");
        public final static Property WatchPercentage = new Property(49, String.class, "watchPercentage", false, "WATCH_PERCENTAGE");
        public final static Property WatchTime = new Property(50, String.class, "watchTime", false, "WATCH_TIME");
        public final static Property VideoTime = new Property(51, String.class, "videoTime", false, "VIDEO_TIME");
        public final static Property LWatchPercentage = new Property(52, String.class, "lWatchPercentage", false, "L_WATCH_PERCENTAGE");
        public final static Property LWatchTime = new Property(53, String.class, "lWatchTime", false, "L_WATCH_TIME");
        public final static Property RWatchPercentage = new Property(54, String.class, "rWatchPercentage", false, "R_WATCH_PERCENTAGE");
        public final static Property RWatchTime = new Property(55, String.class, "rWatchTime", false, "R_WATCH_TIME");
        public final static Property VWatchPercentage = new Property(56, String.class, "vWatchPercentage", false, "V_WATCH_PERCENTAGE");
        public final static Property VWatchTime = new Property(57, String.class, "vWatchTime", false, "V_WATCH_TIME");
        public final static Property MWatchPercentage = new Property(58, String.class, "mWatchPercentage", false, "M_WATCH_PERCENTAGE");
        public final static Property MWatchTime = new Property(59, String.class, "mWatchTime", false, "M_WATCH_TIME");
        /**
         * Highest ordinal is 60, so a row has 61 columns and bind indices run from 1 to 61. Adding
         * a property means extending createTable, both bindValues overloads, both readEntity
         * methods and the CourseBean constructor call in the same position.
         */
        public final static Property OldDataStatus = new Property(60, String.class, "oldDataStatus", false, "OLD_DATA_STATUS");
    }

    /**
     * Single converter instance per DAO, used by both bindValues overloads for writing and both
     * readEntity methods for reading. A list that goes through convertToDatabaseValue comes back
     * through convertToEntityProperty.
     */
    private final CourseBean_Convert bigClassDataListConverter = new CourseBean_Convert();

    /**
     * Constructor without a session, passing the table configuration straight to AbstractDao.
     */
    public CourseBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor that also attaches the DaoSession, so AbstractDao is created with access to the
     * session it belongs to.
     */
    public CourseBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the clause becomes "IF NOT EXISTS ", so calling createTable on a
        // database that already has the table leaves it untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // address columns by position, not by name. "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so
        // an insert with no bound id gets a new row id from SQLite. Columns backed by primitives
        // are NOT NULL; TEXT columns and HAS_BIG_CLASS_DATA accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_BEAN_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLASS_ID\" INTEGER NOT NULL ," + // 1: classId
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 2: courseId
                "\"COURSE_NAME\" TEXT," + // 3: courseName
                "\"COURSE_DATE\" TEXT," + // 4: courseDate
                "\"COURSE_START_TIME\" TEXT," + // 5: courseStartTime
                "\"COURSE_END_TIME\" TEXT," + // 6: courseEndTime
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"PLAY_TYPE\" INTEGER NOT NULL ," + // 8: playType
                "\"LECTURE_ID\" INTEGER NOT NULL ," + // 9: lectureId
                "\"HAS_PDF\" INTEGER NOT NULL ," + // 10: hasPdf
                "\"PDF_CLASS_DATA_ID\" INTEGER NOT NULL ," + // 11: pdfClassDataId
                "\"PDF_CLASS_DATA_FILENAME\" TEXT," + // 12: pdfClassDataFilename
                "\"PDF_URL\" TEXT," + // 13: pdfUrl
                "\"CLASSROOM_TYPE\" TEXT," + // 14: classroomType
                "\"COURSE_STATUS\" INTEGER NOT NULL ," + // 15: courseStatus
                "\"HOMEWORK_STATUS\" INTEGER NOT NULL ," + // 16: homeworkStatus
                "\"VIDEO_LENGTH\" TEXT," + // 17: videoLength
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 18: chapterId
                "\"CHAPTER_IS_BUY\" INTEGER NOT NULL ," + // 19: chapterIsBuy
                "\"CHAPTER_NAME\" TEXT," + // 20: chapterName
                "\"FILE_NAME\" TEXT," + // 21: fileName
                "\"FILE_PATH\" TEXT," + // 22: filePath
                "\"PLAYER_TYPE\" INTEGER NOT NULL ," + // 23: playerType
                "\"EXAMPOINT_STATUS\" INTEGER NOT NULL ," + // 24: exampointStatus
                "\"EXAM_POINTS\" TEXT," + // 25: examPoints
                "\"EXAM_POINTS_NUM\" INTEGER NOT NULL ," + // 26: examPointsNum
                "\"AI_STATUS\" INTEGER NOT NULL ," + // 27: aiStatus
                "\"RECITE\" INTEGER NOT NULL ," + // 28: recite
                "\"CCLASSROOM_IS_BIG\" INTEGER NOT NULL ," + // 29: cclassroomIsBig
                "\"COURSE_UUID\" TEXT," + // 30: courseUUID
                "\"HOMEWORK_TIME\" INTEGER NOT NULL ," + // 31: homeworkTime
                "\"CHAPTER_ORDER\" INTEGER NOT NULL ," + // 32: chapterOrder
                "\"CLASS_ORDER\" INTEGER NOT NULL ," + // 33: classOrder
                "\"COURSE_IS_BUY\" INTEGER NOT NULL ," + // 34: courseIsBuy
                "\"BASE_CLASS_SCHEDULE_COURSE_ID\" INTEGER NOT NULL ," + // 35: baseClassScheduleCourseId
                "\"COURSE_UNLOCK\" TEXT," + // 36: courseUnlock
                "\"ACCURACY\" TEXT," + // 37: accuracy
                "\"WATCH_PROGRESS\" TEXT," + // 38: watchProgress
                "\"TEST_PAPER_ID\" TEXT," + // 39: testPaperId
                "\"DO_TEST_PAPER_STATUS\" TEXT," + // 40: doTestPaperStatus
                "\"DO_TEST_PAPER_ID\" TEXT," + // 41: doTestPaperId
                "\"COURSE_VIDEO_ID\" TEXT," + // 42: courseVideoId
                "\"HAS_BIG_CLASS_DATA\" INTEGER," + // 43: hasBigClassData
                "\"LIVE_ROOM_ID\" TEXT," + // 44: liveRoomId
                "\"BIG_CLASS_DATA_LIST\" TEXT," + // 45: bigClassDataList
                "\"HAS_REPLAY_COURSE_VIDEO\" INTEGER NOT NULL ," + // 46: hasReplayCourseVideo
                "\"HAS_AUX_MATERIAL\" INTEGER NOT NULL ," + // 47: hasAuxMaterial
                "\"EXTRA\" TEXT," + // 48: extra
                "\"WATCH_PERCENTAGE\" TEXT," + // 49: watchPercentage
                "\"WATCH_TIME\" TEXT," + // 50: watchTime
                "\"VIDEO_TIME\" TEXT," + // 51: videoTime
                "\"L_WATCH_PERCENTAGE\" TEXT," + // 52: lWatchPercentage
                "\"L_WATCH_TIME\" TEXT," + // 53: lWatchTime
                "\"R_WATCH_PERCENTAGE\" TEXT," + // 54: rWatchPercentage
                "\"R_WATCH_TIME\" TEXT," + // 55: rWatchTime
                "\"V_WATCH_PERCENTAGE\" TEXT," + // 56: vWatchPercentage
                "\"V_WATCH_TIME\" TEXT," + // 57: vWatchTime
                "\"M_WATCH_PERCENTAGE\" TEXT," + // 58: mWatchPercentage
                "\"M_WATCH_TIME\" TEXT," + // 59: mWatchTime
                "\"OLD_DATA_STATUS\" TEXT);"); // 60: oldDataStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does not raise an error. With false,
        // SQLite reports a missing table as an error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_BEAN_NEW\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of entity into stmt for insert or update, using bind index ordinal plus
     * one. This overload takes greenDAO's Database-level statement wrapper; the SQLiteStatement
     * overload below must bind the same values at the same indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseBean entity) {
        // Statements are reused across entities, and null fields are skipped rather than bound.
        // Clearing first makes every skipped index NULL; without it, a value left from the
        // previous entity would be written into this row.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so on insert SQLite's AUTOINCREMENT assigns the row
        // id. A non-null id writes to that specific row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // int fields are widened to long and bound unconditionally, matching the NOT NULL columns;
        // there is no null case for a primitive.
        stmt.bindLong(2, entity.getClassId());
        stmt.bindLong(3, entity.getCourseId());
 
        // Each String is bound only when non-null. Otherwise its index stays NULL from
        // clearBindings, and readEntity turns that NULL back into a Java null.
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }
 
        String courseDate = entity.getCourseDate();
        if (courseDate != null) {
            stmt.bindString(5, courseDate);
        }
 
        String courseStartTime = entity.getCourseStartTime();
        if (courseStartTime != null) {
            stmt.bindString(6, courseStartTime);
        }
 
        String courseEndTime = entity.getCourseEndTime();
        if (courseEndTime != null) {
            stmt.bindString(7, courseEndTime);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getPlayType());
        stmt.bindLong(10, entity.getLectureId());
        // Booleans become 1L for true and 0L for false; readEntity reverses this with
        // getShort(...) != 0.
        stmt.bindLong(11, entity.getHasPdf() ? 1L: 0L);
        stmt.bindLong(12, entity.getPdfClassDataId());
 
        String pdfClassDataFilename = entity.getPdfClassDataFilename();
        if (pdfClassDataFilename != null) {
            stmt.bindString(13, pdfClassDataFilename);
        }
 
        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(14, pdfUrl);
        }
 
        String classroomType = entity.getClassroomType();
        if (classroomType != null) {
            stmt.bindString(15, classroomType);
        }
        stmt.bindLong(16, entity.getCourseStatus());
        stmt.bindLong(17, entity.getHomeworkStatus());
 
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(18, videoLength);
        }
        stmt.bindLong(19, entity.getChapterId());
        stmt.bindLong(20, entity.getChapterIsBuy() ? 1L: 0L);
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(21, chapterName);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(22, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(23, filePath);
        }
        stmt.bindLong(24, entity.getPlayerType());
        stmt.bindLong(25, entity.getExampointStatus());
 
        String examPoints = entity.getExamPoints();
        if (examPoints != null) {
            stmt.bindString(26, examPoints);
        }
        stmt.bindLong(27, entity.getExamPointsNum());
        stmt.bindLong(28, entity.getAiStatus());
        stmt.bindLong(29, entity.getRecite());
        stmt.bindLong(30, entity.getCclassroomIsBig() ? 1L: 0L);
 
        String courseUUID = entity.getCourseUUID();
        if (courseUUID != null) {
            stmt.bindString(31, courseUUID);
        }
        stmt.bindLong(32, entity.getHomeworkTime());
        stmt.bindLong(33, entity.getChapterOrder());
        stmt.bindLong(34, entity.getClassOrder());
        stmt.bindLong(35, entity.getCourseIsBuy() ? 1L: 0L);
        stmt.bindLong(36, entity.getBaseClassScheduleCourseId());
 
        String courseUnlock = entity.getCourseUnlock();
        if (courseUnlock != null) {
            stmt.bindString(37, courseUnlock);
        }
 
        String accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindString(38, accuracy);
        }
 
        String watchProgress = entity.getWatchProgress();
        if (watchProgress != null) {
            stmt.bindString(39, watchProgress);
        }
 
        String testPaperId = entity.getTestPaperId();
        if (testPaperId != null) {
            stmt.bindString(40, testPaperId);
        }
 
        String doTestPaperStatus = entity.getDoTestPaperStatus();
        if (doTestPaperStatus != null) {
            stmt.bindString(41, doTestPaperStatus);
        }
 
        String doTestPaperId = entity.getDoTestPaperId();
        if (doTestPaperId != null) {
            stmt.bindString(42, doTestPaperId);
        }
 
        String courseVideoId = entity.getCourseVideoId();
        if (courseVideoId != null) {
            stmt.bindString(43, courseVideoId);
        }
 
        // Nullable Boolean is stored as three states: null leaves index 44 NULL, true binds 1, and
        // false binds 0. readEntity checks isNull first, so all three survive a round trip.
        Boolean hasBigClassData = entity.getHasBigClassData();
        if (hasBigClassData != null) {
            stmt.bindLong(44, hasBigClassData ? 1L: 0L);
        }
 
        String liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindString(45, liveRoomId);
        }
 
        // Only a null list leaves index 46 NULL. An empty list is non-null, so it goes through the
        // converter, and whatever string the converter returns is stored.
        List<CoursewareDownloadEntity> bigClassDataList = entity.getBigClassDataList();
        if (bigClassDataList != null) {
            // The converter's string is what the BIG_CLASS_DATA_LIST column holds. readEntity
            // hands that same string to convertToEntityProperty to rebuild the list.
            stmt.bindString(46, bigClassDataListConverter.convertToDatabaseValue(bigClassDataList));
        }
        // Both flags are primitive booleans on NOT NULL columns, so each always binds 1L or 0L,
        // even when the surrounding nullable fields are skipped.
        stmt.bindLong(47, entity.getHasReplayCourseVideo() ? 1L: 0L);
        stmt.bindLong(48, entity.getHasAuxMaterial() ? 1L: 0L);
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(49, extra);
        }
 
        String watchPercentage = entity.getWatchPercentage();
        if (watchPercentage != null) {
            stmt.bindString(50, watchPercentage);
        }
 
        String watchTime = entity.getWatchTime();
        if (watchTime != null) {
            stmt.bindString(51, watchTime);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(52, videoTime);
        }
 
        String lWatchPercentage = entity.getLWatchPercentage();
        if (lWatchPercentage != null) {
            stmt.bindString(53, lWatchPercentage);
        }
 
        String lWatchTime = entity.getLWatchTime();
        if (lWatchTime != null) {
            stmt.bindString(54, lWatchTime);
        }
 
        String rWatchPercentage = entity.getRWatchPercentage();
        if (rWatchPercentage != null) {
            stmt.bindString(55, rWatchPercentage);
        }
 
        String rWatchTime = entity.getRWatchTime();
        if (rWatchTime != null) {
            stmt.bindString(56, rWatchTime);
        }
 
        String vWatchPercentage = entity.getVWatchPercentage();
        if (vWatchPercentage != null) {
            stmt.bindString(57, vWatchPercentage);
        }
 
        String vWatchTime = entity.getVWatchTime();
        if (vWatchTime != null) {
            stmt.bindString(58, vWatchTime);
        }
 
        String mWatchPercentage = entity.getMWatchPercentage();
        if (mWatchPercentage != null) {
            stmt.bindString(59, mWatchPercentage);
        }
 
        String mWatchTime = entity.getMWatchTime();
        if (mWatchTime != null) {
            stmt.bindString(60, mWatchTime);
        }
 
        // Index 61 is the last parameter, matching ordinal 60 and the final column in createTable.
        String oldDataStatus = entity.getOldDataStatus();
        if (oldDataStatus != null) {
            stmt.bindString(61, oldDataStatus);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
     * overloads must list identical indices and conversions; if they differ, rows written through
     * one path would read back differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseBean entity) {
        // Clearing is needed here for the same reason: null fields are skipped, so stale values
        // from a previous entity would otherwise remain bound.
        stmt.clearBindings();
 
        // A null id leaves index 1 NULL so the AUTOINCREMENT key is assigned on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassId());
        stmt.bindLong(3, entity.getCourseId());
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }
 
        String courseDate = entity.getCourseDate();
        if (courseDate != null) {
            stmt.bindString(5, courseDate);
        }
 
        String courseStartTime = entity.getCourseStartTime();
        if (courseStartTime != null) {
            stmt.bindString(6, courseStartTime);
        }
 
        String courseEndTime = entity.getCourseEndTime();
        if (courseEndTime != null) {
            stmt.bindString(7, courseEndTime);
        }
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getPlayType());
        stmt.bindLong(10, entity.getLectureId());
        // Boolean fields become 1L or 0L, exactly as in the other overload.
        stmt.bindLong(11, entity.getHasPdf() ? 1L: 0L);
        stmt.bindLong(12, entity.getPdfClassDataId());
 
        String pdfClassDataFilename = entity.getPdfClassDataFilename();
        if (pdfClassDataFilename != null) {
            stmt.bindString(13, pdfClassDataFilename);
        }
 
        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(14, pdfUrl);
        }
 
        String classroomType = entity.getClassroomType();
        if (classroomType != null) {
            stmt.bindString(15, classroomType);
        }
        stmt.bindLong(16, entity.getCourseStatus());
        stmt.bindLong(17, entity.getHomeworkStatus());
 
        String videoLength = entity.getVideoLength();
        if (videoLength != null) {
            stmt.bindString(18, videoLength);
        }
        stmt.bindLong(19, entity.getChapterId());
        stmt.bindLong(20, entity.getChapterIsBuy() ? 1L: 0L);
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(21, chapterName);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(22, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(23, filePath);
        }
        stmt.bindLong(24, entity.getPlayerType());
        stmt.bindLong(25, entity.getExampointStatus());
 
        String examPoints = entity.getExamPoints();
        if (examPoints != null) {
            stmt.bindString(26, examPoints);
        }
        stmt.bindLong(27, entity.getExamPointsNum());
        stmt.bindLong(28, entity.getAiStatus());
        stmt.bindLong(29, entity.getRecite());
        stmt.bindLong(30, entity.getCclassroomIsBig() ? 1L: 0L);
 
        String courseUUID = entity.getCourseUUID();
        if (courseUUID != null) {
            stmt.bindString(31, courseUUID);
        }
        stmt.bindLong(32, entity.getHomeworkTime());
        stmt.bindLong(33, entity.getChapterOrder());
        stmt.bindLong(34, entity.getClassOrder());
        stmt.bindLong(35, entity.getCourseIsBuy() ? 1L: 0L);
        stmt.bindLong(36, entity.getBaseClassScheduleCourseId());
 
        String courseUnlock = entity.getCourseUnlock();
        if (courseUnlock != null) {
            stmt.bindString(37, courseUnlock);
        }
 
        String accuracy = entity.getAccuracy();
        if (accuracy != null) {
            stmt.bindString(38, accuracy);
        }
 
        String watchProgress = entity.getWatchProgress();
        if (watchProgress != null) {
            stmt.bindString(39, watchProgress);
        }
 
        String testPaperId = entity.getTestPaperId();
        if (testPaperId != null) {
            stmt.bindString(40, testPaperId);
        }
 
        String doTestPaperStatus = entity.getDoTestPaperStatus();
        if (doTestPaperStatus != null) {
            stmt.bindString(41, doTestPaperStatus);
        }
 
        String doTestPaperId = entity.getDoTestPaperId();
        if (doTestPaperId != null) {
            stmt.bindString(42, doTestPaperId);
        }
 
        String courseVideoId = entity.getCourseVideoId();
        if (courseVideoId != null) {
            stmt.bindString(43, courseVideoId);
        }
 
        // Null leaves index 44 NULL, true binds 1, false binds 0, keeping this column three-state.
        Boolean hasBigClassData = entity.getHasBigClassData();
        if (hasBigClassData != null) {
            stmt.bindLong(44, hasBigClassData ? 1L: 0L);
        }
 
        String liveRoomId = entity.getLiveRoomId();
        if (liveRoomId != null) {
            stmt.bindString(45, liveRoomId);
        }
 
        // Same converter call as the other overload, so both write paths produce the same text for
        // a given list.
        List<CoursewareDownloadEntity> bigClassDataList = entity.getBigClassDataList();
        if (bigClassDataList != null) {
            stmt.bindString(46, bigClassDataListConverter.convertToDatabaseValue(bigClassDataList));
        }
        stmt.bindLong(47, entity.getHasReplayCourseVideo() ? 1L: 0L);
        stmt.bindLong(48, entity.getHasAuxMaterial() ? 1L: 0L);
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(49, extra);
        }
 
        String watchPercentage = entity.getWatchPercentage();
        if (watchPercentage != null) {
            stmt.bindString(50, watchPercentage);
        }
 
        String watchTime = entity.getWatchTime();
        if (watchTime != null) {
            stmt.bindString(51, watchTime);
        }
 
        String videoTime = entity.getVideoTime();
        if (videoTime != null) {
            stmt.bindString(52, videoTime);
        }
 
        String lWatchPercentage = entity.getLWatchPercentage();
        if (lWatchPercentage != null) {
            stmt.bindString(53, lWatchPercentage);
        }
 
        String lWatchTime = entity.getLWatchTime();
        if (lWatchTime != null) {
            stmt.bindString(54, lWatchTime);
        }
 
        String rWatchPercentage = entity.getRWatchPercentage();
        if (rWatchPercentage != null) {
            stmt.bindString(55, rWatchPercentage);
        }
 
        String rWatchTime = entity.getRWatchTime();
        if (rWatchTime != null) {
            stmt.bindString(56, rWatchTime);
        }
 
        String vWatchPercentage = entity.getVWatchPercentage();
        if (vWatchPercentage != null) {
            stmt.bindString(57, vWatchPercentage);
        }
 
        String vWatchTime = entity.getVWatchTime();
        if (vWatchTime != null) {
            stmt.bindString(58, vWatchTime);
        }
 
        String mWatchPercentage = entity.getMWatchPercentage();
        if (mWatchPercentage != null) {
            stmt.bindString(59, mWatchPercentage);
        }
 
        String mWatchTime = entity.getMWatchTime();
        if (mWatchTime != null) {
            stmt.bindString(60, mWatchTime);
        }
 
        String oldDataStatus = entity.getOldDataStatus();
        if (oldDataStatus != null) {
            // Index 61 closes the binding; the count of bound positions must equal the column
            // count in createTable.
            stmt.bindString(61, oldDataStatus);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor row; it is non-zero when the row
     * also holds other columns before them. A NULL "_id" yields a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new CourseBean from one cursor row using the all-arguments constructor. Arguments
     * are positional, so their order must match both the constructor's parameter order and the
     * column ordinals.
     */
    @Override
    public CourseBean readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset plus ordinal. With offset 0, courseName is read from
        // column 3; with offset 5, from column 8. Nullable TEXT columns go through isNull first so
        // NULL becomes null instead of a string value.
        CourseBean entity = new CourseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // classId
            cursor.getInt(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courseDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // courseStartTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // courseEndTime
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // playType
            cursor.getInt(offset + 9), // lectureId
            cursor.getShort(offset + 10) != 0, // hasPdf
            cursor.getInt(offset + 11), // pdfClassDataId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pdfClassDataFilename
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pdfUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // classroomType
            cursor.getInt(offset + 15), // courseStatus
            cursor.getInt(offset + 16), // homeworkStatus
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // videoLength
            cursor.getInt(offset + 18), // chapterId
            cursor.getShort(offset + 19) != 0, // chapterIsBuy
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // chapterName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fileName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // filePath
            cursor.getInt(offset + 23), // playerType
            cursor.getInt(offset + 24), // exampointStatus
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // examPoints
            cursor.getInt(offset + 26), // examPointsNum
            cursor.getInt(offset + 27), // aiStatus
            cursor.getInt(offset + 28), // recite
            cursor.getShort(offset + 29) != 0, // cclassroomIsBig
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // courseUUID
            cursor.getInt(offset + 31), // homeworkTime
            cursor.getInt(offset + 32), // chapterOrder
            cursor.getInt(offset + 33), // classOrder
            cursor.getShort(offset + 34) != 0, // courseIsBuy
            cursor.getInt(offset + 35), // baseClassScheduleCourseId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // courseUnlock
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // accuracy
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // watchProgress
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // testPaperId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // doTestPaperStatus
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // doTestPaperId
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // courseVideoId
            cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0, // hasBigClassData
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // liveRoomId
            cursor.isNull(offset + 45) ? null : bigClassDataListConverter.convertToEntityProperty(cursor.getString(offset + 45)), // bigClassDataList
            cursor.getShort(offset + 46) != 0, // hasReplayCourseVideo
            cursor.getShort(offset + 47) != 0, // hasAuxMaterial
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // extra
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // watchPercentage
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // watchTime
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // videoTime
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // lWatchPercentage
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // lWatchTime
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // rWatchPercentage
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // rWatchTime
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // vWatchPercentage
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // vWatchTime
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // mWatchPercentage
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // mWatchTime
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60) // oldDataStatus
        );
        // The entity is returned detached from any cache; caching is left to AbstractDao's
        // callers.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing CourseBean from the row, including its id, using the
     * same offsets and conversions as the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, CourseBean entity, int offset) {
        // Id is read null-safe, so a NULL key column sets the entity's id to null rather than 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
        entity.setCourseId(cursor.getInt(offset + 2));
        entity.setCourseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourseDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCourseStartTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCourseEndTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setPlayType(cursor.getInt(offset + 8));
        entity.setLectureId(cursor.getInt(offset + 9));
        // Any nonzero stored value reads as true; bindValues only ever writes 1 or 0 here.
        entity.setHasPdf(cursor.getShort(offset + 10) != 0);
        entity.setPdfClassDataId(cursor.getInt(offset + 11));
        entity.setPdfClassDataFilename(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPdfUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setClassroomType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCourseStatus(cursor.getInt(offset + 15));
        entity.setHomeworkStatus(cursor.getInt(offset + 16));
        entity.setVideoLength(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setChapterId(cursor.getInt(offset + 18));
        entity.setChapterIsBuy(cursor.getShort(offset + 19) != 0);
        entity.setChapterName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFileName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFilePath(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPlayerType(cursor.getInt(offset + 23));
        entity.setExampointStatus(cursor.getInt(offset + 24));
        entity.setExamPoints(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setExamPointsNum(cursor.getInt(offset + 26));
        entity.setAiStatus(cursor.getInt(offset + 27));
        entity.setRecite(cursor.getInt(offset + 28));
        entity.setCclassroomIsBig(cursor.getShort(offset + 29) != 0);
        entity.setCourseUUID(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setHomeworkTime(cursor.getInt(offset + 31));
        entity.setChapterOrder(cursor.getInt(offset + 32));
        entity.setClassOrder(cursor.getInt(offset + 33));
        entity.setCourseIsBuy(cursor.getShort(offset + 34) != 0);
        entity.setBaseClassScheduleCourseId(cursor.getInt(offset + 35));
        entity.setCourseUnlock(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setAccuracy(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setWatchProgress(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setTestPaperId(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setDoTestPaperStatus(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setDoTestPaperId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCourseVideoId(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // isNull is checked before getShort so a NULL column restores a null Boolean. Without it,
        // NULL would read as false and the three-state value would collapse to two.
        entity.setHasBigClassData(cursor.isNull(offset + 43) ? null : cursor.getShort(offset + 43) != 0);
        entity.setLiveRoomId(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // A NULL column sets the list to null; otherwise the stored string is passed to the
        // converter, which rebuilds the list that bindValues serialized.
        entity.setBigClassDataList(cursor.isNull(offset + 45) ? null : bigClassDataListConverter.convertToEntityProperty(cursor.getString(offset + 45)));
        entity.setHasReplayCourseVideo(cursor.getShort(offset + 46) != 0);
        entity.setHasAuxMaterial(cursor.getShort(offset + 47) != 0);
        entity.setExtra(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setWatchPercentage(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setWatchTime(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setVideoTime(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setLWatchPercentage(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setLWatchTime(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setRWatchPercentage(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setRWatchTime(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setVWatchPercentage(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setVWatchTime(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setMWatchPercentage(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setMWatchTime(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        // Column 60 is the last one; readEntity must cover every ordinal, or that field keeps its
        // previous value after a refresh.
        entity.setOldDataStatus(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. It stores that id on the entity so
     * later updates and deletes address the same row. For example, an insert returning rowId 42
     * leaves entity.getId() equal to 42L.
     */
    @Override
    protected final Long updateKeyAfterInsert(CourseBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity, and also for an entity that has not been inserted yet and
     * still has a null id.
     */
    @Override
    public Long getKey(CourseBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already carries a row id. In greenDAO, save() uses this to choose
     * between update and insert.
     */
    @Override
    public boolean hasKey(CourseBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks CourseBean rows as modifiable in place, so AbstractDao's update and
     * refresh operations are permitted for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
