/*
 * Builds, shows and hides the video player's popup panels: menus, speed and definition pickers,
 * share panels, end-of-video ads, a feedback toast, a screenshot preview and DLNA device lists.
 * Each panel's content view is inflated lazily once, and its PopupWindowDialog is built on the
 * first show and reused after that, so listeners wired at build time stay bound to the first
 * caller's arguments. Most show methods first hide the player's widgets and stop its time-cancel
 * task, and then set showingAnyPopFlag. Each of those panels' dismiss listeners restarts the task
 * and clears the flag, so the player can tell whether a panel is covering it. The end-ad panels
 * use CountDownTimer subclasses that dismiss the panel when six seconds have passed.
 * setUpdateVideoData must run before a cast device is picked, because the DLNA intent copies the
 * fields it stores.
 */
package com.evdanix.duiavideomiddle.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.activity.DlnaControlActivity
import com.evdanix.duiavideomiddle.adapter.EndAdAdapter
import com.evdanix.duiavideomiddle.adapter.MoreControlAdapter
import com.evdanix.duiavideomiddle.adapter.MoreSourceAdapter
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.cling.ClingManager
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.modulevideo.utils.GSYVideoType
import com.facebook.common.util.UriUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.PopupWindowDialog
import com.blankj.utilcode.util.ScreenUtils
import unnamed.SettingsStore
import unnamed.ViewVisibilityUtils
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Every panel is anchored to or sized from videoPlayer, and many show methods call back into it
 * for sharing, speed, source, play-way and feedback actions.
 */
class PopWindowManager(val videoPlayer: DuiaVideoPlayer) {

    companion object {
        /** Makes the player's small window. */
        @JvmStatic
        fun builder() = SmallWindow.Builder()
    }

    /**
     * The same Context as videoPlayer.context. It is used for inflation, builders and adapters,
     * and the full-screen show methods cast it to Activity, so it must be an Activity there or a
     * ClassCastException is thrown.
     */
    private var playerContext: Context = videoPlayer.context

    /**
     * Each content view is inflated once on first access, with videoPlayer as the parent for
     * layout params but not attached to it. Checked radio buttons and visibility therefore carry
     * over from one show to the next unless a show method resets them.
     */
    private val fullmenuView: View by lazy {
        LayoutInflater.from(videoPlayer.context).inflate(
                R.layout.vertical_menu, videoPlayer, false
        )
    }
    /**
     * The content of the full-screen "more" panel that showFullMenuWindow1 fills with control,
     * source and speed choices.
     */
    private val fullmenuView1: View by lazy {
        LayoutInflater.from(videoPlayer.context).inflate(
                R.layout.layout_player_more, videoPlayer, false
        )
    }
    /**
     * The portrait bottom menu, whose click targets are wired by setnotfullpopMenuWindowClick.
     */
    val notfullmenuView: View by lazy {
        LayoutInflater.from(videoPlayer.context).inflate(
                R.layout.horizontal_menu, videoPlayer, false
        )
    }
    val dialogSpeedView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.dialog_speed, videoPlayer, false
        )
    }
    val fullSpeedView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.layout_player_speed, videoPlayer, false
        )
    }
    val fullSourceView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.layout_player_source, videoPlayer, false
        )
    }
    val fullEndAdView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.layout_player_full_end_ad, videoPlayer, false
        )
    }
    val endAdView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.layout_player_end_ad, videoPlayer, false
        )
    }
    val fullSharePhotoWindowView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.layout_player_full_share_photo, videoPlayer, false
        )
    }
    val fullShareWindowView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.layout_player_full_share, videoPlayer, false
        )
    }
    val shareWindowView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.dialog_share, videoPlayer, false
        )
    }
    val screenWindowView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.dialog_tv_for_screen, videoPlayer, false
        )
    }
    val screenWindowHorView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.dialog_tv_for_screen_hor, videoPlayer, false
        )
    }
    val feedBackToastView: View by lazy {
        LayoutInflater.from(playerContext).inflate(
                R.layout.layout_player_feedback_toast, videoPlayer, false
        )
    }

    /**
     * Each window field stays null until its show method first builds it; later shows reuse the
     * same instance and its listeners.
     */
    var speedPopWindow: PopupWindowDialog? = null
    var fullSpeedPopWindow: PopupWindowDialog? = null
    var fullSourcePopWindow: PopupWindowDialog? = null
    var fullSharePhotoPopWindow: PopupWindowDialog? = null
    // The screenshot the share photo panel shows; its share listeners send this path.
    private var sharePhotoPath: String = ""
    var fullSharePopWindow: PopupWindowDialog? = null
    var fullEndAdPopWindow: PopupWindowDialog? = null
    var endAdPopWindow: PopupWindowDialog? = null
    var shareWindow: PopupWindowDialog? = null
    var screenWindow: PopupWindowDialog? = null
    var screenHorWindow: PopupWindowDialog? = null
    var screenShotPopwindow: PopupWindowDialog? = null
    var courseFeedbackWindow: PopupWindowDialog? = null
    var feedBackToastPopwindow: PopupWindowDialog? = null
    var fullpopMenuWindow: PopupWindowDialog? = null
    var notfullpopMenuWindow: PopupWindowDialog? = null
    var hintPopwindow: PopupWindowDialog? = null
    /**
     * Set to true after a show call and back to false by the dismiss listeners of those windows.
     * The end-ad panels and the feedback toast never touch it.
     */
    private var showingAnyPopFlag = false
    var sourceType = 480
    /**
     * These four fields are filled only by setUpdateVideoData and are copied into the DLNA control
     * intent when a cast device is chosen.
     */
    private var lectureId = 0L
    private var subId = 0L
    private var timeProgress = 0f
    private var timeCount = 0f
    private var vipCourse = 0

    /**
     * Checks isPopShowing before dismissing, so hideAllPop can go over windows that were never
     * built or are already closed.
     */
    private fun hidePop(popWindow: PopupWindowDialog?) {
        if (popWindow != null && popWindow.isPopShowing()) {
            popWindow.dissmiss()
        }
    }

    /**
     * Runs only when the portrait menu window is first built, so the listener from the first
     * showNotFullMenuWindow call stays in place for every later show.
     */
    private fun setnotfullpopMenuWindowClick(popClickListener: View.OnClickListener) {
        notfullmenuView.findViewById<View>(R.id.ll_play_speed).setOnClickListener(popClickListener)
        notfullmenuView.findViewById<View>(R.id.ll_play_back).setOnClickListener(popClickListener)
        notfullmenuView.findViewById<View>(R.id.ll_subtitle).setOnClickListener(popClickListener)
        notfullmenuView.findViewById<View>(R.id.ll_pop_feedback)
                .setOnClickListener(popClickListener)
        notfullmenuView.findViewById<View>(R.id.ll_connect).setOnClickListener(popClickListener)
        notfullmenuView.findViewById<View>(R.id.tv_cancel).setOnClickListener(popClickListener)
    }

    /**
     * Closes the speed and source panels as well, so picking a source inside the menu clears every
     * right-side panel at once.
     */
    fun disFullMenuWindow() {
        fullpopMenuWindow?.dissmiss()
        fullSpeedPopWindow?.dissmiss()
        fullSourcePopWindow?.dissmiss()
    }

    fun disHintWindow() {
        hintPopwindow?.dissmiss()
    }

    fun disNotFullMenuWindow() {
        notfullpopMenuWindow?.dissmiss()
    }

    fun disShareWindow() {
        shareWindow?.dissmiss()
    }

    fun dismissFullSharePhotoWindow() {
        fullSharePhotoPopWindow?.dissmiss()
    }

    fun dismissFullShareWindow() {
        fullSharePopWindow?.dissmiss()
    }

    fun dismissScreenShotPopWindow() {
        screenShotPopwindow?.dissmiss()
    }

    /**
     * Skips any window that is null or not showing. Dismissing a window here runs its dismiss
     * listener, which restarts the player's time-cancel task and clears the flag where such a
     * listener is set.
     */
    fun hideAllPop() {
        hidePop(speedPopWindow)
        hidePop(shareWindow)
        hidePop(screenWindow)
        hidePop(screenHorWindow)
        hidePop(screenShotPopwindow)
        hidePop(fullSpeedPopWindow)
        hidePop(fullSourcePopWindow)
        hidePop(fullSharePhotoPopWindow)
        hidePop(fullSharePopWindow)
        hidePop(fullpopMenuWindow)
        hidePop(notfullpopMenuWindow)
        hidePop(fullEndAdPopWindow)
        hidePop(endAdPopWindow)
        hidePop(feedBackToastPopwindow)
    }

    fun hideFeedBackToastPopwindow() {
        feedBackToastPopwindow?.dissmiss()
    }

    /**
     * Reflects only the last show call or dismiss listener that changed the flag, not a live check
     * of each window.
     */
    fun isShowingAnyPop(): Boolean {
        return showingAnyPopFlag
    }

    fun setShowingAnyPop(showing: Boolean) {
        showingAnyPopFlag = showing
    }

    /**
     * The Int progress and count become Floats here, so the DLNA intent carries them as float
     * extras and the receiving activity must read them as floats.
     */
    fun setUpdateVideoData(
            lectureId: Long,
            subId: Long,
            isVipCourse: Int,
            timeProgress: Int,
            timeCount: Int
    ) {
        this.lectureId = lectureId
        this.subId = subId
        this.vipCourse = isVipCourse
        this.timeProgress = timeProgress.toFloat()
        this.timeCount = timeCount.toFloat()
    }

    /**
     * Closes every other panel first, then fills the ad list and starts a fresh 6 s countdown
     * before the window is shown.
     */
    fun showEndAdWindow(videoAdBeans: List<VideoAdBean>) {
        hideAllPop()
        val rvAd: RecyclerView = endAdView.findViewById(R.id.rv_ad)
        rvAd.layoutManager = LinearLayoutManager(playerContext)
        // A new adapter is made on every call, so the list shows exactly the ads passed in this
        // time.
        val endAdAdapter = EndAdAdapter(playerContext, videoAdBeans)
        // The item is dismissed before the player handles it, so clickEndAd runs with the ad panel
        // already gone.
        endAdAdapter.setOnItemClickListener { v: View?, position: Int ->
            endAdPopWindow?.dissmiss()
            videoPlayer?.clickEndAd(endAdAdapter.getItem(position) as VideoAdBean)
        }
        rvAd.adapter = endAdAdapter
        val tvSecond: TextView = endAdView.findViewById(R.id.tv_second)
        // Six seconds with 1 s ticks gives labels counting down from about "5s" to "0s" before
        // onFinish closes the panel.
        val millisInFuture = 6000L
        val endAdCountDownTimer = EndAdCountDownTimer(
                tvSecond,
                this,
                millisInFuture
        )
        endAdCountDownTimer.start()
        if (endAdPopWindow == null) {
            val clSecond: ConstraintLayout = endAdView.findViewById(R.id.cl_second)
            clSecond.setOnClickListener {
                endAdPopWindow?.dissmiss()
            }
            // The dismiss listener and the cl_second close handler are attached only when the
            // window is first built, so the listener captures the timer made on that first call.
            endAdPopWindow =
                    PopupWindowDialog.PopupWindowBuilder(playerContext)
                            .setView(endAdView)
                            .enableBackgroundDark(true)
                            .setBgDarkAlpha(0.4f)
                            .setAnimationStyle(R.style.PopWindowbtInStyle)
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setOnDissmissListener { endAdCountDownTimer.cancel() }
                            .create()
        }
        // Hides the navigation keys before showing, so the panel's layout is not offset by them.
        CommonUtil.hideNavKey(playerContext)
        // The dark background is turned on just before the window is anchored to the activity's
        // content view.
        endAdPopWindow?.showBackgroundDrak()
        endAdPopWindow?.showOnAnchor(
                CommonUtil.scanForActivity(playerContext).findViewById(android.R.id.content),
                4, 0, 0, 0, false
        )
    }

    /**
     * Drives the countdown label of the portrait end-ad panel and closes that panel when time runs
     * out.
     */
    private class EndAdCountDownTimer(
            var view: TextView,
            private val manager: PopWindowManager,
            millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000L) {

        /**
         * Integer division truncates, so 4,600 ms left shows "4s", and any value under 1,000 ms
         * shows "0s".
         */
        override fun onTick(millisUntilFinished: Long) {
            val second = millisUntilFinished / 1000
            if (second >= 0) {
                // Posting through the view queues the text change on that view's UI thread.
                view.post { view.text = "${second}s" }
            }
        }

        /**
         * Reads the manager's current endAdPopWindow, so whatever window is stored at that moment
         * is the one closed.
         */
        override fun onFinish() {
            manager.endAdPopWindow?.dissmiss()
        }
    }

    /**
     * The click handler on tv_msg is subscribed on every call, while the window itself is built
     * only once.
     */
    fun showFeedBackToastPopwindow() {
        AppLogger.d("PopWindowManager", "showFeedBackToastPopwindow")

        // throttleFirst passes the first click and drops any further clicks for the next 1,000 ms,
        // so a double tap opens feedback only once.
        RxView.clicks(feedBackToastView.findViewById(R.id.tv_msg))
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                feedBackToastPopwindow?.dissmiss()
                videoPlayer?.feedBackWindow()
            }

        // The window is neither focusable nor closed by outside touches, so it stays up until the
        // message is tapped or hideFeedBackToastPopwindow or hideAllPop runs.
        if (feedBackToastPopwindow == null) {
            feedBackToastPopwindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                .setView(feedBackToastView)
                .setFocusable(false)
                .setOutsideTouchable(false)
                .setAnimationStyle(R.style.PopWindowRlInStyle)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener {

                }
                .create()
        }
        // Both offsets shift the toast left and up from the player. Outside full screen that is 10
        // dp and 40 dp, in full screen 88 dp and 90 dp; offsetY stays in dp and is converted at
        // the call.
        val offsetX: Int
        val offsetY: Float
        if (!videoPlayer.isIfCurrentIsFullscreen) {
            offsetX = - DensityUtils.dp2px(10f)
            offsetY = 40f
        }else{
            offsetX = - DensityUtils.dp2px(88f)
            offsetY = 90f
        }
        feedBackToastPopwindow?.showOnAnchor(
            videoPlayer,
            4,
            4,
            offsetX,
            - DensityUtils.dp2px(offsetY),
            true
        )
    }

    /**
     * The full-screen version of the end-ad panel: it also hides the player's widgets and pauses
     * its time-cancel task until the panel is dismissed.
     */
    fun showFullEndAdWindow(videoAdBeans: List<VideoAdBean>) {
        hideAllPop()
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        val rvAd: RecyclerView = fullEndAdView.findViewById(R.id.rv_ad)
        rvAd.layoutManager = LinearLayoutManager(playerContext)
        val endAdAdapter = EndAdAdapter(playerContext, videoAdBeans)
        endAdAdapter.setOnItemClickListener { v: View?, position: Int ->
            fullEndAdPopWindow?.dissmiss()
            videoPlayer?.clickEndAd(endAdAdapter.getItem(position) as VideoAdBean)
        }
        rvAd.adapter = endAdAdapter
        val tvSecond: TextView = fullEndAdView.findViewById(R.id.tv_second)
        val millisInFuture = 6000L
        // Uses the full-screen timer class, whose onFinish closes fullEndAdPopWindow instead of
        // the portrait window.
        val endAdCountDownTimer = FullEndAdCountDownTimer(
                tvSecond,
                this,
                millisInFuture
        )
        endAdCountDownTimer.start()
        if (fullEndAdPopWindow == null) {
            val clSecond: ConstraintLayout = fullEndAdView.findViewById(R.id.cl_second)
            clSecond.setOnClickListener {
                fullEndAdPopWindow?.dissmiss()
            }
            // The panel is 380 dp wide and as tall as the screen, anchored to the player rather
            // than to the activity content.
            fullEndAdPopWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(fullEndAdView)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .size(SizeUtils.dp2px(380f), ScreenUtils.getScreenHeight())
                    .setOnDissmissListener {
                        // Cancels the timer captured at build time, then lets the player resume
                        // its time-cancel task.
                        endAdCountDownTimer.cancel()
                        videoPlayer.reStartTimeCancelTask()
                    }
                    .create()
        }
        CommonUtil.hideNavKey(playerContext)
        fullEndAdPopWindow?.showOnAnchor(
                videoPlayer,
                3,
                4,
                0,
                0,
                false
        )
    }

    /**
     * Fills the full-screen "more" panel on each call: a four-column grid of controls, a
     * horizontal definition list and a speed radio group. The window itself is built once.
     */
    fun showFullMenuWindow1(
        videoUrlInfos: List<VideoUrlInfoBean>,
        playWay: Int,
        showType: Int,
        playBack: Boolean,
        subTitle: Boolean,
        sourceType: Int,
        checkChangeListener: RadioGroup.OnCheckedChangeListener

    ) {
        videoPlayer.stopTimeCancelTask()
        videoPlayer.pubHideAllWidget()
        val rvControl: RecyclerView = fullmenuView1.findViewById(R.id.rv_control)
        // Four columns, so the seven control items fill one full row and three cells of the next.
        rvControl.layoutManager = GridLayoutManager(playerContext, 4)
        val moreControlAdapter =
                MoreControlAdapter(playerContext, playWay, showType, playBack, subTitle)
        // Grid positions map to actions: 0 feedback, 1 download, 2 playback toggle, 3 screen map,
        // 4 play-way toggle, 5 show-type toggle, 6 subtitle toggle. Positions 0, 1 and 3 close the
        // panel; the toggles keep it open and refresh the grid.
        moreControlAdapter.setOnItemClickListener { v: View?, position: Int ->
            when (position) {
                0 -> {
                    videoPlayer.feedBackWindow()
                    // The !! holds because item clicks can only come after this method has built
                    // fullpopMenuWindow below.
                    fullpopMenuWindow!!.dissmiss()
                }
                1 -> {
                    videoPlayer.fullMenuDownloadClick()
                    fullpopMenuWindow!!.dissmiss()
                }
                // The adapter setters return the adapter, so the new state from the player is
                // stored and the grid is redrawn in one chain.
                2 -> moreControlAdapter.setPlayBack(videoPlayer.changePlayBack()).notifyDataSetChanged()
                3 -> {
                    fullpopMenuWindow!!.dissmiss()
                    videoPlayer.screenMap()
                }
                4 -> {
                    // toggle between play way 1 and 2
                    val playWay =
                            if (SettingsStore.getInstance().getInt("EXTRA_INT_PLAYWAY", 1) == 1) 2
                            else 1
                    // The grid is updated before the new value is saved and passed to the player,
                    // so all three agree once the handler ends. For example, a stored 1, or no
                    // stored value, becomes 2.
                    moreControlAdapter.setPlayWay(playWay).notifyDataSetChanged()
                    SettingsStore.getInstance().put("EXTRA_INT_PLAYWAY", playWay)
                    videoPlayer.changePlayWay(playWay)
                }
                5 -> {
                    // Flips between show type 4 and 0. Any current type other than 4, such as 1,
                    // becomes 4.
                    val showType =
                            if (4 == GSYVideoType.getShowType()) 0
                            else 4
                    moreControlAdapter.setShowType(showType).notifyDataSetChanged()
                    videoPlayer.changeShowType(showType)
                }
                6 -> moreControlAdapter.setSubTitle(videoPlayer.changeSubTitle()).notifyDataSetChanged()
            }
        }
        rvControl.adapter = moreControlAdapter
        val rvSource: RecyclerView = fullmenuView1.findViewById(R.id.rv_source)
        rvSource.layoutManager = LinearLayoutManager(playerContext, RecyclerView.HORIZONTAL, false)
        val moreSourceAdapter =
                MoreSourceAdapter(playerContext, videoUrlInfos, sourceType)
        // The adapter maps the tapped position to a source type. That type is marked, sent to the
        // player, and then all right-side panels are closed.
        moreSourceAdapter.setOnItemClickListener { view, position ->
            val newSourceType = moreSourceAdapter.getSourceType(position)
            moreSourceAdapter.setSourceType(newSourceType).notifyDataSetChanged()
            videoPlayer.changeSourceType(newSourceType)
            disFullMenuWindow()
        }
        rvSource.adapter = moreSourceAdapter
        val rgSpeedMore: RadioGroup = fullmenuView1.findViewById(R.id.rg_speed)
        val rbSpeed075: RadioButton = fullmenuView1.findViewById(R.id.rb_speed_075)
        val rbSpeed1: RadioButton = fullmenuView1.findViewById(R.id.rb_speed_1)
        val rbSpeed125: RadioButton = fullmenuView1.findViewById(R.id.rb_speed_125)
        val rbSpeed15: RadioButton = fullmenuView1.findViewById(R.id.rb_speed_15)
        val rbSpeed20: RadioButton = fullmenuView1.findViewById(R.id.rb_speed_20)
        // The caller's listener is attached before the current speed is checked, so it receives
        // that check whenever it changes which button is selected.
        rgSpeedMore.setOnCheckedChangeListener(checkChangeListener)
        // Only exact matches to the five float values check a button. A speed such as 1.1f matches
        // none and leaves the group's previous selection.
        val speed = videoPlayer.speed
        when (speed) {
            0.75f -> {
                rbSpeed075.setChecked(true)
            }
            1.0f -> {
                rbSpeed1.setChecked(true)
            }
            1.25f -> {
                rbSpeed125.setChecked(true)
            }
            1.5f -> {
                rbSpeed15.setChecked(true)
            }
            2.0f -> {
                rbSpeed20.setChecked(true)
            }
        }
        // 320 dp wide and full screen height. The dismiss listener resumes the time-cancel task
        // and clears the pop flag.
        if (fullpopMenuWindow == null) {
            fullpopMenuWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(fullmenuView1)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .size(SizeUtils.dp2px(320f), ScreenUtils.getScreenHeight())
                    .create()
        }
        CommonUtil.hideNavKey(playerContext)
        fullpopMenuWindow?.showOnAnchor(
                videoPlayer,
                3,
                4,
                0,
                0,
                false
        )
        showingAnyPopFlag = true
    }

    /**
     * Shows a screenshot from a local file with share targets. The image and sharePhotoPath are
     * refreshed on every call, while the listeners are wired once.
     */
    fun showFullSharePhotoWindow(imagePath: String) {
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        val uri = android.net.Uri.fromFile(File(imagePath))

        fullSharePhotoWindowView.findViewById<SimpleDraweeView>(
                R.id.iv_screenshot
        ).setImageURI(uri)
        sharePhotoPath = imagePath

        // The share listeners are set when the window is first built and send the path of the
        // screenshot shown now.
        if (fullSharePhotoPopWindow == null) {
            fullSharePhotoWindowView.findViewById<TextView>(
                    R.id.tv_wechat
            ).setOnClickListener {
                // Share codes 1 to 4 follow the order of the four targets and match the codes used
                // by showFullShareWindow.
                videoPlayer.share(1, sharePhotoPath)
                dismissFullSharePhotoWindow()
            }
            fullSharePhotoWindowView.findViewById<TextView>(
                    R.id.tv_wechat_pyq
            ).setOnClickListener {
                videoPlayer.share(2, sharePhotoPath)
                dismissFullSharePhotoWindow()
            }
            fullSharePhotoWindowView.findViewById<TextView>(
                    R.id.tv_qq
            ).setOnClickListener {
                videoPlayer.share(3, sharePhotoPath)
                dismissFullSharePhotoWindow()
            }
            fullSharePhotoWindowView.findViewById<TextView>(
                    R.id.tv_qq_zone
            ).setOnClickListener {
                videoPlayer.share(4, sharePhotoPath)
                dismissFullSharePhotoWindow()
            }
            fullSharePhotoPopWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(fullSharePhotoWindowView)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .size(SizeUtils.dp2px(320f), ScreenUtils.getScreenHeight())
                    .create()
        }
        CommonUtil.hideNavKey(playerContext)
        // The panel is shown and the flag set only while the activity is not finishing; otherwise
        // the call just leaves the widgets hidden and the task stopped.
        if (!(playerContext as Activity).isFinishing) {
            fullSharePhotoPopWindow?.showOnAnchor(
                    videoPlayer,
                    3,
                    4,
                    0,
                    0,
                    false
            )
            showingAnyPopFlag = true
        }
    }

    /**
     * Same layout flow as the photo panel, but the share calls pass no image path, so the player
     * shares without a picture.
     */
    fun showFullShareWindow() {
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        if (fullSharePopWindow == null) {
            fullShareWindowView.findViewById<TextView>(
                    R.id.tv_wechat
            ).setOnClickListener {
                videoPlayer.share(1)
                dismissFullShareWindow()
            }
            fullShareWindowView.findViewById<TextView>(
                    R.id.tv_wechat_pyq
            ).setOnClickListener {
                videoPlayer.share(2)
                dismissFullShareWindow()
            }
            fullShareWindowView.findViewById<TextView>(
                    R.id.tv_qq
            ).setOnClickListener {
                videoPlayer.share(3)
                dismissFullShareWindow()
            }
            fullShareWindowView.findViewById<TextView>(
                    R.id.tv_qq_zone
            ).setOnClickListener {
                videoPlayer.share(4)
                dismissFullShareWindow()
            }
            fullSharePopWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(fullShareWindowView)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .size(SizeUtils.dp2px(320f), ScreenUtils.getScreenHeight())
                    .create()
        }
        CommonUtil.hideNavKey(playerContext)
        if (!(playerContext as Activity).isFinishing) {
            fullSharePopWindow?.showOnAnchor(
                    videoPlayer,
                    3,
                    4,
                    0,
                    0,
                    false
            )
            showingAnyPopFlag = true
        }
    }

    /**
     * Offers only the definitions listed in videoUrlInfos and checks the one matching sourceType;
     * the window is built on the first call.
     */
    fun showFullSourceWindow(
            videoUrlInfos: List<VideoUrlInfoBean>,
            sourceType: Int,
            checkChangeListener: RadioGroup.OnCheckedChangeListener
    ) {
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        val rgSource: RadioGroup = fullSourceView.findViewById(R.id.rg_source)
        val rbSource270: RadioButton = fullSourceView.findViewById(R.id.rb_source_270)
        val rbSource480: RadioButton = fullSourceView.findViewById(R.id.rb_source_480)
        val rbSource720: RadioButton = fullSourceView.findViewById(R.id.rb_source_720)
        val rbSource1080: RadioButton = fullSourceView.findViewById(R.id.rb_source_1080)
        // All four buttons are hidden first, because the reused view would otherwise keep buttons
        // shown for an earlier video.
        ViewVisibilityUtils.visibleOrGone(rbSource270, false)
        ViewVisibilityUtils.visibleOrGone(rbSource480, false)
        ViewVisibilityUtils.visibleOrGone(rbSource720, false)
        ViewVisibilityUtils.visibleOrGone(rbSource1080, false)
        // only show the definitions that this video actually offers
        videoUrlInfos.forEach {
            // Definitions 1 to 4 map to the 270P, 480P, 720P and 1080P buttons, and other values
            // are ignored. For example, infos with definitions 2 and 3 show only the 480P and 720P
            // buttons.
            when (it.videoDefinition) {
                1 -> {
                    ViewVisibilityUtils.visibleOrGone(rbSource270, true)
                    // The label is the item's own name plus the resolution. When the name is null,
                    // a fixed default label for that definition is used.
                    rbSource270.text = StringBuilder().append(
                            it.videoDefinitionName ?: "标清"
                    ).append(" 270P").toString()
                }
                2 -> {
                    ViewVisibilityUtils.visibleOrGone(rbSource480, true)
                    rbSource480.text = StringBuilder().append(
                            it.videoDefinitionName ?: "高清"
                    ).append(" 480P").toString()
                }
                3 -> {
                    ViewVisibilityUtils.visibleOrGone(rbSource720, true)
                    rbSource720.text = StringBuilder().append(
                            it.videoDefinitionName ?: "超清"
                    ).append(" 720P").toString()
                }
                4 -> {
                    ViewVisibilityUtils.visibleOrGone(rbSource1080, true)
                    rbSource1080.text = StringBuilder().append(
                            it.videoDefinitionName ?: "原画"
                    ).append(" 1080P").toString()
                }
            }
        }
        // Attached before the check below, so the caller's listener sees the initial selection
        // when it changes the checked button.
        rgSource.setOnCheckedChangeListener(checkChangeListener)
        // A sourceType outside 1 to 4 checks nothing and keeps the previous selection in the
        // reused group.
        when (sourceType) {
            1 -> rbSource270.setChecked(true)
            2 -> rbSource480.setChecked(true)
            3 -> rbSource720.setChecked(true)
            4 -> rbSource1080.setChecked(true)
        }
        if (fullSourcePopWindow == null) {
            fullSourcePopWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(fullSourceView)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .size(SizeUtils.dp2px(200F), ScreenUtils.getScreenHeight())
                    .create()
        }
        CommonUtil.hideNavKey(playerContext)
        if (!(playerContext as Activity).isFinishing) {
            fullSourcePopWindow?.showOnAnchor(
                    videoPlayer,
                    3,
                    4,
                    0,
                    0,
                    false
            )
            showingAnyPopFlag = true
        }
    }

    /**
     * A full-screen speed picker that marks the player's current speed and sends changes to the
     * caller's listener.
     */
    fun showFullSpeedWindow(checkChangeListener: RadioGroup.OnCheckedChangeListener) {
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        val rgSpeed: RadioGroup = fullSpeedView.findViewById(R.id.rg_speed)
        val rbSpeed075: RadioButton = fullSpeedView.findViewById(R.id.rb_speed_075)
        val rbSpeed1: RadioButton = fullSpeedView.findViewById(R.id.rb_speed_1)
        val rbSpeed125: RadioButton = fullSpeedView.findViewById(R.id.rb_speed_125)
        val rbSpeed15: RadioButton = fullSpeedView.findViewById(R.id.rb_speed_15)
        val rbSpeed20: RadioButton = fullSpeedView.findViewById(R.id.rb_speed_20)
        rgSpeed.setOnCheckedChangeListener(checkChangeListener)
        val speed = videoPlayer.speed
        // Float equality is exact here, so only the five listed speeds mark a button.
        when (speed) {
            0.75f -> {
                rbSpeed075.setChecked(true)
            }
            1.0f -> {
                rbSpeed1.setChecked(true)
            }
            1.25f -> {
                rbSpeed125.setChecked(true)
            }
            1.5f -> {
                rbSpeed15.setChecked(true)
            }
            2.0f -> {
                rbSpeed20.setChecked(true)
            }
        }
        if (fullSpeedPopWindow == null) {
            fullSpeedPopWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(fullSpeedView)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .size(SizeUtils.dp2px(200f), ScreenUtils.getScreenHeight())
                    .create()
        }
        CommonUtil.hideNavKey(playerContext)
        if (!(playerContext as Activity).isFinishing) {
            fullSpeedPopWindow?.showOnAnchor(
                    videoPlayer,
                    3,
                    4,
                    0,
                    0,
                    false
            )
            showingAnyPopFlag = true
        }
    }

    /**
     * Shows the portrait bottom menu. The playback and subtitle icons are refreshed from the
     * player on every call, but the click listener is bound only on the first.
     */
    fun showNotFullMenuWindow(popClickListener: View.OnClickListener) {
        Debuger.printfLog("showPopWindow")
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        // The icon shows on or off from the player's current flags, so a change made elsewhere is
        // reflected the next time the menu opens.
        val ivBackPlay: ImageView = notfullmenuView.findViewById(R.id.iv_play_back)
        ivBackPlay.setImageResource(
                if (videoPlayer.playBack) R.drawable.player_set_portrait_playback_on
                else R.drawable.player_set_portrait_playback_off
        )
        val ivSubtitle: ImageView = notfullmenuView.findViewById(R.id.iv_subtitle)
        ivSubtitle.setImageResource(
                if (videoPlayer.subtitle) R.drawable.player_set_portrait_subtitle_on
                else R.drawable.player_set_portrait_subtitle_off
        )
        // A different popClickListener passed on a later call is ignored because the window
        // already exists.
        if (notfullpopMenuWindow == null) {
            setnotfullpopMenuWindowClick(popClickListener)
            notfullpopMenuWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(notfullmenuView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.4f)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowbtInStyle)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .create()
        }
        notfullpopMenuWindow?.showBackgroundDrak()
        notfullpopMenuWindow?.showOnAnchor(
                CommonUtil.scanForActivity(playerContext).findViewById(android.R.id.content),
                4, 0, 0, 0, false
        )
        showingAnyPopFlag = true
    }

    /**
     * The landscape cast panel: it rebinds the device search, lists found devices, and hands the
     * chosen device to DlnaControlActivity.
     */
    fun showNotFullScreenHorWindow(
            context: Context,
            url: String,
            videoTitle: String,
            totalTime: Int,
            videoPlay: Int
    ) {
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        // Unbinding first means each show starts a new device search instead of reusing an earlier
        // one.
        ClingManager.getInstance().unBindServices(context)
        Debuger.printfLog("showPopWindow")
        // Resets the reused view to the search list, hiding any description panel left open last
        // time.
        val clDes: ConstraintLayout = screenWindowHorView.findViewById(R.id.cl_des)
        val clSearch: ConstraintLayout = screenWindowHorView.findViewById(R.id.cl_search)
        clSearch.visibility = View.VISIBLE
        clDes.visibility = View.GONE
        if (screenHorWindow == null) {
            screenHorWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(screenWindowHorView)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .size(SizeUtils.dp2px(320F), ScreenUtils.getScreenHeight())
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .create()
        }
        // A new adapter on every show, so devices from an earlier search do not carry over.
        val adapter =
                ClingDeviceListLandAdapter(playerContext)
        val recyclerView: RecyclerView = screenWindowHorView.findViewById(R.id.tv_for_screen_recycler)
        recyclerView.layoutManager = LinearLayoutManager(playerContext)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { item, position ->
            val searchDevice: ClingDeviceListLandAdapter.SearchDevice =
                    adapter.getItem(position) as ClingDeviceListLandAdapter.SearchDevice
            // Item type 1 switches to the description panel and type 2 is a real device; other
            // types do nothing.
            when (searchDevice.type) {
                1 -> {
                    clSearch.visibility = View.GONE
                    clDes.visibility = View.VISIBLE
                }
                2 -> {
                    // Pauses local playback, stores the selected device in ClingManager, and then
                    // starts the control activity, which can read it from there.
                    videoPlayer.onVideoPause()
                    ClingManager.getInstance()
                            .setSelectedDevice(searchDevice.device)
                    val intent = Intent(context, DlnaControlActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the passed context is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Playback position goes over in whole seconds. For example, 125,300 ms
                    // becomes 125.
                    intent.putExtra(
                            "progress", videoPlayer.currentPositionWhenPlaying / 1000
                    )
                    intent.putExtra("lectureId", lectureId)
                    intent.putExtra("timeProgress", timeProgress)
                    intent.putExtra("timeCount", timeCount)
                    intent.putExtra("subId", subId)
                    intent.putExtra("videoPlay", videoPlay)
                    intent.putExtra("isVipCourse", vipCourse)
                    context.startActivity(intent)
                    screenHorWindow?.dissmiss()
                }
            }
        }
        adapter.showLoading()
        // The device callback is posted to the main looper, so adapter updates run on the UI
        // thread whatever thread reports the list.
        ClingManager.getInstance().showDevicePanel(
                context,
                url,
                videoTitle
        ) { list ->
            Handler(Looper.getMainLooper()).post {
                adapter.appendList(list)
                adapter.showDone()
            }
        }
        // stop the loading state after 30 seconds even if no device answered
        Handler(Looper.getMainLooper()).postDelayed({ adapter.showDone() }, 30000)
        // Returns from the description panel to the search list without closing the window.
        val ivBack: ImageView = screenWindowHorView.findViewById(R.id.back)
        ivBack.setOnClickListener {
            clSearch.visibility = View.VISIBLE
            clDes.visibility = View.GONE
        }
        screenHorWindow?.showBackgroundDrak()
        screenHorWindow?.showOnAnchor(
                CommonUtil.scanForActivity(playerContext)
                        .findViewById(android.R.id.content),
                4,
                4,
                0,
                0,
            false
        )
        showingAnyPopFlag = true
    }

    /**
     * The portrait cast panel. It follows the same search and hand-off flow as the landscape one,
     * but uses a bottom sheet 478 dp tall with a dark background.
     */
    fun showNotFullScreenWindow(
            context: Context,
            url: String,
            videoTitle: String,
            totalTime: Int,
            videoPlay: Int
    ) {
        videoPlayer.stopTimeCancelTask()
        videoPlayer.pubHideAllWidget()
        ClingManager.getInstance().unBindServices(context)
        Debuger.printfLog("showPopWindow")
        // In this layout the ll_tip view is the help panel; it starts hidden on each show.
        val clSearch: ConstraintLayout = screenWindowView.findViewById(R.id.ll_tip)
        clSearch.visibility = View.GONE
        if (screenWindow == null) {
            screenWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(screenWindowView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.4f)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowbtInStyle)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(478f))
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .create()
        }
        val adapter =
                ClingDeviceListPortraitAdapter(playerContext)
        val recyclerView: RecyclerView = screenWindowView.findViewById(R.id.tv_for_screen_recycler)
        recyclerView.layoutManager = LinearLayoutManager(playerContext)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, position ->
            val searchDevice: ClingDeviceListPortraitAdapter.SearchDevice =
                    adapter.getItem(position) as ClingDeviceListPortraitAdapter.SearchDevice
            // Type 1 opens the tip panel instead of swapping lists; type 2 starts casting exactly
            // as in the landscape panel.
            when (searchDevice.type) {
                1 -> {
                    clSearch.visibility = View.VISIBLE
                }
                2 -> {
                    videoPlayer.onVideoPause()
                    ClingManager.getInstance()
                            .setSelectedDevice(searchDevice.device)
                    val intent = Intent(
                            context, DlnaControlActivity::class.java
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(
                            "progress", videoPlayer.currentPositionWhenPlaying / 1000
                    )
                    intent.putExtra("lectureId", lectureId)
                    intent.putExtra("timeProgress", timeProgress)
                    intent.putExtra("timeCount", timeCount)
                    intent.putExtra("subId", subId)
                    intent.putExtra("videoPlay", videoPlay)
                    intent.putExtra("isVipCourse", vipCourse)
                    context.startActivity(intent)
                    screenWindow?.dissmiss()
                }
            }
        }
        adapter.showLoading()
        ClingManager.getInstance().showDevicePanel(
                context,
                url,
                videoTitle
        ) { list ->
            Handler(Looper.getMainLooper()).post {
                adapter.appendList(list)
                adapter.showDone()
            }
        }
        // stop the loading state after 30 seconds even if no device answered
        Handler(Looper.getMainLooper()).postDelayed({ adapter.showDone() }, 30000)
        val ivBack: ImageView = screenWindowView.findViewById(R.id.back)
        // Back only hides the tip, while tv_cancel below closes the whole window.
        ivBack.setOnClickListener { clSearch.visibility = View.GONE }
        val tvCancel: TextView = screenWindowView.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener { screenWindow?.dissmiss() }
        screenWindow?.showBackgroundDrak()
        screenWindow?.showOnAnchor(
                CommonUtil.scanForActivity(playerContext).findViewById(android.R.id.content),
                4, 0, 0, 0, false
        )
        showingAnyPopFlag = true
    }

    /**
     * Unlike the other panels, a fresh layout and window are built on every call, so
     * screenShotPopwindow always holds the latest screenshot preview.
     */
    fun showScreenShotPopWindow(
            imagePath: String,
            anchor: View,
            onclickListener: View.OnClickListener
    ) {
        videoPlayer.stopTimeCancelTask()
            val layout: View = LayoutInflater.from(playerContext).inflate(
                    R.layout.layout_screen_shot_pop, videoPlayer, false
            )

        val uri = android.net.Uri.fromFile(File(imagePath))
        layout.findViewById<SimpleDraweeView>(R.id.iv_screenshot).setImageURI(uri)
            // The whole preview is one click target, and the caller's listener decides what a tap
            // does.
            layout.setOnClickListener(onclickListener)
            screenShotPopwindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(layout)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowRlInStyle)
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()

        // Anchored to the caller's view and shifted 36 dp left.
        screenShotPopwindow?.showOnAnchor(
                anchor,
                3,
                1, -SizeUtils.dp2px(36f), 0, true
        )
        showingAnyPopFlag = true
    }

    /**
     * The portrait share sheet. All four targets and cancel use the one listener, which has to
     * tell them apart by view id.
     */
    fun showShareWindow(onclickListener: View.OnClickListener) {
        Debuger.printfLog("showShareWindow")
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        // As with the portrait menu, only the listener from the first call is wired.
        if (shareWindow == null) {
            shareWindowView.findViewById<LinearLayout>(
                    R.id.rl_share_wechat
            ).setOnClickListener(onclickListener)
            shareWindowView.findViewById<LinearLayout>(
                    R.id.rl_share_moment
            ).setOnClickListener(onclickListener)
            shareWindowView.findViewById<LinearLayout>(
                    R.id.rl_share_qq
            ).setOnClickListener(onclickListener)
            shareWindowView.findViewById<LinearLayout>(
                    R.id.rl_share_qqzone
            ).setOnClickListener(onclickListener)
            shareWindowView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(onclickListener)
            shareWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(shareWindowView)
                    .setFocusable(false)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.4f)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowbtInStyle)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .create()
        }
        shareWindow?.showBackgroundDrak()
        shareWindow?.showOnAnchor(
                CommonUtil.scanForActivity(playerContext).findViewById(android.R.id.content),
                4,
                0,
                0,
                0,
                false
        )
        showingAnyPopFlag = true
    }

    /**
     * The portrait speed sheet. Each choice sets the player's speed directly and closes the sheet;
     * the current speed is marked on every show.
     */
    fun showSpeedWindow() {
        videoPlayer.pubHideAllWidget()
        videoPlayer.stopTimeCancelTask()
        if (speedPopWindow == null) {
            speedPopWindow = PopupWindowDialog.PopupWindowBuilder(playerContext)
                    .setView(dialogSpeedView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.4f)
                    .setFocusable(false)
                    .setAnimationStyle(R.style.PopWindowbtInStyle)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setOnDissmissListener {
                        videoPlayer.reStartTimeCancelTask()
                        showingAnyPopFlag = false
                    }
                    .create()
            // Wired once at build time: each check maps a button id to a fixed speed and then
            // dismisses the sheet.
            dialogSpeedView.findViewById<RadioGroup>(R.id.pop_rg_speed)
                    .setOnCheckedChangeListener { _, checkedId ->
                        when (checkedId) {
                            R.id.rb_pop_speed075 -> videoPlayer.setDuiaVideoSpeed(0.75f)
                            R.id.rb_pop_speed1 -> videoPlayer.setDuiaVideoSpeed(1.0f)
                            R.id.rb_pop_speed125 -> videoPlayer.setDuiaVideoSpeed(1.25f)

                            R.id.rb_pop_speed15 -> videoPlayer.setDuiaVideoSpeed(1.5f)

                            R.id.rb_pop_speed20 -> videoPlayer.setDuiaVideoSpeed(2.0f)
                        }
                        speedPopWindow?.dissmiss()
                    }
            dialogSpeedView.findViewById<TextView>(R.id.tv_pop_cancel)
                    .setOnClickListener { speedPopWindow?.dissmiss() }
        }
        val speed = videoPlayer.speed
        // The same exact float matching as the full-screen picker: a speed outside the five listed
        // ones marks nothing.
        if (speed == 0.75f) {
            dialogSpeedView.findViewById<RadioButton>(R.id.rb_pop_speed075).setChecked(true)
        } else if (speed == 1.0f) {
            dialogSpeedView.findViewById<RadioButton>(R.id.rb_pop_speed1).setChecked(true)
        } else if (speed == 1.25f) {
            dialogSpeedView.findViewById<RadioButton>(R.id.rb_pop_speed125).setChecked(true)
        } else if (speed == 1.5f) {
            dialogSpeedView.findViewById<RadioButton>(R.id.rb_pop_speed15).setChecked(true)
        } else if (speed == 2.0f) {
            dialogSpeedView.findViewById<RadioButton>(R.id.rb_pop_speed20).setChecked(true)
        }
        notfullpopMenuWindow?.showBackgroundDrak()
        speedPopWindow?.showOnAnchor(
                CommonUtil.scanForActivity(playerContext).findViewById(android.R.id.content),
                4, 0, 0, 0, false
        )
        showingAnyPopFlag = true
    }

    /**
     * Same countdown as EndAdCountDownTimer, but its onFinish closes the full-screen ad window.
     */
    private class FullEndAdCountDownTimer(
            var view: TextView, private val manager: PopWindowManager, millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // For example, 2,999 ms left gives 2, so the label reads "2s".
            val second = millisUntilFinished / 1000
            if (second >= 0) {
                view.post { view.text = "${second}s" }
            }
        }

        override fun onFinish() {
            manager.fullEndAdPopWindow?.dissmiss()
        }
    }
}
