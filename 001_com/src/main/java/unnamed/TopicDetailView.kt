package unnamed

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.topicdetail.entity.TopicDetailAllContent
import com.example.liangchi.animation.TopicDetailScaleTextView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * The topic detail page as TopicDetailPresenter and TopicDetailJsBridge drive it: the topic it
 * shows, its bottom bar (praise, collect, share, reward, join) and its web page.
 */
interface TopicDetailView {

    val superActivity: RxAppCompatActivity

    val viewClickLister: OnViewClickListener

    /** True while the reply list is being re-sorted, when scrolling must not change the bar. */
    var positiveSequenceInReverseIng: Boolean

    fun getMContext(): Context

    fun getTopicId(): Long

    fun getTopicTypeName(): String?

    fun getTopicPublisherUserId(): Long

    fun getIsSpecialTopic(topicTypeName: String?): Boolean

    fun isQiuZhuTopic(): Boolean

    fun isLiaoYiLiaoTopic(): Boolean

    fun getTopicUrl(): String?

    /** Loads topicUrl, or reloads the page shown when it is null or empty. */
    fun reLoadWapPage(topicUrl: String? = null)

    fun topicAlreadyDelete()

    fun banTouchEvent()

    fun resumeBanTouchEvent()

    fun isBanTouchiTouchEvent(): Boolean

    fun pageIndex1IsLoadSuccess(): Boolean

    fun loadReplyListPageIndex1()

    fun loadMoreEnable(enable: Boolean)

    fun finishLoadMore()

    fun webViewScroll(scrollOffset: Int)

    fun onTopicDetailJsAllContentComplete(topicDetailAllContent: TopicDetailAllContent?)

    fun clickZanSuccess(newUpNum: Int)

    fun clickCollectSuccess(isCollectNewState: Boolean)

    fun updataZanState(isPrise: Boolean, upNum: Int)

    fun updataCollectState(isCollect: Boolean)

    fun updata_lt_activity_topic_detail_join_huodong_tv(isJoinHuoDong: Boolean)

    fun updateStatus(status: Int)

    fun showToast(toastStr: String)

    fun init_lt_activity_topic_detail_reply_count_tv(replyNum: Int)

    fun get_lt_activity_topic_detail_reply_count_tv(): TopicDetailScaleTextView

    fun get_lt_activity_topic_detail_collect_count_tv(): TextView

    fun get_lt_activity_topic_detail_collect_layout(): LinearLayout

    fun get_lt_activity_topic_detail_collect_itv(): IconFontTextView

    fun get_lt_activity_topic_detail_join_huodong_tv(): TextView

    fun get_lt_activity_topic_detail_dashang_layout(): FrameLayout

    fun get_lt_activity_topic_detail_praise_count_tv(): TextView

    fun get_lt_activity_topic_detail_praise_layout(): LinearLayout

    fun get_lt_activity_topic_detail_praise_itv(): IconFontTextView

    fun get_lt_activity_topic_detail_share_layout(): LinearLayout
}
