package com.evdanix.qbankbase.ui.qbanklist.contract;

import com.evdanix.qbankbase.bean.ExamPointVo;
import com.evdanix.qbankbase.bean.ListYearVo;

import java.util.List;

/**
 * Written for the exam-point pages (first level with its year choice, second level as cards): what
 * ExamPointPresenter hands back. A page shows what it asked for; the rest do nothing by default.
 */
public interface ExamPointContract {

    interface ExamPointView {

        /** The years that have exam points. */
        void showYears(List<ListYearVo.Year> list);

        /** The exam points of the chosen year (or of a parent point). */
        void showExamPoints(List<ExamPointVo> list);

        /** The exam points of the year tried while looking for the first year that has any. */
        default void appendExamPoints(List<ExamPointVo> list) {
        }

        default void showExamPointsPage(List<ExamPointVo> list) {
        }

        default void showEmpty() {
        }

        default void hideLoading() {
        }
    }
}
