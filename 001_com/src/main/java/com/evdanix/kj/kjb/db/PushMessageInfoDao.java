/*
 * Keeps push messages in the shared xUtils database from DB.getDB and hides them with a soft
 * delete. save clears isDelete to 0, the delete methods set it to 1 and rewrite only that column,
 * and the select methods return only rows whose isDelete is 0. Every method catches DbException
 * and prints it, so a failed query gives false or null rather than an exception.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.db.DB;
import com.evdanix.kj.kjb.entity.PushMessageInfo;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 控制推送消息的操作类.
 */
public class PushMessageInfoDao {
    /**
     * 从数据库查询id为messageId的 pushMessageInfo是否存在.
     */
    public static boolean isExistById(Context context, int messageId) {
        boolean isExist = false;
        try {
            // false is returned both when no message has this id and when the lookup throws.
            PushMessageInfo pushMessageInfo = DB.getDB(context).findById(PushMessageInfo.class, messageId);
            if (pushMessageInfo != null) {
                isExist = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return isExist;
    }
    /**
     * 保存数据进数据库.
     */
    public static void save(Context context, PushMessageInfo pushMessageInfo) {
        try {
            // Because the flag is cleared before saveOrUpdate, saving a message that was deleted
            // earlier makes it visible again.
            pushMessageInfo.setIsDelete(0);
            DB.getDB(context).saveOrUpdate(pushMessageInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未删除的，sku等于skuId或sku==0的消息.
     */
    public static List<PushMessageInfo> selectBySkuId(Context context, int skuId) {
        List<PushMessageInfo> pushMessageInfoList = null;
        try {
            // Matches isDelete = 0 AND (sku = 0 OR sku = skuId), so messages with sku 0 are shown
            // for every sku.
            Selector selector = Selector.from(PushMessageInfo.class).where("isDelete", "=", "0")
                    .and(
                            WhereBuilder
                                    .b("sku", "=", "0")
                                    .or("sku", "=", skuId));
            pushMessageInfoList = DB.getDB(context).findAll(selector);

        } catch (DbException e) {
            e.printStackTrace();
        }
        return pushMessageInfoList;
    }

    /**
     * 根据sku==0或者sku等于skuId, 来把消息设置为isDelete=1.
     */
    public static void deleteBySkuId(Context context, int skuId) {
        try {
            // There is no isDelete filter here, so rows that are already deleted are rewritten
            // too. Because sku 0 rows are shared, with messages for sku 0, 5 and 7,
            // deleteBySkuId(5) marks the sku 0 and sku 5 ones, and selectBySkuId(7) then returns
            // only the sku 7 message.
            List<PushMessageInfo> list = DB.getDB(context).findAll(
                    Selector.from(PushMessageInfo.class)
                            .where("sku", "=", skuId)
                    .or("sku", "=", 0));
            if (list != null) {
                for (PushMessageInfo pushMessageInfo : list) {
                    pushMessageInfo.setIsDelete(1);
                }
                DB.getDB(context).updateAll(list, "isDelete");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //设置是否删除为1
    public static void deleteById(Context context, int messageId) {
        try {
            PushMessageInfo pushMessageInfo = DB.getDB(context).findById(PushMessageInfo.class, messageId);
            if (pushMessageInfo != null) {
                pushMessageInfo.setIsDelete(1);
                DB.getDB(context).update(pushMessageInfo, "isDelete");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 查询所有isDelete=0的消息
     */
    public static List<PushMessageInfo> selectAll(Context context) {
        List<PushMessageInfo> list =null;
        try {
            list =  DB.getDB(context).findAll(Selector.from(PushMessageInfo.class).where("isDelete", "=", "0"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }
}
