/*
 * Runs a voice clip widget as a state machine over INITIAL, RECODING, READYPLAY and PLAYING,
 * driven by taps on one input image. A tap in INITIAL starts an AudioRecorder writing an .aac
 * file, along with a CountDownTimer capped at maxRecordSeconds. The next tap, or the timer running
 * out, stops recording and hands the file path and length to the TimeAlterListener. Later taps
 * toggle MediaPlayer playback of that file, and the restart row asks for confirmation before
 * returning to INITIAL. Each state change is posted through notifyState, and EventBus also carries
 * shade, permission and close-audio signals in and out.
 */
package com.evdanix.duiba.luntan.topiclist.ui.fragment

import android.Manifest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.badoo.mobile.util.WeakHandler
import com.evdanix.duiba.base_core.api.fresco.FrescoApi
import com.evdanix.duiba.duiabang_core.baseui.BaseFragment
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.sendtopic.entity.SelectPic
import com.evdanix.duiba.luntan.topiclist.view.HoloCircularProgressBar
import com.evdanix.duiba.luntan.voiceplay.DuiaVoicePlayer
import com.evdanix.library.duia_utils.DuiaToastUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.mars.xlog.Log
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AudioRecorder
import unnamed.AudioRecorderPermission
import unnamed.CommonUtils4
import unnamed.DialogHelper
import unnamed.EventState
import unnamed.FileCacheUtil
import unnamed.LoginDialogHelper
import unnamed.PauseEvent

/**
 * 语音界面
 */

class AudioFragment : BaseFragment() {

    /**
     * These values are stored in recordState and sent out as recodeState by notifyState;
     * CHECK_AUDIO_PERMISSION is instead a message code handled by mHandler.
     */
    companion object {

        val RECODING = 1//录音
        val INITIAL = 2//初始录音状态
        val READYPLAY = 3//录音结束，准备播放
        val PLAYING = 4//播放中
        val CHECK_AUDIO_PERMISSION = 101

    }


    /**
     * Set to a fresh timestamped .aac path each time recording starts from INITIAL; playAudio
     * returns early while it is null, and the restart dialog does not clear it.
     */
    private var audioPath: String? = null
    /**
     * Set on every timer tick to whole elapsed seconds, used as the playback ring's duration and
     * passed to disTimeAlter; only the restart dialog sets it back to 0.
     */
    private var recordedSeconds: Long = 0L//已录制时长
    /**
     * Assigned through setListener; while null, no countdown alert or clip hand-off is delivered.
     */
    var mshowTimeAlter: TimeAlterListener? = null
    private var recorder: AudioRecorder? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * False until mHandler's delayed probe or a SelectPic event with showVerify 9 or 5 sets it;
     * while false, a tap in INITIAL posts a permission request instead of recording.
     */
    private var hasRecordPermission: Boolean = false
    /**
     * Non-null while a recording countdown is active; stopRecoding and the restart dialog cancel
     * and null it, while playingStop only cancels it.
     */
    var mRecodeIngTimerCountDownTimer: CountDownTimer? = null
    private var recordState: Int = INITIAL//状态初始化
    /**
     * With 120 here and 30 below, alerts begin once 30 or fewer seconds remain, that is from 90
     * seconds recorded onward.
     */
    private var maxRecordSeconds: Long = 120L;//最大语音录制时长(单位：秒)
    private var alertThresholdSeconds: Long = 30L;//开始提醒阈值(单位：秒)
    override fun setLayoutRes(): Int = R.layout.lt_fragment_audio
    /**
     * Puts the widgets into the INITIAL layout; business relies on this having run because it also
     * reads views through requireView.
     */
    override fun handleView() {
        init()
        val linearInterpolator = LinearInterpolator();
    }

    /**
     * Schedules the permission probe and wires the two throttled click streams, the record/play
     * button and the restart row.
     */
    override fun business() {

        // The probe runs after 500 ms only when the platform is below 23 or RECORD_AUDIO is
        // already granted; otherwise hasRecordPermission waits for a SelectPic event.
        if (CommonUtils4.getAndroidSDKVersion() < 23 || CommonUtils4.isAllow(mContext, recordPermissions)) {
            mHandler.sendEmptyMessageDelayed(CHECK_AUDIO_PERMISSION, 500)
        }
        // throttleFirst drops taps within one second of an accepted tap, so a double tap cannot
        // start a recording and stop it at once.
        RxView.clicks(requireView().findViewById(R.id.lt_sendtopic_audio_inputimg)).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        Log.e(AudioFragment::class.java.simpleName, android.util.Log.getStackTraceString(e))
                    }

                    override fun onNext(t: Any) {
                        Log.e(AudioFragment::class.java.simpleName, "click lt_sendtopic_audio_inputimg")
                        // Any voice clip playing through the shared DuiaVoicePlayer is paused and
                        // a PauseEvent is posted, so it does not overlap recording or playback
                        // here.
                        val mediaplayer = DuiaVoicePlayer.instance.mediaplayer
                        if (mediaplayer != null) {
                            mediaplayer.pause()
                            EventBus.getDefault().post(PauseEvent())
                        }
                        if (recordState == INITIAL) {//点击录制
                            if (hasRecordPermission) {//权限通过
                                // The name is the cache directory plus the current millisecond
                                // time plus ".aac", so each recording gets a separate file.
                                audioPath = FileCacheUtil.SDPATH_OtherApp(currentContext, "sendicAudio") + System.currentTimeMillis() + ".aac"
                                // Constructing the recorder does not start it; recodingTimer calls
                                // start after the UI is switched.
                                recorder = AudioRecorder(audioPath, currentContext);
                                Log.e(AudioFragment::class.java.simpleName, "click lt_sendtopic_audio_inputimg new LuntanRecorder() currentThreadName = ${Thread.currentThread().name}")
                                recordState = RECODING //状态转换
                                notifyState()
                                requireView().findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.VISIBLE;
                                requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.GONE;
                                requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.VISIBLE;
                                FrescoApi.setImageURI(requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg), FrescoApi.getUriByRes(R.drawable.lt_audio_stop))
                                // The ring runs for maxRecordSeconds * 1000 = 120000 ms, the same
                                // span as the CountDownTimer started in recodingTimer.
                                requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).setCountdownTime(maxRecordSeconds * 1000)
                                requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).startCountDownTime(object : HoloCircularProgressBar.CountdownFinishListener {
                                    override fun countdownFinished() {
                                    }
                                }, 0)
                                recodingTimer()
                                showShade()
                                // EventState(3) is posted whenever recording or playback starts,
                                // and EventState(4) whenever it stops.
                                EventBus.getDefault().post(EventState(3))
                            } else {
                                // No recording starts on this path; receiveEvent's case 9 repeats
                                // the start sequence when a SelectPic with showVerify 9 arrives.
                                val selectPic = SelectPic(java.util.ArrayList())
                                selectPic.showVerify = 7
                                EventBus.getDefault().post(selectPic)
                            }

                        } else if (recordState == RECODING) {//点击停止录制
                            Log.e(AudioFragment::class.java.simpleName, "click lt_sendtopic_audio_inputimg stopRecoding currentThreadName = ${Thread.currentThread().name}")
                            stopRecoding()
                            hideShade()
                            EventBus.getDefault().post(EventState(4))

                        } else if (recordState == READYPLAY) {//录音结束，开始播放
                            // recordState becomes PLAYING only in the prepared callback, so until
                            // preparation finishes the state stays READYPLAY.
                            playAudio()
                            hideShade()
                            EventBus.getDefault().post(EventState(3))
                        } else if (recordState == PLAYING) {//播放中
                            // The player is released first; playingStop then returns the state to
                            // READYPLAY and restores the play icon.
                            releseMedia()
                            Log.d(AudioFragment::class.java.simpleName, "recoderState == PLAYING media!!.stop currentThreadName = ${Thread.currentThread().name}")
                            playingStop()

                        }
                    }

                })
        // This row is visible only after a recording stops (stopRecoding and playingStop show it,
        // init hides it), so a reset never interrupts an active recording.
        RxView.clicks(requireView().findViewById(R.id.linear_audio_restart)).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: Any) {
                        // On confirm the player is released, the UI goes back to INITIAL, the
                        // timer is cancelled, the length is zeroed and the listener is told that
                        // no clip exists.
                        DialogHelper.showTwoChoseDialog(mContext, getString(R.string.lt_topic_send_cancel), getString(R.string.lt_topic_send_audioreset_yes), getString(R.string.lt_topic_send_audioreset), false, {
                            if (recordState == PLAYING) {//播放中状态

                            }
                            Log.d(AudioFragment::class.java.simpleName, "释放MediaPlayer，重置录音")
                            releseMedia()
                            Log.d(AudioFragment::class.java.simpleName, "showTwoChoseDialog media!!.stop currentThreadName = ${Thread.currentThread().name}")
                            init()
                            if (mRecodeIngTimerCountDownTimer != null) {
                                Log.d(AudioFragment::class.java.simpleName, "mRecodeIngTimerCountDownTimer CountDownTimer cancel . currentThreadName = ${Thread.currentThread().name}")
                                mRecodeIngTimerCountDownTimer!!.cancel()
                                mRecodeIngTimerCountDownTimer = null
                            }
                            recordedSeconds = 0
                            requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).stop()
                            mshowTimeAlter?.disTimeAlter(null, recordedSeconds)//释放acc文件路径
                            EventBus.getDefault().post(EventState(4))
                        }, {

                        })
                    }
                })
    }

    override fun click(view: View) {
    }

    /**
     * Checked with CommonUtils4.isAllow on platform 23 and above, both in business and in
     * receiveEvent.
     */
    private val recordPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)

    /**
     * 延时检查录音权限
     */
    private val mHandler = WeakHandler(Handler.Callback { msg ->
        if (msg.what == CHECK_AUDIO_PERMISSION) {
            // This is the only work mHandler does; any other message code is ignored.
            hasRecordPermission = AudioRecorderPermission.checkRecorderPermissionUndersix()
        }
        // Returning false lets the message go on to the handler's own handleMessage, as
        // Handler.Callback specifies.
        false
    })

    /**
     * 通知显示遮罩
     */
    fun showShade() {
        // EventState(2) asks for the shade and EventState(1) asks to hide it; showShade runs when
        // recording starts.
        EventBus.getDefault().post(EventState(2))
    }

    /**
     * 通知隐藏遮罩
     */
    fun hideShade() {
        // Called when recording stops, whether by tap or by the cap, and when playback starts.
        EventBus.getDefault().post(EventState(1))
    }

    /**
     * 录音计时器
     */

    fun recodingTimer() {
        // The start broadcast goes out before recorder?.start(); if recorder is null, only the
        // timer and text change.
        LoginDialogHelper().sendBradStartRecordAudio(mContext)
        recorder?.start()
        requireView().findViewById<TextView>(R.id.lt_sendtopic_audio_text).text = currentContext?.resources?.getText(R.string.lt_topic_send_audioing)
        // Any earlier timer is cancelled so that only one countdown updates recordedSeconds and
        // calls stopRecoding.
        if (mRecodeIngTimerCountDownTimer != null) {
            mRecodeIngTimerCountDownTimer!!.cancel()
        }
        // Counts down maxRecordSeconds * 1000 ms with a tick every 1000 ms.
        mRecodeIngTimerCountDownTimer = object :CountDownTimer(maxRecordSeconds * 1000, 1000){
            override fun onFinish() {
                Log.d(AudioFragment::class.java.simpleName, "recodingTimer CountDownTimer onTick onFinish")
                // Reaching the cap stops recording like a tap does, but it does not post
                // EventState(4).
                stopRecoding()
                hideShade()

            }

            override fun onTick(millisRemaining: Long) {
                Log.d(AudioFragment::class.java.simpleName, "recodingTimer CountDownTimer onTick millisUntilFinished = $millisRemaining")
                // Integer division truncates, so millisRemaining 95000 gives 95 and 25 recorded,
                // which is 95 left and no alert; 29500 gives 29, so 91 recorded and
                // showTimeAlter("29").
                recordedSeconds = maxRecordSeconds - millisRemaining / 1000
                val reminderSec = maxRecordSeconds - recordedSeconds
                if (reminderSec <= alertThresholdSeconds) {
                    mshowTimeAlter?.showTimeAlter(reminderSec.toString())
                }
            }
        }
        mRecodeIngTimerCountDownTimer!!.start()
    }

    /**
     * Resets to INITIAL and restores the idle icon and prompt while hiding the restart row, ring,
     * dot and background; it does not touch the player, recorder, timer or audioPath.
     */
    fun init() {
        recordState = INITIAL
        notifyState()
        FrescoApi.setImageURI(requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg), FrescoApi.getUriByRes(R.drawable.lt_senftopic_audio))
        requireView().findViewById<TextView>(R.id.lt_sendtopic_audio_text).text = currentContext?.resources?.getText(R.string.lt_topic_send_audiotext)
        requireView().findViewById<LinearLayout>(R.id.linear_audio_restart).visibility = View.GONE
        requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.GONE
        requireView().findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.GONE
        requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.GONE
    }


    /**
     * Posts a SelectPic with an empty list, showVerify 6 and the current recordState, so
     * subscribers can follow every state change.
     */
    fun notifyState() {
        val selectPic = SelectPic(java.util.ArrayList())
        selectPic.showVerify = 6
        selectPic.recodeState = recordState
        EventBus.getDefault().post(selectPic)
    }

    /**
     * 播放语音
     */
    private fun playAudio() {
        // With no recording path there is nothing to play, and the method does nothing.
        val audioPath1 = audioPath ?: return
        // Playback starts only from READYPLAY; a second tap in any other state does nothing here.
        if (recordState == READYPLAY) {
            // Any earlier player is released so at most one MediaPlayer is held.
            releseMedia()
            mediaPlayer = MediaPlayer()
            Log.e(AudioFragment::class.java.simpleName, "click lt_sendtopic_audio_inputimg new MediaPlayer() currentThreadName = ${Thread.currentThread().name}")
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            val file = File(audioPath1)
            try {
                mediaPlayer?.setDataSource(file.absolutePath)
                // Preparation is asynchronous; the player starts and the UI changes only in the
                // prepared callback below.
                mediaPlayer?.prepareAsync()
                LoginDialogHelper().sendBradStartPlayAudio(mContext)
                mediaPlayer?.setOnPreparedListener { mp ->
                    mp.start()
                    requireView().findViewById<TextView>(R.id.lt_sendtopic_audio_text).text = currentContext?.resources?.getText(R.string.lt_topic_send_audiostop)
                    FrescoApi.setImageURI(requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg), FrescoApi.getUriByRes(R.drawable.lt_audio_stop))
                    requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.VISIBLE
                    // The ring length is the clip length, for example 45 recorded seconds gives
                    // 45000 ms.
                    requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).setCountdownTime(recordedSeconds * 1000)
                    requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.GONE
                    FrescoApi.setImageURI(requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg), FrescoApi.getUriByRes(R.drawable.lt_audio_stop))
                    requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).startCountDownTime(object : HoloCircularProgressBar.CountdownFinishListener {
                        override fun countdownFinished() {
                        }
                    }, mContext.resources.getColor(R.color.bang_sendtopicaudio))
                    // This is the only place PLAYING is set, so a tap reaches the PLAYING branch
                    // only after preparation succeeds.
                    recordState = PLAYING
                    notifyState()
                }
                // When the clip ends, the player is released and the UI goes back to READYPLAY so
                // the clip can be replayed.
                mediaPlayer?.setOnCompletionListener { mp ->//播放完毕自动结束
                    Log.e(AudioFragment::class.java.simpleName, "setOnCompletionListener")
                    releseMedia()
                    playingStop()
//                复原UI

                }
                // Returning false leaves the error unhandled, so MediaPlayer also calls the
                // completion listener; its second release finds mediaPlayer null and does nothing.
                mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                        Log.e(AudioFragment::class.java.simpleName, "onError p1 = $what , p2=$extra" )
                        mp?.reset()
                        releseMedia()
                        playingStop()
                        return false
                    }

                })
            } catch (e: IllegalArgumentException) {
                // Exceptions from setDataSource or prepareAsync are only logged; the state stays
                // READYPLAY and the new player stays held until the next release.
                Log.e(AudioFragment::class.java.simpleName, android.util.Log.getStackTraceString(e))
                e.printStackTrace()
            } catch (e: SecurityException) {
                Log.e(AudioFragment::class.java.simpleName, android.util.Log.getStackTraceString(e))
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                Log.e(AudioFragment::class.java.simpleName, android.util.Log.getStackTraceString(e))
                e.printStackTrace()
            } catch (e: IOException) {
                Log.e(AudioFragment::class.java.simpleName, android.util.Log.getStackTraceString(e))
                e.printStackTrace()
            }
        }
    }

    /**
     * 停止录制
     */
    fun stopRecoding() {

        // The timer is nulled as well as cancelled, so its onFinish cannot call stopRecoding a
        // second time.
        if (mRecodeIngTimerCountDownTimer != null) {
            Log.d(AudioFragment::class.java.simpleName, "stopRecoding CountDownTimer cancel . currentThreadName = ${Thread.currentThread().name}")
            mRecodeIngTimerCountDownTimer?.cancel()
            mRecodeIngTimerCountDownTimer = null
        }
        // The recorder is stopped before the state changes, so the file is finished before the
        // listener receives its path.
        recorder?.stop()//结束录制
        Log.e(AudioFragment::class.java.simpleName, "recoder?.stop() currentThreadName = ${Thread.currentThread().name}")

        recordState = READYPLAY //状态转换
        notifyState()
        requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).stop()
        FrescoApi.setImageURI(requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg), FrescoApi.getUriByRes(R.drawable.lt_audio_play))
        requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.linear_audio_restart).visibility = View.VISIBLE
        requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.GONE
        requireView().findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.lt_sendtopic_audio_text).text = currentContext?.resources?.getText(R.string.lt_topic_send_audioplay)

        // Passes the finished file path and its length in seconds, for example a path ending in
        // .aac and 45.
        mshowTimeAlter?.disTimeAlter(audioPath, recordedSeconds)
    }

    /**
     * 停止播放语音
     */
    fun playingStop() {
        // Used after playback ends, fails, is tapped off, is closed by event or is left through
        // backFinish.
        recordState = READYPLAY
        notifyState()
//                复原UI
        FrescoApi.setImageURI(requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg), FrescoApi.getUriByRes(R.drawable.lt_audio_play))
        requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.linear_audio_restart).visibility = View.VISIBLE
        requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.GONE
        requireView().findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.lt_sendtopic_audio_text).text = currentContext?.resources?.getText(R.string.lt_topic_send_audioplay)
        // In READYPLAY and PLAYING the timer reference is normally already null, so this cancel
        // seldom has any effect.
        if (mRecodeIngTimerCountDownTimer != null) {
            mRecodeIngTimerCountDownTimer!!.cancel()
        }
        requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).stop()
        EventBus.getDefault().post(EventState(4))
    }

    /**
     * 释放mediaplayer资源
     */
    fun releseMedia() {
        // Stops the player only if it is playing, then always releases it; with no player this
        // does nothing, so callers may call it repeatedly.
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * 返回按钮finish 回调
     * 根据状态，停止mediaplay 或 recode
     */

    fun backFinish() {
        // Only active work is ended: RECODING saves the clip through stopRecoding, PLAYING stops
        // playback, and INITIAL and READYPLAY do nothing.
        when (recordState) {
            RECODING -> {//录制状态下点击，结束录制
                stopRecoding()
            }
            PLAYING -> {//播放状态下点击，结束播放
                Log.d(AudioFragment::class.java.simpleName, "backFinish media!!.stop currentThreadName = ${Thread.currentThread().name}")
                releseMedia()
                playingStop()
            }
        }
    }

//-----------------------EventBus部分------------------------
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    fun receiveEvent(eventBean: SelectPic) {
        // Handled on the main thread at priority 100; showVerify values other than 9 and 5 are
        // ignored here.
        when (eventBean.showVerify) {
            9 -> {//权限回调
                /**
                 * 判断当前sdk版本 是否大于23
                 * 大于23 需判断该权限是否通过
                 * 没有通过提示用户
                 */
                if (CommonUtils4.getAndroidSDKVersion() >= 23 && !CommonUtils4.isAllow(mContext, recordPermissions)) {
                    // When the permission is still denied on platform 23 and above, only a toast
                    // is shown and the state does not change.
                    DuiaToastUtil.show(context, R.string.lt_recoder_quanxian)
                } else {
                    // The probe runs again and its result is stored, so later taps in INITIAL
                    // record directly.
                    hasRecordPermission = AudioRecorderPermission.checkRecorderPermissionUndersix()
                    val recodePermission = hasRecordPermission
                    // Outside INITIAL the event only updates hasRecordPermission.
                    if (recordState == INITIAL) {//只在初始状态下开始录音
                        if (recodePermission) {
                            // This is the same start sequence as a tap in INITIAL: a new path and
                            // recorder, RECODING, a 120000 ms ring, the timer, the shade and
                            // EventState(3).
                            audioPath = FileCacheUtil.SDPATH_OtherApp(currentContext, "sendicAudio") + System.currentTimeMillis() + ".aac"
                            recorder = AudioRecorder(audioPath, currentContext);
                            recordState = RECODING
                            notifyState()

                            requireView().findViewById<View>(R.id.lt_sendtopic_audio_loading_dian).visibility = View.VISIBLE;
                            requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_bj).visibility = View.GONE;
                            requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).visibility = View.VISIBLE;
                            FrescoApi.setImageURI(requireView().findViewById<SimpleDraweeView>(R.id.lt_sendtopic_audio_inputimg), FrescoApi.getUriByRes(R.drawable.lt_audio_stop))
                            requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).setCountdownTime(maxRecordSeconds * 1000)
                            requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading).startCountDownTime(object : HoloCircularProgressBar.CountdownFinishListener {
                                override fun countdownFinished() {
                                }
                            }, 0)
                            recodingTimer()
                            showShade()
                            EventBus.getDefault().post(EventState(3))

                        } else {//权限未打开，提示用户
                            DuiaToastUtil.show(activity, "获取录音权限失败，您将无法录音，快去设置->权限管理去打开吧，并且重启APP")
                        }
                    }
                }
            }
            5 -> {//权限校验回调：小于sdk23 或已授予录音权限时，检查录音权限

                if (CommonUtils4.getAndroidSDKVersion() >= 23 && !CommonUtils4.isAllow(mContext, recordPermissions)) {
                } else {
                    // The probe runs only when no platform check blocks it, mirroring the delayed
                    // probe in business.
                    hasRecordPermission = AudioRecorderPermission.checkRecorderPermissionUndersix()
                }
            }
        }
    }
//--------生命周期回调---------------
    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The cleanup runs before super.onDestroyView, while requireView can still return the view.
     */
    override fun onDestroyView() {
        releseMedia()
        var loading = requireView().findViewById<HoloCircularProgressBar>(R.id.lt_sendtopic_audio_loading)
        loading?.let { loading.stop()}
        // The timer is cancelled but the reference stays set.
        mRecodeIngTimerCountDownTimer?.let { mRecodeIngTimerCountDownTimer!!.cancel() }
        // An active recording is stopped without changing state or notifying the listener.
        if (recordState == RECODING) {
            recorder?.stop()
        }
        super.onDestroyView()
    }

    /**
     * 收到关闭语音事件时停止播放
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun onEvent(eventBean: EventState) {
        // Only CLOSE_AUDIO is handled; every other EventState type is ignored here.
        when (eventBean.eventType) {
            EventState.CLOSE_AUDIO -> {
                // Acts only while the player is actually playing; a player that is still preparing
                // or absent is left alone.
                if (mediaPlayer?.isPlaying != true) return
                Log.d(AudioFragment::class.java.simpleName, "onEvent media!!.stop currentThreadName = ${Thread.currentThread().name}")
                releseMedia()
                playingStop()
            }
            else -> {
            }
        }

    }

    /**
     * 设置监听
     * @param mmshowTimeAlter
     */
    fun setListener(mmshowTimeAlter: TimeAlterListener) {
        // Replaces any earlier listener; only one listener is held at a time.
        this.mshowTimeAlter = mmshowTimeAlter
    }

    /**
     * showTimeAlter receives the remaining seconds as text once 30 or fewer remain; disTimeAlter
     * receives the clip path and length, or null and 0 after a reset.
     */
    interface TimeAlterListener {
        fun showTimeAlter(text: String)
        fun disTimeAlter(path: String?, lenght: Long)
    }
}
