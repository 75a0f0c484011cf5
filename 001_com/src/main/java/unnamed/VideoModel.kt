/*
 * Fetches video entries for a video id through QbankServiceFactory's service. It subscribes on IO
 * and delivers to the observer on the main thread, with no lifecycle binding.
 */
package unnamed

import com.evdanix.qbank.bean.BaseModle
import com.evdanix.qbank.bean.answer.VideoEntity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoModel {
    fun getVideoUrl(videoId: String, observer: Observer<BaseModle<List<VideoEntity>>>) {
        QbankServiceFactory.getService()
            .getVideoUrl(videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
