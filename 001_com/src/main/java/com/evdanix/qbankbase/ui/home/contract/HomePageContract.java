package com.evdanix.qbankbase.ui.home.contract;

import com.evdanix.qbankbase.bean.Subject;

import java.util.List;

/**
 * Written for the older question bank home (QBankHomePageFragment): what its presenter loads and
 * what the page shows of it.
 */
public interface HomePageContract {

    interface HomePageView {
        /** The current subject's modules, one row each. */
        void showModules(List<Subject.Module> modules);

        void showNoNetwork();

        void hideNoNetwork();

        /** Both top panels side by side (the exam days and target score panel is open). */
        void setHalfWidthLayout();

        /** The question count panel alone across the page (the days and score panel is closed). */
        void setFullWidthLayout();

        /** The one-time guide pointing at the target score. */
        void showGuide();

        /** Asks the page's host to refresh itself. */
        void refreshParentPage();
    }

    interface HomePagePresenter {
        /** Asks the server for the subject's modules and statistics. */
        void requestData();

        /** Shows what the last request got, without asking the server. */
        void loadLocalData();

        /** The guide has been shown; it is not shown again. */
        void onGuideShown();
    }
}
