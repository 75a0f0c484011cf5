/*
 * Reads chapter rows from the question-bank database: the top-level chapters of type code 2 for
 * one subject under the current SKU, or a single chapter by id. Each query catches DbException,
 * prints it and returns null instead of throwing.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;

import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.duiba.entity.tiku.ChapterInfo;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class ChapterInfoDao {

    /**
     * Only rows with parent_id 0 match, so sub-chapters never appear in this list.
     */
    public List<ChapterInfo> getChapterInfo(Context context, int subjectCode) {
        List<ChapterInfo> chapterInfos = null;
        try {
            chapterInfos = Read_TikuDB.getDB(context).findAll(Selector.from(ChapterInfo.class).where("type_code", "=", 2)
                    .and("subject_code", "=", subjectCode).and("parent_id", "=", 0).and("sku", "=", SkuConfigHolder.getInstance(context).getSkuId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return chapterInfos;
    }

    /**
     * No SKU filter applies here; returns null when no row has this id or the query fails.
     */
    public ChapterInfo getChapter(Context context, int id) {
        ChapterInfo chapterInfo = null;
        try {
            chapterInfo = Read_TikuDB.getDB(context).findFirst(Selector.from(ChapterInfo.class).where("id", "=", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return chapterInfo;

    }

}
