/*
 * Callback taking video URL info, a FlutterVideo and exam data; callers omitting isLockRefresh
 * pass false.
 */
package unnamed

import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean
import com.evdanix.video.model.FlutterVideo

interface VideoPlaySwitcher {
    fun videoPlaySwitch(
            videos: List<VideoUrlInfoBean>,
            title: FlutterVideo,
            examdata: ArrayList<HashMap<String, Any>>,
            isLockRefresh: Boolean = false
    )
}
