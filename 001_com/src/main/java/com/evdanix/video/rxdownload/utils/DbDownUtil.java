/*
 * Wraps greenDAO reads and writes of download records. Each method fetches the DownloadInfoBean
 * DAO afresh through SQLiteHelper's session for the application context, so the class keeps no
 * state beyond its single instance. Readers split rows by whether StateInte equals 5, can narrow
 * them by VideoType, and most wrap the query in a begin/end transaction on the DAO's database. Two
 * helpers copy a record's course fields into a DownLoadCourse row and mark the matching
 * DownLoadVideo row, and getAllDownloadCourse reads the course rows back.
 */
package com.evdanix.video.rxdownload.utils;

import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownLoadVideoDao;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.bean.DownloadInfoBeanDao;
import com.evdanix.video.db.SQLiteHelper;
import duia.duiaapp.login.core.helper.ApplicationsHelper;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DbDownUtil {
    /**
     * Lazily created shared instance; it holds no fields, so every call reaches the database
     * through SQLiteHelper.
     */
    private static DbDownUtil db;

    public static DbDownUtil getInstance() {
        // The outer check skips the lock once the instance exists, and the check inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (db == null) {
            synchronized (DbDownUtil.class) {
                if (db == null) {
                    db = new DbDownUtil();
                }
            }
        }

        return db;
    }

    public void save(DownloadInfoBean downloadInfoBean) {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();

        // insertOrReplace overwrites any row with the same key, so saving the same record twice
        // leaves one row.
        downloadInfoBeanDao.insertOrReplace(downloadInfoBean);
        // Reads the whole table after every save only to log the row count, so save costs grow
        // with the table size.
        List<DownloadInfoBean> downloadlist = downloadInfoBeanDao.loadAll();
        if (downloadlist != null) {
            Log.e("dddd", "" + downloadlist.size());
        }
    }

    public void update(DownloadInfoBean downloadInfoBean) {
        // A null record is ignored here, while deleteDowninfo passes its argument to the DAO
        // without a check.
        if (downloadInfoBean != null) {
            SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession().getDownloadInfoBeanDao()
                    .update(downloadInfoBean);
        }
    }

    public void deleteDowninfo(DownloadInfoBean downloadInfoBean) {
        SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession().getDownloadInfoBeanDao()
                .delete(downloadInfoBean);
    }

    public DownloadInfoBean queryDownBy(long videoId) {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        // Matches the Id property, not VideoId, so the argument must be the record's key value.
        qb.where(DownloadInfoBeanDao.Properties.Id.eq(videoId));
        List<DownloadInfoBean> list = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        // No match gives null rather than an empty result, and callers must check for it.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public List<DownloadInfoBean> queryDownAll() {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();

        // Returns every row unfiltered; the raw List is returned under the DownloadInfoBean
        // element type.
        List list = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return list;
    }

    public List<DownloadInfoBean> queryDownedAll() {


        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();

        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        // Keeps only rows whose StateInte is exactly 5.
        qb.where(DownloadInfoBeanDao.Properties.StateInte.eq(5));

        // The transaction is closed here, before qb.list() on the next line runs, so this query
        // runs outside it, unlike the other readers.
        downloadInfoBeanDao.getDatabase().endTransaction();
        return qb.list();
    }

    public List<DownloadInfoBean> queryDownedAll(int videoType) {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();

        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        // Both conditions must hold: for videoType 1 a row needs StateInte 5 and VideoType 1.
        qb.where(DownloadInfoBeanDao.Properties.StateInte.eq(5), DownloadInfoBeanDao.Properties.VideoType.eq(videoType));
        List<DownloadInfoBean> list = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return list;
    }

    public List<DownloadInfoBean> queryDownedAll0and2() {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        // The or sits inside the outer and, giving StateInte = 5 AND (VideoType = 2 OR VideoType =
        // 0): a state 5 row of type 1 is left out, and a type 0 row in state 3 is left out too.
        qb.where(
                DownloadInfoBeanDao.Properties.StateInte.eq(5),
                qb.or( DownloadInfoBeanDao.Properties.VideoType.eq(2), DownloadInfoBeanDao.Properties
                        .VideoType.eq(0)));

        List<DownloadInfoBean> list = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return list;
    }

    public DownloadInfoBean queryDowning() {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        // Any state other than 5 qualifies, and there is no ordering, so the row returned is
        // whichever the database lists first.
        qb.where(DownloadInfoBeanDao.Properties.StateInte.notEq(5));
        List<DownloadInfoBean> list = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public DownloadInfoBean queryDowning(int videoType) {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        // Same selection as queryDowning but narrowed to one VideoType; null when nothing matches.
        qb.where(DownloadInfoBeanDao.Properties.StateInte.notEq(5), DownloadInfoBeanDao.Properties.VideoType.eq(videoType));
        List<DownloadInfoBean> list = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * The argument is a whole record, not an id; only its videoId and downloadUrl are read, and
     * this query is not wrapped in a transaction.
     */
    public int queryExist(DownloadInfoBean videoId) {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        qb.where(DownloadInfoBeanDao.Properties.VideoId.eq(videoId.getVideoId()));
        List<DownloadInfoBean> list = qb.list();
        // Result codes: 2 when a row with the same videoId is stored; otherwise 1 if the record
        // has a download URL and -1 if the URL is null or empty, as TextUtils.isEmpty treats both
        // alike. An unsaved record with URL "" gives -1.
        if (list.isEmpty()) {
            if (TextUtils.isEmpty(videoId.getDownloadUrl())) {
                return -1;
            } else {
                return 1;
            }

        }
        // Any number of matching rows, even duplicates, returns the same 2.
        return 2;
    }

    public List<DownloadInfoBean> queryDowningAll() {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        // List form of queryDowning: every row whose StateInte is not 5, or an empty list.
        qb.where(DownloadInfoBeanDao.Properties.StateInte.notEq(5));
        List<DownloadInfoBean> list = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return list;
    }

    public List<DownloadInfoBean> queryDowningAll(int videoType) {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        qb.where(DownloadInfoBeanDao.Properties.StateInte.notEq(5), DownloadInfoBeanDao.Properties.VideoType.eq(videoType));
        List<DownloadInfoBean> list = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return list;
    }

    public List<DownloadInfoBean> queryDowningAll0and2() {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        // Same grouping as queryDownedAll0and2 but with the state test negated: StateInte != 5 AND
        // (VideoType = 2 OR VideoType = 0).
        qb.where(
                DownloadInfoBeanDao.Properties.StateInte.notEq(5),
                qb.or( DownloadInfoBeanDao.Properties.VideoType.eq(2), DownloadInfoBeanDao.Properties
                        .VideoType.eq(0)));
        List<DownloadInfoBean> list = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return list;
    }

    public List<DownloadInfoBean> queryDownAll(int videotype) {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        // Filters on type alone, so rows of that type are returned whatever their state.
        qb.where(DownloadInfoBeanDao.Properties.VideoType.eq(videotype));

        List list = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();

        return list;
    }

    public DownloadInfoBean queryDowningByFilepath(String filePath) {
        DownloadInfoBeanDao downloadInfoBeanDao = SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession()
                .getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        qb.where(DownloadInfoBeanDao.Properties.FileSavePath.eq(filePath));
        DownloadInfoBean downloadInfoBean = null;
        // qb.list() runs the query again on the next line, so the database is read twice when a
        // match exists.
        if (qb.list().size() > 0) {
            downloadInfoBean = qb.list().get(0);
        }
        downloadInfoBeanDao.getDatabase().endTransaction();
        return downloadInfoBean;
    }

    public void addDownloadCourse(DownloadInfoBean downloadInfoBean) {
        DownLoadCourse downLoadCourse = new DownLoadCourse();
        downLoadCourse.setPicpath(downloadInfoBean.getPicpath());
        downLoadCourse.setDiccodeName(downloadInfoBean.getDiccodeName());
        downLoadCourse.setDiccodeId(downloadInfoBean.getDiccodeId());
        downLoadCourse.setSkuId(downloadInfoBean.getSkuId());
        downLoadCourse.setCourseId(downloadInfoBean.getCourseId());
        // The course id is also used as the row key, so insertOrReplace keeps one row per course
        // and a later download from the same course overwrites that row's name, picture and sku
        // fields.
        downLoadCourse.setId(downloadInfoBean.getCourseId());
        SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession().getDownLoadCourseDao()
                .insertOrReplace(downLoadCourse);
    }

    // 下载该视频时修改 DownLoadVideo 中数据库的对应下载状态
    public void changeVideoDownloadState(DownloadInfoBean downloadInfoBean) {
        try {
            // Matches DownLoadVideo rows whose DuiaId equals the record's videoId; unique()
            // returns null when none match.
            DownLoadVideo downLoadVideo = (DownLoadVideo) SQLiteHelper.getHelper(ApplicationsHelper.context())
                    .getDaoSession().getDownLoadVideoDao().queryBuilder().where(DownLoadVideoDao.Properties.DuiaId
                            .eq(downloadInfoBean.getVideoId())).unique();
            if (downLoadVideo != null) {
                // The state is stored as the string "true", not a boolean, and nothing in this
                // class sets it back.
                downLoadVideo.setDownloadState("true");
                SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession().getDownLoadVideoDao()
                        .update(downLoadVideo);
            }
        } catch (SQLException e) {
            // Only SQLException is caught and printed; other exceptions from the query or update
            // propagate to the caller.
            e.printStackTrace();
        }
    }

    public List<DownLoadCourse> getAllDownloadCourse() {
        // Returns every stored course row, one per courseId given the keying in addDownloadCourse.
        return SQLiteHelper.getHelper(ApplicationsHelper.context()).getDaoSession().getDownLoadCourseDao()
                .loadAll();
    }

}
