package unnamed;

import com.evdanix.qbankbase.bean.ReciteCollectASVo;

/**
 * The recite pager page as ReciteCollectPresenter drives it.
 */
public interface QbankRecitePageView extends LoadingView2 {

    /** The collected or remembered entries arrived (at least one). */
    void getCollectListSuccess(ReciteCollectASVo vo);

    /** The list answered without entries. */
    void VpItemEmpty();

    /** The entry's collect state is now collectState (1 collected, 0 not). */
    void updateCollectSuccess(int collectState);
}
