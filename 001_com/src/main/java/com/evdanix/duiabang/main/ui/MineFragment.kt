/*
 * Drives the "mine" tab: it fills the profile header (avatar, nickname, VIP tag and background),
 * the reply-count badge, the score-task progress, the résumé completeness and an ad banner, and it
 * routes taps on its rows to other screens. Data comes back through presenter callbacks
 * (getMyReplyCount, getScoreStatus, setAdViewData) and through EventBus subscribers. business() is
 * the central refresh that re-requests everything, and it runs again on resume, on login, on reply
 * refresh and on return from the exchange screen. onActivityResult uses the companion request
 * codes to choose what to reload, and request subscriptions share one CompositeDisposable that is
 * cleared when the view is destroyed.
 */
package com.evdanix.duiabang.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.evdanix.duiabang.bean.HideScore
import com.evdanix.duiabang.bean.RefreshRyply
import com.evdanix.duiabang.bean.ScoreCount
import com.evdanix.duiabang.mainpage.mine.ParticipateActivity
import com.evdanix.duiabang.mainpage.mine.personInfo.head.PersonalInfoActivity
import com.evdanix.duiabang.mainpage.mine.score.activity.ScoreExchangeActivity
import com.evdanix.duiabang.mainpage.mine.score.activity.ScoreTaskActivity
import com.evdanix.duiabang.mainpage.mine.setting.SettingActivity
import com.evdanix.duiabang.mainpage.presenter.MinePrecenter
import com.evdanix.duiabang.view.score.ScoreViewBuilder
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.base_core.eventbus.LoginSuccessEvent
import com.evdanix.duiba.base_core.eventbus.OutLoginSuccessEvent
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.http.cache.HttpCacheHelper
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.duiabang_core.bean.CouponInfo
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import com.evdanix.duiba.luntan.reply.MyReplyActivity
import com.evdanix.duiba.luntan.reply.bean.ScoreBean
import com.evdanix.duiba.luntan.topiclist.ui.collect.MyCollectActivity
import com.evdanix.duiba.luntan.topiclist.ui.post.MyPostTopicActivity
import com.evdanix.library.duia_utils.FrescoUtils
import com.evdanix.posters.ui.PosterNoticeListActivity
import com.evdanix.recruit.api.DataCallBack
import com.evdanix.recruit.api.ReuseRecruitApi
import com.evdanix.recruit.ui.resume.view.ResumeActivity
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import duia.duiaapp.login.core.model.UserInfoEntity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.google.gson.reflect.TypeToken
import unnamed.CommonUtils
import unnamed.CouponAdView
import unnamed.GiftGivingApi
import unnamed.GiftGivingModuleImp
import unnamed.MyReplyCountCallback
import unnamed.NoteNavigator
import unnamed.OrderNavigator
import unnamed.ReplyPresenter
import unnamed.ScoreChangeInfo
import unnamed.ScorePresenter
import unnamed.ScoreStatusView
import unnamed.UserInfoHelper
import unnamed.ViewClickHelper
import unnamed.mineFragmentAdvToDetail
import unnamed.jumpToWx
import unnamed.showAttentionWxDialog

/**
 * Implements three callback interfaces so the presenters can push results straight into this
 * fragment's views; rows passed to init() are handed to ViewClickHelper together with this
 * fragment, whose click() dispatches on the tapped view.
 */
class MineFragment : BaseFragment(), MyReplyCountCallback,
        ScoreStatusView, CouponAdView {

    /**
     * Holds the subscription from getBackGround's request so onDestroyView can cancel it; clear()
     * keeps the container usable, so requests made after the view is recreated can still be added.
     */
    var mDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Snapshot of the logged-in user taken at construction and reassigned on login and in
     * onActivityResult, though the rendering methods read LoginUserInfoHelper directly.
     */
    var user: UserInfoEntity = LoginUserInfoHelper.getInstance().userInfo
    val mIGiftGivingModule: GiftGivingApi = GiftGivingModuleImp()

    /**
     * Set by the host through setMineFragmentListener; while it is null, tapping the notes row
     * only logs the analytics event.
     */
    var mJumpToLearnView: NoteNavigator? = null

    /**
     * Built on first access and only if the fragment is attached then; a null from that first
     * access stays cached by lazy, so later ?. calls on it do nothing.
     */
    val replyPresenterImpl: ReplyPresenter? by lazy {
        activity?.let {
            ReplyPresenter(it, null, this)
        }
    }

    /**
     * Same lazy rule as above; onCreate is normally its first access.
     */
    val scorePresenterImpl: ScorePresenter? by lazy {
        activity?.let {
            ScorePresenter(it, this)
        }
    }

    /**
     * Needs no activity, so unlike the two presenters above it is never null.
     */
    val minePrecenterImpl: MinePrecenter by lazy {
        MinePrecenter(this)
    }

    /**
     * Requests the current user's integral record to paint the header background and toggle the
     * VIP tag; on failure it falls back to a cached response for the same endpoint and uid, which
     * restores only the background and leaves the VIP tag unchanged.
     */
    private fun getBackGround() {
        mIGiftGivingModule.getUserIntegral(LoginUserInfoHelper.getInstance().userId.toLong(),
                object : OnHttpResponseListenner2<UserIntegral> {
                    override fun onSuccsess(user: UserIntegral?) {
                        /**
                         * 更换背景
                         */
                        if (user != null) {
                            // The let skips all UI work when the layout view is absent at callback
                            // time.
                            mine_fragment_page_back_sdv?.let {
                                FrescoApi.setImageURI(mine_fragment_page_back_sdv, CommonUtils.getUriByNetUrl(user.personBkg))
                                // Only vip == 1 shows the tag; any other value, including 0, hides
                                // it.
                                if (user.vip == 1) {//开通了会员时显示vip标签
                                    mine_fragment_nickname_tv_vip.visibility = View.VISIBLE
                                } else {
                                    mine_fragment_nickname_tv_vip.visibility = View.GONE
                                }
                            }
                        }
                    }

                    override fun onFailure(data: UserIntegral?, throwable: Throwable) {
                        /**
                         * 更换背景   请求失败时使用缓存
                         */
                        try {
                            // The cast is unchecked; any exception from the cache lookup or the
                            // cast is swallowed, so a failed fallback leaves the current
                            // background as it is.
                            val tObject = HttpCacheHelper.getCacheObject(HttpUrlUtils.baseUrl + "user/g-u",
                                    mapOf("uid" to LoginUserInfoHelper.getInstance().userId),
                                    object : TypeToken<BaseModle<UserIntegral>>() {

                                    }) as BaseModle<UserIntegral>?
                            if (tObject != null) {
                                mine_fragment_page_back_sdv?.let {
                                    FrescoApi.setImageURI(mine_fragment_page_back_sdv, CommonUtils.getUriByNetUrl(tObject.resInfo?.personBkg))
                                }
                            }
                        } catch (e: Exception) {

                        }

                    }

                    // Registers the request so onDestroyView's clear() cancels it.
                    override fun onSubscribe(disposable: Disposable) {
                        mDisposables.add(disposable)
                    }
                })
    }

    /**
     * Registers the given row for click(), then sets listeners on four fixed rows; because
     * initLister calls this once per present row, those assignments repeat, and since
     * setOnClickListener replaces rather than adds, each of the four rows ends with one listener.
     */
    private fun init(it: View) {
        ViewClickHelper.clicks(it, this)
        //学习通知
        mine_fragment_notification_rl.setOnClickListener {
            startActivity(Intent(context, PosterNoticeListActivity::class.java))
        }
        //周周有问必答
        mine_fragment_survey_rl.setOnClickListener {
            // Shows a score popup anchored on the notification row with a fixed value of 5.
            ScoreViewBuilder()
                    .socre(5)
                    .event("登录成功")
                    .parentView(mine_fragment_notification_rl)
                    .build()
                    .showScoreView()
        }
        //微信公众号
        mine_fragment_office_account_rl.setOnClickListener {
            // The !! requires the fragment to be attached; the lambda passed runs jumpToWx after
            // the dialog.
            showAttentionWxDialog(activity!!){
                jumpToWx(activity!!)
            }
        }
        //随身听
        mine_fragment_video_rl.setOnClickListener {
            MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "lxshipin")
            getOfflineVideo()
        }
    }

    private fun initLister() {
        // Each synthetic view may be null if the layout lacks it, so only the rows present are
        // registered.
        mine_fragment_post_rl?.let {
            init(it)
        }
        mine_fragment_reply_rl?.let {
            init(it)
        }
        mine_fragment_learn_rl?.let {
            init(it)
        }
        mine_fragment_collect_rl?.let {
            init(it)
        }
        mine_fragment_setting_tv?.let {
            init(it)
        }
        mine_fragment_head_sdv?.let {
            init(it)
        }
        mine_fragment_activity_rl?.let {
            init(it)
        }
        mine_fragment_order_rl?.let {
            init(it)
        }
        mine_fragment_resume_rl?.let {
            init(it)
        }
        mine_fragment_score_task_rl?.let {
            init(it)
        }
        mine_fragment_score_exchange_rl?.let {
            init(it)
        }
    }

    private fun setLearnVisible() {
        // The notes row is shown only when APP_TYPE is 4; otherwise its visibility stays as the
        // layout sets it.
        if (AppTypeHelper.APP_TYPE == 4) {
            mine_fragment_learn_rl.visibility = View.VISIBLE
        }
    }

    private fun setRedDot() {
        // Unconditionally hides the dot, whatever triggered the call.
        mine_fragment_notification_reddot_sdv.visibility = View.GONE
    }

    /**
     * 设置简历完整度
     */
    private fun setResumeProgress() {
        // For other app types the résumé row is hidden and no request is made.
        if (AppTypeHelper.APP_TYPE != 4) {
            mine_fragment_resume_rl.visibility = View.GONE
            return
        }
        ReuseRecruitApi.getResumeProgress(object : DataCallBack<Int> {
            override fun successCallBack(datas: Int?, businessId: Int, flag: Boolean) {
                // Login is checked when the callback arrives, not when the request was sent.
                if (LoginUserInfoHelper.getInstance().isLogin) {
                    mine_resume_vaule.visibility = View.VISIBLE
                    // A value of 0 shows "未完善"; any other value shows a percentage, e.g. 65
                    // becomes "65%".
                    if (datas != null && datas == 0) {
                        mine_resume_vaule.text = "未完善"
                    } else {
                        mine_resume_vaule.text = datas.toString() + "%"
                    }
                } else {
                    mine_resume_vaule.visibility = View.GONE
                }
            }

            // With no data or no network the label keeps whatever it showed before.
            override fun noDataCallBack(businessId: Int, flag: Boolean) {}

            override fun noNetCallBack(businessId: Int, flag: Boolean) {}
        })
    }

    private fun setUserHeadPic() {
        // A USERID above 0 counts as logged in; only then are the background and the VIP tag
        // fetched.
        if (UserHelper.USERID > 0) {
            getBackGround()
            // An empty or null picUrl falls back to the default head drawable.
            if (TextUtils.isEmpty(LoginUserInfoHelper.getInstance().userInfo.picUrl)) {
                FrescoApi.setImageURI(mine_fragment_head_sdv, FrescoUtils.getUriByRes(com.evdanix.bang.R.drawable.lt_mine_head_default))
            } else {
                LoginUserInfoHelper.getInstance().userInfo.picUrl?.let {
                    FrescoApi.setImageURI(mine_fragment_head_sdv, CommonUtils.getUriByNetUrl(LoginUserInfoHelper.getInstance().userInfo.picUrl))
                }
            }
            // The nickname falls back to an empty string when it is missing.
            mine_fragment_nickname_tv.text = LoginUserInfoHelper.getInstance().userInfo?.username ?: ""
        } else {
            mine_fragment_nickname_tv.text = ""
            // Logged-out state: the name is cleared and the unlogged head drawable is shown.
            FrescoApi.setImageURI(mine_fragment_head_sdv, FrescoUtils.getUriByRes(com.evdanix.duiba.teacherCard.R.drawable.mine_head_unlogin))
        }
    }

    /**
     * 跳转到收藏页面
     */
    private fun toCollectActivity() {
        MyCollectActivity.openMe(mContext)
    }

    /**
     * A reply refresh reruns the whole business() refresh on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RefreshRyplyEvent(event: RefreshRyply) {
        business()
        setRedDot()
    }

    /**
     * Hides the score text and both badge views and resets the background to the default drawable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ToExserciseFragmentEvent(event: HideScore) {
        mine_fragment_score_task_tv.visibility = View.GONE
        fragment_mine_count_tv.visibility = View.GONE
        fragment_mine_count_tv_image.visibility = View.GONE
        FrescoApi.setImageURI(mine_fragment_page_back_sdv, FrescoApi.getUriByRes(com.evdanix.bang.R.drawable.lt_mine_back_default))
    }

    /**
     * The login-gated part fetches the background, the reply count and, 800 ms later, the score
     * status. The delayed lambda re-reads activity, so it is skipped if the fragment detached in
     * the meantime. The ad and coupon loads run whether or not the user is logged in.
     */
    override fun business() {
        //登陆之后再给数据
        if (UserInfoHelper.isLogin() && currentActivity != null) {
            getBackGround()
            replyPresenterImpl?.getMyReplyCount(LoginUserInfoHelper.getInstance().userId.toLong(),
                        currentActivity as RxAppCompatActivity)
            // Handler() binds to the calling thread's looper, so the delay runs on the thread that
            // called business().
            Handler().postDelayed({
                (activity as? RxAppCompatActivity)?.let {
                    scorePresenterImpl?.getScoreStatus(LoginUserInfoHelper.getInstance().userId.toLong(), it)
                }
            }, 800)
        }


        /**
         * 请求广告位数据
         */
        minePrecenterImpl.loadAdDataList()

        /**
         * 请求优惠券数据
         */
        minePrecenterImpl.loadCouponData()
    }

    /**
     * When logged out, any tap opens login with fixed source tags, unless the fragment is
     * detached. When logged in, each branch either starts a screen and returns, delegates and
     * returns, or sets an intent and a request code and falls through to startActivityForResult.
     * For example, the exchange row uses SCORE_CHANGE (3), and its return reruns business().
     * Unmatched views return without doing anything.
     */
    override fun click(view: View) {
        var intent: Intent
        // Defaults to 0, which equals SET_HEAD_PIC_RETURN; every branch that reaches
        // startActivityForResult sets its own code.
        var activityForResult = 0
        if (UserHelper.USERID > 0) {
            if (view == mine_fragment_setting_tv) {//设置页面
                intent = Intent(activity, SettingActivity::class.java)
                // Settings and the head both use SET_HEAD_PIC_RETURN, so returning from either
                // repaints the header.
                activityForResult = SET_HEAD_PIC_RETURN
            } else if (view == mine_fragment_head_sdv) {//头像
                intent = Intent(activity, PersonalInfoActivity::class.java)
                activityForResult = SET_HEAD_PIC_RETURN
            } else if (view == mine_fragment_post_rl) {//我的帖子
                MobclickAgent.onEvent(context, SkuHelper.GROUP_ID.toString() + "wodetiezi")
                intent = Intent(activity, MyPostTopicActivity::class.java)
                startActivity(intent)
                return
            } else if (view == mine_fragment_reply_rl) {//我的消息
                MobclickAgent.onEvent(context, SkuHelper.GROUP_ID.toString() + "wodexiaoxi")
                intent = Intent(activity, MyReplyActivity::class.java)
                activityForResult = REPLY_RETURN
            } else if (view == mine_fragment_learn_rl) {//我的笔记
                MobclickAgent.onEvent(context, SkuHelper.GROUP_ID.toString() + "gerenzhongxinbiji")
                mJumpToLearnView?.jumpToNoteFragment()
                return
            } else if (view == mine_fragment_collect_rl) {//我的收藏
                MobclickAgent.onEvent(context, SkuHelper.GROUP_ID.toString() + "shoucang")
                toCollectActivity()
                return
            } else if (view == mine_fragment_activity_rl) {//网校我要参加
                MobclickAgent.onEvent(context, SkuHelper.GROUP_ID.toString() + "canjiahuodong")
                intent = Intent(activity, ParticipateActivity::class.java)
                startActivity(intent)
                return
            } else if (view == mine_fragment_order_rl) {//网校我的订单
                MobclickAgent.onEvent(context, SkuHelper.GROUP_ID.toString() + "dingdan")
                OrderNavigator.gotoMyOrderList(context)
                return
            } else if (view == mine_fragment_resume_rl) {//我的简历
                intent = Intent(activity, ResumeActivity::class.java)
                startActivity(intent)
                return
            } else if (view == mine_fragment_score_task_rl) {//任务中心
                intent = Intent(activity, ScoreTaskActivity::class.java)
                startActivity(intent)
                return
            } else if (view == mine_fragment_score_exchange_rl) {//兑换中心
                intent = Intent(activity, ScoreExchangeActivity::class.java)
                activityForResult = SCORE_CHANGE
            } else {
                return
            }
            startActivityForResult(intent, activityForResult)
        } else {
            if (activity != null) {
                UserHelper.startDuiaLoginActivity(activity!!, "my_index", "r_wdzcwz_myregister")
            }
        }


    }

    /**
     * Returns BaseFragment's mContext as a non-null Context; toCollectActivity uses the same
     * field.
     */
    override fun getContext(): Context {
        return mContext
    }

    /**
     * 获取我的回复统计
     *
     * @param count
     */
    override fun getMyReplyCount(count: String) {
        // count is parsed with toInt, so a non-numeric string throws. Above 99 shows only the
        // image badge, 0 hides both views, and any other value shows the text, e.g. "7".
        if (fragment_mine_count_tv != null && fragment_mine_count_tv_image != null) {
            if (count.toInt() > 99) {
                fragment_mine_count_tv.visibility = View.GONE
                fragment_mine_count_tv_image.visibility = View.VISIBLE
            } else if (count.toInt() == 0) {
                fragment_mine_count_tv.visibility = View.GONE
                fragment_mine_count_tv_image.visibility = View.GONE
            } else {
                fragment_mine_count_tv.visibility = View.VISIBLE
                fragment_mine_count_tv_image.visibility = View.GONE
                fragment_mine_count_tv.text = count
            }
            // The count is rebroadcast as ScoreCount only when both badge views exist.
            EventBus.getDefault().post(ScoreCount(count))
        }
    }

    /**
     * 获取离线视频
     */
    fun getOfflineVideo() {
    }

    override fun getScoreStatus(scoreStatus: BaseModle<ScoreBean>) {
        // Returns early when the view is gone, because the presenter can answer after the layout
        // is torn down.
        if (mine_fragment_score_task_tv == null) {
            return
        }
        mine_fragment_score_task_tv.visibility = View.VISIBLE
        // Shows "curSum/sum", e.g. 3 and 10 give "3/10"; when sum equals the string "null" the
        // text is left unchanged but the view is still made visible.
        if (!scoreStatus.resInfo?.sum.equals("null")) {
            mine_fragment_score_task_tv.text = scoreStatus.resInfo?.curSum.toString() + "/" + scoreStatus.resInfo?.sum
        }
    }

    override fun handleView() {
        // Logs the tab view, then wires clicks, paints the header, hides the dot and sets the
        // notes row, in that order.
        MobclickAgent.onEvent(activity, SkuHelper.GROUP_ID.toString() + "wode")
        initLister()
        setUserHeadPic()
        setRedDot()
        setLearnVisible()
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread; it hides only the VIP tag
     * and leaves the rest of the header until setUserHeadPic runs again.
     */
    @Subscribe
    fun loginOut(loginout: OutLoginSuccessEvent) {
        mine_fragment_nickname_tv_vip.visibility = View.GONE
    }

    @Subscribe
    fun loginSuccess(loginSuccessEvent: LoginSuccessEvent) {
        // Re-reads the user, repaints the header and reloads all data after login.
        user = LoginUserInfoHelper.getInstance().userInfo
        setUserHeadPic()
        business()
    }

    /**
     * Ignores resultCode and dispatches only on requestCode; each branch reloads just the part the
     * returning screen could have changed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        user = LoginUserInfoHelper.getInstance().userInfo
        if (requestCode == SET_HEAD_PIC_RETURN) {
            setUserHeadPic()
        } else if (requestCode == REPLY_RETURN) {
            if (replyPresenterImpl == null) {
                return
            }
            // The cast requires the host activity to be an RxAppCompatActivity.
            replyPresenterImpl?.getMyReplyCount(LoginUserInfoHelper.getInstance().userId.toLong(),
                    activity as RxAppCompatActivity)
        } else if (requestCode == SCORE_CHANGE) {
            business()
        } else if (requestCode == IMPORTANT_NOTICE) {
            setRedDot()
            if (replyPresenterImpl == null) {
                return
            }
            replyPresenterImpl?.getMyReplyCount(LoginUserInfoHelper.getInstance().userId.toLong(),
                    activity as RxAppCompatActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to the lazy score presenter; the cast argument is evaluated only when the
        // presenter is non-null.
        scorePresenterImpl?.getScoreStatus(LoginUserInfoHelper.getInstance().userId.toLong(),
                activity as RxAppCompatActivity)
    }

    override fun onDestroyView() {
        // Cancels pending requests before the base class tears down the view, so callbacks no
        // longer touch its views.
        mDisposables.clear()
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(jifenichangenfo: ScoreChangeInfo) {
        // Refreshes the score status whenever a score change is posted; the cast requires an
        // RxAppCompatActivity host.
        scorePresenterImpl?.getScoreStatus(LoginUserInfoHelper.getInstance().userId.toLong(),
                activity as RxAppCompatActivity)
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the tab becomes visible, so the counts, the ad and the résumé progress
        // are re-requested on each resume.
        business()
        setResumeProgress()
    }

    override fun setAdViewData(data: HottestAdvertiseInfo?) {
        // TextUtils.isEmpty treats a null URL as empty, so a null data or a blank adImgUrl hides
        // the banner; in the else branch data is therefore non-null.
        if (TextUtils.isEmpty(data?.adImgUrl)) {
            mine_ad_sdv.visibility = View.GONE
        }else {
            mine_ad_sdv.visibility = View.VISIBLE
            // The URL is normalized by HttpUrlUtils before loading.
            mine_ad_sdv.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(data?.adImgUrl))
            mine_ad_sdv.setOnClickListener {
                mineFragmentAdvToDetail(activity!!, data!!)
            }
        }
    }

    override fun setCouponData(datas: CouponInfo?) {

    }

    override fun setLayoutRes(): Int {
        // The layout comes from another module's R class.
        return com.evdanix.duiba.teacherCard.R.layout.fragment_mine
    }

    /**
     * Called by the host to supply the navigator used by the notes row.
     */
    fun setMineFragmentListener(listenner: NoteNavigator) {
        mJumpToLearnView = listenner
    }

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    companion object {
        val SET_HEAD_PIC_RETURN = 0
        val REPLY_RETURN = 1
        val SCORE_CHANGE = 3
        val IMPORTANT_NOTICE = 4
    }
}
