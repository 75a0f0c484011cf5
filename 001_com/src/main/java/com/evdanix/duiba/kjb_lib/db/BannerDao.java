/*
 * Stores and reads Banner rows through the shared DB handle. Lookups and deletes use the absolute
 * value of the id passed in.
 */
package com.evdanix.duiba.kjb_lib.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.entity.Banner;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class BannerDao {
	
	/**
	 * 保存单个Banner数据
	 * @param context
	 * @param banner	
	 */
	public static void save(Context context, Banner banner) {
		try {
			DB.getDB(context).save(banner);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * TopicDao stores a banner topic under the negated banner id, and Math.abs maps it back: topic
	 * id -12 finds banner 12. Returns null when nothing matches or the query fails.
	 */
	public static Banner getBannerById(Context context, int skuId) {
		Banner banner = null;
		try {
			banner = DB.getDB(context).findFirst(Selector.from(Banner.class).where("id", "=", Math.abs(skuId)));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return banner;
	}
	
	public static void delete(Context context, int skuId) {
		try {
			DB.getDB(context).deleteById(Banner.class, Math.abs(skuId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
