/*
 * Drives a screen that lists chapters, each holding courses with check flags, and lets the user
 * load, select, export or open them. initParameters must run first, because the other request
 * methods dereference learnParamBean with !! and read mMold. getWrokCollect loads the chapters
 * through HomeworkModel into dataList. refreshState, selectAll and export then work on that list.
 * The view is cast to LifecycleProvider for requests and to AppCompatActivity for export, so the
 * ChapterView passed in has to be both.
 */
package unnamed

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.evdanix.ai_class.entity.ClassChapterBeam
import com.evdanix.ai_class.entity.LearnParamBean
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.frame.CourseExtraInfoBean
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.utils.NetworkUtils
import com.trello.rxlifecycle2.LifecycleProvider

class HomeworkPresenter(val view: ChapterView) : ClassCourseView {
    private var repository: HomeworkModel
    /**
     * Null until a non-empty list loads, and cleared at the start of every getWrokCollect, so
     * refreshState, selectAll and export do nothing while it is null.
     */
    var dataList: List<ClassChapterBeam>? = null

    var learnParamBean: LearnParamBean? = null
    /**
     * Set only when the intent carries "mold"; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMold: String

    init {
        repository = HomeworkModel()
    }

    override fun initParameters(intent: Intent) {
        val serializableExtra = intent.getSerializableExtra("learnParam")
        // A missing learnParam asks the view to finish but does not return, so learnParamBean
        // stays null and mold is still read.
        if (serializableExtra == null) {
            view.thisFinish()
        } else {
            learnParamBean = serializableExtra as LearnParamBean
        }
        mMold = intent.getStringExtra("mold") ?: kotlin.run {
            view.thisFinish()
            return
        }
    }


    /**
     * Derives each chapter's flag from its courses. Example: two courses with only one checked
     * leaves the chapter unchecked and clears both isAllCheck and isAllUnCheck. A chapter with no
     * courses counts as checked, and a null list reports both flags as true.
     */
    override fun refreshState() {
        var isAllCheck = true
        var isAllUnCheck = true
        dataList?.run {
            this.forEach {
                var secondAllCheck = true
                //子类没有全选中 该类目为不选中
                it.courseList.forEach secondForEach@{
                    if (!it.isCheck) {
                        secondAllCheck = false
                        isAllCheck = false
                    } else {
                        isAllUnCheck = false
                    }
                }
                it.isCheck = secondAllCheck
            }
        }
        view.refreshState(isAllUnCheck, isAllCheck)
    }

    override fun selectAll(isSelectAll: Boolean) {
        // Flags change on courses only; the refreshState call below recomputes the chapter flags
        // and notifies the view.
        dataList?.forEach {
            it.courseList.forEach { courseListBean -> courseListBean.isCheck = isSelectAll }
        }
        refreshState()
    }

    override fun getWrokCollect(isFilter: Boolean) {
        val map = hashMapOf<String, Any>(

                "classId" to learnParamBean!!.classId
        )
        // auditClassId is sent only when non-zero; isFilter goes as 1 or 0.
        if (learnParamBean!!.auditClassId != 0) {
            //审核
            map["auditClassId"] = learnParamBean!!.auditClassId
        }
        map["userId"] = UserInfoHelper.getUserId()
        map["mold"] = mMold
        map["isFilter"] = if (isFilter) 1 else 0
        // Cleared before the request, so an empty result or an error leaves no stale list for
        // export or selection.
        dataList = null
        repository.getWrokCollect((view as LifecycleProvider<*>).bindToLifecycle(), map, object : BaseObserver<List<ClassChapterBeam>>() {
            override fun onSuccess(list: List<ClassChapterBeam>) {
                if (list.isEmpty()) {
                    view.getDataEmpty(isFilter)
                } else {
                    dataList = list
                    view.getSuccess(list, isFilter)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.getDataError(isFilter)
            }

            override fun onException(model: BaseModel<*>?) {
                super.onException(model)
                view.getDataError(isFilter)
            }
        })
    }

    override fun export() {
        dataList?.let {
            // Checked courses are split two ways: aiStatus 0 courses contribute courseId, all
            // others contribute courseUUID. Example: ids 12 and 15 with aiStatus 0 plus one AI
            // course give "12,15" and that course's UUID. A side with nothing checked stays null.
            var apiSkuStr: StringBuilder? = null
            var aiSkuStr: StringBuilder? = null
            it.forEach { classChapterBeam ->
                classChapterBeam.courseList.forEach courseForEach@{ courseListBean ->
                    if (courseListBean.isCheck) {
                        if (courseListBean.aiStatus == 0) {
                            if (apiSkuStr == null) {
                                apiSkuStr = StringBuilder(courseListBean.courseId.toString())
                            } else {
                                (apiSkuStr as StringBuilder).append(",").append(courseListBean.courseId)
                            }
                        } else {
                            if (aiSkuStr == null) {
                                aiSkuStr = StringBuilder(courseListBean.courseUUID)
                            } else {
                                (aiSkuStr as StringBuilder).append(",").append(courseListBean.courseUUID)
                            }
                        }
                    }
                }
            }
            with(learnParamBean!!) {
                // The audit class, when non-zero, replaces classId both here and in the id
                // argument below.
                val targetClassId = if (auditClassId == 0) classId else auditClassId
                val paramsMap = hashMapOf<String, Any>(
                        "classId" to targetClassId,
                        "classtype" to classTypeId,
                        "classname" to "$className${classNo}",
                        "classImg" to classImg
                )
                QbankTransferHelper.pdfHomework((view as AppCompatActivity), apiSkuStr?.toString(), aiSkuStr?.toString(), if (auditClassId == 0) classId else auditClassId, paramsMap, object : ResultCallback<String> {
                    // Only a successful export tells the view to finish.
                    override fun onSuccess(data: String) {
                        view.exportFinish()
                    }

                    override fun onError() {

                    }
                })
            }
        }
    }

    override fun getCourseExtraInfo(course: ClassChapterBeam.CourseListBean, type: Int) {
        // When offline, no request is made and only the network toast shows.
        if (NetworkUtils.isConnected()) {
            repository.getCourseExtraInfo((view as LifecycleProvider<*>).bindToLifecycle(), course.courseId, learnParamBean!!.classStudentId, learnParamBean!!.classTypeId, object : BaseObserver<CourseExtraInfoBean>() {
                override fun onSuccess(extraInfoBean: CourseExtraInfoBean?) {
                    val params = AiClassHelper.getQBankParamsMap(extraInfoBean, learnParamBean, course.courseId) as HashMap<String, Any>
                    // type 1 opens the question bank with the built params; any other type clears
                    // wrong answers.
                    if (type==1) {
                        view.toQbank(true, course, params)
                    } else {
                        view.clearWrong(params)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // type 2 gets the delete-failed message, and every other type gets the network
                    // message.
                    ToastUtils.showCenterMessage(if (type == 2) "删除失败" else "当前网络异常")
                }

                override fun onException(model: BaseModel<*>?) {
                    super.onException(model)
                    ToastUtils.showCenterMessage(if (type == 2) "删除失败" else "当前网络异常")
                }
            })
        } else {
            ToastUtils.showCenterMessage("当前网络异常")
        }
    }
}
