/*
 * Writes and reads EveryPraticeCallWarFirst rows through the shared DB helper. One method saves or
 * updates a whole batch, and the other reads one group's 30 rows with the largest staTime. Both
 * print a DbException and carry on instead of rethrowing it.
 */
package com.evdanix.duiba.everyday_exercise.db;

import android.content.Context;

import com.evdanix.duiba.everyday_exercise.entity.EveryPraticeCallWarFirst;
import com.evdanix.duiba.kjb_lib.db.DB;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class EveryPraticeCallWarFirstDao {

    /**
     * 批量加入数据
     * @param context
     * @param epcwfList
     */
    public static void saveOrUpdataAll(Context context,List<EveryPraticeCallWarFirst> epcwfList){
        try {
            // A null or empty list returns at once without opening the database.
            if (epcwfList != null && epcwfList.size() > 0) {
                DB.getDB(context).saveOrUpdateAll(epcwfList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按groupId查询最近30条对战记录(按staTime倒序)
     * @param context
     * @param gId
     * @return
     */
    public static List<EveryPraticeCallWarFirst> selByGroupIdAndTimeLimit30(Context context, int gId){
        List<EveryPraticeCallWarFirst> epcwfList=null;
        try {
            // orderBy with true sorts staTime from largest to smallest, and limit 30 with offset 0
            // keeps only the first page. If the query throws, the method returns null.
            epcwfList=DB.getDB(context).findAll(Selector.from(EveryPraticeCallWarFirst.class).where("groupId", "=",gId)
                    .orderBy("staTime",true).limit(30).offset(0));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return epcwfList;
    }
}
