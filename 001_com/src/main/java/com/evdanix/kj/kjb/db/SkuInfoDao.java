/*
 * Reads and replaces the SkuInfo rows in the shared xUtils database and links them to the
 * selection kept by ExamModeChecker. saveAll replaces the whole table. It can then resolve the
 * current SkuInfo through getCurrentSelectSkuInfo, which looks up the group id that
 * ExamModeChecker reports and falls back to the first row, and store that row's sku id back
 * through ExamModeChecker. Lookups swallow DbException, so callers see null, 0 or an empty string
 * instead of an error.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.db.DB;
import com.evdanix.kj.kjb.common.ExamModeChecker;
import com.evdanix.duiba.entity.SkuInfo;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * skuInfo数据库操作.
 */
public class SkuInfoDao {

    /**
     * 先删除原来保存的list,然后保存新的list.
     * @param groupList: 保存的具体内容
     * @param isSelectCurrentSku:是否重新保存当前选择的SKU
     */
    public static void saveAll(Context context, List<SkuInfo> groupList,boolean isSelectCurrentSku) {
        try {
            //首先在数据库中保存新的list表，然后选择当前的SKU
            DB.getDB(context).deleteAll(SkuInfo.class);
            DB.getDB(context).saveAll(groupList);
            if(isSelectCurrentSku){
                //保存当前选择的SKUId
                SkuInfo currentSkuInfo = SkuInfoDao.getCurrentSelectSkuInfo(context);
                // With an empty table nothing is resolved, and the stored sku id is left as it
                // was.
                if (currentSkuInfo != null) {
                    int skuId = currentSkuInfo.getSkuId();
                    ExamModeChecker.saveCurrentSkuId(skuId, context);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据考试的id，去SkuInfo表中查找对应的BaoBanTopicId
     */
    public static int getBaoBanTopicIdBySkuId(Context context,int skuId) {
        SkuInfo skuInfo = getSkuInfoBySkuId(context,skuId);
        if(skuInfo == null){
            // 0 stands for no row with this skuId, including when the query failed.
            return 0;
        }
        return skuInfo.getTopic();
    }

    /**
     * 从skuInfo表中，查找用户支持的考试类型.
     * 注意是不同的groupId.
     */
    public static String getGroupIdsByAppType(Context context) {
        List<SkuInfo> skuInfoList = getSkuInfoList(context);
        String groupIdStr = "";
        if (skuInfoList != null && skuInfoList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (SkuInfo skuInfo : skuInfoList) {
                // Each group id is followed by a comma, so group ids 3 and 8 give "3,8," with a
                // trailing comma; duplicates are kept.
                stringBuilder.append(skuInfo.getGroupId()).append(",");
            }
            groupIdStr = stringBuilder.toString();
        }
        return groupIdStr;
    }

    /**
     * 从SkuInfo表中获取List<SkuInfo>.
     */
    public static List<SkuInfo> getSkuInfoList(Context context) {
        List<SkuInfo> skuInfoList = null;
        try {
            skuInfoList = DB.getDB(context).findAll(Selector.from(SkuInfo.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return skuInfoList;
    }

    /**
     * 判断skuInfoDao是否已经初始化.
     */
    public static boolean isInitSkuInfo(Context context) {
        List<SkuInfo> skuInfoList = getSkuInfoList(context);
        // An empty table and a failed query both count as not initialised.
        return skuInfoList != null && skuInfoList.size() > 0;
    }

    /**
     * 获取当前的选择好的SkuInfo, 按当前groupId查找，找不到时默认选择第一个.
     * @return SkuInfo
     */
    public static SkuInfo getCurrentSelectSkuInfo(Context context) {
        int currentGroupId = ExamModeChecker.getCurrentGroupId(context);
        SkuInfo skuInfo = getSkuInfoByGroupId(context,currentGroupId);
        if(skuInfo == null){
            // Returns null if the table is empty or the query fails, because the list is then empty or
            // null.
            List<SkuInfo> skuInfoList = getSkuInfoList(context);
            if (skuInfoList != null && skuInfoList.size() > 0) {
                skuInfo = skuInfoList.get(0);//并没有出现在sql表的skuInfo, 默认选择第一个
            }
        }
        return skuInfo;
    }
    /**
     * 根据skuId,获取当前SkuInfo.
     */
    public static SkuInfo getSkuInfoBySkuId(Context context, int skuId) {
        SkuInfo skuInfo = null;
        try {
            // findFirst yields the first matching row, or null when no row has this skuId.
            skuInfo = DB.getDB(context).findFirst(
                    Selector.from(SkuInfo.class).where("skuId", "=", skuId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return skuInfo;
    }
    /**
     * 根据groupId,获取当前SkuInfo.
     */
    public static SkuInfo getSkuInfoByGroupId(Context context, int groupId) {
        SkuInfo skuInfo = null;
        try {
            // Several SkuInfo rows may share a groupId; only the first of them is returned.
            skuInfo = DB.getDB(context).findFirst(
                    Selector.from(SkuInfo.class).where("groupId", "=", groupId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return skuInfo;
    }
}
