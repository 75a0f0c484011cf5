/*
 * Shows an overlay above a video player for one state at a time (hidden, login prompt, next
 * episode, end of video, no network, error, locked, outside) and turns button taps into calls on a
 * PlayerStateDelegate. changeState records the state and flags, then runs a show method that sets
 * visibility and text in the inflated layout, then reports zero seconds to countListener. The
 * common button's action is chosen when it is tapped, from currentState, so the same view can log
 * in, play the next episode, retry or unlock. Until setDelegate is called, delegate actions do
 * nothing because every call on the delegate is null-safe.
 */
package com.evdanix.duiavideomiddle.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.net.UrlManager

import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.ThumbTransformation

@SuppressLint("CheckResult")
class PlayerStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var delegate: PlayerStateDelegate? = null

    /**
     * Read by the common button's click handler and by isUnLock; only changeState writes it, first
     * with Default from initView.
     */
    private var currentState: PlayerState = PlayerState.Default

    /**
     * Overwritten on every changeState call and false unless passed, so a practise flag never
     * carries into a later state.
     */
    private var hasPractise: Boolean = false

    /**
     * Also reset on every changeState call; true hides the next button in PortraitNext and
     * LandNext.
     */
    private var isLastLeture: Boolean = false

    /** Told of the retry button's click (before the delegate retries). */
    var onRetryClickListener: (() -> Unit)? = null

    /** Told of each state shown, with the seconds the state has shown so far (0 at the change). */
    var countListener: CountListener? = null

    /**
     * Runs from init during construction; Kotlin runs initializers in source order, so the fields
     * above exist, and the closing changeState(Default) finds countListener still null and
     * notifies no one.
     */
    private fun initView() {

        // Inflated without a parent and attached to fill this frame, so every later findViewById
        // searches this inflated tree.
        addView(View.inflate(context, R.layout.layout_player_state, null), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Each button ignores taps within 500 ms of the last accepted one, so a double tap cannot
        // log in, retry or go next twice.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_common_status_btn), 500L) {
            onCLickCommonBtn()
        }


        // The end panel's next button goes through goNext, which hides the buttons before calling
        // the delegate.
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_end_status_btn1), 500L) {
            goNext()
        }

        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_end_status_btn2), 500L) {
            delegate?.goPractice()
        }

        changeState(PlayerState.Default)
    }

    /**
     * Picks the action from the state at tap time, not from the button text. For example, after
     * changeState(Error) a tap first invokes onRetryClickListener and then delegate.goRetry.
     * Default, LandNext and OutSide fall to the empty branch.
     */
    private fun onCLickCommonBtn() {
        when (currentState) {
            PlayerState.UnLogin -> {
                delegate?.goLogin()
            }
            PlayerState.PortraitNext -> {
                goNext()
            }
            PlayerState.NoNet, PlayerState.Error -> {
                onRetryClickListener?.invoke()
                delegate?.goRetry()
            }
            PlayerState.Lock -> {
                delegate?.unLock()
            }
            else -> {
            }
        }
    }


    /**
     * Hides only the outer container; children keep the visibility the previous state gave them
     * until the next show method resets them.
     */
    private fun showDefault() {
        findViewById<ConstraintLayout>(R.id.layout_state_container).visibility = View.GONE
    }


    /**
     * Shows the end panel. For example, hasPractise = true with isLastLeture = true leaves only
     * the practise button, and false with false leaves only the next button.
     */
    private fun showLandNext(hasPractise: Boolean = false, isLastLeture: Boolean) {
        findViewById<ConstraintLayout>(R.id.layout_state_container).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_thumb).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_video_common_status).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_video_end_status).visibility = View.VISIBLE
        if (hasPractise) {
            findViewById<TextView>(R.id.tv_end_status_btn2).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_end_status_btn2).visibility = View.GONE
        }
        if (isLastLeture) {
            findViewById<TextView>(R.id.tv_end_status_btn1).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_end_status_btn1).visibility = View.VISIBLE
        }
    }

    /**
     * Lock reuses the common panel and the same padding pair as the no-network state; a tap here
     * calls delegate.unLock.
     */
    private fun showLock() {
        findViewById<ConstraintLayout>(R.id.layout_state_container).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_thumb).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_video_common_status).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.layout_video_end_status).visibility = View.GONE
        findViewById<TextView>(R.id.tv_common_status_label).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_common_status_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_common_status_label).text = "添加老师企业微信，解锁视频权限"
        findViewById<TextView>(R.id.tv_common_status_btn).text = "立即解锁"
        findViewById<TextView>(R.id.tv_common_status_btn).setPadding(neterror_padding_left_right, neterror_padding_top_bottom, neterror_padding_left_right, neterror_padding_top_bottom)
    }

    /**
     * Also drawn for Error, so both states look the same and both send the button to retry.
     */
    private fun showNoNet() {
        findViewById<ConstraintLayout>(R.id.layout_state_container).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_thumb).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_video_common_status).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.layout_video_end_status).visibility = View.GONE
        findViewById<TextView>(R.id.tv_common_status_label).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_common_status_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_common_status_label).text = "网络未连接，请检查网络设置"
        findViewById<TextView>(R.id.tv_common_status_btn).text = "刷新重试"
        findViewById<TextView>(R.id.tv_common_status_btn).setPadding(neterror_padding_left_right, neterror_padding_top_bottom, neterror_padding_left_right, neterror_padding_top_bottom)
    }

    /**
     * Shows the container with both panels hidden and leaves iv_thumb as the previous state set
     * it.
     */
    private fun showOutSide() {
        findViewById<ConstraintLayout>(R.id.layout_state_container).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.layout_video_common_status).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_video_end_status).visibility = View.GONE
    }

    /**
     * Shows no label. On the last lecture the button is hidden too, leaving an empty panel;
     * otherwise it becomes the play-next button, which goNext handles.
     */
    private fun showPortraitNext(isLastLeture: Boolean) {
        findViewById<ConstraintLayout>(R.id.layout_state_container).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_thumb).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.layout_video_common_status).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.layout_video_end_status).visibility = View.GONE
        findViewById<TextView>(R.id.tv_common_status_label).visibility = View.GONE
        if (isLastLeture) {
            findViewById<TextView>(R.id.tv_common_status_btn).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_common_status_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_common_status_btn).text = "播放下一集"
            findViewById<TextView>(R.id.tv_common_status_btn).setPadding(next_padding_left_right, next_padding_top_bottom, next_padding_left_right, next_padding_top_bottom)
        }
    }

    /**
     * The only state that shows iv_thumb, so a thumbnail loaded through setThumbUrl appears behind
     * the login prompt.
     */
    private fun showUnLogin() {
        findViewById<ConstraintLayout>(R.id.layout_state_container).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_thumb).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.layout_video_common_status).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.layout_video_end_status).visibility = View.GONE
        findViewById<TextView>(R.id.tv_common_status_label).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_common_status_btn).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_common_status_label).text = "登录后学习全部视频"
        findViewById<TextView>(R.id.tv_common_status_btn).text = "登录"
        findViewById<TextView>(R.id.tv_common_status_btn).setPadding(unLogin_padding_left_right, unLogin_padding_top_bottom, unLogin_padding_left_right, unLogin_padding_top_bottom)
    }


    /**
     * Stores the state and both flags before drawing, so click handlers and isUnLock see the new
     * state. Flags that are not passed default to false.
     */
    fun changeState(state: PlayerState, isHasPractise: Boolean = false, isLastLeture: Boolean = false) {
        AppLogger.d("PlayerStateView", "changeState  : ${state.name}")
        this.currentState = state
        this.hasPractise = isHasPractise
        this.isLastLeture = isLastLeture
        when (state) {
            PlayerState.Default -> showDefault()
            PlayerState.UnLogin -> showUnLogin()
            PlayerState.PortraitNext -> showPortraitNext(isLastLeture)
            PlayerState.LandNext -> showLandNext(hasPractise, isLastLeture)
            PlayerState.NoNet -> showNoNet()
            PlayerState.OutSide -> showOutSide()
            PlayerState.Lock -> showLock()
            PlayerState.Error -> showNoNet()
        }
        // Fires after the views are updated, even when the same state is set again.
        countListener?.onCount(0, state)
    }


    fun getState() = currentState

    /**
     * Hides the four tappable views before asking the delegate to move on; they show again only
     * when a later show method sets them.
     */
    fun goNext() {
        pre2Other()
        delegate?.goNext()
    }

    /**
     * True in every state except Lock, including Default.
     */
    fun isUnLock() = currentState != PlayerState.Lock


    /**
     * Uses INVISIBLE rather than GONE, so the panels keep their size while their contents
     * disappear.
     */
    fun pre2Other() {
        findViewById<TextView>(R.id.tv_common_status_label).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_common_status_btn).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_end_status_btn1).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_end_status_btn2).visibility = View.INVISIBLE
    }

    /**
     * Holds a single delegate; a later call replaces the earlier one.
     */
    fun setDelegate(delegate: PlayerStateDelegate) {
        this.delegate = delegate
    }


    /**
     * Prefixes a slash to the path, lets UrlManager build the full URL, and loads it with
     * ThumbTransformation applied to the bitmap; Glide ties the request to iv_thumb.
     */
    fun setThumbUrl(thumbUrl: String?) {
        Glide.with(findViewById<ImageView>(R.id.iv_thumb))
                .load(UrlManager.toPicUrl("/$thumbUrl"))
                .apply(RequestOptions.bitmapTransform(ThumbTransformation(context)))
                .into(findViewById<ImageView>(R.id.iv_thumb))
    }

    /**
     * A fun interface, so a Kotlin lambda can be assigned to countListener; this class only ever
     * passes 0 seconds.
     */
    fun interface CountListener {
        fun onCount(seconds: Int, state: PlayerState)
    }

    interface PlayerStateDelegate {
        fun goLogin()
        fun goNext()
        fun goRetry()
        fun goPractice()
        fun unLock()
    }


    /**
     * Gives no-op defaults for four actions, so a subclass only has to implement unLock.
     */
    abstract class EmptyPlayerStateDelegate : PlayerStateDelegate {
        override fun goLogin() {
        }

        override fun goNext() {
        }

        override fun goRetry() {
        }

        override fun goPractice() {
        }

        abstract override fun unLock()
    }


    companion object {

        /**
         * Pixel paddings for each button style, computed once as static values: login 30 by 10 dp,
         * next and network error 24 by 8 dp.
         */
        val unLogin_padding_left_right = DensityUtils.dp2px(30.0f)

        val unLogin_padding_top_bottom = DensityUtils.dp2px(10.0f)

        val next_padding_left_right = DensityUtils.dp2px(24.0f)

        val next_padding_top_bottom = DensityUtils.dp2px(8.0f)

        val neterror_padding_left_right = DensityUtils.dp2px(24.0f)

        val neterror_padding_top_bottom = DensityUtils.dp2px(8.0f)

    }


    init {
        initView()
    }

    /**
     * changeState has a branch for every value, so a new value needs a show method there and, if
     * its common button can be tapped, a branch in onCLickCommonBtn.
     */
    enum class PlayerState {
        Default, UnLogin, PortraitNext, LandNext, NoNet, OutSide, Lock,
        /** Playing failed: shown like NoNet, with the retry button. */
        Error
    }


}
