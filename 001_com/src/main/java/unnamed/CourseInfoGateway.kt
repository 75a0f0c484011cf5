package unnamed

import com.evdanix.ai_class.entity.ClassChapterBeam
import com.evdanix.ai_class.frame.CourseExtraInfoBean
import com.evdanix.tool_core.net.BaseModel
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.Observer

/**
 * The requests of the homework list (HomeworkModel): a course's extra info, and the collected homework of a class,
 * each bound to the page's lifecycle.
 */
interface CourseInfoGateway {
    fun getCourseExtraInfo(
        lifecycleTransformer: LifecycleTransformer<BaseModel<CourseExtraInfoBean>>,
        courseId: Int,
        classStudentId: Int,
        classTypeId: Int,
        observer: Observer<BaseModel<CourseExtraInfoBean>>
    )

    fun getWrokCollect(
        lifecycleTransformer: LifecycleTransformer<BaseModel<List<ClassChapterBeam>>>,
        map: HashMap<String, Any>,
        observer: Observer<BaseModel<List<ClassChapterBeam>>>
    )
}
