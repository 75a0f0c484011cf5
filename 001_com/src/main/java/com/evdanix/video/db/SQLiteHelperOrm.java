/*
 * Opens and versions the local SQLite file "videodata" through ORMLite, handing out one shared
 * helper and caching DAOs per entity class. A new install gets its tables from onCreate at the
 * current schema. An existing file at an older version is brought forward by onUpgrade, which
 * replays each numbered step from the stored version up to 7 inside one transaction. Callers get
 * the helper with getHelper and fetch DAOs with getDao. They may call recoverHelper to close it,
 * so the next getHelper builds a fresh helper with an empty DAO cache.
 */
package com.evdanix.video.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.evdanix.video.bean.ChaptersLecture;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.LectureNotes;
import com.evdanix.video.bean.PlayRecords;
import com.evdanix.video.bean.PlayStateChapterByUser;
import com.evdanix.video.bean.PlayStateLectureByUser;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.tencent.mars.xlog.Log;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SQLite open helper that owns the schema and the DAO cache; the instance kept in the static field
 * is shared by getHelper callers.
 */
@NBSInstrumented
public class SQLiteHelperOrm extends OrmLiteSqliteOpenHelper{
    /**
     * Kept only to show a Toast when table creation fails in onCreate.
     */
    private Context context;
    /**
     * Shared helper created lazily by getHelper and cleared by recoverHelper.
     */
    private static SQLiteHelperOrm instance;
    /**
     * DAOs keyed by the entity class's simple name, so two classes with the same simple name would
     * share one entry; access goes through the synchronized getDao.
     */
    private Map<String, Dao> daoCache = new HashMap<String, Dao>();

    public SQLiteHelperOrm(Context context) {
        // The framework compares the file's stored version with 7: a missing file triggers
        // onCreate and an older one triggers onUpgrade. Raising this number needs a matching case
        // in onUpgrade, since versions not listed in its switch are passed over without any
        // change.
        super(context, "videodata", null, 7);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource source) {
        // Tables are created with the full current schema, so a fresh install does not run the
        // upgrade steps.
        try {
            TableUtils.createTable(source, Video.Course.class);
            TableUtils.createTable(source, Video.Lecture.class);
            TableUtils.createTable(source, Video.Chapters.class);
            TableUtils.createTable(source, DownLoadVideo.class);
            TableUtils.createTable(source, DownLoadCourse.class);
            TableUtils.createTable(source, UserVideoInfo.class);
            TableUtils.createTable(source, ChaptersLecture.class);
            TableUtils.createTable(source, PlayRecords.class);
            TableUtils.createTable(source, PlayStateLectureByUser.class);
            TableUtils.createTable(source, PlayStateChapterByUser.class);
            // The parameter is declared SQLiteDatabase, so for a non-null handle this test is
            // false and the statement goes through NBSSQLiteInstrumentation; both branches run the
            // same SQL, and the same pattern repeats for each raw statement below.
            if (!(database instanceof SQLiteDatabase)) {
                // UploadBean is created with raw SQL rather than TableUtils, giving it a composite
                // primary key on (userId, lectureId), so there is at most one row per user and
                // lecture.
                database.execSQL("create table UploadBean(userId INT not null, progress text ,appType INT ,timeProgress text ,lectureId int not null, courseId int ,updateTime long , isUpdate int , isFinish int , watchDate text , PRIMARY KEY(userId,lectureId))");
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)database, "create table UploadBean(userId INT not null, progress text ,appType INT ,timeProgress text ,lectureId int not null, courseId int ,updateTime long , isUpdate int , isFinish int , watchDate text , PRIMARY KEY(userId,lectureId))");
            }
            TableUtils.createTable(source, LectureNotes.class);
        } catch (Exception e) {
            if(e != null) {
                Log.e("lolog", e.toString());
                Toast.makeText(this.context, "exception", 0).show();//Toast.LENGTH_SHORT
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // All steps share one transaction that commits only if the loop reaches
            // setTransactionSuccessful; an exception escaping any step leaves every earlier step
            // uncommitted too.
            sqLiteDatabase.beginTransaction();
            // Steps run in ascending order from the version after the stored one through the new
            // one. Example: stored 4 and new 7 give k = 5, 6, 7, running the case 5 rebuild, the
            // empty case 6 and the case 7 columns.
            int i = oldVersion+1;
            int j = newVersion;
            for(int k=i;k<=j;k++){
                switch (k) {
                // Statements in cases 2 and 3 are not guarded one by one, so a failure such as a
                // column that already exists jumps to the outer catch and abandons the whole
                // upgrade.
                case 2:
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("ALTER TABLE UserVideoInfo ADD COLUMN deleteXiaoNeng TEXT default 'false'");
                    } else {
                        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE UserVideoInfo ADD COLUMN deleteXiaoNeng TEXT default 'false'");
                    }
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("ALTER TABLE UserVideoInfo ADD COLUMN deleteBaoban TEXT default 'false'");
                    } else {
                        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE UserVideoInfo ADD COLUMN deleteBaoban TEXT default 'false'");
                    }
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("ALTER TABLE UserVideoInfo ADD COLUMN deleteShare TEXT default 'true'");
                    } else {
                        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE UserVideoInfo ADD COLUMN deleteShare TEXT default 'true'");
                    }
                break;
                case 3:
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("ALTER TABLE DownLoadCourse ADD COLUMN courseId INT default -1");
                    } else {
                        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE DownLoadCourse ADD COLUMN courseId INT default -1");
                    }
                    if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                        sqLiteDatabase.execSQL("ALTER TABLE UserVideoInfo ADD COLUMN checkvip TEXT default 'false'");
                    } else {
                        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE UserVideoInfo ADD COLUMN checkvip TEXT default 'false'");
                    }
                    // UploadBean is first created from its entity class here; case 5 later
                    // rebuilds it with the composite key that onCreate uses.
                    TableUtils.createTable(connectionSource, UploadBean.class);
                break;
                // Versions 4 and 6 have no schema change; these cases only let the loop pass
                // through.
                case 4:
                break;
                case 5:
                    // Each statement in case 5 is wrapped on its own, so one failure, for example
                    // a column already present, is ignored and the following statements still run
                    // in the same transaction.
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE Lecture ADD COLUMN type INT default 0");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE Lecture ADD COLUMN type INT default 0");
                        }
                    } catch(Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE Lecture ADD COLUMN lectureHandoutsUrl text");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE Lecture ADD COLUMN lectureHandoutsUrl text");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE DownLoadVideo ADD COLUMN studyNum INT");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE DownLoadVideo ADD COLUMN studyNum INT");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE DownLoadVideo ADD COLUMN videoLength TEXT");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE DownLoadVideo ADD COLUMN videoLength TEXT");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE Lecture ADD COLUMN progress INT");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE Lecture ADD COLUMN progress INT");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE Course ADD COLUMN image text");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE Course ADD COLUMN image text");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE UploadBean ADD COLUMN updateTime long");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE UploadBean ADD COLUMN updateTime long");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE UploadBean ADD COLUMN isUpdate int");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE UploadBean ADD COLUMN isUpdate int");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE  UploadBean ADD COLUMN isFinish int");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE  UploadBean ADD COLUMN isFinish int");
                        }
                    } catch (Exception e) {
                    }
                    // The steps from here rebuild UploadBean: a new table with the composite key
                    // is filled from the old one, the old table is renamed to UploadBean3 and
                    // kept, and the new table takes the name UploadBean.
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("create table UploadBean2(userId INT not null, progress text ,appType INT ,timeProgress text ,lectureId int not null, courseId int ,updateTime long , isUpdate int , isFinish int  ,PRIMARY KEY(userId,lectureId))");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "create table UploadBean2(userId INT not null, progress text ,appType INT ,timeProgress text ,lectureId int not null, courseId int ,updateTime long , isUpdate int , isFinish int  ,PRIMARY KEY(userId,lectureId))");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            // select * copies by position, so it succeeds only if the old
                            // UploadBean has exactly these nine columns in this order. If it
                            // fails, the renames below still run, leaving an empty UploadBean
                            // while the old rows stay in UploadBean3.
                            sqLiteDatabase.execSQL("insert into UploadBean2 select * from UploadBean ");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "insert into UploadBean2 select * from UploadBean ");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALter table UploadBean rename to UploadBean3 ");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALter table UploadBean rename to UploadBean3 ");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALter table UploadBean2 rename to UploadBean ");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALter table UploadBean2 rename to UploadBean ");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        // LectureNotes is created at version 5 for files that predate it; a
                        // failure here is ignored like the statements above.
                        TableUtils.createTable(connectionSource, LectureNotes.class);
                    } catch (Exception e) {
                    }
                break;
                case 6:
                break;
                case 7:
                    // Version 7 adds watchDate, bringing UploadBean to the same columns that
                    // onCreate creates.
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE  Lecture ADD COLUMN ccVideoId TEXT");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE  Lecture ADD COLUMN ccVideoId TEXT");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
                            sqLiteDatabase.execSQL("ALTER TABLE  UploadBean ADD COLUMN watchDate TEXT");
                        } else {
                            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)sqLiteDatabase, "ALTER TABLE  UploadBean ADD COLUMN watchDate TEXT");
                        }
                    } catch (Exception e) {
                    }
                break;
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Errors are logged and swallowed, so the caller sees no exception; the transaction
            // here ends without being marked successful, so the steps' changes are not committed.
            Log.e("SQLiteHelperOrm" ,"e:"+e.toString());
            e.printStackTrace();
        } finally {
            // Runs on every path, so the transaction begun above is always ended.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Returns the process-wide helper, building it on the first call from the application context
     * so that it does not hold on to an Activity. Later calls return the same instance whatever
     * context they pass.
     */
    public synchronized static SQLiteHelperOrm getHelper(Context mContext) {
        Context context = mContext.getApplicationContext();
        if(instance == null) {
            synchronized(SQLiteHelperOrm.class) {
                if(instance == null) {
                    instance = new SQLiteHelperOrm(context);
                }
            }
        }

        return instance;
    }

    /** Closes the shared helper; the next getHelper opens a new one. */
    public synchronized static void recoverHelper() {
        // The null check makes repeated calls harmless; dropping the reference also discards the
        // DAO cache along with the old instance.
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    public synchronized SQLiteDatabase openDatabase(Context c) {
        // Opens the same file by its path with a separate handle that this helper does not track,
        // so close and recoverHelper leave it open and the caller has to close it.
        return SQLiteDatabase.openOrCreateDatabase(c.getDatabasePath("videodata"), null);
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        // The lookup uses the simple name, so the nested Video.Course is stored under Course.
        String className = clazz.getSimpleName();
        Dao dao = null;
        if(this.daoCache.containsKey(className)) {
            dao = (Dao) this.daoCache.get(className);
        }

        // A missing entry, or one stored as null, falls back to ORMLite's own getDao, and the
        // result is cached for later calls.
        if(dao == null) {
            dao = super.getDao(clazz);
            this.daoCache.put(className, dao);
        }

        return dao;
    }

    @Override
    public void close() {
        // super.close releases the ORMLite connection source; the DAO map is left as it is.
        super.close();
        Iterator clazzName = this.daoCache.keySet().iterator();

        while(clazzName.hasNext()) {
            String key = (String)clazzName.next();
            Dao dao = (Dao)this.daoCache.get(key);
        }

    }

    public void closeSingle(Class clazz) {
        // Reads the cached DAO for the class's simple name and leaves the cache unchanged.
        Dao dao = (Dao)this.daoCache.get(clazz.getSimpleName());
    }

    
}
