/*
 * Static helpers that save, delete, update and query VideoTongji rows through TongjiDB.getDB,
 * which holds the one shared handle.
 */
package duia.living.sdk.core.utils.tongji;

import android.content.Context;

import com.evdanix.living_sdk.living.cache.VideoTongji;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class VideoTongjiUtil {

	/**
	 * Any exception from save is printed and swallowed. The id is then read back with findFirst on
	 * the row whose lastupdatetime equals v's, so the result comes from the database rather than
	 * from v itself.
	 */
	public static int addVideo(Context context, VideoTongji v) throws DbException {
		try {
			TongjiDB.getDB(context).save(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
		v = TongjiDB.getDB(context).findFirst(Selector.from(VideoTongji.class).where(WhereBuilder.b("lastupdatetime", "=", v.getLastUpdateTime())));
		return v.getId();
	}



	public static void delVideo(Context context, VideoTongji v) throws DbException {
		TongjiDB.getDB(context).delete(v);
	}

	public static void updateVideo(Context context, int id, VideoTongji vt) throws DbException {
		// Only the lastupdatetime and playtime columns of rows with this id are written; other
		// fields of vt are ignored.
		TongjiDB.getDB(context).update(vt, WhereBuilder.b("id", "=", id),"lastupdatetime","playtime");
	}



	/**
	 * 按类型、播放时长和时间范围查询本地视频记录
	 * @param context
	 * @param createTime
	 * @param endTime
	 * @param type
	 * @param playTime
	 * @return
	 * @throws DbException
	 */
	public static List<VideoTongji> findVideo(Context context, long createTime,long endTime,int type,long playTime) throws DbException {
			List<VideoTongji> list = new ArrayList<>();
			// Every bound is strict. For example, playTime 0 keeps only rows with playtime above
			// 0, and a row whose lastupdatetime equals endTime is left out. The empty list made
			// above is replaced by the findAll result.
			list = TongjiDB.getDB(context).findAll(Selector.from(VideoTongji.class).where(
					WhereBuilder.b("type","=",type)
							.and("playtime",">",playTime)
							.and("createTime", ">", createTime)
							.and("lastupdatetime","<",endTime)
			).orderBy("update_time"));
		return list;
	}

}
