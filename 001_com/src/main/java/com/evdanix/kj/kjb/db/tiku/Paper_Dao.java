/*
 * Looks up Paper rows in the question-bank database opened by Read_TikuDB.getDB, which picks the
 * database file from the current SKU id. The chapter and topic queries also filter on that SKU id
 * and on a fixed type value (2 or 3), while the id-based lookups match rows of every SKU. Database
 * failures are printed and turned into a null or empty result instead of being thrown.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;

import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.duiba.entity.tiku.Paper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库试卷查询
 */
public class Paper_Dao {
	/**
	 * 通过Id找到试卷
	 */
	public Paper findBy_id(int _id, Context context) {
		// Stays null when no row has this id or when the query throws.
		Paper paper = null;
		try {
			paper = Read_TikuDB.getDB(context).findFirst(
					Selector.from(Paper.class).where("id", "=", _id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return paper;
	}
    /**
     * 根据章节编码获取试卷
     */
	public List<Paper> getPaperListByChapterCode(int chapter_code, Context context, int subject_code) {
        List<Paper> paperList = null;
        try {
            // Returns only type 2 papers of the current SKU in the given subject and chapter,
            // ascending by id; a DbException leaves the result null.
            paperList = Read_TikuDB
                    .getDB(context)
                    .findAll(Selector
                            .from(Paper.class)
                            .where("sku_code", "=", SkuConfigHolder.getInstance(context).getSkuId())
                            .and("type", "=", 2)
                            .and("subject_code", "=", subject_code)
                            .and("chapter_code", "=", chapter_code)
                            .orderBy("id"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return paperList;
    }

    /**
     * 根据错题ID获取试卷
     */
	public List<Paper> getPaperListByWrongPaperId(List<Integer> wrongPaperIds, Context context) {
	    List<Paper> paperList = null;
	    // A null or empty id list skips the query and returns null, so callers must check for
	    // null.
	    if (wrongPaperIds != null && wrongPaperIds.size() > 0) {
            try {
                paperList = Read_TikuDB
                        .getDB(context)
                        .findAll(
                                Selector
                                        .from(Paper.class)
                                        .where("id", "in", wrongPaperIds.toArray())
                                        .orderBy("id")
                        );
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
		return paperList;
	}
	
    /**
     * 获取专题库试卷
     * @param subjectCode 科目编码
     * @return 专题库试卷列表
     */
    public List<Paper> getPaperListByTopic(int subjectCode, Context context) {
        List<Paper> paperList = null;
        try {
            // Returns type 3 papers of the current SKU and subject, sorted by paper_order with the
            // descending flag set.
            paperList = Read_TikuDB
                    .getDB(context)
                    .findAll(Selector
                            .from(Paper.class)
                            .where("sku_code", "=", SkuConfigHolder.getInstance(context).getSkuId())
                            .and("type", "=", 3)
                            .and("subject_code", "=", subjectCode)
                            .orderBy("paper_order", true));
    
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Unlike the chapter query, callers here never receive null: a failed query yields an
        // empty list.
        if (paperList == null) {
            return new ArrayList<Paper>();
        }
        return paperList;
    }

	/**
	 * Called by Read_TikuDB.delInexistence after a database copy. Ids are matched across all SKUs,
	 * and the returned list is never null; it is empty for null or empty input.
	 */
	public List<Paper> getPaperListByWrongPaperIdByUpdataDB(
			List<Integer> wrongPaperId, Context context, int skuId) {
		List<Paper> paperList = new ArrayList<Paper>();
        if (wrongPaperId != null && wrongPaperId.size() > 0) {
            try {
            	paperList.addAll(Read_TikuDB.getDB(context).findAll(Selector.from(Paper.class).where("id", "in", wrongPaperId.toArray()).orderBy("id")));
            } catch (DbException e) {
            	// On a DbException, the SKU id held by SkuConfigHolder is set to the skuId the
            	// caller passed in, and the list stays empty.
            	SkuConfigHolder.getInstance(context).setSkuId(skuId);
                e.printStackTrace();
            }
        }
		return paperList;
	}
}
