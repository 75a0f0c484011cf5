/*
 * Contract between a topic list view and the code that loads it. The view exposes an Int scene
 * code, useWhere, with USE_WHERE constants listed in the companion, plus first-load and page
 * state, its current TopicPublic list and query values such as label, category, keywords and last
 * minimum ids. Results come back through onDataChange. The interface also re-declares the loading,
 * placeholder and toast callbacks of ToastStatusView and owns a CompositeDisposable for
 * subscriptions.
 */
package unnamed

import android.content.Context
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic
import io.reactivex.disposables.CompositeDisposable

/**
 * 此接口的目的是 配置区分不同的使用场景
 */
interface UseWhereConfig: ToastStatusView {

    /**
     * Scene codes are 0 for none and negative otherwise, from -1 to -18. They are plain val
     * properties, not const, so Java code reads them through Companion getters.
     */
    companion object {
        /**
         * 无需配置 什么用途都用不上
         */
        val USE_WHERE_HOME_PAGE_NONE = 0
        /**
         * 配置为 获取点赞数前三的动态
         */
        val USE_WHERE_HOME_PAGE_TOT3 = -1
        val USE_WHERE_HOME_PAGE_MORE = -2
        /**
         * 配置为 社区首页主接口
         */
        val USE_WHERE_SHE_QU_MAIN_PAGE = -3
        /**
         * 这个类型的 状态用在社区首页 搜索功能
         */
        val USE_WHERE_SHE_QU_MAIN_PAGE_SEARCH = -4
        /**
         * This has the same value as USE_WHERE_SHE_QU_MAIN_PAGE_SEARCH, so a useWhere of -4
         * matches both names in any comparison.
         */
        val USE_WHERE_SHE_QU_SHAI_ZHENG_SEARCH = -4
        /**
         * 配置为 社区求助页面的状态
         */
        val USE_WHERE_SHE_QU_QIU_ZHU = -5
        /**
         * 配置为 社区求助页面主接口状态，需要fixedNoFixType
         */
        val USE_WHERE_SHE_QU_QIU_ZHU_FIXED_NOFIX = -6
        /**
         * 配置为 社区求助搜索的状态
         */
        val USE_WHERE_SHE_QU_QIU_ZHU_SEARCH = -7
        /**
         * 配置为 电台页面
         */
        val USE_WHERE_SHE_QU_DIAN_TAI = -8
        /**
         * 配置为 社区首页 页面归属
         */
        val USE_WHERE_HOME_PAGE_ZI_XUN = -9
        /**
         * 配置为 社区首页 页面归属
         */
        val USE_WHERE_HOME_PAGE_HUO_DONG = -10
        /**
         * 配置为 电台搜索状态
         */
        val USE_WHERE_SHE_QU_DIAN_TAI_SEARCH = -11

        /**
         * Undocumented general collect scene; -13 to -15 are the documented special collect
         * scenes.
         */
        val USE_WHERE_COLLECT_GENERAL = -12
        /**
         * 配置为 收藏的是电台页面的专属收藏功能页面
         */
        val USE_WHERE_COLLECT_SPECIAL_DIAN_TAI = -13
        /**
         * 配置为 收藏的是 资讯的专属收藏功能页面
         */
        val USE_WHERE_COLLECT_SPECIAL_ZI_XUN = -14
        /**
         * 配置为 收藏的是 活动的专属收藏功能页面
         */
        val USE_WHERE_COLLECT_SPECIAL_HUO_DONG = -15

        /**
         * 用户参与的活动
         */
        val USE_WHERE_USER_JOIN_HUO_DONG = -16

        /**
         * 社区晒证界面，tab状态
         */
        val USE_WHERE_SHE_QU_SHAI_ZHENG = -17
        /**
         * 社区首页 档用户选中 点赞前三的时候
         */
        val USE_WHERE_SHE_QU_MAIN_PAGE_TOP3 = -18
    }

    val useWhere: Int

    /**
     * 配置为 收藏的是专属收藏功能页面
     * @return true 使用的就是收藏功能返回的接口
     */
    fun useWhereIsCollect(): Boolean

    /********************基础数据*************************/
    /**    标识是否是首次加载或刷新
     */
    val isFirstOrRefreshLoad: Boolean

    /**
     * 标记当前的状态  用于分页判断
     */
    val pageIndex: Int

    /**
     * 分数据列表用于更新界面
     */
    val datas: List<TopicPublic>

    /**
     * A single container for RxJava subscriptions tied to this view, so they can be cleared
     * together.
     */
    val disposables: CompositeDisposable
    /**
     * 清空数据 中的所有数据
     */
    fun clearAllData()

    /**************************** 配置区 *****************************************/

    val labelId: Long

    val categoryId: Long

    /**
     * 在进入  被选中用户的页面时 携带的key值
     */
    val willSelectedUserId: Long

    val lunTanHomePageSearchType: Long

    val specialType: Long

    val topicKeyword: String

    val lastMinTopicId: Long

    val lastMinCollectId: Long

    val lastInsertMinId: Long

    val dianTaiSearchTopicKeyWord: String

    val qiuZhuFixedNoFixType: Int

    val exampleId: Long

    /**
     * Receives items typed as MultiItemEntity, wider than the TopicPublic type of datas, with a
     * flag for whether the load succeeded.
     */
    fun onDataChange(datas: List<MultiItemEntity>, successOrFailure: Boolean)

    /**
     * These overrides restate the ToastStatusView callbacks with the same signatures.
     */
    override fun dismissLodding()

    override fun mContext(): Context

    override fun showLodding()

    override fun showNoDataPlaceholder(throwable: Throwable)

    override fun showNoNetPlaceholder(throwable: Throwable)

    override fun showOtherWrongPlaceholder(throwable: Throwable)

    override fun showToast(msg: String)

    override fun showWrongStatePlaceholder(throwable: Throwable)
}
