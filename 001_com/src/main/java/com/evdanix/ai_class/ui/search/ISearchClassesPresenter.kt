/*
 * Presenter for a class search screen that turns view actions into network requests and reports
 * results back through the function-typed callbacks given to its constructor. A request shows the
 * loading indicator first. On success, exception or error it hides the indicator and then either
 * calls a view callback or shows a centered toast. The isDestory flag, together with the no-op
 * callbacks installed by destory, keeps responses that arrive after teardown away from the view.
 * It also caches a per-user fill-in tip state that is stored through SharePreHelper, where -1
 * means not yet loaded.
 */
package com.evdanix.ai_class.ui.search

import com.evdanix.ai_class.R
import com.evdanix.ai_class.api.AiClassApi
import com.evdanix.ai_class.entity.MockExamBean
import com.evdanix.ai_class.hepler.SharePreHelper
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.ai_class.frame.CourseExtraInfoBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.net.RxSchedulers
import com.evdanix.tool_core.net.ServiceGenerator
import unnamed.AppContextHolder
import unnamed.ClassDataSource
import unnamed.ClassListCallback
import unnamed.ClassSearchModelImpl
import unnamed.ClassTopModel
import unnamed.ToastUtils

/**
 * The callbacks are declared as var so that destory can swap each one for a no-op once the screen
 * goes away.
 */
class ISearchClassesPresenter(var showSaleDelayDialog:(Boolean)->Unit,
                              var showLoading:()->Unit,
                              var hideLoading:()->Unit,
                              var delClass:(Long,String?)->Unit,
                              var jumpVideo:(ClassListBean,CourseExtraInfoBean?)->Unit,
                              var jumpMockVideo:(ClassListBean,MockExamBean?)->Unit,
                              var resetClassesTop:(List<Int>?)->Unit) {

    /**
     * destory sets this to null. delPastClass and getSaleFissionDelay dereference it with !!, so
     * they must be called before destory.
     */
    var model: ClassDataSource? = ClassSearchModelImpl()
    var isDestory:Boolean = false
    /**
     * Records the bean passed to getSaleFissionDelay. It is assigned only after that request has
     * been started.
     */
    var delBean: ClassListBean?=null
    var isRollFill:Int = -1//补录提示状态，-1表示尚未读取

    /**
     * 删除过期班级
     */
    fun delPastClass(classStudentId: Long) {
        showLoading.invoke()
        // Exception and error both report the same network message through delClass, while success
        // passes null. A null message therefore signals that the deletion worked.
        model!!.delPastClass(classStudentId,object :
                MVPModelCallbacks<String> {
                    override fun onError(throwable: Throwable) {
                        if (!isDestory) {
                            hideLoading.invoke()
                            delClass(classStudentId,"网络不给力，请检查网络设置")
                        }
                    }

                    override fun onException(model: BaseModel<*>?) {
                        if (!isDestory) {
                            hideLoading.invoke()
                            delClass(classStudentId,"网络不给力，请检查网络设置")
                        }
                    }

                    override fun onSuccess(data: String?) {
                        if (!isDestory) {
                            hideLoading.invoke()
                            delClass(classStudentId,null)
                        }
                    }
                })
    }
    /**
     * 获取播放参数
     */
    fun getVideoParams(classListBean: ClassListBean) {
        showLoading.invoke()
        // The extra-info lookup is keyed by the course, the student-class id and the class type
        // taken from the bean.
        AiClassFrameHelper.getCourseExtraInfo(classListBean.todayCourseId, classListBean.classStudentId,
                classListBean.classTypeId, object : MVPModelCallbacks<Any> {
            override fun onSuccess(data: Any?) {
                if(!isDestory){
                    hideLoading.invoke()
                    // The untyped result is cast to a nullable CourseExtraInfoBean, so a null
                    // payload reaches jumpVideo as null.
                    jumpVideo(classListBean,data as CourseExtraInfoBean?)
                }
            }

            override fun onException(model: BaseModel<*>?) {
                if(!isDestory){
                    hideLoading.invoke()
                    ToastUtils.showCenterMessage("数据获取失败，请点击重试")
                }
            }

            override fun onError(throwable: Throwable) {
                if(!isDestory){
                    hideLoading.invoke()
                    ToastUtils.showCenterMessage("数据获取失败，请点击重试")
                }
            }
        })
    }

    /**
     * 获取模考播放参数
     */
    fun getMockPlayParams(classListBean: ClassListBean) {
        showLoading.invoke()
        // todayCourseId is converted to Long for this endpoint. Results are delivered on the
        // schedulers set by RxSchedulers.compose.
        ServiceGenerator.getService(AiClassApi::class.java)
                .getMockplay(classListBean.todayCourseId.toLong())
                .compose(RxSchedulers.compose())
                .subscribe(object : BaseObserver<MockExamBean>(){
                    override fun onSuccess(mockExamBean: MockExamBean?) {
                        if(!isDestory){
                            hideLoading.invoke()
                            jumpMockVideo(classListBean,mockExamBean)
                        }
                    }

                    override fun onException(model: BaseModel<*>?) {
                        // The base observer's handling runs before the view is updated. The same
                        // order is used in onError.
                        super.onException(model)
                        if(!isDestory){
                            hideLoading.invoke()
                            ToastUtils.showCenterMessage("数据获取失败，请点击重试")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if(!isDestory){
                            hideLoading.invoke()
                            ToastUtils.showCenterMessage("数据获取失败，请点击重试")
                        }
                    }
                })
    }
    /**
     *  获取裂变缓冲期
     */
    fun getSaleFissionDelay(classListBean: ClassListBean){
        showLoading.invoke()
        model!!.getSaleFissionDelayByNet(classListBean.classStudentId.toLong(), object : ClassListCallback<Any>{
            override fun successCallBack(obj: Any?, type: Int, isCache: Boolean) {
                // Only the one request type is handled here, and any other type is ignored without
                // action. The same applies to the other two callbacks below.
                when (type) {
                    // 裂变缓冲期请求类型
                    16715796 -> {
                        // Boolean.valueOf gives true only for the text "true" in any letter case.
                        // For example, "TRUE" gives true, while null or "1" gives false.
                        val result = java.lang.Boolean.valueOf(obj as String?)
                        if(!isDestory){
                            hideLoading.invoke()
                            showSaleDelayDialog(result)
                        }
                    }
                }
            }

            override fun noNetCallBack(type: Int, isCache: Boolean) {
                when (type) {
                    // No network is treated as "no delay" so the loading indicator is still
                    // hidden. The no-data callback below only hides the loading indicator.
                    16715796 -> {
                        if(!isDestory){
                            hideLoading.invoke()
                            showSaleDelayDialog(false)
                        }
                    }
                }
            }

            override fun noDataCallBack(type: Int, isCache: Boolean) {
                // With no data the loading indicator is hidden, but showSaleDelayDialog is not
                // called.
                when (type) {
                    16715796 -> {
                        if(!isDestory){
                            hideLoading.invoke()
                        }
                    }
                }
            }
        })
        this.delBean = classListBean
    }

     fun destory(){
         // The flag is set first, and then every callback is replaced with an empty lambda. A late
         // response that gets past the flag check still cannot reach the view.
         isDestory = true
         showSaleDelayDialog = {}
         showLoading = {}
         hideLoading= {}
         delClass = {_,_ -> }
         jumpVideo = {_,_ -> }
         jumpMockVideo = {_,_ -> }
         resetClassesTop = {}
         model = null
    }

    /**
     * 修改置顶状态
     * @param classStudentId 每个班级唯一标志
     * @param topStatus 置顶状态
     */
    fun saveTopStatus(classStudentId: Int, topStatus: Int) {
        if (!isDestory) {
            showLoading.invoke()
        }
        // A new ClassTopModel is created for each call, so this request does not depend on model
        // and works after destory.
        ClassTopModel().saveTop(classStudentId, topStatus, object : MVPModelCallbacks<MutableList<Int>> {
            override fun onError(e: Throwable) {
                if (!isDestory) {
                    hideLoading.invoke()
                }
                // The toast is outside the isDestory guard, so it is shown even after destory.
                // Only the hideLoading call depends on the flag.
                ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.net_error_tip))

            }

            override fun onException(model: BaseModel<*>?) {
                if (!isDestory) {
                    hideLoading.invoke()
                }
                ToastUtils.showCenterMessage(AppContextHolder.context().getString(R.string.net_error_tip))
            }

            override fun onSuccess(data: MutableList<Int>?) {
                if (!isDestory) {
                    hideLoading.invoke()
                    // The list returned by the server is passed straight on, and it may be null.
                    resetClassesTop(data)
                }
            }
        })
    }
    /**
     * 判断是否显示补录弹窗
     */
    fun getIsRollFill(userid:Long): Int {
        // The preference is read only while the cache holds -1. If the stored value is also -1,
        // which is the default here, it is read again on each call. A stored 1 is read once and
        // returned from memory afterwards.
        if (isRollFill == -1){
            isRollFill = SharePreHelper.getClassFillTip(userid, -1)
        }
        return isRollFill
    }

    /**
     * 保存补录弹窗
     */
    fun setIsRollFill(userid:Long, isRollFill: Int) {
        // Passing -1 skips the write and resets the cache, so the next getIsRollFill reads the
        // stored value again.
        if (isRollFill != -1){
            SharePreHelper.setClassFillTip(userid, isRollFill)
        }
        this.isRollFill = isRollFill
    }
}
