/*
 * Base for the pages shown inside VideoPlayActivity. The constructor reads the current chapter id,
 * page index and tab id from that activity. It loads the chapter list for the stored user through
 * the two DAO singletons, then builds the page view with initView(). The context passed in must be
 * a VideoPlayActivity, or the casts throw ClassCastException.
 */
package com.evdanix.video.base;

import android.content.Context;
import android.view.View;

import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.bean.Chapters;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.bean.Video;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本界面
 */
public abstract class BasePager {

    public String videoSub;
    //上下文环境
    public Context context;

    //当前的Item状态
    public final int where_item ;

    //表格的ID
    public int tab_choose;

    //视列表、
    public List<Chapters> videoList;

    private UserVideoInfo userVideoInfo;

    //视频ID
    public long chapterId;

    //Pager界面的视图
    public View view;

    /**
     * initView() runs before where_item and tab_choose are assigned, so both still read 0 inside
     * it, while chapterId and videoList are already set.
     */
    public BasePager(Context context){
        this.context = context;

        //获取当前视频
        chapterId = ((VideoPlayActivity)context).chapterId;

        //获取课程列表
        videoList=new ArrayList<>();
        videoList.clear();
        userVideoInfo = UserVideoInfoDao.getInstence().getUser(context);
        Video data = VideoListDao.getInstence(context).getData(context, userVideoInfo);

        // With no stored video data, the list stays empty rather than null.
        if(data!=null) {
            videoList = data.getChapters();
        }

        //初始化界面
        view = initView();

        //获得是哪个视频列表
        where_item = ((VideoPlayActivity)context).get_Where_item();
        tab_choose = ((VideoPlayActivity)context).diccodeId;

    }

    /**
     * 返回Pager界面
     * @return
     */
    public View getView() {
        return view;
    }

    /**
     * 初始化Pager界面
     */
    public abstract View initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 刷新视频列表
     */
    protected void refreshVideoList(){
        videoList.clear();
        userVideoInfo = UserVideoInfoDao.getInstence().getUser(context);
        Video data = VideoListDao.getInstence(context).getData(context, userVideoInfo);
        // When no data is found, the list stays cleared, so the page has no chapters.
        if(data!=null) {
            videoList=data.getChapters();
        }
    }

}
