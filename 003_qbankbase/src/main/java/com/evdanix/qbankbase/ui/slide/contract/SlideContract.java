package com.evdanix.qbankbase.ui.slide.contract;

import android.app.Activity;

import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.ui.slide.fragment.QbankSlideBaseFragment;

import java.util.List;

/**
 * Written for the older slide page (QBankSlideActivity): the answer or analysis panes of one title
 * of the paper being answered, what the page shows and what its presenter decides.
 */
public interface SlideContract {

    interface SlideView {
        Activity initImmersionBar();

        void setTitles(List<String> titles);

        void setFragments(List<QbankSlideBaseFragment> fragments);

        /** The status bar for panes without text input. */
        void initStatusBar();

        /** The status bar for panes with text input: the window resizes above the keyboard. */
        void initKeyboardStatusBar();

        void scrollToLast();

        void hideSubmitButton();

        void showGuide();
    }

    interface SlidePresenter {
        void start();

        void onLayoutReady();

        void onGuideDismissed();

        void stop();

        Title getTitle();

        int getPaperMode();

        int getPaperState();

        int getPaperSource();
    }
}
