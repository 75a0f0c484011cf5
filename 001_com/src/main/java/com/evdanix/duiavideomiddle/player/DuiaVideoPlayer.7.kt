package com.evdanix.duiavideomiddle.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.adapter.HintAdapter
import com.evdanix.duiavideomiddle.adapter.SlideInLeftAnimator
import com.evdanix.duiavideomiddle.danmu.DuiaDanmakuView
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.PopWindowManager
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.duiavideomiddle.view.UnTouchRecyclerView
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.view.VideoSeekBar
import com.jakewharton.rxbinding2.view.RxView
import com.zlm.subtitlelibrary.widget.SubtitleView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import unnamed.LockState
import unnamed.SettingsStore
import unnamed.UserSession
import unnamed.visibleOrGone
import unnamed.visibleOrInvisible

class DuiaVideoPlayer : StandardGSYVideoPlayer {

    private var danmuOpen = true
    private var iv_more: ImageView? = null
    private var iv_share: ImageView? = null
    private var iv_window: ImageView? = null
    private var cl_down: ConstraintLayout? = null
    private var iv_down_lock: ImageView? = null
    private var tv_long_click_speed_tip: TextView? = null
    private var iv_for_screen: ImageView? = null
    private var et_danmu_input_l: AppCompatEditText? = null
    private var iv_hudong_close: ImageView? = null
    private var back: ImageView? = null
    private var iv_playeror: ImageView? = null
    private var iv_fullscreen: ImageView? = null
    private var tv_sendDanmu_l: TextView? = null
    private var layout_player_guide: ConstraintLayout? = null
    private var tv_source: TextView? = null
    private var tv_speed: TextView? = null
    private var tv_dir: TextView? = null
    private var iv_practice: ImageView? = null
    private var iv_screenshot: ImageView? = null
    private var iv_next: ImageView? = null
    private var c_hudong_first: ConstraintLayout? = null
    private var c_hudong_second: ConstraintLayout? = null
    private var btn_sendDanmu_l: Button? = null
    private var ll_pause_ad_container: ConstraintLayout? = null
    private var layout_bottom: ConstraintLayout? = null
    private var ll_full_btn: ConstraintLayout? = null
    private var tv_title: TextView? = null
    private var container_danmu_send_l: ConstraintLayout? = null
    private var tv_loading_net_speed: TextView? = null
    private var player_pause_image: TryOnDrawImageView? = null
    private var player_window_change_image: TryOnDrawImageView? = null
    private var danmu_view: DuiaDanmakuView? = null
    var hintAdapter: HintAdapter? = null


    private var bottom_ad_container: ConstraintLayout? = null
    private var current: TextView? = null
    private var danmuHudongShow = false
    private var mSubtitleView: SubtitleView? = null
    lateinit var windowManager: PopWindowManager
    private var player_state_view: PlayerStateView? = null
    fun getBtn_sendDanmu_l(): Button? {
        return btn_sendDanmu_l
    }

    var playInWindow: Boolean = false

    fun hidePauseAd() {
        if (ll_pause_ad_container != null) {
            ll_pause_ad_container?.visibleOrGone(false)
        }
    }

    private fun resetBottomAdConstraint() {
        if (bottom_ad_container != null) {
            // The ad views are removed before the constraints are reset, so the bottom bar goes
            // back to its layout without ads.
            bottom_ad_container?.removeAllViews()
            adConstraintSet.clone(layout_bottom_result)
            // The ConstraintSet is cloned from the current layout, so only these two
            // vertical-centering constraints are changed when it is applied. Both views must exist
            // here because of the !! assertions.
            adConstraintSet.centerVertically(ll_full_btn!!.id, ConstraintSet.PARENT_ID)
            adConstraintSet.centerVertically(bottom_ad_container!!.id, ConstraintSet.PARENT_ID)
            adConstraintSet.applyTo(layout_bottom_result)
        }
    }

    var rv_hint: UnTouchRecyclerView? = null

    private var layout_bottom_motion: MotionLayout? = null

    override fun getVolumeLayoutId(): Int {
        return R.layout.layout_duia_player_volume
    }

    override fun init(context: Context?) {
        super.init(context)
        // The danmu switch is read back from the stored setting and defaults to open. hideDanmu
        // writes false to the same key, so the closed state persists across players.
        danmuOpen = SettingsStore.getInstance().getBoolean("EXTRA_BOOLEAN_DANMU", true);
        windowManager = PopWindowManager(this)
        layout_bottom_motion = findViewById(R.id.layout_bottomMotion)
        layout_bottom_motion?.setTransition(R.id.transition_default)
        player_state_view = findViewById(R.id.player_state_view)
        tv_loading_net_speed = findViewById(R.id.tv_loading_net_speed)
        player_pause_image = findViewById(com.evdanix.duiavideomiddle.R.id.player_pause_image)
        player_window_change_image =
            findViewById(com.evdanix.duiavideomiddle.R.id.player_window_change_image)
        rv_hint = findViewById<UnTouchRecyclerView>(R.id.rv_hint)
        // 初始化控件
        iv_more = findViewById(R.id.iv_more)
        iv_share = findViewById(R.id.iv_share)
        iv_window = findViewById(R.id.iv_window)
        cl_down = findViewById(R.id.cl_down)
        iv_down_lock = findViewById(R.id.iv_down_lock)
        tv_long_click_speed_tip = findViewById(R.id.tv_long_click_speed_tip)
        iv_for_screen = findViewById(R.id.iv_for_screen)
        back = findViewById(R.id.back)
        iv_playeror = findViewById(R.id.iv_playeror)
        iv_fullscreen = findViewById(R.id.iv_fullscreen)
        layout_player_guide = findViewById(R.id.layout_player_guide)
        tv_source = findViewById(R.id.tv_source)
        tv_speed = findViewById(R.id.tv_speed)
        tv_dir = findViewById(R.id.tv_dir)
        iv_practice = findViewById(R.id.iv_practice)
        iv_screenshot = findViewById(R.id.iv_screenshot)
        iv_next = findViewById(R.id.iv_next)
        layout_bottom = findViewById(R.id.layout_bottom)
        ll_pause_ad_container = findViewById(R.id.ll_pause_ad_container)
        bottom_ad_container = findViewById(R.id.bottom_ad_container)
        current = findViewById(R.id.current)
        ll_full_btn = findViewById(R.id.ll_full_btn)
        tv_title = findViewById(R.id.tv_title)
       
        container_danmu_send_l = findViewById(R.id.container_danmu_send_l)
        et_danmu_input_l = findViewById(R.id.et_danmu_input_l)
        tv_sendDanmu_l = findViewById(R.id.tv_sendDanmu_l)

        c_hudong_first = findViewById(R.id.c_hudong_first)
        c_hudong_second = findViewById(R.id.c_hudong_second)
        iv_hudong_close = findViewById(R.id.iv_hudong_close)
        btn_sendDanmu_l = findViewById(R.id.btn_sendDanmu_l)
      

        mSubtitleView = findViewById(R.id.player_subtitle)

        // Every view passed here must be present in the layout. Each one is asserted non-null, so
        // a missing id throws during init.
        setOnClick(
            iv_more!!,
            iv_share!!,
            iv_window!!,
            iv_for_screen!!,
            back!!,
            iv_playeror!!,
            iv_fullscreen!!,
            layout_player_guide!!,
            tv_source!!,
            tv_speed!!,
            tv_dir!!,
            iv_practice!!,
            iv_screenshot!!,
            iv_next!!,
            btn_sendDanmu_l!!,
            findViewById<ImageView>(R.id.iv_danmu_openclose_l)!!,
            c_hudong_first!!,
            c_hudong_second!!,
            iv_hudong_close!!
        )
        // The lock icon is shown only when LockState.hasLock is set, and is removed from the
        // layout (GONE) otherwise.
        iv_down_lock?.visibility = if (LockState.hasLock) View.VISIBLE else View.GONE
        // Clicks on cl_down are throttled to one per second, so a double tap cannot run unLock
        // twice in quick succession.
        RxView.clicks(cl_down!!)
            .throttleFirst(
                1000L,
                TimeUnit.MILLISECONDS
            )
            .subscribe {
                unLock()
                // This is checked after unLock(). The controls are only restored when isLock is
                // still true afterwards and the player is in landscape lock mode.
                if (isLock) {
                    if (mLockLand) {
                        showAllWidget()
                    }
                }
            }
        player_state_view?.setDelegate(PlayerStateDelegate())
        // For a user who is not logged in, the loading bar is hidden and the UnLogin state is
        // shown. The dismiss timer is cancelled so the controller bar and back button stay on
        // screen instead of auto-hiding.
        if (!UserSession.isLogin()) {
            mLoadingProgressBar.visibleOrInvisible(false)
            player_state_view?.changeState(PlayerStateView.PlayerState.UnLogin)
            cancelDismissControlViewTimer()

            showHideControllerBar(true, false)
            setViewShowState(back, View.VISIBLE)
        }
        if (rv_hint != null) {
            val linearLayoutManager = LinearLayoutManager(context)
            // stackFromEnd makes the hint list fill from the bottom, so the newest items appear
            // next to the bottom edge.
            linearLayoutManager.stackFromEnd = true
            rv_hint?.layoutManager = linearLayoutManager
        }

        if (rv_hint != null) {
            hintAdapter = HintAdapter(mContext)
            rv_hint?.adapter = hintAdapter
        }
        if (rv_hint != null) {
            rv_hint?.setItemAnimator(SlideInLeftAnimator())
        }
        (context as LifecycleOwner).lifecycleScope.launch {
            setNetSpeed()
        }
        et_danmu_input_l?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A non-null s is assumed here. Both pressed and clickable follow the same rule,
                // so an empty input leaves the send button unpressed and unclickable.
                getBtn_sendDanmu_l()?.isPressed = s?.length!! > 0
                getBtn_sendDanmu_l()?.isClickable = s?.length!! > 0
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Send clicks are throttled to one per 500 ms, so repeated taps within that window send
        // only one danmu.
        RxView.clicks(tv_sendDanmu_l!!).throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                onSendDanmuClicked()
            }
        // The in-window setting defaults to false, and the iv_window icon is chosen to match the
        // stored value.
        playInWindow = SettingsStore.getInstance()
            .getBoolean("EXTRA_BOOLEAN_PLAYINWINDOW", false)
        if (playInWindow) {
            iv_window?.setImageResource(R.drawable.player_in_window_on_icon)
        } else {
            iv_window?.setImageResource(R.drawable.player_in_window_off_icon)
        }
    }

    override fun hideAllWidget() {
        findViewById<VideoSeekBar>(R.id.progress).hideMarkPop()
        // The widgets are only hidden while the state view is in Default. In any other state, such
        // as UnLogin, the early return keeps the controller bar visible. The mark popup on the
        // seek bar is hidden before this check, so it is hidden in every state.
        if (player_state_view?.state != PlayerStateView.PlayerState.Default) {
            return
        }

        showHideControllerBar(false, false)
        ll_full_btn?.visibility = View.GONE
        windowManager.disHintWindow()
        val iv_lock = findViewById<ImageView>(R.id.lock_screen)
        setViewShowState(iv_lock, View.GONE)
        resetBottomAdConstraint()
    }

    fun hideDanmu() {
        danmuOpen = false
        danmuHudongShow = false
        danmu_view?.hide()
        // The false value is saved so the next init reads danmu as closed.
        SettingsStore.getInstance().put("EXTRA_BOOLEAN_DANMU", false)
    }

    var isStopForce: Boolean = false
    var isStopForce2ShowAd: Boolean = false
    var isLandPlayer: Boolean = false

    override fun onClickUiToggle() {
        // While isStopForce is set, taps do not toggle the controller UI.
        if (isStopForce) {
            return
        }

        super.onClickUiToggle()
    }

    fun hideFloatWindow() {


    }

    fun getrl_like_flutter_content(): FrameLayout {
        return findViewById<FrameLayout>(R.id.rl_like_flutter_content)
    }

    fun hideHudong() {
        // Nothing is posted while the interaction panels are already hidden. The views change on
        // the main looper, so this can be called from any thread. danmuHudongShow is only cleared
        // once the posted block runs.
        if (danmuHudongShow) {
            android.os.Handler(Looper.getMainLooper()).post {
                c_hudong_first?.visibility = View.GONE
                c_hudong_second?.visibility = View.GONE
                iv_hudong_close?.visibility = View.GONE
                danmuHudongShow = false
            }

        }
    }

    fun hideSrtSubtitle() {
        // The subtitle view is changed through the main looper, so callers need not be on the UI
        // thread.
        Handler(Looper.getMainLooper()).post {
            mSubtitleView?.visibility = View.GONE
        }
    }

    fun hideYJSL() {
        // getrl_like_flutter_content looks up the view each time it is called, and here that
        // happens on the main thread inside the posted block.
        Handler(Looper.getMainLooper()).post {
            getrl_like_flutter_content().visibility = View.GONE
        }
    }

    var isLastLeture = false
    var isShowOuterPopPause = false
    override fun initCover() {
        // The cover bitmap is only taken when a texture view exists. Otherwise mFullPauseBitmap is
        // left unchanged.
        mTextureView?.let {
            mFullPauseBitmap = it.initCoverHigh()
        }
    }

    fun initSrtSubtitle(srtUrl: String) {
       // The subtitle is loaded by SrtLoadTask from srtUrl. The string passed to execute is not
       // the URL.
       SrtLoadTask(srtUrl,this).execute("")
    }

    val isLock: Boolean
        get() = mLockCurScreen

    fun isUnLock(): Boolean {
        // This reports false when there is no state view.
        return player_state_view?.isUnLock() ?: false
    }


}
