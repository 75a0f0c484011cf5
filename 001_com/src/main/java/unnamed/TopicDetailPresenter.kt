/*
 * Drives the topic detail screen by turning taps and load requests from a TopicDetailView into
 * calls on a TopicDetailModule, then pushing the results back into the view. Each tap handler
 * checks for a network connection and detaches the tapped view's click listener so a second tap
 * cannot start a duplicate request. It then makes the model call, and on both success and failure
 * reattaches the view's shared viewClickLister through ViewClickHelper. The view reports, from its
 * topic type name, whether a topic is special or ordinary, and that choice decides which model
 * endpoint is used. Detail responses are turned into a TopicDetailAllContent of strings and handed
 * to an optional OnCompleteListenner, while praise and join successes are also posted on the
 * default EventBus.
 */
package unnamed

import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.OnCompleteListenner
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.kt.ext.applySchedulersWithLifeCycle
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.topicdetail.entity.PraiseTopicResInfo
import com.evdanix.duiba.luntan.topicdetail.entity.TopicDetailAllContent
import com.evdanix.duiba.luntan.topicdetail.entity.TopicGeneralDetail
import com.evdanix.duiba.luntan.topicdetail.entity.TopicSpecialDetail
import com.evdanix.duiba.luntan.topiclist.entity.EventBusJoinHuoDongSuccess
import com.evdanix.duiba.luntan.topiclist.entity.EventBusZanSuccess
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.evdanix.library.duia_utils.NetWorkUtils
import com.tencent.mars.xlog.Log
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

/**
 * Holds the view for its whole life; the nested callback classes reach the view either through
 * this presenter or not at all.
 */
class TopicDetailPresenter(val iTopicDetailActivityView: TopicDetailView) : TopicDetailPresenterApi {

    /**
     * Created when the presenter is built and not reassigned in this class; every use goes through
     * ?. so a call is skipped instead of throwing if it is null.
     */
    private var model: TopicDetailModule? = TopicDetailModuleImpl()



    //点击收藏按钮
    fun click_lt_activity_topic_detail_collect_layout(isCollected: Boolean) {
        // The network check comes before the listener is detached, so an offline tap only shows
        // the error and leaves the button clickable.
        if (!NetWorkUtils.hasNetWorkConection(iTopicDetailActivityView.getMContext())) {
            DuiaToastUtil.show(iTopicDetailActivityView.getMContext(), R.string.net_error)
            return
        }
        // Removing the listener blocks repeated taps while the request is in flight; every
        // callback below restores it with ViewClickHelper.clicks, on failure as well as on
        // success.
        iTopicDetailActivityView.get_lt_activity_topic_detail_collect_layout().setOnClickListener(null)
        val isSpecialTopic = iTopicDetailActivityView.getIsSpecialTopic(iTopicDetailActivityView.getTopicTypeName())
        // isCollected is the state before the tap: true sends a cancel request and false sends a
        // collect request, and each success hands !isCollected to the view as the new state.
        if (isCollected) {
            //取消收藏
            if (isSpecialTopic) {
                //专题帖子
                model?.cancelCollectTopicSpecial(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, object : OnHttpResponseListenner<Any> {
                    override fun onFailure(data: Any?, throwable: Throwable) {
                        iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_detail_click_cancel_collect_fail))
                        ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_collect_layout(), iTopicDetailActivityView.viewClickLister)
                    }

                    override fun onSuccsess(data: Any?) {
                        iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_detail_click_cancel_collect_success))
                        // clickCollectSuccess and updataCollectState both receive the flipped
                        // state, while failure only shows a toast and leaves the view's state
                        // untouched.
                        iTopicDetailActivityView.clickCollectSuccess(!isCollected)
                        iTopicDetailActivityView.updataCollectState(!isCollected)
                        ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_collect_layout(), iTopicDetailActivityView.viewClickLister)
                    }
                })
            } else {
                //普通帖子
                model?.cancelCollectTopic(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, object : OnHttpResponseListenner<Any> {
                    override fun onFailure(data: Any?, throwable: Throwable) {
                        iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_detail_click_cancel_collect_fail))
                        ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_collect_layout(), iTopicDetailActivityView.viewClickLister)
                    }

                    override fun onSuccsess(data: Any?) {
                        iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_detail_click_cancel_collect_success))
                        iTopicDetailActivityView.clickCollectSuccess(!isCollected)
                        iTopicDetailActivityView.updataCollectState(!isCollected)
                        ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_collect_layout(), iTopicDetailActivityView.viewClickLister)
                    }
                })
            }
        } else {
            //收藏
            if (isSpecialTopic) {
                //专题帖子
                model?.collectTopicSpecial(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, object : OnHttpResponseListenner<Any> {
                    override fun onFailure(data: Any?, throwable: Throwable) {
                        iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_detail_click_collect_fail))
                        ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_collect_layout(), iTopicDetailActivityView.viewClickLister)
                    }

                    override fun onSuccsess(data: Any?) {
                        iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_detail_click_collect_success))
                        iTopicDetailActivityView.clickCollectSuccess(!isCollected)
                        iTopicDetailActivityView.updataCollectState(!isCollected)
                        ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_collect_layout(), iTopicDetailActivityView.viewClickLister)
                    }
                })
            } else {
                //普通帖子
                model?.collectTopic(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, object : OnHttpResponseListenner<Any> {
                    override fun onFailure(data: Any?, throwable: Throwable) {
                        iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_detail_click_collect_fail))
                        ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_collect_layout(), iTopicDetailActivityView.viewClickLister)
                    }

                    override fun onSuccsess(data: Any?) {
                        iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_detail_click_collect_success))
                        iTopicDetailActivityView.clickCollectSuccess(!isCollected)
                        iTopicDetailActivityView.updataCollectState(!isCollected)
                        ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_collect_layout(), iTopicDetailActivityView.viewClickLister)
                    }
                })
            }
        }
    }

    //点击报名按钮（按活动状态判断）
    fun click_lt_activity_topic_detail_join_huodong_tv(activityStatus: Int) {
        // Status 3 is the value a successful join writes back through updateStatus(3), so a repeat
        // tap after joining stops here with a toast and sends no request.
        if (activityStatus == 3) {
            val toastAlert = iTopicDetailActivityView.getMContext().getString(R.string.lt_topic_detail_huodong_aleady_join_toast_alert)
            iTopicDetailActivityView.showToast(toastAlert)
            return
        }
        if (!NetWorkUtils.hasNetWorkConection(iTopicDetailActivityView.getMContext())) {
            DuiaToastUtil.show(iTopicDetailActivityView.getMContext(), R.string.net_error)
            return
        }
        // Detached before the request and reattached in both callbacks, the same way as the
        // collect button.
        iTopicDetailActivityView.get_lt_activity_topic_detail_join_huodong_tv().setOnClickListener(null)
        model?.joinHuoDong(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, object : OnHttpResponseListenner<Int> {
            override fun onFailure(data: Int?, throwable: Throwable) {
                iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_topic_detail_huodong_join_fail))
                ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_join_huodong_tv(), iTopicDetailActivityView.viewClickLister)
            }

            override fun onSuccsess(data: Int?) {
                iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_topic_detail_huodong_join_success))
                iTopicDetailActivityView.reLoadWapPage()
                iTopicDetailActivityView.updateStatus(3)
                ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_join_huodong_tv(), iTopicDetailActivityView.viewClickLister)
                // The Int returned by the server goes into the event, falling back to 0 when the
                // response carries none; the topic id lets receivers match the event to this
                // topic.
                EventBus.getDefault().post(EventBusJoinHuoDongSuccess(data ?: 0, iTopicDetailActivityView.getTopicId()))
            }
        })
    }

    //点击报名按钮
    fun click_lt_activity_topic_detail_join_huodong_tv(isJoined: Boolean) {
        // Same flow as the Int overload, but the joined state arrives as a Boolean and success
        // updates the button instead of setting status 3.
        if (isJoined) {
            val toastAlert = iTopicDetailActivityView.getMContext().getString(R.string.lt_topic_detail_huodong_aleady_join_toast_alert)
            iTopicDetailActivityView.showToast(toastAlert)
            return
        }
        if (!NetWorkUtils.hasNetWorkConection(iTopicDetailActivityView.getMContext())) {
            DuiaToastUtil.show(iTopicDetailActivityView.getMContext(), R.string.net_error)
            return
        }
        iTopicDetailActivityView.get_lt_activity_topic_detail_join_huodong_tv().setOnClickListener(null)
        model?.joinHuoDong(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, object : OnHttpResponseListenner<Int> {
            override fun onFailure(data: Int?, throwable: Throwable) {
                iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_topic_detail_huodong_join_fail))
                ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_join_huodong_tv(), iTopicDetailActivityView.viewClickLister)
            }

            override fun onSuccsess(data: Int?) {
                iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_topic_detail_huodong_join_success))
                iTopicDetailActivityView.reLoadWapPage()
                // !isJoined is always true at this point, because a true isJoined already returned
                // before the request was sent.
                iTopicDetailActivityView.updata_lt_activity_topic_detail_join_huodong_tv(!isJoined)
                ViewClickHelper.clicks(iTopicDetailActivityView.get_lt_activity_topic_detail_join_huodong_tv(), iTopicDetailActivityView.viewClickLister)
                EventBus.getDefault().post(EventBusJoinHuoDongSuccess(data ?: 0, iTopicDetailActivityView.getTopicId()))
            }
        })
    }


    //点击点赞按钮
    fun click_lt_activity_topic_detail_praise_layout(isPrise: Boolean, upNum: Int) {
        // Praise only goes one way: an already praised topic gets a toast and no request, and this
        // class has no path that removes a praise.
        if (isPrise) {
            //已经点赞过，不能重复点赞
            iTopicDetailActivityView.showToast(iTopicDetailActivityView.getMContext().getString(R.string.lt_list_click_zan_already_zan))
            return
        }
        if (!NetWorkUtils.hasNetWorkConection(iTopicDetailActivityView.getMContext())) {
            DuiaToastUtil.show(iTopicDetailActivityView.getMContext(), R.string.net_error)
            return
        }
        iTopicDetailActivityView.get_lt_activity_topic_detail_praise_layout().setOnClickListener(null)
        val isSpecialTopic = iTopicDetailActivityView.getIsSpecialTopic(iTopicDetailActivityView.getTopicTypeName())
        // upNum, the count shown before the tap, is passed into the callback so it can work out
        // the new count when the server returns none.
        if (isSpecialTopic) {
            //专题帖子  点赞逻辑
            model?.praiseTopicSpecial(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, PraiseSpecialCallback(upNum, this))
        } else {
            //普通帖子
            model?.praiseTopic(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, PraiseCallback(upNum, this))
        }
    }

    /**
     * Always requests the general detail, whatever the topic type, and uses GeneralDetailCallback,
     * which fixes replyStatus and reports failure as null.
     */
    override fun getLiaoYiLiaoTopicDetailAllContentByServer(onCompleteListenner: OnCompleteListenner<TopicDetailAllContent>?) {
        model?.getTopicDetailGeneral(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, GeneralDetailCallback(onCompleteListenner))
    }

    /**
     * Special detail request whose result is mapped by SpecialDetailCallback; startLoadHasNotice
     * also routes special topics here.
     */
    override fun getTopicDetailSpecial(onCompleteListenner: OnCompleteListenner<TopicDetailAllContent>?) {
        model?.getTopicDetailSpecial(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, SpecialDetailCallback(onCompleteListenner))
    }

    /**
     * A nested, not inner, class, so it reaches the view only through the presenter passed in;
     * onSubscribe ignores the Disposable, so the request is not cancelled from here.
     */
    class PraiseCallback(private val upNum: Int, private val presenter: TopicDetailPresenter) : OnHttpResponseListenner2<PraiseTopicResInfo> {

        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccsess(data: PraiseTopicResInfo?) {
            Log.e("TopicDetailPrecenter", "praiseTopic onSuccsess 新点赞数 = ${data?.upNum}")
            // The Elvis operator binds more loosely than +, so this is data?.upNum ?: (upNum + 1).
            // With upNum 7, a response carrying upNum 12 gives 12, while a null response or a null
            // upNum gives 8.
            val newPriseNum = data?.upNum ?: upNum + 1
            presenter.iTopicDetailActivityView.clickZanSuccess(newPriseNum)
            presenter.iTopicDetailActivityView.updataZanState(true, newPriseNum)
            presenter.iTopicDetailActivityView.showToast(presenter.iTopicDetailActivityView.getMContext().getString(R.string.lt_list_click_zan_success))
            EventBus.getDefault().post(EventBusZanSuccess(newPriseNum, presenter.iTopicDetailActivityView.getTopicId()))

            // Reattaching comes last, after the view, the toast and the event are updated, so the
            // new praised state is in place before another tap can reach the praise handler.
            ViewClickHelper.clicks(presenter.iTopicDetailActivityView.get_lt_activity_topic_detail_praise_layout(), presenter.iTopicDetailActivityView.viewClickLister)
        }

        override fun onFailure(data: PraiseTopicResInfo?, throwable: Throwable) {
            presenter.iTopicDetailActivityView.showToast(presenter.iTopicDetailActivityView.getMContext().getString(R.string.lt_list_click_zan_fail))
            ViewClickHelper.clicks(presenter.iTopicDetailActivityView.get_lt_activity_topic_detail_praise_layout(), presenter.iTopicDetailActivityView.viewClickLister)
        }
    }

    /**
     * Same count rule and update order as PraiseCallback; it differs only in what it logs,
     * including a second log line with the computed count.
     */
    class PraiseSpecialCallback(private val upNum: Int, private val presenter: TopicDetailPresenter) : OnHttpResponseListenner2<PraiseTopicResInfo> {

        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccsess(data: PraiseTopicResInfo?) {
            Log.e("TopicDetailPrecenter", "praiseTopicSpecial onSuccsess 新点赞数 = ${data?.upNum}")
            val newPriseNum = data?.upNum ?: upNum + 1
            presenter.iTopicDetailActivityView.clickZanSuccess(newPriseNum)
            presenter.iTopicDetailActivityView.updataZanState(true, newPriseNum)
            presenter.iTopicDetailActivityView.showToast(presenter.iTopicDetailActivityView.getMContext().getString(R.string.lt_list_click_zan_success))
            EventBus.getDefault().post(EventBusZanSuccess(newPriseNum, presenter.iTopicDetailActivityView.getTopicId()))
            Log.e("TopicDetailPrecenter", "praiseTopic onSuccsess 新点赞数 = $newPriseNum")

            ViewClickHelper.clicks(presenter.iTopicDetailActivityView.get_lt_activity_topic_detail_praise_layout(), presenter.iTopicDetailActivityView.viewClickLister)
        }

        override fun onFailure(data: PraiseTopicResInfo?, throwable: Throwable) {
            presenter.iTopicDetailActivityView.showToast(presenter.iTopicDetailActivityView.getMContext().getString(R.string.lt_list_click_zan_fail))
            ViewClickHelper.clicks(presenter.iTopicDetailActivityView.get_lt_activity_topic_detail_praise_layout(), presenter.iTopicDetailActivityView.viewClickLister)
        }
    }

    /**
     * Copies the special topic response field by field. Calling toString on a null receiver yields
     * the text "null", so with no response every string field becomes "null" rather than empty.
     */
    class SpecialDetailCallback(private val listener: OnCompleteListenner<TopicDetailAllContent>?) : OnHttpResponseListenner<TopicSpecialDetail> {

        override fun onSuccsess(data: TopicSpecialDetail?) {
            val content = TopicDetailAllContent()
            content.topicCreator = data?.creator.toString()
            content.isJoin = data?.isJoin.toString()
            content.upNum = data?.upNum.toString()
            // A null response leaves activityStatus at its default and the listener is still
            // called.
            data?.activityStatus?.let { content.activityStatus = it }
            content.isPraise = data?.isPraise.toString()
            content.isCollect = data?.isCollect.toString()
            content.title = data?.title.toString()
            content.replyNum = data?.replyNum.toString()
            content.viewNum = data?.viewNum.toString()
            content.replyStatus = data?.replyStatus.toString()
            content.topicContent = data?.content.toString()

            if (listener != null) {
                listener.onComplete(content)
            }
        }

        /**
         * Failure does not call the listener, so a caller waiting on onComplete gets no signal
         * when a special detail load fails.
         */
        override fun onFailure(data: TopicSpecialDetail?, throwable: Throwable) {

        }

    }

    /**
     * Used only by getLiaoYiLiaoTopicDetailAllContentByServer; it leaves viewNum unset and does
     * not read replyStatus from the response.
     */
    class GeneralDetailCallback(private val listener: OnCompleteListenner<TopicDetailAllContent>?) : OnHttpResponseListenner<TopicGeneralDetail> {

        override fun onSuccsess(data: TopicGeneralDetail?) {
            val content = TopicDetailAllContent()
            content.topicCreator = data?.creator.toString()
            content.upNum = data?.upNum.toString()
            content.isPraise = data?.isPraise.toString()
            content.isCollect = data?.isCollect.toString()
            content.title = data?.title.toString()
            content.replyNum = data?.replyNum.toString()
            // replyStatus is always the string "1" here, whatever the server returned.
            content.replyStatus = "1"
            content.topicContent = data?.content.toString()
            if (listener != null) {
                listener.onComplete(content)
            }
        }

        /**
         * Unlike the other detail callbacks, failure is reported through onComplete(null), so a
         * listener attached here must handle null content.
         */
        override fun onFailure(data: TopicGeneralDetail?, throwable: Throwable) {
            if (listener != null) {
                listener.onComplete(null)
            }
        }

    }


    override fun reLoad() {

    }

    /**
     * Loads with no listener; every detail callback checks for null before calling it, so the
     * request still runs but no one is notified of the result.
     */
    override fun startLoad() {
        startLoadHasNotice(null)
    }

    /**
     * Special topics reuse getTopicDetailSpecial, while general topics use
     * GeneralDetailLoadCallback rather than the GeneralDetailCallback used by
     * getLiaoYiLiaoTopicDetailAllContentByServer.
     */
    override fun startLoadHasNotice(onCompleteListenner: OnCompleteListenner<TopicDetailAllContent>?) {
        val isSpecialTopic = iTopicDetailActivityView.getIsSpecialTopic(iTopicDetailActivityView.getTopicTypeName())
        if (isSpecialTopic) {
            //专题详情
            getTopicDetailSpecial(onCompleteListenner)
        } else {
            //普通帖子详情
            model?.getTopicDetailGeneral(UserHelper.USERID.toLong(), iTopicDetailActivityView.getTopicId(), iTopicDetailActivityView.superActivity, GeneralDetailLoadCallback(onCompleteListenner))
        }
    }


    /**
     * Same mapping as GeneralDetailCallback, plus viewNum and the server's replyStatus; like
     * SpecialDetailCallback, it stays silent on failure.
     */
    class GeneralDetailLoadCallback(private val listener: OnCompleteListenner<TopicDetailAllContent>?) : OnHttpResponseListenner<TopicGeneralDetail> {

        override fun onSuccsess(data: TopicGeneralDetail?) {
            val content = TopicDetailAllContent()
            content.topicCreator = data?.creator.toString()
            content.upNum = data?.upNum.toString()
            content.isPraise = data?.isPraise.toString()
            content.isCollect = data?.isCollect.toString()
            content.title = data?.title.toString()
            content.replyNum = data?.replyNum.toString()
            content.viewNum = data?.viewNum.toString()
            content.replyStatus = data?.replyStatus.toString()
            content.topicContent = data?.content.toString()
            if (listener != null) {
                listener.onComplete(content)
            }
        }

        override fun onFailure(data: TopicGeneralDetail?, throwable: Throwable) {

        }

    }

    /**
     * Reports a share to the forum API through RxJava rather than the model;
     * applySchedulersWithLifeCycle ties the request to the activity.
     */
    override fun shareSuccessAndRecord(tid: Long, uid: String, type: Int) {
        ForumHttpServer.getForumSendTopicApi().shareSuccessAndRecord(tid, uid, type)
                .applySchedulersWithLifeCycle(iTopicDetailActivityView.superActivity)
                .subscribe({
                    XlogApi.d("分享记录", "成功")
                }, {
                    XlogApi.d("分享记录", "失败")
                })
    }

}
