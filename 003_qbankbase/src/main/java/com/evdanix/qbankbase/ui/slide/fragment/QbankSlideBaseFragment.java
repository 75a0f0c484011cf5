/*
 * Base class for pager pages: at attach it keeps the activity if that activity implements
 * SlideHost, and forwards four queries to it. With no such host, each int getter returns -1 and
 * getCurrentTitle returns a new empty Title.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.app.Activity;

import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;

/**
 * 滑动页父类fragment，帮助获取Host相关行为
 */
public abstract class QbankSlideBaseFragment extends QbankBaseFragment {
    private SlideHost host = null;

    public interface SlideHost {
        int getPaperMode();

        int getPaperState();

        Title getCurrentTitle();

        int getPaperSource();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SlideHost) {
            host = (SlideHost) activity;
        }
    }

    public int getPaperMode() {
        return host == null ? -1 : host.getPaperMode();
    }

    public int getPaperState() {
        return host == null ? -1 : host.getPaperState();
    }

    public Title getCurrentTitle() {
        return host == null ? new Title() : host.getCurrentTitle();
    }

    public int getPaperSource() {
        return host == null ? -1 : host.getPaperSource();
    }

}
