package com.evdanix.zhibo.zhibo.jinqi;

import com.evdanix.zhibo.bean.VideoList;

import java.util.List;

import unnamed.BaseZhiboView;

/** The recent-sessions page as its presenter drives it. */
public interface ZhiboView extends BaseZhiboView {

    void setPresenter(JinqiPresenter presenter);

    void loadData(List<VideoList> list);

    void fail(Throwable throwable);
}
