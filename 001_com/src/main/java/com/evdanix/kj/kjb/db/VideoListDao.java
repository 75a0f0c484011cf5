/*
 * Saves and looks up VideoList rows in the shared xUtils database by groupId or dicCode. Each
 * method catches DbException and prints it, so a failed call leaves the caller with null or an
 * empty string.
 */
package com.evdanix.kj.kjb.db;

import android.content.Context;

import com.evdanix.duiba.kjb_lib.db.DB;
import com.evdanix.duiba.entity.VideoList;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 对videoList进行数据库操作.
 */
public class VideoListDao {

    /**
     * 保存或更新视频列表.
     */
    public static void saveAllVideoList(Context context,
                                        List<VideoList> videoListList) {
        try {
            DB.getDB(context).saveOrUpdateAll(videoListList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     *  根据groupId查找对应的视频列表.
     */
    public static List<VideoList> selectVideoListByGroupId(Context context,int groupId) {
        List<VideoList> videoList = null;
        try {
            // Stays null when the query throws.
            videoList = DB.getDB(context).findAll(
                    Selector.from(VideoList.class).where("groupId", "=", groupId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return videoList;
    }
    /**
     *  根据dicCode查找对应的dicShort.
     */
    public static String selectDicShortByDicCode(Context context,int dicCode) {
        VideoList videoList = null;
        try {
            videoList = DB.getDB(context).findFirst(
                    Selector.from(VideoList.class).where("dicCode", "=", dicCode));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // An empty string means no row has this dicCode or the query failed. If the matching row's
        // dicShort is null, null is returned instead.
        String str ="";
        if(videoList != null){
            str = videoList.getDicShort();
        }
        return str;
    }
    /**
     *  根据dicCode查找对应的视频列表.
     */
    public static VideoList selectVideoListByDicCode(Context context,int dicCode) {
        VideoList videoList = null;
        try {
            // Runs the same query as selectDicShortByDicCode but returns the whole first match, or
            // null.
            videoList = DB.getDB(context).findFirst(
                    Selector.from(VideoList.class).where("dicCode", "=", dicCode));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return videoList;
    }
}
