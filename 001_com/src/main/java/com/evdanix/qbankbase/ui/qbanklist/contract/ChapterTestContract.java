package com.evdanix.qbankbase.ui.qbanklist.contract;

import com.evdanix.qbankbase.bean.PaperList;

/**
 * Written for the older paper lists (chapter tests, special practice): what ChapterTestPresenter
 * hands back. A page shows what it asked for; the rest do nothing by default.
 */
public interface ChapterTestContract {

    interface View2 {

        /** The papers of a list (or of a parent paper). */
        default void showPaperList(PaperList paperList) {
        }

        /** The child papers of the group the page asked for. */
        default void showChildPapers(PaperList paperList) {
        }

        /** The papers of the chosen year and city, shown as the page shows its papers. */
        default void onFilteredPapers(PaperList paperList) {
            showPapers(paperList);
        }

        default void showPapers(PaperList paperList) {
        }
    }
}
