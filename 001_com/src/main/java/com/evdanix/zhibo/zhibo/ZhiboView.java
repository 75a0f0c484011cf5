/*
 * Lists the calls a live-show page answers to: tab marking, switching the shown page, list
 * refreshes and the advertisement picture; ZhiboPresenterImpl uses the tab, page and hide-picture
 * calls.
 */
package com.evdanix.zhibo.zhibo;

import android.content.Context;

import com.evdanix.zhibo.bean.Msgdesc;
import com.trello.rxlifecycle2.LifecycleProvider;

/** The live-show page (today and recent tabs, the advertisement) as its presenter drives it. */
public interface ZhiboView {

    void setPresenter(ZhiboPresenter presenter);

    LifecycleProvider getLifecycleProvider();

    Context getMContext();

    void todayBtnSelected();

    void todayBtnUnSelected();

    void jinqiBtnSelected();

    void jinqiBtnUnSelected();

    void currentItem(int tag);

    /**
     * ZhiboPresenterImpl.start reads 1 as the recent page and any other value as today's.
     */
    int getCurrentIndex();

    void refreshList();

    void refreshTodayList();

    void refreshJinQiList();

    void showNewsImg();

    void hideNewsImg();

    void setAdBean(Msgdesc bean);

    void loadNewsImg(String imageUrl);
}
