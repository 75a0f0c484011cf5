/*
 * Streams audio from a URL through one shared MediaPlayer and hands playback progress to a
 * caller-supplied updater once per second. startPlay sets the player up on the first call,
 * switches sources on a new URL, or resumes otherwise. On a new source, prepareAsync leads to
 * onPrepared, which starts playback, restores any position saved under the prefix plus URL, and
 * starts the timer. The timer saves the position every ten ticks, and completion replays from the
 * start when a network is available. stopPlay releases the player, receiver and audio focus and
 * clears the URL and updater, so the next startPlay goes through setup again.
 */
package com.evdanix.duiba.luntan.voiceplay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.base_core.kt.ext.toLongNoException
import com.evdanix.duiba.base_core.kt.ext.url
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.EventBusDianTaiLessonedSuccess
import com.evdanix.library.duia_utils.NetWorkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import unnamed.DianTaiPlayState
import unnamed.MediaplayStateInfo
import unnamed.NetCompleteState
import unnamed.PauseEvent
import unnamed.PreparedEvent
import unnamed.RxTimer
import unnamed.LoginDialogHelper
import unnamed.VoicePlayView

class DuiaVoicePlayer : MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    companion object {
        /**
         * Requesting and abandoning focus both use this manager with the same afChangeListener.
         */
        var mAm = ApplicationHelper.mAppContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        /**
         * HeadsetDetectReceiver reaches the player through this single instance.
         */
        val mduiavoicePlayer = DuiaVoicePlayer()
        val instance
                get() = mduiavoicePlayer
        /**
         * Returned when no position was saved for a URL; a 0 makes onPrepared take its server-call
         * branch.
         */
        val SHARE_KEY_DEFAULT_BASEMEDIAPLAYPOSITION = 0
        /**
         * Saved-position keys are this prefix followed by the player's url, as in "voiceplay" +
         * url.
         */
        val SHARE_KEY_BASEMEDIAPLAYPOSITION = "voiceplay"
    }
    lateinit var mDuiaVoicePlayer: DuiaVoicePlayer
    var mediaplayer: MediaPlayer? = null
    var voiceplayview: VoicePlayView? = null
    var timedispose: Disposable? = null
    /**
     * Only onCompletion resets this counter to 0.
     */
    var updateCounts = 0
    val TAG = "mediaplayer"
    var currentUrl: String?=null
    private var headsetReceiver: BroadcastReceiver? = null
    /**
     * Kept so onPrepared and onCompletion can restart the timer; stopPlay clears it.
     */
    var mupdater:((mediaPlayer: MediaPlayer, completion: Boolean)->Unit)?=null
    val intervalMillisecong=1000L
    /**
     * Any earlier timer is disposed first, so only one runs. Each 1000 ms tick calls update with
     * completion false, and every tenth tick (10, 20, …) also saves the position, about once every
     * 10 seconds.
     */
    fun UpdateUI(update:(mediaPlayer: MediaPlayer, completion: Boolean)->Unit ) {
        timedispose?.dispose()
        timedispose = RxTimer.interval(intervalMillisecong) {
            updateCounts ++
            // persist the playback position every 10 ticks
            if (updateCounts%10==0){
                // A preference-backed delegate, so the assignment below writes the position to
                // storage.
                var currentposition by DelegatesExt.preference(ApplicationHelper.mAppContext, SHARE_KEY_BASEMEDIAPLAYPOSITION + mediaplayer!!.url, SHARE_KEY_DEFAULT_BASEMEDIAPLAYPOSITION)
                currentposition = mediaplayer!!.currentPosition
            }
            update(mediaplayer!!,false)
        }
    }

    /***
     * 设置mediaplayer
     */
    fun initMediaPlay() {
        // If focus is refused, no player is created and mediaplayer stays null, so
        // setMediaPlayData and play do nothing with it.
        if(requestFocus()) {
            LoginDialogHelper().sendBradStartPlayAudio(ApplicationHelper.mAppContext)
            mediaplayer = MediaPlayer()
            mediaplayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaplayer?.setOnBufferingUpdateListener(this)
            mediaplayer?.setOnPreparedListener(this)
            mediaplayer?.setOnCompletionListener(this)
            mediaplayer?.setOnErrorListener(this)
            mediaplayer?.setOnBufferingUpdateListener(this)
            // Registered here and unregistered in stopPlay.
            headsetReceiver = HeadsetDetectReceiver()
            val filter = IntentFilter()
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            ApplicationHelper.mAppContext.registerReceiver(headsetReceiver,filter)
        }
    }

    override fun onBufferingUpdate(p0: MediaPlayer?, p1: Int) {
        Log.e("DuiaVoicePlayer", "onBufferingUpdate p1 = " + p1)
    }

    override fun onCompletion(p0: MediaPlayer?) {
        Log.e("DuiaVoicePlayer", "onCompletion")
        // With no connection, only NetCompleteState is posted and the player is not restarted.
        if (!NetWorkUtils.hasNetWorkConection(ApplicationHelper.mAppContext)) {
            EventBus.getDefault().post(NetCompleteState("nonet"))
            return
        } else {
            // The updater is told completion is true, the timer stops, playback restarts from 0,
            // and then the timer resumes.
            updateCounts = 0
            mupdater?.invoke(p0!!,true)
            if (timedispose?.isDisposed == false) {
                timedispose?.dispose()
            }
            p0?.seekTo(0)
            p0?.start()
            // PlayLessonObserver handles the response.
            ForumHttpServer.getForumHttpApi().startLessonDianTai(DianTaiPlayState.PLAYING_ID.toLongNoException())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PlayLessonObserver())
            mupdater?.let {
                UpdateUI(it)
            }
        }


    }
    override fun onError(p0: MediaPlayer?, p1: Int, p2: Int): Boolean {
        Log.e("DuiaVoicePlayer", "onError p1 = " + p1 + " , p2=" + p2)
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true
    }
    override fun onPrepared(p0: MediaPlayer?) {
        Log.e("DuiaVoicePlayer", "onPrepared")
        p0?.start()
        // If a saved position exists, for example 45000 ms, playback jumps there. Otherwise the
        // server call is made instead.
        var currentpositionnow by DelegatesExt.preference(ApplicationHelper.mAppContext, SHARE_KEY_BASEMEDIAPLAYPOSITION + p0?.url, SHARE_KEY_DEFAULT_BASEMEDIAPLAYPOSITION)
        if (currentpositionnow > 0){
            Log.e("mediaplay"," "+currentpositionnow)
            p0?.seekTo(currentpositionnow)
        }else{
            ForumHttpServer.getForumHttpApi().startLessonDianTai(DianTaiPlayState.PLAYING_ID.toLongNoException())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PrepareLessonObserver())
        }
        mupdater?.let {
            UpdateUI(it)
        }
        // This is posted after the timer has been started.
        EventBus.getDefault().post(PreparedEvent())
    }

    fun pause() {
        // Stopping the timer also stops position saving while paused. PauseEvent is posted even if
        // nothing was playing.
        if (timedispose?.isDisposed == false) {
            timedispose?.dispose()
        }
        if (mediaplayer?.isPlaying ?: false) {
            mediaplayer?.pause()
        }
        EventBus.getDefault().post(PauseEvent())

    }

    /**
     * This only resumes an existing player. A non-null updater replaces the stored one, and null
     * keeps the previous one.
     */
    fun play(updater: ((mediaPlayer: MediaPlayer, completion: Boolean) -> Unit)?=null) {
        LoginDialogHelper().sendBradStartPlayAudio(ApplicationHelper.mAppContext)
        EventBus.getDefault().post(MediaplayStateInfo("start"))
        if (mediaplayer != null){
            if (!mediaplayer!!.isPlaying) {
                mediaplayer!!.start()
            }
            if (updater != null)
                this.mupdater = updater
            if (this.mupdater != null)
                UpdateUI(this.mupdater!!)
        }

    }

    fun seekto(position: Int) {
        mediaplayer?.seekTo(position)
    }

    fun setMediaPlayData() {
        try {
            if (mediaplayer != null) {
                // reset returns the player to idle so a new data source can be set. The url stored
                // on the player later keys its saved position.
                mediaplayer?.reset()
                mediaplayer?.setDataSource(this.currentUrl)
                mediaplayer?.url = currentUrl!!
                mediaplayer?.prepareAsync()
            }

        } catch (e: IllegalArgumentException) {
            Log.e("mediaplay", "IllegalArgumentException " + e.message)
            // On any of these failures, everything is torn down as in stopPlay.
            this.stopPlay()
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            Log.e("mediaplay", "IllegalStateException " + e.message)
            this.stopPlay()
            e.printStackTrace()
        } catch (e: IOException) {
            Log.e("mediaplay", "IOException " + e.message)
            this.stopPlay()
            e.printStackTrace()
        }

    }


    /**
     * There are three paths: first-time setup, switching to a different URL, or resuming the
     * current source.
     */
    fun startPlay(urlcurrent: String? = null, updater: ((mediaPlayer: MediaPlayer, completion: Boolean) -> Unit)? = null) {
        EventBus.getDefault().post(MediaplayStateInfo("start"))
        // A null or empty URL keeps the current source, stops the timer and falls through to
        // play(), which restarts it with the stored updater.
        if (urlcurrent != null && urlcurrent.isNotEmpty()) {
            // On the first call, or after stopPlay, the URL is normalised, the player is built and
            // prepared, and playback waits for onPrepared, so play() is skipped.
            if (currentUrl.isNullOrEmpty() ){
                currentUrl=  HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(urlcurrent)
                this.initMediaPlay()
                this.setMediaPlayData()
                if (updater != null)
                    this.mupdater = updater
                return
            }else{
                // A switch happens only when the URL differs from both its raw and normalised
                // form. The raw form is what gets stored.
                if (currentUrl!= urlcurrent && currentUrl != HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(urlcurrent)){
                    // remember where the previous url stopped
                    if (mediaplayer != null) {
                        var currentposition by DelegatesExt.preference(ApplicationHelper.mAppContext, SHARE_KEY_BASEMEDIAPLAYPOSITION + mediaplayer!!.url, SHARE_KEY_DEFAULT_BASEMEDIAPLAYPOSITION)
                        currentposition = mediaplayer!!.currentPosition
                    }
                    this.currentUrl=urlcurrent
                    this.setMediaPlayData()
                    if (updater != null)
                        this.mupdater = updater
                    return
                }else{
                    // For the same URL, only the updater changes before play().
                    if (updater != null)
                        this.mupdater = updater
                }
            }
        } else {
            if (updater != null)
                this.mupdater = updater
            if (timedispose?.isDisposed == false) {
                timedispose?.dispose()
            }
        }
        this.play()


    }

    /**
     * Clearing currentUrl makes the next startPlay take the first-time branch.
     */
    fun stopPlay() {
        if (timedispose?.isDisposed == false) {
            timedispose?.dispose()
        }
        if (mediaplayer !=null){
            mediaplayer?.stop()
            mediaplayer?.release()
            mediaplayer=null
        }
        if (headsetReceiver!=null)
            ApplicationHelper.mAppContext.unregisterReceiver(headsetReceiver)
        EventBus.getDefault().post(MediaplayStateInfo("stop"))
        mAm.abandonAudioFocus(afChangeListener)
        mupdater = null
        currentUrl=null
        headsetReceiver=null

    }
    /**
     * Transient or permanent focus loss pauses playback. Regaining focus is not handled, so
     * playback does not resume by itself.
     */
    var afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            pause()

        }
    }
    private fun requestFocus(): Boolean {
        var audioFocusResult: Int = mAm.requestAudioFocus(
                afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        return audioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }
    /**
     * On success this posts resInfo, or S_LAST_DIAN_TAI_LESSON_NUM+2 when resInfo is null, along
     * with the playing id. Failures are ignored.
     */
    private class PlayLessonObserver : ApiObserver<BaseModle<Int>>() {
        override fun onComplete() {

        }
        override fun onSubscribe(d: Disposable) {

        }
        override fun onSuccess(baseModule: BaseModle<Int>) {
            EventBus.getDefault().post(EventBusDianTaiLessonedSuccess(baseModule.resInfo
                    ?: TopicDetailActivity.S_LAST_DIAN_TAI_LESSON_NUM+2,DianTaiPlayState.PLAYING_ID.toLongNoException()))

        }
        override fun onFailure(baseModule: BaseModle<Int>?, e: Throwable) {

        }
    }
    /**
     * Behaves like PlayLessonObserver but is used from onPrepared.
     */
    private class PrepareLessonObserver : ApiObserver<BaseModle<Int>>() {
        override fun onComplete() {

        }
        override fun onSubscribe(disposable: Disposable) {

        }
        override fun onSuccess(baseModule: BaseModle<Int>) {
            EventBus.getDefault().post(EventBusDianTaiLessonedSuccess(baseModule.resInfo
                    ?: TopicDetailActivity.S_LAST_DIAN_TAI_LESSON_NUM+2,DianTaiPlayState.PLAYING_ID.toLongNoException()))

        }
        override fun onFailure(baseModule: BaseModle<Int>?, e: Throwable) {

        }
    }
}
