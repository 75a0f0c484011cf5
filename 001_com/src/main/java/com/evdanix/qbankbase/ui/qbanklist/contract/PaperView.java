package com.evdanix.qbankbase.ui.qbanklist.contract;

import com.evdanix.qbankbase.bean.ListYearVo;
import com.evdanix.qbankbase.bean.PaperList;

import java.util.List;

/**
 * Written for the real-question page: what PaperPresenter (the years the papers of a type are in)
 * and ChapterTestPresenter (the papers of the chosen year and city) hand back.
 */
public interface PaperView {

    interface PaperViewCallback {

        /** The papers to list. */
        void showPapers(PaperList list);

        /** The years to choose from. */
        void showYears(List<ListYearVo.Year> list);

        /** No years came (none, or the request failed). */
        void onEmptyData();

        /** The papers of the chosen year and city. */
        void onFilteredPapers(PaperList list);
    }
}
