/*
 * Drives the teacher-dialogue screen through five view callbacks passed to the constructor.
 * getTeacherDialogueList fetches the list, stamps each item with class, sku, name and position,
 * and hands it to handlePdf. handlePdf marks PDF state from the local TextDownBean table on an io
 * thread, then returns the list through resetTDL or refreshDate. changeSubNum toggles a
 * subscription and updates the bean in place, and getExamQuery feeds showLivingRedDialog. Every
 * view call is checked against the shared isDestory flag, so destory must be called when the view
 * goes away.
 */
package com.evdanix.ai_class.ui_new.teacher_dialogue

import com.evdanix.ai_class.api.AiClassApi
import com.evdanix.module_frame.ai_class.TeacherDialogueBean
import com.evdanix.textdown.DownTaskEntity
import com.evdanix.textdown.TextDownBean
import com.evdanix.textdown.dao.TextDownBeanDao
import com.evdanix.tool_core.api.ReuseCoreApi
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import unnamed.CommonUtils2
import unnamed.DaoManager
import unnamed.DownTaskManager
import unnamed.ToastUtils
import unnamed.UserInfoHelper

class TDLPresenter(func1: () -> Unit, func2: () -> Unit, func4: (arrayList: ArrayList<TeacherDialogueBean>?) -> Unit,
                   func5: () -> Unit, func6: (arrayList: ArrayList<String>?) -> Unit) {
    /**
     * Nothing in this class sets it back to false, so once destory runs every later result is
     * dropped.
     */
    var isDestory: Boolean = false
    var showLoading: () -> Unit = func1
    var hideLoading: () -> Unit = func2
    var resetTDL: (arrayList: ArrayList<TeacherDialogueBean>?) -> Unit = func4
    var refreshDate: () -> Unit = func5
    /**
     * destory does not replace this callback, so its calls rely only on the isDestory checks.
     */
    var showLivingRedDialog: (arrayList: ArrayList<String>?) -> Unit = func6

    /**
     * Handles one subscribe or cancel request, where action 0 means subscribe and any other value
     * means cancel. It changes the passed bean directly, so refreshDate redraws the same object
     * the list already holds.
     */
    class SubscribeObserver(private val action: Int, private val presenter: TDLPresenter, private val bean: TeacherDialogueBean) : BaseObserver<String>() {
        /**
         * Toast prefix chosen by action, with a failure or success suffix appended in the handlers
         * below.
         */
        var tmp: String = if (action == 0) "预约" else "取消预约"

        override fun onError(e: Throwable) {
            super.onError(e)
            // Loading is hidden on failure as well as on success.
            if (!presenter.isDestory) {
                presenter.hideLoading()
                ToastUtils.showCenterMessage(tmp + "失败")
            }
        }

        override fun onException(model: BaseModel<*>) {
            super.onException(model)
            if (!presenter.isDestory) {
                presenter.hideLoading()
                ToastUtils.showCenterMessage(tmp + "失败")
            }
        }

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
        }

        /**
         * For example, count 5 with status 0 gives action 0, so the bean becomes count 6 with
         * status 1. Cancelling from there gives count 5 with status 0. After destory the bean is
         * left unchanged even though the server call succeeded.
         */
        override fun onSuccess(mockExamPackBean: String) {
            if (!presenter.isDestory) {
                presenter.hideLoading()
                bean.subscribCount = bean.subscribCount + if (action == 0) 1 else -1
                bean.subscribeStatus = if (action == 0) 1 else 0
                ToastUtils.showCenterMessage(tmp + "成功")
                presenter.refreshDate()
            }
        }

    }

    fun changeSubNum(teacherDialogueBean: TeacherDialogueBean) {
        if (!isDestory) {
            showLoading.invoke()
        }
        // Status 0 asks to subscribe (0); any other status, such as 1, asks to cancel (1).
        val action = if (teacherDialogueBean.subscribeStatus == 0) 0 else 1
        // Loading is shown before the request, and SubscribeObserver hides it on success, error
        // and exception alike.
        ServiceGenerator.getService(AiClassApi::class.java)
                .saveUserSubscribe(
                        teacherDialogueBean.id.toLong(),
                        action,
                        UserInfoHelper.getUserId(),
                        "DFT"
                )
                .compose(RxSchedulers.compose())
                .subscribe(SubscribeObserver(action, this, teacherDialogueBean))
    }

    /**
     * Requests already in flight still finish, but their handlers see isDestory and skip the view.
     */
    fun destory() {
        isDestory = true
        showLoading = {}
        hideLoading = {}
        resetTDL = {}
        refreshDate = {}
    }

    /**
     * Runs the query on the calling thread and matches mockId against CourseId. It returns the
     * first matching row, or null when there is none.
     */
    fun findPdf(classId: Int, mockId: Int): TextDownBean? {
        var list = DaoManager.getInstance().daoSession.textDownBeanDao.queryBuilder().where(
                TextDownBeanDao.Properties.CourseId.eq(mockId),
                TextDownBeanDao.Properties.ClassId.eq(classId),
                TextDownBeanDao.Properties.DownType.eq(6)).build().list()
        return if (CommonUtils2.checkList(list)) list[0] else null
    }

    fun getExamQuery(){
        // A non-empty cached list opens the dialog straight away with no request.
        if(CommonUtils2.checkList(ReuseCoreApi.livePlayRedCopywritings)){
            if(!isDestory){
                showLivingRedDialog?.invoke(ReuseCoreApi.livePlayRedCopywritings)
            }
        }else{
            if(!isDestory){
                showLoading?.invoke()
            }
            // On error or exception the dialog is still opened, with null, so the view decides
            // what to show without data.
            ReuseCoreApi.getExamQuery(
                    object : MVPModelCallbacks<ArrayList<String>>{
                        override fun onError(e: Throwable) {
                            if(!isDestory){
                                hideLoading?.invoke()
                                showLivingRedDialog?.invoke(null)
                            }
                        }

                        override fun onException(req: BaseModel<*>?) {
                            if(!isDestory) {
                                hideLoading?.invoke()
                                showLivingRedDialog?.invoke(null)
                            }
                        }

                        override fun onSuccess(data:  ArrayList<String>?) {
                            if(!isDestory) {
                                hideLoading?.invoke()
                                showLivingRedDialog?.invoke(data)
                            }
                        }

                    }
            )
        }
    }

    /**
     * No loading indicator is shown here. Errors, exceptions and an empty or null result all end
     * in resetTDL(null).
     */
    fun getTeacherDialogueList(classId: Int, skuId: Int, className: String) {
        ServiceGenerator.getService(AiClassApi::class.java)
                .getFamousDialogueList(classId.toLong(), skuId, UserInfoHelper.getUserId())
                .compose(RxSchedulers.compose())
                .subscribe(
                        object : BaseObserver<ArrayList<TeacherDialogueBean>>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                if (!isDestory) {
                                    resetTDL?.invoke(null)
                                }
                            }

                            override fun onException(model: BaseModel<*>) {
                                super.onException(model)
                                if (!isDestory) {
                                    resetTDL?.invoke(null)
                                }
                            }

                            override fun onSuccess(lst: ArrayList<TeacherDialogueBean>?) {
                                if (!isDestory) {
                                    if (CommonUtils2.checkList(lst)) {
                                        // orderNum keeps the server order: the first item gets 0,
                                        // the second 1, and so on.
                                        var i = 0
                                        for (bean in lst!!) {
                                            bean.skuId = skuId;
                                            bean.classId = classId
                                            bean.className = className
                                            bean.orderNum = i
                                            i++
                                        }
                                        // With refresh false, handlePdf finishes by passing this
                                        // stamped list to resetTDL.
                                        handlePdf(className, skuId, classId, lst, false)
                                    } else {
                                        resetTDL?.invoke(null)
                                    }
                                }
                            }
                        }
                )
    }

    /**
     * Merges in-memory download tasks into the beans on the caller's thread. The first bean's
     * classId is used as the class for the whole list.
     */
    fun handleMockData(dialogueBeans: ArrayList<TeacherDialogueBean>) {
        val values = DownTaskManager.getDownTasks().values
        if (values != null && !values.isEmpty() && CommonUtils2.checkList(dialogueBeans)) {
            val classId = dialogueBeans[0].classId

            val downDatas = ArrayList<DownTaskEntity>()
            for (value in values) {
                // classID is compared as a string, so classId 12 matches "12" only; a task also
                // needs downType 40.
                if (value.downType == 40 && classId.toString() == value.classID) {
                    downDatas.add(value)
                }
            }
            for (dialogueBean in dialogueBeans) {
                for (value in downDatas) {
                    // There is no break, so if several tasks share a courseId, each later one
                    // whose status differs overwrites the earlier one.
                    if (dialogueBean.id.toLong() == value.courseId) {
                        if (dialogueBean.downState == value.status) {
                            continue
                        }
                        dialogueBean.downState = value.status
                        dialogueBean.fileName = value.fileName
                        dialogueBean.filePath = value.filePath
                    }
                }
            }
        }
    }

    /**
     * The refresh flag picks the callback: true calls refreshDate, false calls resetTDL(beans). A
     * null or empty list calls neither, so the view gets no answer for that case.
     */
    fun handlePdf(className: String, skuId: Int, classId: Int, beans: ArrayList<TeacherDialogueBean>?, refresh: Boolean) {
        if (CommonUtils2.checkList(beans)) {
            // Runs the local PDF lookup off the main thread (io scheduler); it never calls
            // onNext, so onComplete (or onError) is the only signal, and either one hands the same
            // beans back to the view.
            Observable.create<Any> {
                val list = DaoManager.getInstance().daoSession.textDownBeanDao.queryBuilder().where(
                        TextDownBeanDao.Properties.ClassId.eq(classId),
                        TextDownBeanDao.Properties.DownType.eq(6)).build().list()
                if (CommonUtils2.checkList(list)) {
                    for (data in beans!!) {
                        for (textDownBean in list) {
                            // courseId is narrowed to Int before comparing, and break keeps the
                            // first matching row.
                            if (textDownBean.courseId.toInt() == data.id) {
                                // downState 1 gives statePdf 2, and any other downState gives 1.
                                // Beans with no matching row keep their previous statePdf.
                                data.statePdf = if (textDownBean.downState == 1) 2 else 1
                                break
                            }
                        }
                    }
                }
                it.onComplete()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            object : Observer<Any> {
                                // The emitter above never emits an item, so this and the Boolean
                                // overload are never reached.
                                override fun onNext(o: Any) {
                                    onNext(o as Boolean)
                                }

                                override fun onSubscribe(d: Disposable) {

                                }

                                fun onNext(bl: Boolean) {

                                }

                                override fun onComplete() {
                                    if (!isDestory) {
                                        if (refresh) {
                                            refreshDate?.invoke()
                                        } else {
                                            resetTDL?.invoke(beans)
                                        }
                                    }
                                }

                                // Errors take the same path as completion, so the view still
                                // receives the list if the database query throws.
                                override fun onError(e: Throwable) {
                                    if (!isDestory) {
                                        if (refresh) {
                                            refreshDate?.invoke()
                                        } else {
                                            resetTDL?.invoke(beans)
                                        }
                                    }
                                }
                            }
                    )
        }
    }
}
