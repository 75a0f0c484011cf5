/*
 * Loads questions from the question bank database by parent, paper, id list or exam point. For an
 * exam point, getTitleListByExampointId calls getTitleListByDiffculty. That method gets the linked
 * question ids from TitleExampointDao and filters them by type and difficulty. Outside LianTi
 * mode, a result larger than ten is then cut down to ten questions picked at random.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;

import com.evdanix.kj.kjb.config.SkuConfigHolder;
import com.evdanix.kj.kjb.app.constants.QuestionTypeCodes;
import com.evdanix.kj.kjb.common.ExamModeChecker;
import com.evdanix.duiba.entity.tiku.ParentTitle;
import com.evdanix.duiba.entity.tiku.Title;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class Title_Dao {

    /**
     * @param parent_id 父类id获取题
     * @param context
     */
    public ParentTitle getTitlByParentId(int parent_id, Context context) {
        ParentTitle parentTitle = null;
        try {
            // Returns the ParentTitle whose id equals parent_id, or null if none matches or the
            // query fails.
            parentTitle = Read_TikuDB.getDB(context).findFirst(Selector.from(ParentTitle.class).where("id", "=", parent_id));

        } catch (DbException e) {
            e.printStackTrace();
        }
        return parentTitle;
    }

    /**
     * exam_mode is forwarded down to ExampointDao as its ti_custom_flay argument. In LianTi mode,
     * or when there are ten questions or fewer, the filtered list is returned whole.
     */
    public List<Title> getTitleListByExampointId(int secondExampointId, Context context, int exam_mode) {
        List<Title> titles = new ArrayList<Title>();
        List<Title> titles_base = getTitleListByDiffculty(secondExampointId, context, exam_mode);
        if (titles_base.size() > 10 && !ExamModeChecker.isLianTiMode(context)) {
            int num = titles_base.size();
            Random random = new Random();
            Set<Integer> set = new HashSet<Integer>();
            // Draws random indices until ten distinct ones are collected, and repeats are simply
            // drawn again. For example, with 25 questions, ten distinct indices from 0 to 24 are
            // kept. The output follows the HashSet's iteration order, not the order in which
            // indices were drawn.
            while (set.size() < 10) {
                int value = random.nextInt(num);
                if (!set.contains(value)) {
                    set.add(value);
                }
            }
            for (Integer integer : set) {
                titles.add(titles_base.get(integer));
            }
        } else {
            titles = titles_base;
        }
        return titles;
    }

    /**
     * Keeps the linked questions whose type is one of the six listed codes and whose difficulty is
     * 10, 20, 30, 40 or 50. On a database error it returns an empty list.
     */
    private List<Title> getTitleListByDiffculty(int exampoint_second_id, Context context, int exam_mode) {
        List<Title> titles = null;
        int[] type_codes = {QuestionTypeCodes.TYPE_CODE_1, QuestionTypeCodes.TYPE_CODE_2, QuestionTypeCodes.TYPE_CODE_3,
                QuestionTypeCodes.TYPE_CODE_4, QuestionTypeCodes.TYPE_CODE_5, QuestionTypeCodes.TYPE_CODE_6};

        // 难度加一个列表
        int[] diffculty_levels = {10, 20, 30, 40, 50};
        try {
            List<Integer> title_lists = new TitleExampointDao()
                    .getTitleIdBysecondExampoint(exampoint_second_id, context,
                            exam_mode);
            // A Title row is kept only when its id is among the linked ids and both its type_code
            // and its diffculty_level appear in the arrays above.
            titles = Read_TikuDB.getDB(context).findAll(
                    Selector.from(Title.class).where("id", "in", title_lists.toArray())
                            .and("type_code", "in", type_codes)
                            .and("diffculty_level", "in", diffculty_levels));
        } catch (DbException e) {
            titles = new ArrayList<Title>();
            e.printStackTrace();
        }
        return titles;
    }

    public List<Title> getTitleListByPaperId(int paper_id, Context context) {
        List<Title> titles = null;
        try {
            // Returns all questions of the paper, or null if the query fails.
            titles = Read_TikuDB.getDB(context).findAll(Selector.from(Title.class).where("paper_id", "=", paper_id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return titles;
    }

    public List<Title> getTitleListByTitleId(List<Integer> title_ids, Context context) {
        List<Title> titles = null;
        try {
            // Returns the questions whose ids are in title_ids, or null if the query fails.
            titles = Read_TikuDB.getDB(context).findAll(Selector.from(Title.class).where("id", "in", title_ids.toArray()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return titles;
    }

    /**
     * Unlike getTitleListByTitleId, it starts from an empty list. When the query fails, it stores
     * skuId as the current sku in SkuConfigHolder before returning that empty list.
     */
    public List<Title> getTitleListByTitleIdByUpDB(List<Integer> title_ids, Context context, int skuId) {
        List<Title> skuTwoTitles = new ArrayList<Title>();
        try {
            skuTwoTitles.addAll(Read_TikuDB.getDB(context).findAll(Selector.from(Title.class).where("id", "in", title_ids.toArray())));
        } catch (DbException e) {
            SkuConfigHolder.getInstance(context).setSkuId(skuId);
            e.printStackTrace();
        }
        return skuTwoTitles;
    }
}
