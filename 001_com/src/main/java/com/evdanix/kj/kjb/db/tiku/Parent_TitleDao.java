/*
 * Fetches one ParentTitle by id from the current SKU's question-bank database, returning null when
 * no row matches or the query throws.
 */
package com.evdanix.kj.kjb.db.tiku;

import android.content.Context;

import com.evdanix.duiba.entity.tiku.ParentTitle;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class Parent_TitleDao {
	/**
	 * 通过id找到parent_Title
	 */
	public ParentTitle getTitl_parentBytId(int parentId,Context ct) {
		ParentTitle parenttitle = null;
		try {
			parenttitle = Read_TikuDB.getDB(ct).findFirst(Selector.from(ParentTitle.class).where("id", "=", parentId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return parenttitle;
	}

}
