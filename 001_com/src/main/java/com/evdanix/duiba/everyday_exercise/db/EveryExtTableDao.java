/*
 * Clears the everyday-exercise cache in a fixed order. First it empties five mapped tables through
 * the shared DB helper. Then it uses HositoryDB to empty the Calendar table in Calendar.db and the
 * PaperId table in PaperId.db. One SQLiteDatabase variable is reused for both files, so it is
 * closed between them and again in finally.
 */
package com.evdanix.duiba.everyday_exercise.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.duiba.everyday_exercise.entity.EveryPraticeCallWarFirst;
import com.evdanix.duiba.everyday_exercise.entity.Paper;
import com.evdanix.duiba.everyday_exercise.entity.Question;
import com.evdanix.duiba.everyday_exercise.entity.RankingListItem;
import com.evdanix.duiba.everyday_exercise.entity.UserResult;
import com.evdanix.duiba.kjb_lib.db.DB;
import com.lidroid.xutils.exception.DbException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EveryExtTableDao {

    public static void delAllEveryExtTable(Context mContext){
        SQLiteDatabase mDb=null;
        // A DbException from any of the five deleteAll calls jumps straight to the catch, so the
        // tables after it and both SQLite files are left untouched.
        try{
            /**清空Question、Paper、RankingListItem、UserResult、EveryPraticeCallWarFirst表*/
            DB.getDB(mContext).deleteAll(Question.class);
            DB.getDB(mContext).deleteAll(Paper.class);
            DB.getDB(mContext).deleteAll(RankingListItem.class);
            DB.getDB(mContext).deleteAll(UserResult.class);
            DB.getDB(mContext).deleteAll(EveryPraticeCallWarFirst.class);
            /**清空Calendar数据表和PaperId表*/
            HositoryDB mHositoryDB = new HositoryDB(mContext, "Calendar.db");
            // HositoryDB.onCreate creates both Calendar and PaperId in every file it opens, so the
            // Calendar table exists here even when Calendar.db is new.
            mDb = mHositoryDB.getWritableDatabase();
            mDb.execSQL("delete from Calendar");
            // The handle is closed before mDb is reassigned to PaperId.db; skipping this would
            // drop the first handle without closing it.
            if(mDb!=null&&mDb.isOpen()){
                mDb.close();
                mDb=null;
            }
            mHositoryDB=new HositoryDB(mContext,"PaperId.db");
            mDb=mHositoryDB.getWritableDatabase();
            mDb.execSQL("delete from PaperId");

        }catch (DbException ex) {
            ex.printStackTrace();
        }finally {
            // This also runs when execSQL throws an unchecked SQLException, which the DbException
            // catch does not handle, so whichever file is open still gets closed before the
            // exception propagates.
            if(mDb!=null&&mDb.isOpen()){
                mDb.close();
                mDb=null;
            }
        }
    }
}
