/*
 * Resolves links between questions and exam points in the question bank database.
 * getTitleIdBysecondExampoint first asks ExampointDao for the exam points under a parent, then
 * collects the question ids linked to them through ti_title_exampoint. The other two methods work
 * the other way round: from a question id to its link rows, or to the names of its exam points via
 * ExampointDao.getExampoint.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;
import android.database.Cursor;

import com.evdanix.duiba.entity.tiku.Exampoint;
import com.evdanix.duiba.entity.tiku.TitleExampoint;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 题和考点之间的关系
 */

public class TitleExampointDao {

    public List<Integer> getTitleIdBysecondExampoint(
            int exampoint_secondid, Context context, int ti_custom_flay) {
        Cursor cursor = null;
        List<Integer> title_id_5_lei_lists = new ArrayList<Integer>();
        try {
            // ti_custom_flay is passed straight to ExampointDao.getExampointByParentid; Title_Dao
            // supplies its exam_mode value here.
            List<Exampoint> exampoints = new ExampointDao()
                    .getExampointByParentid(exampoint_secondid, context,ti_custom_flay);

            // Builds the comma-separated list for the IN clause. For example, child ids 4, 7 and 9
            // produce "4 , 7 , 9", with no separator after the last id.
            StringBuilder exampointIds = new StringBuilder();
            for (int i = 0; i < exampoints.size(); i++) {
                if (i < exampoints.size() - 1) {
                    exampointIds.append(exampoints.get(i).getId() + " , ");
                } else {
                    exampointIds.append(exampoints.get(i).getId());
                }
            }
            cursor = Read_TikuDB.getDB(context).execQuery(
                    "SELECT title_id FROM ti_title_exampoint WHERE ep_id IN ( "
                            + exampointIds.toString() + " )");
            // A question linked to several of these exam points appears once per link, so the list
            // can contain duplicates.
            while (cursor.moveToNext()) {
                title_id_5_lei_lists.add(cursor.getInt(0));
            }

        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return title_id_5_lei_lists;
    }

    /**
     * Returns every link row for the question, or null if the query fails.
     */
    public List<TitleExampoint> getThirdlyTestingByTitleId(Context context,
                                                           int title_id) {
        List<TitleExampoint> thirdly_testing_titles = null;
        try {
            thirdly_testing_titles = Read_TikuDB
                    .getDB(context)
                    .findAll(
                            Selector.from(TitleExampoint.class).where("title_id",
                                    "=", title_id));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return thirdly_testing_titles;
    }


    /**
     * Returns the names of the exam points tied to one question, skipping ids with no matching
     * exam point. If the query fails, an empty list is returned.
     */
    public List<String> getThirdlyTestingByTitleId_String(int title_id,
                                                          Context context) {
        List<TitleExampoint> thirdly_testing_titles = null;
        try {
            thirdly_testing_titles = Read_TikuDB
                    .getDB(context)
                    .findAll(
                            Selector.from(TitleExampoint.class).where("title_id",
                                    "=", title_id));
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<String>();
        }
        List<String> exampoints_list = new ArrayList<String>();
        for (TitleExampoint thirdly_testing_title : thirdly_testing_titles) {

            // getExampoint is called twice for each link: once to test for null and once to read
            // the name.
            if (new ExampointDao().getExampoint(
                    thirdly_testing_title.getEp_id(), context) != null) {
                exampoints_list.add(new ExampointDao().getExampoint(
                        thirdly_testing_title.getEp_id(), context).getName());
            }
        }
        return exampoints_list;
    }
}
