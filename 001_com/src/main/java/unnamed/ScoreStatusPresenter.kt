package unnamed

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * 描    述：获取签到状态view
 */
interface ScoreStatusPresenter {

    /**
     * 设置签到相关信息
     */
    fun addScoreStatus(uid :Long,type :Int,context : RxAppCompatActivity)

    /**
     * 获取签到相关信息
     */
    fun getScoreStatus(uid :Long,context: RxAppCompatActivity)
}
