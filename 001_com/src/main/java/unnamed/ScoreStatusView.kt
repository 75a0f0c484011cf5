package unnamed

import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.luntan.reply.bean.ScoreBean

/**
 * The page ScorePresenter hands the user's points status to.
 */
interface ScoreStatusView {
    fun getScoreStatus(scoreStatus: BaseModle<ScoreBean>)
}
