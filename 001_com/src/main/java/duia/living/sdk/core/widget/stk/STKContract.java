package duia.living.sdk.core.widget.stk;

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
        STK_SELECTOR_M_INFOEND
    }
}
