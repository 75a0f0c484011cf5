/*
 * Manages the per-SKU question-bank SQLite file. The SKU id from SkuConfigHolder selects a local
 * file name, an assets file name and a version through three parallel switches. getDB opens the
 * local copy in the app files directory and copies it from assets on first use; the DAO classes
 * query through it. checkUpdataDB compares a version stored in SharedPreferences with the built-in
 * one, recopies the file when it is older, then runs delInexistence to drop user records pointing
 * at papers, titles or exam points missing from the new file.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.kj.kjb.common.db.TikuDbPreparer;
import com.evdanix.duiba.entity.tiku.Exampoint;
import com.evdanix.duiba.entity.tiku.Paper;
import com.evdanix.duiba.entity.tiku.Title;
import com.evdanix.duiba.entity.tiku.UserTitleCollect;
import com.evdanix.duiba.entity.tiku.UserTitleWrong;
import com.evdanix.duiba.entity.tiku.Userpaper;
import com.lidroid.xutils.DbUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Read_TikuDB {
    /** 各SKU的本地题库版本号 */
    public static int tiku_db_version_1 = 3;
    /**
     * checkUpdataDB copies only when the version here is greater than the stored code, which
     * defaults to 0. A SKU left at 0 is therefore never recopied by that check; SKU 1 at 3 is
     * recopied while its stored code is 0, 1 or 2.
     */
    public static int tiku_db_version_8 = 0;
    public static int tiku_db_version_133 = 0;
    public static int tiku_db_version_31 = 0;
    public static int tiku_db_version_118 = 1;
    public static int tiku_db_version_200 = 1;
    public static int tiku_db_version_201 = 1;
    public static int tiku_db_version_522 = 0;
    public static int tiku_db_version_523 = 0;
    public static int tiku_db_version_524 = 0;
    /** 各SKU的本地题库名字 */
    public static String kjcyTiKuDBName = "kjb_olqbank_tiku_kjcy.db";
    public static String cjzcTiKuDBName = "kjb_olqbank_tiku_cjzc.db";
    public static String zjzcTiKuDBName = "kjb_olqbank_tiku_zjzc.db";
    public static String zckjsTiKuDBName = "kjb_olqbank_tiku_zckjs.db";
    /**
     * Same local file name as SKU 1, so getDB's existence check for one of these two SKUs also
     * sees a file copied for the other.
     */
    public static String yrjszgzTiKuDBName = "kjb_olqbank_tiku_kjcy.db";
    /**
     * Same local file name as SKU 8, with the same shared-file effect in getDB.
     */
    public static String xxjszgzTiKuDBName = "kjb_olqbank_tiku_cjzc.db";
    public static String zxjszgzTiKuDBName = "kjb_olqbank_tiku_zzkj.db";
    public static String yrjszpTiKuDBName = "kjb_olqbank_tiku_522.db";
    public static String xxjszpTiKuDBName = "kjb_olqbank_tiku_523.db";
    public static String zxjszpTiKuDBName = "kjb_olqbank_tiku_524.db";
    /** 各SKU在assets中的题库文件名 */
    public static String kjcyTiKuDBFileName = "tiku.db";
    /**
     * These names are passed to AssetManager.open and also name the SharedPreferences files that
     * hold each SKU's copy flag and stored version.
     */
    public static String cjzcTiKuDBFileName = "tiku_cj_cs_2.sqlite";
    public static String zjzcTiKuDBFileName = "zhongjitiku.db";
    public static String zckjsTiKuDBFileName = "tiku_31_011.db";
    public static String yrjszgzTiKuDBFileName = "tiku_118_017.db";
    public static String xxjszgzTiKuDBFileName = "tiku_200_016.db";
    public static String zxjszgzTiKuDBFileName = "tiku_201_016.db";
    public static String yrjszpTiKuDBFileName = "tiku_522_2.db";
    public static String xxjszpTiKuDBFileName = "tiku_523_2.db";
    public static String zxjszpTiKuDBFileName = "tiku_524_2.db";
    
    /**
     * Fixed schema version handed to DbUtils.create. The upgrade listener below is empty, so a
     * version change would not alter the tables.
     */
    private static int dbVersion = 1;
    /**
     * A new DbUtils is created on every call. The path is rebuilt from the SKU id each time, so a
     * SKU change takes effect on the next query without any reset.
     */
    public static DbUtils getDB(Context context) {
    	Log.e("Read_TikuDB", "skuId = " + SkuConfigHolder.getInstance(context).getSkuId());
    	String dbName = getCurrentDBName(context);
        String dbPathstrs = context.getFilesDir().getAbsolutePath();
        String dbPath = File.separator+dbName;
        String dbPathstr=dbPathstrs+dbPath;
        File file = new File(dbPathstr);
        // The copy is attempted only when the local file is absent. An existing file, even an
        // outdated one, is left for checkUpdataDB to replace.
        if (!file.exists()) {
			// Runs before copyExtDB on every first-use copy attempt.
			TikuDbPreparer.prepare();
            copyExtDB(context);
        }
        // DbUtils opens the file at the full path built above, under the app files directory, and
        // not a name in the default database folder.
        DbUtils db = DbUtils.create(context,dbPathstr, dbVersion,
                new DbUtils.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbUtils db, int oldVersion,
                                          int newVersion) {
                    }
                });
        // Transactions are enabled for every handle returned to the DAO classes.
        db.configAllowTransaction(true);
        db.configDebug(true);
        return db;

    }
    
    /**
     * 从assets复制当前SKU的题库到应用文件目录
     */
    public static void copyDatabase(Context context) throws Exception {
    	// Both names come from the same SKU id, so the asset for SKU 8 is copied to that SKU's
    	// local name. Unlike copyExtDB, any I/O failure is thrown to the caller.
    	String dbNameBySkuId = getCurrentDBName(context);
        String dbFileNameBySkuId = getCurrentDBFileName(context);
        Log.e("Read_TikuDB", "dbNameBySkuId = " + dbNameBySkuId + " , dbFileNameBySkuId =" + dbFileNameBySkuId);
        File dbfile;
        String dbPathstr=context.getFilesDir().getAbsolutePath();
        String dbPath = File.separator+ dbNameBySkuId;
        String dbPathstrs=dbPathstr+dbPath;
        dbfile = new File(dbPathstrs);
        Log.e("Read_TikuDB", "dbfile.getAbsolutePath()" + dbfile.getAbsolutePath());
        File parentFile = dbfile.getParentFile();
        // Creates the files directory if it is missing so that FileOutputStream can open the
        // target.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // The old file is deleted before writing, so the new copy never mixes with old bytes.
        if (dbfile.exists()) {
            dbfile.delete();
            Log.e("Read_TikuDB", "old db delete");
        }
        InputStream in = null;
        OutputStream out = null;
        in = context.getAssets().open(dbFileNameBySkuId);
        out = new FileOutputStream(dbfile);
        byte[] buffer = new byte[1024];
        int readBytes = 0;
        int count = 0;
        // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
        while ((readBytes = (in.read(buffer))) > 0) {
            out.write(buffer, 0, readBytes);
            count += readBytes;
        }
        // The output is flushed and closed before returning, so a getDB call after this sees the
        // complete file.
        out.flush();
        out.close();
        in.close();
        Log.e("Read_TikuDB", "copy ok");
    }
    
    /**
     * 首次使用时拷贝本地题库
     */
    public static void copyExtDB(Context context) {
 
        // The copy flag is kept per assets file name, so each SKU has its own flag.
        String dbFileNameBySkuId = getCurrentDBFileName(context);
        SharedPreferences sp = context.getSharedPreferences(dbFileNameBySkuId, Context.MODE_MULTI_PROCESS);
        boolean needCopyData = sp.getBoolean("need_copy_data", true);
        // Once the flag is false, a missing local file is not copied again here, and getDB opens
        // the path as it is.
        if (!needCopyData) {
            return;
        }
        try {
            copyDatabase(context);
            // The flag is cleared only after copyDatabase returns normally. A failed copy is
            // logged and tried again on the next getDB call that finds no file.
            sp.edit().putBoolean("need_copy_data", false).apply();
        } catch (Exception e) {
            Log.e("Read_TikuDB", "copyDatabase Exception" + e);
        }
    }

    /**
     * 删除不存在的在线题库历史记录 和 收藏记录 和 错题记录
     */
    public static void delInexistence(Context context) {
        // Runs right after copyDatabase in checkUpdataDB, so every existence check below reads the
        // newly copied file. Each block follows the same pattern: collect referenced ids, look up
        // which still exist, subtract them with removeAll, and delete the rest. Example: history
        // paper ids [5, 7, 9] with only papers 5 and 9 found leaves [7] to delete.
        int skuId = SkuConfigHolder.getInstance(context).getSkuId();
        //处理历史做题记录的
        Userpaper_Dao userpaper_dao = new Userpaper_Dao();
        // History records are read for the current SKU id.
        List<Userpaper> userpapersAll = userpaper_dao.getUserPaperAll(
                context, skuId);
        if (userpapersAll != null && userpapersAll.size() > 0) {
            List<Integer> userpaperId = new ArrayList<Integer>();
            List<Integer> paperId = new ArrayList<Integer>();
            for (Userpaper user : userpapersAll) {
                userpaperId.add(user.getPaper_id());
            }
            Paper_Dao paper_dao = new Paper_Dao();
            // This lookup never returns null. If it fails, it sets the SKU id to skuId and returns
            // an empty list, so every history id is then deleted.
            List<Paper> paperList = paper_dao.getPaperListByWrongPaperIdByUpdataDB(
                    userpaperId, context, skuId);
            if (paperList != null) {
                for (Paper paper : paperList) {
                    paperId.add(paper.getId());
                }
                // removeAll drops every occurrence of each found id, so duplicate references to an
                // existing paper are all kept.
                userpaperId.removeAll(paperId);
            }
            // Deletion runs only when at least one referenced id was not found.
            if (userpaperId != null && userpaperId.size() > 0) {
                userpaper_dao.delInexistencePaper(userpaperId, context);
            }
        }
        Log.e("Read_TikuDB", "Userpaper_Dao end");
        //处理收藏做题记录的
        UserTitleCollect_Dao usertc_dao = new UserTitleCollect_Dao();
        List<UserTitleCollect> userTitleCollectAll = usertc_dao.getUserCollectList(
                context, skuId);
        if (userTitleCollectAll != null && userTitleCollectAll.size() > 0) {
            List<Integer> userTIId = new ArrayList<Integer>();
            List<Integer> TIId = new ArrayList<Integer>();
            for (UserTitleCollect user : userTitleCollectAll) {
                userTIId.add(user.getTitle_id());
            }
            Title_Dao title_dao = new Title_Dao();
            List<Title> titleList = title_dao.getTitleListByTitleIdByUpDB(
                    userTIId, context, skuId);
            if (titleList != null) {
                for (Title title : titleList) {
                    TIId.add(title.getId());
                }
                userTIId.removeAll(TIId);
            }
            if (userTIId != null && userTIId.size() > 0) {
                usertc_dao.delInexistenceCollect(userTIId, context);
            }
        }
        Log.e("Read_TikuDB", "UserTitleCollect_Dao end");
        //处理一级考点获取错误数据
        List<Integer> exampoint1Ids = usertc_dao.getFirstExampointIdBysku(context);
        List<Integer> exampoint1IdsExists = new ArrayList<Integer>();
        ExampointDao exampoint_dao = new ExampointDao();
        if (exampoint1Ids != null && exampoint1Ids.size() > 0) {
            List<Exampoint> exampoint1List = exampoint_dao.getExampointListByExampointId(context, exampoint1Ids);
            if (exampoint1List != null) {
                for (Exampoint exampoint : exampoint1List) {
                    exampoint1IdsExists.add(exampoint.getId());
                }
                exampoint1Ids.removeAll(exampoint1IdsExists);
            }
            // This call is made whenever ids were fetched, even if every id was found and the list
            // is now empty. If the lookup returned null, nothing is subtracted and all fetched ids
            // are passed.
            usertc_dao.delInexistenceCollectByExampoint(context, exampoint1Ids, "exampoint1_id");
        }
        //处理二级考点获取错误数据
        List<Integer> exampoint2Ids = usertc_dao.getSecondExampointIdBysku(context);
        List<Integer> exampoint2IdsExists = new ArrayList<Integer>();
        if (exampoint2Ids != null && exampoint2Ids.size() > 0) {
            List<Exampoint> exampoint2List = exampoint_dao.getExampointListByExampointId(context, exampoint2Ids);
            if (exampoint2List != null) {
                for (Exampoint exampoint : exampoint2List) {
                    exampoint2IdsExists.add(exampoint.getId());
                }
                exampoint2Ids.removeAll(exampoint2IdsExists);
            }
            usertc_dao.delInexistenceCollectByExampoint(context, exampoint2Ids, "exampoint2_id");
        }
        //处理三级考点获取错误数据
        List<Integer> exampoint3Ids = usertc_dao.getThirdExampointIdBysku(context);
        List<Integer> exampoint3IdsExists = new ArrayList<Integer>();
        if (exampoint3Ids != null && exampoint3Ids.size() > 0) {
            List<Exampoint> exampoint3List = exampoint_dao.getExampointListByExampointId(context, exampoint3Ids);
            if (exampoint3List != null) {
                for (Exampoint exampoint : exampoint3List) {
                    exampoint3IdsExists.add(exampoint.getId());
                }
                exampoint3Ids.removeAll(exampoint3IdsExists);
            }
            usertc_dao.delInexistenceCollectByExampoint(context, exampoint3Ids, "exampoint3_id");
        }
        //处理错误的做题记录
        UserTitleWrong_Dao usertw_dao = new UserTitleWrong_Dao();
        // Wrong-answer records repeat the favourites check against titles, followed by two
        // exam-point levels.
        List<UserTitleWrong> usertwAll = usertw_dao.getUserWrongList(context, skuId);
        if (usertwAll != null && usertwAll.size() > 0) {
            List<Integer> userTIId = new ArrayList<Integer>();
            List<Integer> TIId = new ArrayList<Integer>();
            for (UserTitleWrong user : usertwAll) {
                userTIId.add(user.getTitle_id());
            }
            Title_Dao title_dao = new Title_Dao();
            List<Title> titleList = title_dao.getTitleListByTitleIdByUpDB(
                    userTIId, context, skuId);
            if (titleList != null) {
                for (Title title : titleList) {
                    TIId.add(title.getId());
                }
                userTIId.removeAll(TIId);
            }
            if (userTIId != null && userTIId.size() > 0) {
                usertw_dao.delInexistenceWrong(userTIId, context);
            }
        }
        Log.e("Read_TikuDB", "UserTitleWrong_Dao end");
        //处理一级考点获取错误数据
        List<Integer> erorrextr1Ids = usertw_dao.getFirstExampointIdBysku(context);
        List<Integer> erorrextr1Exists = new ArrayList<Integer>();
        if (erorrextr1Ids != null && erorrextr1Ids.size() > 0) {
            List<Exampoint> errorextr1List = exampoint_dao.getExampointListByExampointId(context, erorrextr1Ids);
            if (errorextr1List != null) {
                for (Exampoint exampoint : errorextr1List) {
                    erorrextr1Exists.add(exampoint.getId());
                }
                erorrextr1Ids.removeAll(erorrextr1Exists);
            }
            usertw_dao.delInexistenceWrongByExampoint(context, erorrextr1Ids, "exampoint1_id");
        }
        //处理二级考点获取错误数据
        List<Integer> erorrextr2Ids = usertw_dao.getSecondExampointIdBysku(context);
        List<Integer> erorrextr2Exists = new ArrayList<Integer>();
        if (erorrextr2Ids != null && erorrextr2Ids.size() > 0) {
            List<Exampoint> errorextr2List = exampoint_dao.getExampointListByExampointId(context, erorrextr2Ids);
            if (errorextr2List != null) {
                for (Exampoint exampoint : errorextr2List) {
                    erorrextr2Exists.add(exampoint.getId());
                }
                erorrextr2Ids.removeAll(erorrextr2Exists);
            }
            usertw_dao.delInexistenceWrongByExampoint(context, erorrextr2Ids, "exampoint2_id");
        }
        //处理钻石题
        SecondExampointDao se_dao = new SecondExampointDao();
        //一级考点
        List<Integer> erorrextrDiamon1Ids = se_dao.getFirstExampointIdBysku(context);
        // Diamond records are checked at two levels. The parent-level ids are matched on the
        // exampoint_parentid column, and the second level on exampoint_id.
        List<Integer> erorrextrDiamon1Exits = new ArrayList<Integer>();
        if (erorrextrDiamon1Ids != null && erorrextrDiamon1Ids.size() > 0) {
        	List<Exampoint> errorextr1List = exampoint_dao.getExampointListByExampointId(context, erorrextrDiamon1Ids);
            if (errorextr1List != null) {
                for (Exampoint exampoint : errorextr1List) {
                	erorrextrDiamon1Exits.add(exampoint.getId());
                }
                erorrextrDiamon1Ids.removeAll(erorrextrDiamon1Exits);
            }
            // The column name passed here decides which column of the diamond records the ids are
            // matched against.
            se_dao.delInexistenceDiamondByExampoint(context, erorrextrDiamon1Ids, "exampoint_parentid");
        }
        //二级考点
        List<Integer> erorrextrDiamon2Ids = se_dao.getSecondExampointIdBysku(context);
        List<Integer> erorrextrDiamon2Exits = new ArrayList<Integer>();
        if (erorrextrDiamon2Ids != null && erorrextrDiamon2Ids.size() > 0) {
        	List<Exampoint> errorextr2List = exampoint_dao.getExampointListByExampointId(context, erorrextrDiamon2Ids);
            if (errorextr2List != null) {
                for (Exampoint exampoint : errorextr2List) {
                	erorrextrDiamon2Exits.add(exampoint.getId());
                }
                erorrextrDiamon2Ids.removeAll(erorrextrDiamon2Exits);
            }
            se_dao.delInexistenceDiamondByExampoint(context, erorrextrDiamon2Ids, "exampoint_id");
        }
    }
    
    /**
     * 检查是否需要更新本地题库
     */
    public static void checkUpdataDB(Context context) {
        Log.e("updataKJCYDB", System.currentTimeMillis() + "");
    	String currentDBFileName = getCurrentDBFileName(context);
        SharedPreferences sp = context.getSharedPreferences(currentDBFileName,
                Context.MODE_MULTI_PROCESS);
        // Each SKU's stored code sits in the SharedPreferences named after its assets file; a
        // fresh install reads 0.
        int tikuDB_Code = sp.getInt("tikuDB_Code", 0);
        // Example: SKU 118 with a stored code of 0 and a version of 1 is copied and cleaned. After
        // the code is set to 1, later checks do nothing until the version field is raised.
        if (tikuDB_Code < getCurrentSkuTiKuDBVersion(context)) {
            try {
                // The new file must be in place before delInexistence, because the cleanup
                // compares user records against it.
                copyDatabase(context);
                //去除无效的数据
                delInexistence(context);
                // The new version is written only once both have run, so a copy or cleanup that
                // threw is tried again on the next check.
                sp.edit().putInt("tikuDB_Code", getCurrentSkuTiKuDBVersion(context)).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("updataKJCYDB", System.currentTimeMillis() + "");
            
        
    }

    /**
     * 获取当前SKU的数据库名字
     */
    public static String getCurrentDBName(Context context) {
        String dbName = "";
        // An unlisted SKU id leaves the initial value unchanged.
        switch (SkuConfigHolder.getInstance(context).getSkuId()) {
            case 1:
                dbName = kjcyTiKuDBName;
                break;
            case 8:
                dbName = cjzcTiKuDBName;
                break;
            case 133:
                dbName = zjzcTiKuDBName;
                break;
            case 31:
                dbName = zckjsTiKuDBName;
                break;
            case 118:
                dbName = yrjszgzTiKuDBName;
                break;
            case 200:
                dbName = xxjszgzTiKuDBName;
                break;
            case 201:
                dbName = zxjszgzTiKuDBName;
                break;
            case 522:
                dbName = yrjszpTiKuDBName;
                break;
            case 523:
                dbName = xxjszpTiKuDBName;
                break;
            case 524:
                dbName = zxjszpTiKuDBName;
                break;
        }
        return dbName;
    }
    
    /**
     * 获取当前SKU的数据库文件名字
     */
    public static String getCurrentDBFileName(Context context) {
        // Unlike getCurrentDBName, an unlisted SKU id returns null here.
        String dbName = null;
        switch (SkuConfigHolder.getInstance(context).getSkuId()) {
            case 1:
                dbName = kjcyTiKuDBFileName;
                break;
            case 8:
                dbName = cjzcTiKuDBFileName;
                break;
            case 133:
                dbName = zjzcTiKuDBFileName;
                break;
            case 31:
                dbName = zckjsTiKuDBFileName;
                break;
            case 118:
                dbName = yrjszgzTiKuDBFileName;
                break;
            case 200:
                dbName = xxjszgzTiKuDBFileName;
                break;
            case 201:
                dbName = zxjszgzTiKuDBFileName;
                break;
            case 522:
                dbName = yrjszpTiKuDBFileName;
                break;
            case 523:
                dbName = xxjszpTiKuDBFileName;
                break;
            case 524:
                dbName = zxjszpTiKuDBFileName;
                break;
        }
        return dbName;
    }

    /**
     * 获取当前SKU的题库版本号
     */
    public static int getCurrentSkuTiKuDBVersion(Context context) {
        // An unlisted SKU id returns 0, so checkUpdataDB never copies for it.
        int currentSkuTiKuDBVersion = 0;
        switch (SkuConfigHolder.getInstance(context).getSkuId()) {
            case 1:
                currentSkuTiKuDBVersion = tiku_db_version_1;
                break;
            case 8:
                currentSkuTiKuDBVersion = tiku_db_version_8;
                break;
            case 133:
                currentSkuTiKuDBVersion = tiku_db_version_133;
                break;
            case 31:
                currentSkuTiKuDBVersion = tiku_db_version_31;
                break;
            case 118:
                currentSkuTiKuDBVersion = tiku_db_version_118;
                break;
            case 200:
                currentSkuTiKuDBVersion = tiku_db_version_200;
                break;
            case 201:
                currentSkuTiKuDBVersion = tiku_db_version_201;
                break;
            case 522:
                currentSkuTiKuDBVersion = tiku_db_version_522;
                break;
            case 523:
                currentSkuTiKuDBVersion = tiku_db_version_523;
                break;
            case 524:
                currentSkuTiKuDBVersion = tiku_db_version_524;
                break;
        }
        return currentSkuTiKuDBVersion;
    }
    
}
