package unnamed

import com.evdanix.duiabang.bean.RankSelfInfo
import com.evdanix.duiba.duiabang_core.bean.HottestEverydayPriceInfo

/**
 * The daily practice ranking page as RankPresenter feeds it: today's practice, then the user's own
 * rank in it (a failed request reports nothing).
 */
interface RankView : LoadingPlaceholderView {
    fun FailData()
    fun SuccessEvery(everyData: HottestEverydayPriceInfo?)
    fun SuccessRankSelf(everyData: RankSelfInfo?)
}
