/*
 * Stores and queries the diamond count kept for each exam point in the user database. It uses two
 * parallel tables: second_exampoint in ordinary mode, and second_exampoint_lianti_modle when
 * ExamModeChecker.isLianTiMode reports true. Most methods first check that mode and then run the
 * same query against the matching entity or table, usually filtered by the sku id held in
 * SkuConfigHolder. findAll, deleteByExampointId, getFirstExampointIdBysku,
 * getSecondExampointIdBysku and delInexistenceDiamondByExampoint work on the ordinary table only,
 * without checking the mode. Every method catches DbException, prints it and falls back to 0, an
 * empty list, false or null instead of throwing.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.kj.kjb.common.ExamModeChecker;
import com.evdanix.duiba.entity.tiku.SecondExampoint;
import com.evdanix.duiba.entity.tiku.SecondExampointLianTiModle;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级考点存放钻石数
 */

public class SecondExampointDao {

    /**
     * Returns the diamond_number stored for this exam point under the current sku. The rows are
     * ordered by diamond_number descending, so if several rows match, findFirst picks the highest
     * value. Returns 0 when no row exists or the query fails.
     */
    public int getSecondExampointDiamondNumById(int exampointid, Context context) {
        int diamond_number = 0;
        try {
            if (ExamModeChecker.isLianTiMode(context)) {
                SecondExampointLianTiModle secondExampointLianTiModle = USer_DB.getDB(context).findFirst(
                        Selector.from(SecondExampointLianTiModle.class).where("exampoint_id", "=", exampointid)
                                .and("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId())
                                .orderBy("diamond_number", true));
                if (secondExampointLianTiModle != null) {
                    return secondExampointLianTiModle.getDiamond_number();
                }
            } else {
                SecondExampoint secondExampoint = USer_DB.getDB(context)
                        .findFirst(
                                Selector.from(SecondExampoint.class).where("exampoint_id", "=", exampointid)
                                        .and("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()).orderBy("diamond_number", true));
                if (secondExampoint != null) {
                    return secondExampoint.getDiamond_number();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return diamond_number;
    }

    /**
     * 获取 父级 id 的钻石数
     *
     * @param exampoint_parentid
     * @param context
     */
    public int getDiamondGrossByParentid(int exampoint_parentid, Context context) {
        Cursor cursor = null;
        int diamond_num_gross = 0;

        try {
            if (ExamModeChecker.isLianTiMode(context)) {
                // Adds up diamond_number over all children of the parent under the current sku;
                // for example, three children holding 3, 2 and 1 diamonds give 6.
                cursor = USer_DB.getDB(context).execQuery(
                        "SELECT sum(diamond_number) FROM second_exampoint_lianti_modle WHERE exampoint_parentid = "
                                + exampoint_parentid + " and sku_id = " + SkuConfigHolder.getInstance(context).getSkuId());
            } else {
                cursor = USer_DB.getDB(context).execQuery(
                        "SELECT sum(diamond_number) FROM second_exampoint WHERE exampoint_parentid = " + exampoint_parentid
                                + " and sku_id = " + SkuConfigHolder.getInstance(context).getSkuId());
            }

            // sum() produces a single result row, so only the first row is read; the total stays 0
            // if the cursor is null or has no row.
            if (cursor != null && cursor.moveToFirst()) {
                diamond_num_gross = cursor.getInt(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when reading from it fails.
            if (cursor != null) {
                cursor.close();
            }
        }
        return diamond_num_gross;
    }

    /**
     * Replaces the stored record for this exam point and the given skuId: any existing row is
     * deleted first and then ex_exampoint is saved. The skuId argument is used only for the
     * lookup; the saved row keeps whatever sku_id ex_exampoint already carries.
     */
    public void saveDiamondNum(SecondExampoint ex_exampoint, Context context, int skuId) {
        try {
            if (ExamModeChecker.isLianTiMode(context)) {
                SecondExampointLianTiModle secondExampoint = USer_DB.getDB(context).findFirst(
                        Selector.from(SecondExampointLianTiModle.class).where("exampoint_id", "=", ex_exampoint.getExampoint_id())
                                .and("sku_id", "=", skuId));
                if (secondExampoint != null) {
                    USer_DB.getDB(context).delete(secondExampoint);
                }
                SecondExampointLianTiModle model = new SecondExampointLianTiModle();
                // In LianTi mode the new record is saved only when the caller passed a
                // SecondExampointLianTiModle; for a plain SecondExampoint the old row is deleted
                // and nothing new is stored.
                if (ex_exampoint instanceof SecondExampointLianTiModle) {
                    USer_DB.getDB(context).save(ex_exampoint);
                    Log.e("saveDiamondNum", "练习 -- "
                            + USer_DB.getDB(context).findFirst(SecondExampointLianTiModle.class).toString());
                }

            } else {
                SecondExampoint secondExampoint = USer_DB.getDB(context).findFirst(
                        Selector.from(SecondExampoint.class).where("exampoint_id", "=", ex_exampoint.getExampoint_id())
                                .and("sku_id", "=", skuId));
                if (secondExampoint != null) {
                    USer_DB.getDB(context).delete(secondExampoint);
                }
                USer_DB.getDB(context).save(ex_exampoint);
                Log.e("saveDiamondNum", "练习 -- "
                        + USer_DB.getDB(context).findFirst(SecondExampoint.class).toString());
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the children of the parent under the current sku whose diamond_number equals 3, by
     * loading the matching rows and taking the list size. For example, five children of which two
     * hold 3 diamonds give 2. Returns 0 on a null result or a failed query.
     */
    public int getSecondExampointNumByParentid(int exampoint_parentid, Context context) {

        try {
            int count = 0;
            if (ExamModeChecker.isLianTiMode(context)) {
                List<SecondExampointLianTiModle> secondExampoints = USer_DB.getDB(context).findAll(
                        Selector.from(SecondExampointLianTiModle.class).where("exampoint_parentid", "=", exampoint_parentid)
                                .and("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()).and("diamond_number", "=", 3));
                if (secondExampoints != null) {
                    count = secondExampoints.size();
                }
            } else {
                List<SecondExampoint> secondExampoints = USer_DB.getDB(context).findAll(
                        Selector.from(SecondExampoint.class).where("exampoint_parentid", "=", exampoint_parentid)
                                .and("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()).and("diamond_number", "=", 3));
                if (secondExampoints != null) {
                    count = secondExampoints.size();
                }
            }

            return count;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 删除满钻二级考点
     *
     * @param exampoint_id
     * @param context
     */
    public void deleteDiamondBySecondExampointId(int exampoint_id, Context context) {
        try {
            if (ExamModeChecker.isLianTiMode(context)) {
                // Removes every row for this exam point and the current sku from the active mode's
                // table, whatever its diamond_number is.
                USer_DB
                        .getDB(context)
                        .delete(SecondExampointLianTiModle.class,
                                WhereBuilder.b("exampoint_id", "=", exampoint_id).and("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()));
            } else {
                USer_DB
                        .getDB(context)
                        .delete(SecondExampoint.class,
                                WhereBuilder.b("exampoint_id", "=", exampoint_id).and("sku_id", "=", SkuConfigHolder.getInstance(context).getSkuId()));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the exam point ids holding exactly 3 diamonds for one subject, matching subject_id
     * against the subject_code column. No sku filter is applied. The list is empty when nothing
     * matches or the query fails.
     */
    public List<Integer> getSecondExampointIdByDiamond(Context context, int subject_id) {
        Cursor cursor = null;
        List<Integer> idLists = new ArrayList<Integer>();
        try {
            if (ExamModeChecker.isLianTiMode(context)) {
                cursor = USer_DB.getDB(context).execQuery(
                        "SELECT exampoint_id FROM second_exampoint_lianti_modle WHERE diamond_number = 3 AND subject_code = " + subject_id);
            } else {
                cursor = USer_DB.getDB(context).execQuery(
                        "SELECT exampoint_id FROM second_exampoint WHERE diamond_number = 3 AND subject_code = " + subject_id);
            }

            if (cursor == null) {
                return idLists;
            }
            while (cursor.moveToNext()) {
                idLists.add(cursor.getInt(0));
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return idLists;
    }

    /**
     * 获取该 sku 下所有二级考点的钻石总数
     *
     * @param skuId
     * @param context
     */
    public int getSecondExampointNumBySkuId(int skuId, Context context) {
        Cursor cursor = null;
        int count = 0;
        try {
            // Sums diamond_number for the skuId passed in, not the configured one. The loop reads
            // the single row that sum() produces, so count ends as that total.
            if (ExamModeChecker.isLianTiMode(context)) {
                cursor = USer_DB.getDB(context).execQuery(
                        "SELECT sum(diamond_number) FROM second_exampoint_lianti_modle WHERE sku_id=" + skuId);
            } else {
                cursor = USer_DB.getDB(context).execQuery("SELECT sum(diamond_number) FROM second_exampoint WHERE sku_id=" + skuId);
            }
            if (cursor == null) {
                return count;
            }
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Loads every ordinary-mode record for all skus; returns null if the query fails.
     */
    public List<SecondExampoint> findAll(Context context) {
        List<SecondExampoint> secondExampoint = null;
        try {
            secondExampoint = USer_DB.getDB(context).findAll(SecondExampoint.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return secondExampoint;
    }

    /**
     * Deletes exactly the given entity row, without consulting the exam mode.
     */
    public void deleteByExampointId(Context context, SecondExampoint exampoint_temp) {
        try {
            USer_DB.getDB(context).delete(exampoint_temp);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据库中存在记录的 父级考点id
     *
     * @param context
     */
    public List<Integer> getFirstExampointIdBysku(Context context) {
        Cursor cursor = null;
        List<Integer> second_parentid_lists = new ArrayList<Integer>();
        try {
            // Filters the ordinary table by the current sku. DISTINCT collapses the many children
            // of one parent to a single id, and parent ids of 0 or below are left out.
            cursor = USer_DB
                    .getDB(context)
                    .execQuery(
                            "SELECT DISTINCT exampoint_parentid FROM second_exampoint where sku_id = " + SkuConfigHolder.getInstance(context).getSkuId()
                                    + " AND exampoint_parentid > 0 ");
            if (cursor == null) {
                return second_parentid_lists;
            }
            while (cursor.moveToNext()) {
                second_parentid_lists.add(cursor.getInt(0));
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return second_parentid_lists;
    }

    /**
     * 删除指定列的值在列表中的二级考点记录
     *
     * @param context
     */
    public boolean delInexistenceDiamondByExampoint(Context context, List<Integer> id_list, String column_name) {
        boolean is_save = false;
        try {
            // column_name chooses which column is matched against id_list. For example,
            // exampoint_parentid with [3, 8] removes every ordinary-mode record under parents 3 or
            // 8, across all skus. The rows are loaded first and then deleted together; the method
            // returns true only when both steps finish without a DbException.
            List<SecondExampoint> secondExampoints = USer_DB.getDB(context).findAll(
                    Selector.from(SecondExampoint.class).where(column_name, "in", id_list.toArray()));
            USer_DB.getDB(context).deleteAll(secondExampoints);
            is_save = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return is_save;
    }

    /**
     * 获取数据库中存在记录的 二级考点id
     *
     * @param context
     */
    public List<Integer> getSecondExampointIdBysku(Context context) {
        Cursor cursor = null;
        List<Integer> second_parentid_lists = new ArrayList<>();
        try {
            // Follows the same pattern as getFirstExampointIdBysku, but collects the distinct
            // positive exampoint_id values of the current sku from the ordinary table.
            cursor = USer_DB
                    .getDB(context)
                    .execQuery(
                            "SELECT DISTINCT exampoint_id FROM second_exampoint where sku_id = " + SkuConfigHolder.getInstance(context).getSkuId()
                                    + " AND exampoint_id > 0 ");
            if (cursor == null) {
                return second_parentid_lists;
            }
            while (cursor.moveToNext()) {
                second_parentid_lists.add(cursor.getInt(0));
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return second_parentid_lists;
    }
}
