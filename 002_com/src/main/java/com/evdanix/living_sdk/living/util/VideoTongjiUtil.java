/*
 * Static save, delete, update and query operations on VideoTongji records. Each one goes through
 * the shared TongjiDB instance and passes DbException up to the caller.
 */
package com.evdanix.living_sdk.living.util;

import android.content.Context;

import com.evdanix.living_sdk.living.cache.VideoTongji;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: VideoTongjiUtil
 * @Description: 视频统计数据库操作工具类
 * 
 */
public class VideoTongjiUtil {

	public static int addVideo(Context c, VideoTongji videoTongji) throws DbException {
		TongjiDB.getDB(c).save(videoTongji);
		// The id is found by reading back the first row whose lastupdatetime equals the saved
		// object's value, so that value is expected to be unique.
		videoTongji = TongjiDB.getDB(c).findFirst(Selector.from(VideoTongji.class).where(WhereBuilder.b("lastupdatetime", "=", videoTongji.getLastUpdateTime())));
		return videoTongji.getId();
	}

	public static void delVideo(Context c, VideoTongji videoTongji) throws DbException {
		TongjiDB.getDB(c).delete(videoTongji);
	}

	public static void updateVideo(Context c, int id, VideoTongji videoTongji) throws DbException {
		// Writes only the lastupdatetime and playtime columns, to the row whose id matches; other
		// fields of videoTongji are not stored.
		TongjiDB.getDB(c).update(videoTongji, WhereBuilder.b("id", "=", id), "lastupdatetime", "playtime");
	}

	public static List<VideoTongji> findVideo(Context c, long nowDate, long endTime, int type, long maxLossTime) throws DbException {
		List<VideoTongji> findAll = new ArrayList<VideoTongji>();
		// A row is returned only if all four conditions hold: its type matches, playtime is above
		// maxLossTime, it was created after nowDate, and it was last updated before endTime.
		// Results are ordered by update_time.
		findAll = TongjiDB.getDB(c).findAll(Selector.from(VideoTongji.class).where(WhereBuilder.b("type", "=", type).and("playtime", ">", maxLossTime).and("createTime", ">", nowDate).and("lastupdatetime", "<", endTime)).orderBy("update_time"));
		return findAll;
	}

}
