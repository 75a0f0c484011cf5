package unnamed

import com.evdanix.ai_class.entity.CourseBean
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.ai_class.frame.CourseExtraInfoBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks

/**
 * Fetches what a lesson's video download needs for the cache page (VideoPdfCacheFragment): the
 * lesson's extra information (its class type and playback ids), handed to onExtraInfo; for the
 * small (interview) classes the recording's download address, handed to onDownUrl.
 */
class CourseDownloadController(
    private var showLoading: () -> Unit,
    private var hideLoading: () -> Unit,
    private var onExtraInfo: (CourseBean, CourseExtraInfoBean?) -> Unit,
    private var onDownUrl: (CourseBean, CourseExtraInfoBean, String) -> Unit
) {
    private var destroyed = false

    fun getCourseExtraInfo(courseBean: CourseBean, classStudentId: Int, classTypeId: Int) {
        showLoading()
        AiClassFrameHelper.getCourseExtraInfo(courseBean.courseId, classStudentId, classTypeId,
            object : MVPModelCallbacks<CourseExtraInfoBean> {
                override fun onSuccess(data: CourseExtraInfoBean?) {
                    if (destroyed) return
                    hideLoading()
                    onExtraInfo(courseBean, data)
                }

                override fun onException(model: BaseModel<*>?) {
                    if (destroyed) return
                    hideLoading()
                    ToastUtils.showCenterMessage("获取课程信息失败")
                }

                override fun onError(throwable: Throwable?) {
                    if (destroyed) return
                    hideLoading()
                    ToastUtils.showCenterMessage("获取课程信息失败")
                }
            })
    }

    /**
     * The small classes' recordings are kept by the CC live service, whose record lookup is signed
     * with the service's own key; no such lookup is reachable here, so no address is found.
     */
    fun getMNCCDownUrl(courseBean: CourseBean, bean: CourseExtraInfoBean) {
        if (destroyed) return
        hideLoading()
        ToastUtils.showCenterMessage("获取下载地址失败")
    }

    fun destory() {
        destroyed = true
        showLoading = {}
        hideLoading = {}
        onExtraInfo = { _, _ -> }
        onDownUrl = { _, _, _ -> }
    }
}
