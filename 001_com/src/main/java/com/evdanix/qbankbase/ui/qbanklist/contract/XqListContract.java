package com.evdanix.qbankbase.ui.qbanklist.contract;

import com.evdanix.qbankbase.bean.XqListVo;

/**
 * Written for the study-planet page (QbankXqActivity): what XqPresenter hands back.
 */
public interface XqListContract {

    interface View {

        /** The planet groups (null when the server had none or the request failed). */
        void showXqList(XqListVo vo);

        /** The request found no network. */
        void showNoNetIcon();
    }
}
