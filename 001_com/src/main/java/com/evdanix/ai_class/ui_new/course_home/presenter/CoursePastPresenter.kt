/*
 * Drives the home screen of a past course. It loads the class short info and then, when that info
 * allows extension, the extension entrance. Separately it loads the teacher dialogue list, and it
 * reports each result through the lambdas passed to the constructor. Each of the two request
 * chains raises its own finish flag, and refreshView calls showFunc only once both are up, passing
 * whether either chain found extra features. getCourseTip turns whatever data is loaded into the
 * title text and records the service period it describes.
 */
package com.evdanix.ai_class.ui_new.course_home.presenter

import com.evdanix.ai_class.api.AiClassApi
import com.evdanix.ai_class.entity.ClassShortInfo
import com.evdanix.ai_class.entity.ExtensionEntranceBean
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.ui_new.course_home.contract.CourseHomeContract
import com.evdanix.ai_class.ui_new.course_home.model.CourseHomeModelImpl
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.module_frame.ai_class.TeacherDialogueBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import unnamed.CommonUtils2
import unnamed.DateTimeUtils
import unnamed.UserInfoHelper

/**
 * The lambdas are the view's hooks, and classListBean must be set before either model request
 * runs, since both dereference it with !!.
 */
class CoursePastPresenter(
    var classListBean: ClassListBean?,
    var resetTitleTip: () -> Unit,
    var showExtensionEntrance: (Boolean) -> Unit,
    var showMsEntrance: (ArrayList<TeacherDialogueBean>) -> Unit,
    var showFunc: (Boolean) -> Unit,
) {

    var iModel: CourseHomeContract.IModel? = CourseHomeModelImpl()

    /**
     * Null until getClassDateInfo succeeds; while it is null, getCourseTip falls back to
     * classListBean.
     */
    var classShortInfo: ClassShortInfo? = null
    /**
     * Set only by a non-null extension response; getCourseTip reads it to decide which end date to
     * show.
     */
    var extensionBean: ExtensionEntranceBean? = null

    //重修期开始时间
    var warrantyStart: Long = 0L

    //重修期结束时间
    var warrantyEnd: Long = 0L

    //是否显示更多功能
    var isMoreFunc = false

    //是否显示延期相关的更多信息
    var isShowMore = false

    /**
     * True once the extension side has ended, whether by a failure, by allowGua not being 1, or by
     * the extension response arriving.
     */
    var isYanqiFinish = false

    /**
     * True once the teacher dialogue request has ended, by success, error or exception.
     */
    var isMsFinish = false

    var isDestory = false

    /**
     * Swaps two view callbacks for no-ops and sets isDestory, which the success handlers check
     * before touching the view.
     */
    fun destory() {
        isDestory = true
        resetTitleTip = {}
        showExtensionEntrance = {}
    }

    fun getClassDateInfo() {
        iModel?.getClassShortInfo(
            UserInfoHelper.getUserId().toInt(),
            UserInfoHelper.getStudentId().toLong(),
            classListBean!!.classStudentId.toLong(),
            object : MVPModelCallbacks<ClassShortInfo> {
                override fun onSuccess(classShortInfo: ClassShortInfo?) {
                    this@CoursePastPresenter.classShortInfo = classShortInfo
                    // The title is reset here so that getCourseTip can read the newly stored
                    // classShortInfo.
                    if (!isDestory) resetTitleTip.invoke()
                    if (classShortInfo != null) {
                        AiClassHelper.handleDownloadInterval(
                            classListBean,
                            classShortInfo.downloadInterval
                        )
                        // With allowGua 1 the finish flag is left to getExtensionEntrance, which
                        // sets it when its own request ends.
                        if (classShortInfo.allowGua == 1) {
                            getExtensionEntrance()
                        } else {
                            isYanqiFinish = true
                            refreshView()
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    isYanqiFinish = true
                    refreshView()
                }

                override fun onException(baseModel: BaseModel<*>?) {
                    isYanqiFinish = true
                    refreshView()
                }

            })
    }

    /**
     * Builds the title text and, as side effects, sets warrantyStart, warrantyEnd and isShowMore;
     * every branch inside the run block returns from the function, so the elvis part runs only
     * when classShortInfo is null.
     */
    fun getCourseTip(): String {
        /**
         * classShortInfo 为空时使用 classListBean 的数据
         * */
        isShowMore = false
        classShortInfo?.run {
            warrantyStart = classStartTime
            val desc: String
            // Example: classEnd > 0, hasAllCourseStatus 2 and type 5 gives only the service
            // period, ending at classStopTime; type 6 instead goes on to the extension checks.
            if (classEnd > 0) {//是否已结课
                if (
                    classListBean?.hasAllCourseStatus == 2 &&
                    classListBean?.type != 6 //type 为 6 的班级不受购买所有课程影响
                ) {
                    warrantyEnd = classStopTime
                    desc = "重修服务期至" + DateTimeUtils.getVipclassEndDate(classStopTime)
                } else {
                    var onlySConly = false //是否仅显示重修期
                    if (allowGua == 1) {//支持延期
                        // A null extensionBean leaves onlySConly false, so the text promising a
                        // conditional extension is used.
                        extensionBean?.run {
                            if (delayApplyStatus == 1 && delayApplyResult == 1) {//延期申请并通过
                                warrantyEnd = deadLine
                                desc =
                                    "直播课至" + DateTimeUtils.getVipclassEndDate(classEnd) + "结课，" +
                                            "重修服务期至" + DateTimeUtils.getVipclassEndDate(deadLine)
                                return desc
                            } else if (!isShowEntrance && delayApplyStatus == 0) {//延期已失效
                                onlySConly = true //只显示重修期
                            }
                        }
                        // In this case the end date is deadLine, and isShowMore tells the view
                        // that more extension detail exists.
                        if (!onlySConly) {
                            isShowMore = true
                            warrantyEnd = deadLine
                            desc = "本期直播课至" + DateTimeUtils.getVipclassEndDate(classEnd) +
                                    "结课，重修服务期如满足延期条件，至" + DateTimeUtils.getVipclassEndDate(
                                deadLine
                            )
                            return desc
                        }
                        warrantyEnd = classStopTime
                        desc = (
                                "直播课至" + DateTimeUtils.getVipclassEndDate(classEnd) + "结课，" +
                                        "重修服务期至" + DateTimeUtils.getVipclassEndDate(classStopTime))
                        return desc
                    }
                    warrantyEnd = classStopTime
                    desc = (
                            "直播课至" + DateTimeUtils.getVipclassEndDate(classEnd) + "结课，" +
                                    "重修服务期至" + DateTimeUtils.getVipclassEndDate(classStopTime))
                }
            } else {
                warrantyEnd = classStopTime
                // Class not yet ended: the end is classStopTime, and with allowGua 1 the text adds
                // the yearly extension up to deadLine.
                desc =
                    if (allowGua == 1) {
                        isShowMore = true
                        "重修服务期至" + DateTimeUtils.getVipclassEndDate(classStopTime) +
                                "，到期符合条件可逐年延期至" + DateTimeUtils.getVipclassEndDate(deadLine)
                    } else {
                        "重修服务期至" + DateTimeUtils.getVipclassEndDate(classStopTime)
                    }
            }
            return desc
        } ?: classListBean?.run {
            warrantyStart = classStartTime
            warrantyEnd = classStopTime
            val desc: String
            desc = if (hasAllCourseStatus == 2 && type != 6) {
                "重修服务期至" + DateTimeUtils.getVipclassEndDate(classStopTime)
            } else {
                "直播课至" + DateTimeUtils.getVipclassEndDate(classStudentStopTime) +
                        "结课，重修服务期至" + DateTimeUtils.getVipclassEndDate(classStopTime)
            }
            return desc
        }
        // Reached only when both classShortInfo and classListBean are null.
        return ""
    }

    fun getExtensionEntrance() {
        iModel!!.getExtensionEntrance(
            UserInfoHelper.getUserId().toInt(),
            classListBean!!.classStudentId.toLong(),
            object : MVPModelCallbacks<ExtensionEntranceBean?> {
                override fun onSuccess(entranceBean: ExtensionEntranceBean?) {
                    isYanqiFinish = true
                    if (entranceBean != null) {
                        extensionBean = entranceBean
                        if (!isDestory) {
                            if (entranceBean.isShowEntrance) {
                                // The flag is true while an application has been made but its
                                // result is still 0.
                                showExtensionEntrance.invoke(
                                    entranceBean.delayApplyStatus == 1 && entranceBean.delayApplyResult == 0
                                )
                                isMoreFunc = true
                            }
                            // The tip is rebuilt because extensionBean now changes which text
                            // getCourseTip picks.
                            resetTitleTip.invoke()
                        }
                    }
                    refreshView()
                }

                override fun onException(baseModel: BaseModel<*>?) {
                    isYanqiFinish = true
                    refreshView()
                }

                override fun onError(throwable: Throwable) {
                    isYanqiFinish = true
                    refreshView()
                }
            }
        )
    }

    /**
     * Second of the two chains checked in refreshView; showFunc cannot fire until this request has
     * ended.
     */
    fun getTeacherDialogueList(classId: Int, skuId: Int) {
        ServiceGenerator.getService(AiClassApi::class.java)
            .getFamousDialogueList(classId.toLong(), skuId, UserInfoHelper.getUserId())
            .compose(RxSchedulers.compose())
            .subscribe(object : BaseObserver<ArrayList<TeacherDialogueBean>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    isMsFinish = true
                    refreshView()
                }

                override fun onException(model: BaseModel<*>?) {
                    super.onException(model)
                    isMsFinish = true
                    refreshView()
                }

                override fun onSuccess(lst: ArrayList<TeacherDialogueBean>?) {
                    isMsFinish = true
                    // The entrance is shown only for a list that passes CommonUtils2.checkList,
                    // and only before destory has run.
                    if (!isDestory && CommonUtils2.checkList(lst)) {
                        showMsEntrance.invoke(lst!!)
                        isMoreFunc = true
                    }
                    refreshView()
                }
            })
    }

    /**
     * Can run more than once; after both flags are set, each later call invokes showFunc again
     * with the current isMoreFunc.
     */
    fun refreshView() {
        if (isMsFinish && isYanqiFinish) {
            showFunc.invoke(isMoreFunc)
        }
    }
}
