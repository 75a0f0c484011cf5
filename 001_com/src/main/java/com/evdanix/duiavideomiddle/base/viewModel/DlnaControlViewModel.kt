/*
 * Drives a DLNA renderer through the ClingManager singleton and reports each command's outcome to
 * observers by posting to LiveData fields from asynchronous callbacks. The play, pause, seek,
 * stop, volume and playNew commands each make one call and post true on success or false on
 * failure. getPosition instead posts the track duration and broadcasts the playback position on
 * EventBus. Volume changes pushed into volumeFlow are debounced, so only a value left unchanged
 * for one second reaches setVolume.
 */
package com.evdanix.duiavideomiddle.base.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdanix.bangcore.bus.event.SingleLiveEvent
import com.evdanix.duiavideomiddle.bean.VideoPlayProgressBean
import com.evdanix.duiavideomiddle.cling.ClingManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.ControlCallback
import unnamed.ActionResult
import unnamed.AppLogger
import unnamed.ClingPositionResponse
import unnamed.ProgressCallback
import unnamed.TimeUtils

class DlnaControlViewModel : VideoViewModel() {

    /**
     * Result of playNew: true when the renderer call succeeded, false when it failed.
     */
    var videoInfo: MutableLiveData<Boolean> = MutableLiveData()
    var getVolumeResponse: MutableLiveData<Int> = MutableLiveData()
    /**
     * Single-shot event that getPosition posts as -1 from both success and failure; real positions
     * go out over EventBus instead.
     */
    var getProgressResponse: SingleLiveEvent<Int> = SingleLiveEvent()
    /**
     * Track duration in whole seconds, refreshed on every position received by getPosition.
     */
    var getDurationResponse: MutableLiveData<Int> = MutableLiveData()

    var stopResponse: MutableLiveData<Boolean> = MutableLiveData()
    var seekProgressResponse: MutableLiveData<Boolean> = MutableLiveData()
    var pauseResponse: MutableLiveData<Boolean> = MutableLiveData()
    var playResponse: MutableLiveData<Boolean> = MutableLiveData()

    var setVolumeResponse: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Starts at -1, which the filter in init drops, so no volume is sent until a value of 0 or
     * more is emitted; as a StateFlow, emitting the current value again does not trigger a new
     * send.
     */
    val volumeFlow = MutableStateFlow(-1)

    init {
        // Collection lives in viewModelScope and stops when the ViewModel is cleared.
        viewModelScope.launch {
            volumeFlow
                .filter {
                    it >= 0
                }
                .collectLatest {
                    AppLogger.d("tag_dlna_volume", "volumeFlow in dlnaVolume : $it")

                    // collectLatest cancels this wait whenever a newer value arrives. Example: 30,
                    // 35 and 40 emitted 200 ms apart leave only 40, which is sent one second after
                    // it arrived.
                    delay(1000)

                    AppLogger.d("tag_dlna_volume", "volumeFlow set dlnaVolume : $it")
                    setVolume(it)
                }
        }
    }


    fun getPosition() {
        ClingManager.getInstance().getProgress(object : ProgressCallback() {
            override fun success(response: ActionResult<*>?) {
                // Posts the same -1 as failure; position data itself arrives through receive.
                getProgressResponse.postValue(-1)
            }

            override fun receive(response: ActionResult<*>?) {
                (response as ClingPositionResponse).response.apply {
                    getDurationResponse.postValue(trackDurationSeconds.toInt())

                    // A position of exactly 00:00:00 is not broadcast, so subscribers never get a
                    // zero position from this path.
                    if (relTime != "00:00:00") {
                        EventBus.getDefault()
                            .post(
                                VideoPlayProgressBean(
                                    TimeUtils.fromTimeString(relTime).toInt()
                                )
                            )
                    }

                }
            }

            override fun failure(response: ActionResult<*>?) {
                getProgressResponse.postValue(-1)
            }
        })
    }

    fun getVolume() {
        ClingManager.getInstance().getVolume(object : ProgressCallback() {
            override fun success(response: ActionResult<*>?) {

            }

            override fun receive(response: ActionResult<*>?) {
                // The payload is cast to Int and posted as the current volume.
                getVolumeResponse.postValue(response!!.response as Int)
                AppLogger.d("tag_dlna_volume", "getVolume success")
            }

            override fun failure(response: ActionResult<*>?) {
                // Posts -1, then queries again at once with no delay or limit, so this repeats
                // until a query succeeds.
                getVolumeResponse.postValue(-1)
                AppLogger.d("tag_dlna_volume", "getVolume failure")
                getVolume()
            }
        })
    }

    fun playNew() {
        ClingManager.getInstance().playNew(object : ControlCallback() {
            override fun success(response: ActionResult<*>?) {
                videoInfo.postValue(true)
            }

            override fun failure(response: ActionResult<*>?) {
                videoInfo.postValue(false)
            }
        })
    }

    fun play() {
        ClingManager.getInstance().play(object : ControlCallback() {
            override fun success(response: ActionResult<*>?) {
                playResponse.postValue(true)
            }

            override fun failure(response: ActionResult<*>?) {
                playResponse.postValue(false)
            }
        })
    }

    /**
     * Overrides the interface hook but, unlike the base class, actually pauses the remote
     * renderer.
     */
    override fun pause() {
        ClingManager.getInstance().pause(object : ControlCallback() {
            override fun success(response: ActionResult<*>?) {
                pauseResponse.postValue(true)
            }

            override fun failure(response: ActionResult<*>?) {
                pauseResponse.postValue(false)
            }
        })
    }


    fun seekProgress(progress: Int) {
        // The value is scaled by 1000 as a Long before being sent; for example, 90 becomes 90000.
        ClingManager.getInstance().setProgress(progress * 1000L, object : ControlCallback() {
            override fun success(response: ActionResult<*>?) {
                seekProgressResponse.postValue(true)
                AppLogger.d("tag_dlna_progress", "seekProgress success")
            }

            override fun failure(response: ActionResult<*>?) {
                seekProgressResponse.postValue(false)
                AppLogger.d("tag_dlna_progress", "seekProgress failure")
            }
        })
    }

    fun stop() {
        ClingManager.getInstance().stop(object : ControlCallback() {
            override fun success(response: ActionResult<*>?) {
                stopResponse.postValue(true)
            }

            override fun failure(response: ActionResult<*>?) {
                stopResponse.postValue(false)
            }
        })
    }

    /**
     * Called directly or by the debounced volumeFlow collector; each call is a separate request
     * that reports on setVolumeResponse.
     */
    fun setVolume(volume: Int) {
        ClingManager.getInstance().setVolume(volume, object : ControlCallback() {
            override fun success(response: ActionResult<*>?) {
                AppLogger.d("tag_dlna_volume", "setVolume success")
                setVolumeResponse.postValue(true)
            }

            override fun failure(response: ActionResult<*>?) {
                AppLogger.d("tag_dlna_volume", "setVolume failure")
                setVolumeResponse.postValue(false)
            }
        })
    }

    /**
     * These overrides keep the hooks as no-ops, matching the base class.
     */
    override fun backFromFullScreen() {

    }

    override fun retry() {

    }

    override fun toLogin() {

    }

    override fun showDownLoad() {

    }

    override fun showFullScreenDownload() {

    }
}
