package com.evdanix.zhibo.zhibo.today;

import android.content.Context;

import com.evdanix.zhibo.bean.VideoList;

import java.util.List;

import unnamed.BaseZhiboView;

/** Today's page as its presenter and rows drive it: the list, and the way into a live or its recording. */
public interface TodayNavigator extends BaseZhiboView {

    void setPresenter(TodayPresenter presenter);

    void refreshToday(List<VideoList> livingModels);

    void gotoLiving(Context context, VideoList video);

    void gotoRecord(VideoList video);
}
