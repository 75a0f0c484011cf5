/*
 * Implements CourseInfoGateway by sending two requests through services that ServiceGenerator
 * creates. Each method applies RxSchedulers.compose() first and the caller's lifecycleTransformer
 * second, then subscribes the given observer. Results and errors reach only that observer, and
 * nothing is returned.
 */
package unnamed

import com.evdanix.ai_class.api.AiClassApi
import com.evdanix.ai_class.entity.ClassChapterBeam
import com.evdanix.module_frame.ai_class.AiFrameApi
import com.evdanix.ai_class.frame.CourseExtraInfoBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.Observer

class HomeworkModel : CourseInfoGateway {
    override fun getCourseExtraInfo(
        lifecycleTransformer: LifecycleTransformer<BaseModel<CourseExtraInfoBean>>,
        courseId: Int,
        classStudentId: Int,
        classTypeId: Int,
        observer: Observer<BaseModel<CourseExtraInfoBean>>
    ) {
        ServiceGenerator.getService(AiFrameApi::class.java)
            .getCourseExtraInfo(courseId, classStudentId, classTypeId)
            .compose(RxSchedulers.compose())
            .compose(lifecycleTransformer)
            .subscribe(observer)
    }

    override fun getWrokCollect(
        lifecycleTransformer: LifecycleTransformer<BaseModel<List<ClassChapterBeam>>>,
        map: HashMap<String, Any>,
        observer: Observer<BaseModel<List<ClassChapterBeam>>>
    ) {
        // The map is passed to the service unchanged, so the caller decides every request
        // parameter.
        ServiceGenerator.getService(AiClassApi::class.java).getWrokCollect(map)
            .compose(RxSchedulers.compose())
            .compose(lifecycleTransformer)
            .subscribe(observer)
    }
}
