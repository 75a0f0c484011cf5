/*
 * Asks VideoModel for the entries of a video id. On status 1 it posts the returned list to
 * videoLiveData for observers.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.VideoEntity
import unnamed.Resource
import unnamed.QbankResponseCallback
import unnamed.VideoModel

class QbankVideoViewModel : QbankBaseViewModel() {

    var videoLiveData = MutableLiveData<List<VideoEntity>>()
    var videoModel = VideoModel()


    fun getVideoUrl(videoId: String) {
        videoModel.getVideoUrl(videoId,object : QbankResponseCallback<List<VideoEntity>>(){
            override fun onResponse(data: Resource<List<VideoEntity>>?) {
                when(data?.status){
                    // Status 2 does nothing, so no loading indicator is shown. Statuses other than
                    // 1 and 2 also change nothing.
                    2->{

                    }
                    1->{
                        videoLiveData.value = data.data
                    }
                }
            }
        })
    }

}
