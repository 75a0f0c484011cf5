package com.evdanix.duiavideomiddle.player

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.AudioManager
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.adapter.HintAdapter
import com.evdanix.duiavideomiddle.bean.VideoAdBean
import com.evdanix.modulevideo.utils.CommonUtil
import com.evdanix.modulevideo.video.StandardGSYVideoPlayer
import com.evdanix.videotransfer.VideoTransferHelper
import kotlinx.coroutines.delay
import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.JobKey
import unnamed.PlayerOperation
import unnamed.launch

class DuiaVideoPlayer : StandardGSYVideoPlayer {

    private lateinit var hintAdapter: HintAdapter
    var playerOperation: PlayerOperation? = null

    private var tv_title: TextView? = null
    private var tv_loading_net_speed: TextView? = null
    private var bubbleAdBean: VideoAdBean? = null
    private var container_danmu_send_l: ConstraintLayout? = null
    private var et_danmu_input_l: AppCompatEditText? = null
    private var animatorSet: AnimatorSet? = null
    private var controllerBarAnimRunning = false
    private var showSeekPopTime = 0L //上次观看的时间
    private var showBubbleAdTime = 0 //显示冒泡广告的时长
    private var isShowHint = false // 是否已经显示过提示  一个视频只显示一次

    /**
     * 显示提示的任务
     */
    private var hintjob: JobKey? = null

    companion object {


        /**
         * 重置冒泡广告的时间用来显示
         */
        private fun resetBubbleAdTime(videoPlayer: DuiaVideoPlayer) {
            videoPlayer.showBubbleAdTime = 0
            videoPlayer.hideAdWhenTime60()
        }

        /**
         * 分享点击 逻辑
         */
        private fun onShareClick(videoPlayer: DuiaVideoPlayer, v: View) {
            // The share window is always dismissed, even for a view id that matches no share
            // target.
            videoPlayer.windowManager?.disShareWindow()
            when (v.id) {
                // Share targets are passed as codes 1 to 4 together with the current title text. A
                // null title is sent as the text "null".
                R.id.rl_share_wechat -> videoPlayer.playerOperation?.shareTrigger(
                    1,
                    videoPlayer.tv_title?.text.toString()
                )
                R.id.rl_share_moment -> videoPlayer.playerOperation?.shareTrigger(
                    2,
                    videoPlayer.tv_title?.text.toString()
                )
                R.id.rl_share_qq -> videoPlayer.playerOperation?.shareTrigger(
                    3,
                    videoPlayer.tv_title?.text.toString()
                )
                R.id.rl_share_qqzone -> videoPlayer.playerOperation?.shareTrigger(
                    4,
                    videoPlayer.tv_title?.text.toString()
                )
            }
        }

        /**
         * 冒泡广告点击逻辑
         */
        private fun onBubbleAdClick(player: DuiaVideoPlayer, v: View) {
            player.hideAdWhenTime60()
            //点击冒泡广告后
            player.postDelayed({ openBubbleAd(player) }, 350)
        }

        private fun openBubbleAd(videoPlayer: DuiaVideoPlayer) {
            // This assumes a bubble ad bean has been set; a click without one throws.
            videoPlayer.playerOperation?.adJump(videoPlayer.bubbleAdBean!!)
        }

        /**
         * 点击冒泡后冒泡广告关闭逻辑
         */
        private fun hideBubbleAd(videoPlayer: DuiaVideoPlayer, view: View) {
            videoPlayer.hideAdWhenTime60()
        }

        /**
         * 上下挂件动画  都隐藏了
         */
        private fun hideTopAndBottomAnimator(
            videoPlayer: DuiaVideoPlayer,
            distance: Int
        ): AnimatorSet? {
            //已经不显示 不再处理
            if (videoPlayer.mTopContainer.visibility != VISIBLE && videoPlayer.mBottomContainer.visibility != VISIBLE) {
                AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝")
                return null
            }
            // Measuring with unspecified specs gives the bar's natural height, which is used as
            // its slide-out distance even before it is laid out.
            videoPlayer.mBottomContainer.measure(0, 0)
            val bottomHeight = videoPlayer.mBottomContainer.measuredHeight
            return AnimatorSet().apply {
                //上下控制条都隐藏
                this.playTogether(
                    ObjectAnimator.ofFloat(videoPlayer.mTopContainer, "translationY", 0f, -distance.toFloat()),
                    ObjectAnimator.ofFloat(videoPlayer.mBottomContainer, "translationY", 0f, bottomHeight.toFloat())
                )
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Bars become GONE only at the end, after sliding out. A cancelled
                        // animation leaves them visible, and controllerBarAnimRunning stays true.
                        videoPlayer.setViewShowState(videoPlayer.mTopContainer, GONE)
                        videoPlayer.setViewShowState(
                            videoPlayer.mBottomContainer,
                            GONE
                        )
                        videoPlayer.controllerBarAnimRunning = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {
                        videoPlayer.controllerBarAnimRunning = true
                    }
                })
            }
        }

        /**
         * 上下显示   目前只显示了 top
         */
        private fun showTopAnimator(
            videoPlayer: DuiaVideoPlayer,
            distance: Int
        ): AnimatorSet? {
            // The top bar is already shown and the bottom one is not, so there is nothing to
            // animate.
            if (videoPlayer.mTopContainer.visibility == VISIBLE && videoPlayer.mBottomContainer.visibility != VISIBLE) {
                AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝")
                return null
            }
            val topAnimator = if (videoPlayer.mTopContainer.visibility != VISIBLE)
                ObjectAnimator.ofFloat(videoPlayer.mTopContainer, "translationY", -distance.toFloat(), 0f) else null
            // A visible bottom bar is slid down off screen while the top bar appears. The end
            // listener then sets it GONE, leaving only the top bar.
            val bottomAnimator = if (videoPlayer.mBottomContainer.visibility == VISIBLE) {
                videoPlayer.mBottomContainer.measure(0, 0)
                val bottomHeight = videoPlayer.mBottomContainer.measuredHeight
                ObjectAnimator.ofFloat(videoPlayer.mBottomContainer, "translationY", 0f, bottomHeight.toFloat())
            } else null
            return (if (topAnimator != null && bottomAnimator != null) {
                AnimatorSet().apply {
                    this.playTogether(topAnimator, bottomAnimator)
                }
            } else if (topAnimator != null) {
                AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝bottom")
                AnimatorSet().apply {
                    this.play(topAnimator)
                }
            } else if (bottomAnimator != null) {
                AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝top")
                AnimatorSet().apply {
                    this.play(bottomAnimator)
                }
            } else null)?.apply {
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        videoPlayer.controllerBarAnimRunning = false
                        videoPlayer.setViewShowState(videoPlayer.mBottomContainer, GONE)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {
                        videoPlayer.controllerBarAnimRunning = true
                        // The top bar is made VISIBLE at start rather than at end, so it can be
                        // seen sliding in from -distance.
                        videoPlayer.setViewShowState(videoPlayer.mTopContainer, VISIBLE)
                    }
                })
            }
        }

        /**
         * 上下挂件动画  都显示
         */
        private fun showTopAndBottomAnimator(
            videoPlayer: DuiaVideoPlayer,
            distance: Int
        ): AnimatorSet? {
            if (videoPlayer.mTopContainer.visibility == VISIBLE && videoPlayer.mBottomContainer.visibility == VISIBLE) {
                AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝")
                return null
            }
            // The bar is measured before it is shown, because a GONE view may report a height of 0
            // until it is measured.
            videoPlayer.mBottomContainer.measure(0, 0)
            val bottomHeight = videoPlayer.mBottomContainer.measuredHeight
            return AnimatorSet().apply {
                //上下控制条都显示
                if (videoPlayer.mTopContainer.visibility == VISIBLE) {//如果top 已经显示 只需要显示bottom
                    AppLogger.d("tag_controller_show", "showHideControllerBar -> 拒绝top")
                    this.play(
                        ObjectAnimator.ofFloat(
                            videoPlayer.mBottomContainer, "translationY", bottomHeight.toFloat(), 0f
                        )
                    )
                } else {//都没有显示
                    this.playTogether(
                        ObjectAnimator.ofFloat(
                            videoPlayer.mTopContainer, "translationY", -distance.toFloat(), 0f
                        ),
                        ObjectAnimator.ofFloat(
                            videoPlayer.mBottomContainer, "translationY", bottomHeight.toFloat(), 0f
                        )
                    )
                }
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        videoPlayer.controllerBarAnimRunning = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        videoPlayer.controllerBarAnimRunning = true
                        // Both bars are made VISIBLE at start so that they can be seen sliding in
                        // from their offsets.
                        videoPlayer.setViewShowState(videoPlayer.mTopContainer, VISIBLE)
                        videoPlayer.setViewShowState(videoPlayer.mBottomContainer, VISIBLE)
                    }
                })
            }
        }
    }


    /**
     * 获取网速变化
     */
    private suspend fun setNetSpeed() {
        // Refreshes the loading speed label every 500 ms by calling itself after each delay; it
        // only stops when the enclosing coroutine is cancelled.
        delay(500)
        //获取网络速度
        tv_loading_net_speed?.text = netSpeedText
        setNetSpeed()
    }

    /**
     * 赋值显示控制条动画
     * @param isShowTop top是否显示
     * @param isShowBottom bottom是否显示
     */
    private fun showHideControllerBar(isShowTop:Boolean,isShowBottom:Boolean){
        AppLogger.d("tag_controller_show","showHideControllerBar -> isShowTop : $isShowTop , isShowBottom : $isShowBottom")
        // Showing the bottom bar while the comment input box is open in state 5 closes the input
        // and resumes playback before any animation runs.
        if (isShowBottom && container_danmu_send_l?.visibility == VISIBLE && currentState == 5) {
            AppLogger.d("tag_controller_show","横屏了，键盘隐藏  我要播放.......111..............")
            onVideoResume()
            container_danmu_send_l?.visibility = GONE
            et_danmu_input_l?.clearFocus()
        }
        //动画中
        if (controllerBarAnimRunning) {
            AppLogger.d("tag_controller_show","showHideControllerBar -> 拒绝")
            return
        }
        // 50 dp is the slide distance for the top bar. The bottom bar slides by its own measured
        // height instead.
        val distance = DensityUtils.dp2px(50f)
        animatorSet = when {
            isShowTop && isShowBottom -> {//上下都需要显示
                controlStatusBar(true)
                showTopAndBottomAnimator(this, distance)
            }
            isShowTop -> {
                controlStatusBar(true)
                showTopAnimator(this, distance)
            }
            !isShowTop && !isShowBottom -> {
                controlStatusBar(false)
                hideTopAndBottomAnimator(this, distance)
            }
            else -> null
        }?.also {
            // All three animations run for 250 ms. A null set (already in the requested state)
            // starts nothing and replaces the stored animatorSet with null.
            it.duration = 250
            it.start()
        }
    }

    private fun showHint() {
        // A replay started by touch consumes its flag and marks the hint as shown, so the replayed
        // video shows no hints at all.
        if (touchReplay) {
            touchReplay = false
            isShowHint = true
            return
        }
        if (isShowHint) return
        isShowHint = true
        val list = mutableListOf<SpannableStringBuilder>()
        // A "file" URL is treated as a cached video; only streaming playback reaches the Wi-Fi or
        // data check below.
        if (mOriginUrl.startsWith("file")) {//缓存
            val cacheBuilder = SpanUtils().append("正在播放缓存视频").create()
            list.add(cacheBuilder)
        } else if (CommonUtil.isWifiConnected(context) || VideoTransferHelper.getInstance()
                .wifiRemindOnOff
        ) {

        } else {//都没有 使用4g播放
            val netBuilder = SpanUtils().append("正在使用流量播放").create()
            list.add(netBuilder)
        }

        // Only a positive resume position produces the "continue watching" hint. For example,
        // 83000 ms is shown as 01:23.
        if (showSeekPopTime > 0) {
            val seekBuilder =
                SpanUtils().append("已继续上次观看").append(TimeUtils.millis2String(showSeekPopTime, "mm:ss"))
                    .setForegroundColor(mContext.resources.getColor(R.color.style_color)).create()
            list.add(seekBuilder)
        }
        // A zero music-stream volume counts as muted, whatever the ringer mode.
        if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            //当前处于静音模式
            val notSoundBuilder =
                SpanUtils().append("当前处于静音模式").create()
            list.add(notSoundBuilder)
        }

        if (list.isNotEmpty()) {
            AppLogger.d("hintAdapter", "setProgressAndTime hintAdapter : $hintAdapter")
            // The hint job runs in the host's lifecycle scope, so this cast throws if the context
            // is not a LifecycleOwner. Hints are shown one at a time: each is added, kept for its
            // own duration, then removed.
            hintjob = (context as LifecycleOwner).lifecycleScope.launch {
                //显示提示
                list.forEach { builder ->
                    hintAdapter?.also {
                        it.hintList.add(builder)
                        it.notifyItemInserted(it.hintList.size - 1)
                        delay(HintUtils.getInstance().getTime(builder))
                        // After the delay the view may have been detached. The list is then left
                        // as is, and only an attached player removes the hint.
                        if (parent != null) {
                            it.hintList.remove(builder)
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

    }


}
