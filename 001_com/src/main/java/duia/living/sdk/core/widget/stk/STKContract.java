package duia.living.sdk.core.widget.stk;

import duia.living.sdk.core.model.VodSTKEntity;
import duia.living.sdk.core.model.VodSTKInfoEntity;

/**
 * The in-class quiz view's states: where the quiz stands for this user, and which layout the view
 * shows (true/false, single or multiple choice, each while answering or with the results).
 */
public interface STKContract {

    enum STKSTATUS {
        /** Published: the user may answer. */
        STK_PUBLISH,
        /** Answered or ended: taps only show. */
        STK_END_ANSWER
    }

    enum STKShowStatus {
        STK_JUDGE,
        STK_JUDGE_INFOEND,
        STK_SELECTOR_O,
        STK_SELECTOR_O_INFOEND,
        STK_SELECTOR_M,
        STK_SELECTOR_M_INFOEND,
        /** The replay's list of its quizzes. */
        STK_VOD_HISTORY
    }

    /** A quiz picked from the replay's list (the replay goes to its place). */
    interface STKVodItemClickListener {
        void stkItemClick(VodSTKEntity.Practice history);
    }

    /** The answer to a replay quiz was sent: the results, or a failure. */
    interface STKVodDataPostCallBack {
        void backVodSTKErro();

        void backVodSTKInfo(VodSTKInfoEntity vodSTKInfoEntity);
    }
}
