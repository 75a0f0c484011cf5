/*
 * Screen contract for a class course list: set up from an Intent, refresh and select rows, fetch
 * data, and export.
 */
package unnamed

import android.content.Intent
import com.evdanix.ai_class.entity.ClassChapterBeam

interface ClassCourseView {
    //初始化参数
    fun initParameters(intent: Intent)

    fun refreshState()


    fun selectAll(isSelectAll: Boolean)

    fun getWrokCollect(isFilter: Boolean)

    //拿到课程专有的信息
    fun getCourseExtraInfo(courseId: ClassChapterBeam.CourseListBean, typ: Int)


    fun export()
}
