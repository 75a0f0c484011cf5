/*
 * Reads ItemConfig rows, a tree linked by parent_id, from the question-bank database: the root for
 * the current SKU, a node by id, the children of a parent or the siblings of a node. Each method
 * prints a DbException and returns null.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;

import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.duiba.entity.tiku.ItemConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class ItemConfigDao {

    /**
     * Children of pid, sorted on is_leaf in descending order by the true flag passed to the xUtils
     * orderBy.
     */
    public List<ItemConfig> getItemConfigsByPid(int pid, Context context) {
        try {
            List<ItemConfig> itemConfigs = Read_TikuDB.getDB(context).findAll(Selector.from(ItemConfig.class).where("parent_id", "=", pid).orderBy("is_leaf", true));
            return itemConfigs;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The root for the current SKU is the first row with parent_id 0 and that SKU id; null if
     * none.
     */
    public ItemConfig getItemConfigBySkuId(Context context) {
        try {
            ItemConfig configs = Read_TikuDB.getDB(context).findFirst(Selector.from(ItemConfig.class).where("parent_id", "=", 0).and("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()));
            return configs;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns every row that shares config's parent, config included, sorted as in
     * getItemConfigsByPid; config must be non-null.
     */
    public List<ItemConfig> getItemConfigsByPidPid(Context context, ItemConfig config) {
        try {
            List<ItemConfig> itemConfigs = Read_TikuDB.getDB(context).findAll(Selector.from(ItemConfig.class).where("parent_id", "=", config.getParent_id()).orderBy("is_leaf", true));
            return itemConfigs;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * null when no row has this id or the query fails.
     */
    public ItemConfig getItemConfigById(int id, Context context) {
        ItemConfig itemConfig = null;
        try {
            itemConfig = Read_TikuDB.getDB(context).findFirst(Selector.from(ItemConfig.class).where("id", "=", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return itemConfig;
    }


}
