package com.evdanix.zhibo.zhibo;

/**
 * The live-show page's presenter: page 0 is today's list and page 1 the recent one, the tab of the
 * shown page is marked. The advertisement is for users who are not VIPs of the current SKU; its
 * request is nowhere in the tree, so the picture stays hidden.
 */
public class ZhiboPresenterImpl implements ZhiboPresenter {

    private static final int TODAY = 0;
    private static final int JINQI = 1;

    private ZhiboView view;

    public ZhiboPresenterImpl(ZhiboView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (view == null) {
            return;
        }
        select(view.getCurrentIndex() == JINQI ? JINQI : TODAY);
        loadMsg();
    }

    @Override
    public void loadMsg() {
        if (view == null) {
            return;
        }
        // VIPs get no advertisement; for the others its request is nowhere (see above).
        view.hideNewsImg();
    }

    @Override
    public void currentToday() {
        if (view != null) {
            view.currentItem(TODAY);
            select(TODAY);
        }
    }

    @Override
    public void currentJinQi() {
        if (view != null) {
            view.currentItem(JINQI);
            select(JINQI);
        }
    }

    private void select(int page) {
        if (page == TODAY) {
            view.todayBtnSelected();
            view.jinqiBtnUnSelected();
        } else {
            view.todayBtnUnSelected();
            view.jinqiBtnSelected();
        }
    }

    @Override
    public void close() {
        view = null;
    }
}
