/*
 * Fetches the answer options of one question from the question bank database.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;

import com.evdanix.duiba.entity.tiku.Title_item;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class Titleitem_Dao {
    /**
     * @param line_id 某道题的选项
     * @param context
     */
    public List<Title_item> getTitlitemBytId(int line_id, Context context) {
        List<Title_item> title_line_list = null;
        try {
            // line_id is matched against the title_id column; the result is null if the query
            // fails.
            title_line_list = Read_TikuDB.getDB(context).findAll(Selector.from(Title_item.class).where("title_id", "=", line_id));

        } catch (DbException e) {
            e.printStackTrace();
        }
        return title_line_list;
    }
}
