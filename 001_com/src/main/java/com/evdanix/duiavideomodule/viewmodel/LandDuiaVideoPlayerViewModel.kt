/*
 * Loads the playable URLs for the course and item held in videoCustomController, so setVideoData
 * must run before getVideoUrl or the lateinit access throws. A failed load is retried once on the
 * other line; if that also fails, an empty list is posted instead. initOnlineConfigParm can
 * replace the default line and type of 1 from online config before the first request.
 */
package com.evdanix.duiavideomodule.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.duiavideomiddle.net.apiService
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.videotransfer.entity.VideoCustomController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.VideoResultObserver

class LandDuiaVideoPlayerViewModel: BaseViewModel() {
    var changeLineState: Boolean = false //防止线路来回切换
    var videoUrlInfosLiveData: MutableLiveData<List<VideoUrlInfoBean>> = MutableLiveData()
    var videoLine = 1
    var videoType = 1
    lateinit var videoCustomController: VideoCustomController

    //切换到另一条线路
    fun changeVideoUrlLin() {
        // Set before the retry, so a second failure posts an empty list instead of switching
        // again. Nothing here resets it, so later failures never retry.
        changeLineState = true
        // videoLine itself is not updated: a videoLine of 1 maps to 2, and any other value maps to
        // 1.
        getVideoUrl(if (videoLine == 1){
            2
        }else {
            1
        },videoType)
    }

    fun getVideoUrl(pLine: Int,pType:Int) {
        val observer = object : VideoResultObserver<List<VideoUrlInfoBean>>() {
            override fun onFail(e: Throwable) {
                if (!changeLineState) {
                    changeVideoUrlLin()
                } else {
                    videoUrlInfosLiveData.postValue(ArrayList<VideoUrlInfoBean>())
                }
            }

            override fun onResult(result: List<VideoUrlInfoBean>) {
                videoUrlInfosLiveData.postValue(result)
            }
        }
        apiService.getVideoUrl(
                videoCustomController.getCourseId().toInt(),
                videoCustomController.getPlayData().toInt(),
                videoLine = pLine,
                videoType = pType
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }



    fun initOnlineConfigParm(context: Context) {
        val parVideoLine: String? = OnlineConfigAgent.getInstance().getConfigParams(context, "videoLine")
        val parVideoType: String? = OnlineConfigAgent.getInstance().getConfigParams(context, "videoType")
        if (parVideoLine != null && parVideoLine.isNotEmpty()) {
            // A non-empty value must be numeric, otherwise Integer.valueOf throws
            // NumberFormatException.
            videoLine = Integer.valueOf(parVideoLine)
        }
        if (parVideoType != null && parVideoType.isNotEmpty()) {
            videoType = Integer.valueOf(parVideoType)
        }
    }
    fun setVideoData(videoData: VideoCustomController){
        this.videoCustomController = videoData
    }
}
