/*
 * Reads from the question bank database the subjects linked to the sku currently held by
 * SkuConfigHolder, sorted by subject_code in ascending order.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;

import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.duiba.entity.tiku.SkuSubject;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class SkuSubjectDao {

    public List<SkuSubject> getSubjectBySku(Context context) {
        List<SkuSubject> SkuSubject = null;
        try {
            // A null query result is replaced by an empty list, but a DbException leaves the
            // returned value null.
            SkuSubject = Read_TikuDB.getDB(context).findAll(
                    Selector.from(SkuSubject.class).where("sku", "=", SkuConfigHolder.getInstance(context).getSkuId()).orderBy("subject_code", false));
            if (SkuSubject == null) {
                SkuSubject = new ArrayList<SkuSubject>();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return SkuSubject;
    }
}
