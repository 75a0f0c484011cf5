/*
 * Shows an audio player bound to one TitleEntity, with a play button, a loading spinner, a seekbar
 * and time labels. All playback goes through the shared PlayerManager singleton. playerStart
 * registers progress, loading, completion and error listeners that update the widgets and write
 * progress back into titleEntity.currentProgress. setVoiceData must run before any click or
 * playerStart, because titleEntity is lateinit. When mPaperMode is 3 and mPaperState is -1, 0 or
 * 2, the seekbar stays locked, finished audio cannot be replayed, and the saved progress can only
 * grow.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.IOException
import unnamed.PlayerManager
import unnamed.QbankTimeUtils

/**
 * ClassName QbankAnswerVoiceView
 *
 * @描述: 音频组件
 * 主要管理音频操作
 */
class QbankAnswerVoiceView : FrameLayout {

    lateinit var rl_play: RelativeLayout
    lateinit var iv_loading: ImageView
    lateinit var iv_play: ImageView
    lateinit var seekbar: SeekBar
    lateinit var tv_voice_unstar: TextView
    lateinit var tv_voice_progress_time: TextView
    lateinit var tv_voice_total_time: TextView
    /**
     * Records whether this audio was already playing when playerStart ran; if it was not, the
     * saved progress is restored once loading ends.
     */
    private var isPlayer = false
    lateinit var titleEntity: TitleEntity
    /**
     * Set by setVoiceData; mode 3 together with state -1, 0 or 2 selects the restricted behaviour
     * used by the click, progress, loading and completion handlers.
     */
    var mPaperMode = 0
    var mPaperState = 0
    lateinit var operatingAnim: Animation
    lateinit var lin: LinearInterpolator
    /**
     * Returned by the seekbar touch listener, so true consumes touches and stops dragging. It
     * starts true, so the seekbar stays locked until the first load finishes and sets it.
     */
    var isBanSliding = true

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Wires the seekbar and the play button; none of these listeners read titleEntity until they
     * fire, so they can be set before setVoiceData.
     */
    private fun initListener() {
        //禁止拖动
        seekbar.setOnTouchListener { v, event -> isBanSliding }
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                //改变进度的颜色
                val colors = context.resources.getColor(R.color.nqbank_daynight_group41)
                tv_voice_progress_time.setTextColor(colors)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val colors = context.resources.getColor(R.color.qbank_c_909399)
                tv_voice_progress_time.setTextColor(colors)
                //保存当前进度
                titleEntity.currentProgress = seekBar!!.progress
                PlayerManager.getInstance().seekTo(seekBar.progress)
            }
        })
        rl_play.setOnClickListener {

            // In restricted states, a click while this audio is playing is ignored, so playback
            // cannot be paused there.
            if (mPaperMode == 3) {
                if (mPaperState == -1 || mPaperState == 2 || mPaperState == 0) {
                    if (PlayerManager.getInstance().isPlaying(titleEntity.desAudio)) {
                        return@setOnClickListener
                    }
                }
            }
            // In restricted states, audio whose saved progress reached 1000 (the seekbar max set
            // after loading) cannot be restarted.
            if (mPaperMode == 3) {
                if (mPaperState == -1 || mPaperState == 2 || mPaperState == 0) {
                    if (!TextUtils.isEmpty(titleEntity.desAudio) && titleEntity.currentProgress == 1000) {
                        return@setOnClickListener
                    }
                }
            }
            // Otherwise the button toggles: it pauses if this audio is playing, and starts only
            // when the network is connected.
            if (PlayerManager.getInstance().isPlaying(titleEntity.desAudio)) {
                PlayerManager.getInstance().pause()
                iv_play.setImageResource(R.drawable.nqbank_yuyin_play_daynighht)
            } else {
                if (NetworkUtils.isConnected()) {
                    playerStart()
                } else {
                    Toast.makeText(context, R.string.qbank_no_network, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun initView(context: Context) {
        // Inflating with attachToRoot true makes the layout's children part of this view, so the
        // findViewById calls below resolve; every constructor runs this.
        LayoutInflater.from(context).inflate(R.layout.nqbank_answer_voice_layout, this, true)
        //播放、开始
        rl_play = findViewById(R.id.rl_play)
        //加载圈
        iv_loading = findViewById(R.id.iv_loading)
        //开始、关闭图标
        iv_play = findViewById(R.id.iv_play)
        //进度条
        seekbar = findViewById(R.id.seekbar)
        //提示
        tv_voice_unstar = findViewById(R.id.tv_voice_unstar)
        //当前时间
        tv_voice_progress_time = findViewById(R.id.tv_voice_progress_time)
        //总长度时间
        tv_voice_total_time = findViewById(R.id.tv_voice_total_time)
        //加载动画
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.nqbank_rotate_anim)
        //匀速效果
        lin = LinearInterpolator()
        operatingAnim.setInterpolator(lin)
        initListener()
    }

    /** 完成加载  */
    fun finshloading() {
        /**提示 */
        tv_voice_unstar.visibility = View.GONE
        /**加载动画  */
        iv_loading.clearAnimation()
        iv_loading.visibility = View.GONE
    }

    /** 开始加载中...  */
    fun loading() {
        /**加载布局  */
        iv_loading.visibility = View.VISIBLE
        iv_loading.startAnimation(operatingAnim)
    }

    /** 暂停状态  */
    fun pause(url: String) {
        if (PlayerManager.getInstance().isPlaying(url)) {
            PlayerManager.getInstance().pause()
            iv_play.setImageResource(R.drawable.nqbank_yuyin_play_daynighht)
        }
    }

    /**
     * Unlike pause(url), this pauses the shared player without checking which audio is playing,
     * and also hides the spinner.
     */
    fun pauseOnLoading() {
        finshloading()
        PlayerManager.getInstance().pause()
        iv_play.setImageResource(R.drawable.nqbank_yuyin_play_daynighht)
    }

    /** 开始播放  */
    fun playerStart() {
        // Taken before start, so it reflects the state before this call.
        isPlayer = PlayerManager.getInstance().isPlaying(titleEntity.desAudio)
        PlayerManager.getInstance().start(titleEntity.desAudio, object : PlayerManager.ProgressListener {
            override fun onProgress(current: Int, currentPosition: Int) {
                if (titleEntity != null) {
                    // The widgets and saved progress change only when isPlayUrl is true for this
                    // entity's audio.
                    if (PlayerManager.getInstance().isPlayUrl(titleEntity.desAudio)) {
                        seekbar.progress = current
                        tv_voice_progress_time.text = QbankTimeUtils.secToTime(currentPosition.toLong(), false)
                        if (mPaperMode == 3) {
                            // Example in restricted mode: saved progress 600, callback 400; the
                            // seekbar shows 400, but currentProgress stays 600.
                            if ((mPaperState == -1 || mPaperState == 2 || mPaperState == 0) && current < titleEntity.currentProgress) {
                                return
                            }
                        }
                        //获取当前进度更新进保存类
                        titleEntity.currentProgress = current
                    }
                }
            }
        }, object : PlayerManager.LoadingListener {
            override fun onLoading(mp: SimpleExoPlayer?, isLoading: Boolean) {
                if (isLoading) {
                    loading()
                } else {/** 最大值  */
                    // Fixes the seekbar scale at 0–1000; the completion check in the click handler
                    // compares against this 1000.
                    seekbar.max = 1000
                    finshloading()
                    tv_voice_progress_time.visibility = View.VISIBLE
                    tv_voice_total_time.visibility = View.VISIBLE
                    if (mPaperMode == 3) {
                        if (mPaperState == -1 || mPaperState == 2 || mPaperState == 0) {
                            isBanSliding = true
                            iv_play.setImageResource(R.drawable.nqbank_yuyun_stop_huise_daynight)
                        } else {
                            isBanSliding = false
                            iv_play.setImageResource(R.drawable.nqbank_yuyin_stop_daynighht)
                        }
                    } else {
                        isBanSliding = false
                        iv_play.setImageResource(R.drawable.nqbank_yuyin_stop_daynighht)
                    }
                    // ExoPlayer reports duration in milliseconds, so 125000 becomes 125 for the
                    // label and for totalTime.
                    tv_voice_total_time.text = QbankTimeUtils.secToTime(mp!!.duration / 1000, false)
                    titleEntity.totalTime = mp.duration.toInt() / 1000
                    // When this audio was not already playing, resume from the saved seekbar
                    // value, e.g. seekTo(500) for a saved 500.
                    if (!isPlayer) {
                        val progress = titleEntity.currentProgress
                        PlayerManager.getInstance().seekTo(progress)
                    }
                }
            }
        }, object : PlayerManager.CompletionListener {
            override fun onCompletion(mp: SimpleExoPlayer?) {
                finshloading()
                val state: Int
                // The finished icon is the grey variant in restricted states, matching the grey
                // stop icon set after loading.
                if (mPaperMode == 3) {
                    if (mPaperState == -1 || mPaperState == 2 || mPaperState == 0) {
                        state = R.drawable.nqbank_yuyun_play_huise_daynight
                    } else {
                        state = R.drawable.nqbank_yuyin_play_daynighht
                    }
                } else {
                    state = R.drawable.nqbank_yuyin_play_daynighht
                }
                iv_play.setImageResource(state)
            }
        }, object : PlayerManager.PlayerErrorListener {
            // Every playback error, whatever its cause, hides the spinner and shows the no-network
            // message.
            override fun onError(mp: SimpleExoPlayer?, loadException: IOException?, extra: ExoPlaybackException?) {
                finshloading()
                Toast.makeText(context, R.string.qbank_no_network, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Must be called before the play button is clicked or playerStart runs, since both read
     * titleEntity.
     */
    fun setVoiceData(vo: TitleEntity, paperMode: Int, paperState: Int) {
        this.titleEntity = vo
        this.mPaperMode = paperMode
        this.mPaperState = paperState
    }

}
