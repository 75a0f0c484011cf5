package com.evdanix.duiavideomiddle.player

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.getAppContext
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.danmu.DuiaDanmakuView
import com.evdanix.duiavideomiddle.view.PlayerStateView
import com.evdanix.duiavideomiddle.view.PopWindowManager
import com.evdanix.duiavideomiddle.view.TryOnDrawImageView
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.modulevideo.video.base.GSYVideoPlayer
import com.evdanix.modulevideo.view.VideoSeekBar
import kotlin.Unit
import unnamed.DensityUtils

class DuiaVideoPlayer : StandardGSYVideoPlayer {
    lateinit var checkChangeListener: RadioGroup.OnCheckedChangeListener
    private var cl_down: ConstraintLayout? = null
    lateinit var windowManager: PopWindowManager
    protected var ivpracticeVisiable = true
    private var playerSpeed = 1f
    var sourceType = 3
    protected var iv_playeror: ImageView? = null
    private var isLandPlayer = false //是否是横屏界面播放
    private var ll_full_btn: ConstraintLayout? = null
    private var back: ImageView? = null
    protected var player_pause_image: TryOnDrawImageView? = null
    protected var iv_share: ImageView? = null
    protected var iv_window: ImageView? = null
    private var tv_long_click_speed_tip: TextView? = null
    private var container_danmu_send_l: ConstraintLayout? = null
    protected var player_window_change_image: TryOnDrawImageView? = null
    var tv_title: TextView? = null
    var tv_sendDanmu_l: TextView? = null
    private var btn_sendDanmu_l: Button? = null
    private var danmu_view: DuiaDanmakuView? = null
    var player_state_view: PlayerStateView? = null //无网,锁屏，播放完，暂停这些占位view
    var iv_more: ImageView? = null
    private var iv_for_screen: ImageView? = null
    private var et_danmu_input_l: AppCompatEditText? = null
    private var c_hudong_first: ConstraintLayout? = null
    private var c_hudong_second: ConstraintLayout? = null
    private var iv_down_lock: ImageView? = null
    var isLastLeture = false
    private var showType = 0
    protected var videoUrlInfos: List<VideoUrlInfoBean>? = null
    private var bottom_ad_container: ConstraintLayout? = null
    protected var playInWindow = false
    private var current: TextView? = null
    private var danmuHudongShow = false
    private var danmuHudong_YJSLShow = false
    private var danmuSwitchOpen = false
    private var danmuOpen = true
    private var showSendView = false
    private var disanimator: ObjectAnimator? = null
    private var layout_player_guide: ConstraintLayout? = null

    /**
     * In fullscreen the switch image keeps a 16:9 ratio with width derived from height, except
     * showType 4, where an empty ratio removes the constraint.
     */
    fun resetWindowChangeImageRatioWhenFull() {
        var ratio = "w,16:9"
        if (showType == 4) {
            ratio = ""
        }
        player_window_change_image?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = ratio
            it.layoutParams = params
        }
    }

    override fun resolveNormalVideoShow(oldF: View, vp: ViewGroup, gsyVideoPlayer: GSYVideoPlayer) {
        // Narrowed to this subclass so the exit path can reach its own views and the popup
        // manager; passing any other player type here fails with a ClassCastException.
        val gsyVideoPlayer = gsyVideoPlayer as DuiaVideoPlayer
        // The paused frame is cleared before leaving fullscreen so a landscape snapshot is not
        // kept on the portrait layout.
        gsyVideoPlayer.player_pause_image?.setImageDrawable(null)
        gsyVideoPlayer.player_pause_image?.setImageBitmap(null)
        gsyVideoPlayer.windowManager.hideAllPop()
        val seekbar_video = gsyVideoPlayer.findViewById<VideoSeekBar>(R.id.progress)
        seekbar_video.hideMarkPop()
        // The dismiss timer is cancelled before the base call so it cannot hide controls while the
        // layout is being rebuilt.
        gsyVideoPlayer.cancelDismissControlViewTimer()
        // The base layout must be restored first; every visibility and margin change below is
        // applied on top of it.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        isLandPlayer = false
        // The state is read from the player being left, and landscape-only states are mapped to
        // their portrait counterpart, so LandNext becomes PortraitNext.
        var state = gsyVideoPlayer.player_state_view?.getState()
        if (state == PlayerStateView.PlayerState.LandNext) {
            state = PlayerStateView.PlayerState.PortraitNext
        }
        // NoNet and Lock keep the placeholder in front, so almost all controls and the bottom bar
        // are hidden; any other state gets the normal portrait toolbar.
        if (state != PlayerStateView.PlayerState.NoNet && state != PlayerStateView.PlayerState.Lock) {
            setViewShowState(mLockScreen, View.GONE)
            setViewShowState(tv_title, View.GONE)
            setViewShowState(cl_down, View.VISIBLE)
            setViewShowState(iv_share, View.GONE)
            setViewShowState(iv_window, View.VISIBLE)
            setViewShowState(ll_full_btn, View.GONE)
            setViewShowState(back, View.VISIBLE)
            setViewShowState(layout_player_guide, View.GONE)
        } else {
            setViewShowState(back, View.VISIBLE)
            setViewShowState(mLockScreen, View.GONE)
            setViewShowState(tv_title, View.GONE)
            setViewShowState(ll_full_btn, View.GONE)
            setViewShowState(layout_player_guide, View.GONE)
            setViewShowState(this.iv_more, View.GONE)
            setViewShowState(iv_share, View.GONE)
            setViewShowState(iv_window, View.GONE)
            setViewShowState(iv_for_screen, View.GONE)
            setViewShowState(cl_down, View.GONE)
            setViewShowState(mBottomContainer, View.GONE)
        }
        if (playInWindow) {
            iv_window?.setImageResource(R.drawable.player_in_window_on_icon)
        } else {
            iv_window?.setImageResource(R.drawable.player_in_window_off_icon)
        }
        // States 2, 5 and 6 select the pause, play and replay icons; any other state leaves the
        // icon unchanged.
        if (mCurrentState == 2) {
            iv_playeror?.setImageResource(R.drawable.player_icon_pause_portrait)
        } else if (mCurrentState == 5) {
            iv_playeror?.setImageResource(R.drawable.player_icon_play_portrait)
        } else if (mCurrentState == 6) {
            iv_playeror?.setImageResource(R.drawable.player_icon_play_refresh_portrait)
            // Subtitles are hidden only in state 6, the state that shows the replay icon.
            hideSrtSubtitle()
        }
        // The state view is refreshed only when a state was read; a null state means no state
        // view, and nothing is changed.
        if (state != null) {
            player_state_view?.changeState(state, ivpracticeVisiable, isLastLeture)
        }
        player_pause_image?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // "h,16:9" derives the height from the width; with a 360px wide view the height is
            // 202px.
            params.dimensionRatio = "h,16:9"
            it.layoutParams = params
        }
        player_window_change_image?.let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "h,16:9"
            it.layoutParams = params
        }
        // The top bar is reset to full width and 50dp high, and the margins below are the portrait
        // values. Each tweak assumes the view sits in a ConstraintLayout, otherwise the cast
        // throws.
        val layout_top = findViewById<ConstraintLayout>(R.id.layout_top)
        val layout_p = layout_top.layoutParams as ConstraintLayout.LayoutParams
        layout_p.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        layout_p.height = DensityUtils.dp2px(50f)
        layout_top.layoutParams = layout_p
        val iv_back = mBackButton
        val layoutParams_back = iv_back.layoutParams as ConstraintLayout.LayoutParams
        layoutParams_back.marginStart = DensityUtils.dp2px(10f)
        iv_back.layoutParams = layoutParams_back
        iv_more?.let {
            val layoutParams1 = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.marginEnd = DensityUtils.dp2px(10f)
            it.layoutParams = layoutParams1
        }
        iv_share?.let {
            val layoutParams1 = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.marginEnd = DensityUtils.dp2px(16f)
            it.layoutParams = layoutParams1
        }
        iv_window?.let {
            val layoutParams1 = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.marginEnd = DensityUtils.dp2px(16f)
            it.layoutParams = layoutParams1
        }
        iv_for_screen?.let {
            val layoutParams1 = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.marginEnd = DensityUtils.dp2px(16f)
            it.layoutParams = layoutParams1
        }
        tv_long_click_speed_tip?.let {
            val layoutParams_tip = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams_tip.topMargin = DensityUtils.dp2px(12f)
            it.layoutParams = layoutParams_tip
        }
        cl_down?.let {
            val layout_down = it.layoutParams as ConstraintLayout.LayoutParams
            layout_down.marginEnd = DensityUtils.dp2px(12f)
            it.layoutParams = layout_down
        }
        // Listeners are told last, after every view is in its portrait state, with false meaning
        // not fullscreen.
        onPlayerChange(this, false)
    }

    fun resumePause() {
        // Clearing this flag lets a later prepare start playback instead of staying paused.
        mPauseBeforePrepared = false
    }

    /**
     * Picks the first stream whose definition equals sourceType, so duplicates after the first are
     * ignored. If none matches, no window opens. getVideoPlay must not be null, or the !! throws.
     */
    fun screenMap() {
        val videoUrlInfoBean = videoUrlInfos?.firstOrNull { it.getVideoDefinition() == sourceType }
        videoUrlInfoBean?.let {
            if (isIfCurrentIsFullscreen()) {
                // The horizontal window variant is used only while fullscreen; both variants start
                // at position 0.
                this.windowManager.showNotFullScreenHorWindow(getAppContext(), it.getVideoUrl(), tv_title?.text.toString(), 0, it.getVideoPlay()!!)
            } else {
                this.windowManager.showNotFullScreenWindow(getAppContext(), it.getVideoUrl(), tv_title?.text.toString(), 0, it.getVideoPlay()!!)
            }
        }

    }

    fun setBack(back: ImageView?) {
        this.back = back
    }


    fun setBottom_ad_container(bottom_ad_container: ConstraintLayout?) {
        this.bottom_ad_container = bottom_ad_container
    }

    fun setBtn_sendDanmu_l(btn_sendDanmu_l: Button?) {
        this.btn_sendDanmu_l = btn_sendDanmu_l
    }

    fun setC_hudong_first(c_hudong_first: ConstraintLayout?) {
        this.c_hudong_first = c_hudong_first
    }

    fun setC_hudong_second(c_hudong_second: ConstraintLayout?) {
        this.c_hudong_second = c_hudong_second
    }

    fun setCl_down(cl_down: ConstraintLayout?) {
        this.cl_down = cl_down
    }

    fun setContainer_danmu_send_l(container_danmu_send_l: ConstraintLayout?) {
        this.container_danmu_send_l = container_danmu_send_l
    }

    fun setCurrent(current: TextView?) {
        this.current = current
    }

    fun setDDanmuView(dv: DuiaDanmakuView?) {
        danmu_view = dv
    }

    fun setDanmuHudongShow(danmuHudongShow: Boolean) {
        this.danmuHudongShow = danmuHudongShow
    }

    fun setDanmuHudong_YJSLShow(danmuHudong_YJSLShow: Boolean) {
        this.danmuHudong_YJSLShow = danmuHudong_YJSLShow
    }

    fun setDanmuOpen(danmuOpen: Boolean) {
        this.danmuOpen = danmuOpen
    }

    /**
     * Forwards the landscape send callback, which receives the text, a color int and a time int.
     */
    fun setDanmuSendLandListener(danmuSendLandListener: (danmu_text: String, color: Int, time: Int) -> Unit) {
        setMDanmuSendLandListener(danmuSendLandListener)
    }

    //设置播放器弹幕开关
    fun setDanmuSwitch(isOpen: Boolean) {
        danmuOpen = isOpen
        if (danmuSwitchOpen) {
            // With the send bar allowed, its entry follows the switch; without it, the entry is
            // always hidden whatever isOpen is.
            if (showSendView) {//是否显示发送弹幕栏
                if (isOpen) {
                    findViewById<ImageView>(R.id.iv_danmu_openclose_l).setImageResource(R.drawable.icon_danmu_white_open)
                    tv_sendDanmu_l?.visibility = View.VISIBLE
                    setViewShowState(danmu_view, View.VISIBLE)
                } else {
                    findViewById<ImageView>(R.id.iv_danmu_openclose_l).setImageResource(R.drawable.icon_danmu_close_l)
                    tv_sendDanmu_l?.visibility = View.GONE
                    setViewShowState(danmu_view, View.GONE)
                }
            } else {
                if (isOpen) {
                    setViewShowState(danmu_view, View.VISIBLE)
                    findViewById<ImageView>(R.id.iv_danmu_openclose_l).setImageResource(R.drawable.icon_danmu_white_open)
                } else {
                    setViewShowState(danmu_view, View.GONE)
                    findViewById<ImageView>(R.id.iv_danmu_openclose_l).setImageResource(R.drawable.icon_danmu_close_l)
                }
                tv_sendDanmu_l?.visibility = View.GONE
            }
            return
        }

    }

    fun setDanmuSwitchOpen(danmuSwitchOpen: Boolean) {
        this.danmuSwitchOpen = danmuSwitchOpen
    }

    fun setDanmu_view(danmu_view: DuiaDanmakuView?) {
        this.danmu_view = danmu_view
    }

    fun setDisanimator(disanimator: ObjectAnimator?) {
        this.disanimator = disanimator
    }

    fun setDuiaVideoSpeed(speed: Float) {
        // Setting the current speed again returns early, so no toast repeats and playerSpeed is
        // not rewritten.
        val oldSpeed = getSpeed()
        if (oldSpeed == speed) {//历史速度和设置的速度一样，就不执行下面逻辑
            return
        }
        playerSpeed = speed
        // The flag passed as true is kept from the original call; playerSpeed mirrors the value
        // applied to the player.
        setSpeed(speed, true)
        // 1f is reported as normal speed; any other value is shown with its float text, so 1.5f
        // shows as 1.5.
        val speedStr = "当前倍数为${if (speed == 1f) "正常倍数" else "${speed}倍"}"
        ToastUtils.showShort(speedStr)
    }

    fun setEt_danmu_input_l(et_danmu_input_l: AppCompatEditText?) {
        this.et_danmu_input_l = et_danmu_input_l
    }

    fun setIv_down_lock(iv_down_lock: ImageView?) {
        this.iv_down_lock = iv_down_lock
    }

    fun setIv_for_screen(iv_for_screen: ImageView?) {
        this.iv_for_screen = iv_for_screen
    }

}
