/*
 * Loads four kinds of class study records and hands them to a RecordListView: course records,
 * homework, local video history and question-bank practice, chosen by getRecordData's type 0 to 3.
 * When a record is tapped, it opens the matching player, audio page or answer page. Homework first
 * shows cached data and then asks the network, while practice records use the network when
 * connected and the cache only when offline. Shared fields carry state across calls: the
 * decoration map, the practice page counter, and two flags saying whether cached data is already
 * on screen. Course extra info is fetched or read from cache before any course or AI question-bank
 * jump.
 */
package unnamed

import com.evdanix.ai_class.hepler.UrlHostHelper
import com.evdanix.ai_class.entity.ClassLearnHWBean
import com.evdanix.ai_class.entity.ClassLearnHWorkBean
import com.evdanix.ai_class.entity.ClassLearnTkuBean
import com.evdanix.ai_class.entity.VideoRecordingBean
import com.evdanix.ai_class.hepler.AiClassHelper
import com.evdanix.ai_class.hepler.CourseRecordHelper
import com.evdanix.ai_class.hepler.LivingVodHelperProxy
import com.evdanix.library.duia_utils.NetWorkUtils
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.module_frame.ai_class.ClassListBean
import com.evdanix.ai_class.frame.CourseExtraInfoBean
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.utils.NetworkUtils
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.callback.UploadCallback
import com.evdanix.duiavideomiddle.bean.UploadBean
import com.evdanix.videotransfer.entity.VideoCustomController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdanix.onlineconfig.api.SystemTimeHelper

/**
 * Holds no lifecycle hook, so every callback writes straight to the view it was built with.
 */
class ClassRecordPresenter(view: RecordListView) {
    /**
     * Last decoration map built by the model for course or video lists; it is replaced on each
     * successful load, not merged.
     */
    var map = HashMap<Int, String>()

    /**
     * One-based page number for practice records; a fresh load resets it to 1 and each load-more
     * raises it by one before the request.
     */
    var tikuIndex = 1

    var view: RecordListView = view

    var model = ClassLearnRecordModel()

    /**
     * Set to true only when cached homework had entries and was shown, so a later empty or failed
     * network reply leaves that list visible.
     */
    var isHomeworData: Boolean = false
    /**
     * Written only in the offline cache branch of getTikuData, but the online callbacks also read
     * it, so it keeps whatever the last offline load left.
     */
    var isTikuData: Boolean = false

    /**
     * 获取课程记录
     */
    private fun getCourseData(type: Int, classId: Int) {
        // The class id picks the records, while type is only passed back to the view so it knows
        // which tab the data fills.
        CourseRecordHelper.getInstance().getCourseRecordRefresh(object : MVPModelCallbacks<List<VideoRecordingBean>> {
            override fun onSuccess(data: List<VideoRecordingBean>) {
                if (view == null) {
                    return
                }
                // Non-empty data replaces the decoration map before the list and map are pushed;
                // empty data falls through to an empty or error view depending on connectivity.
                if (CommonUtils2.checkList(data)) {
                    map.clear()
                    map = model.getVideoItemDecoration(data)
                    view.updateRecord(data, type, false, false)
                    view.updateItemDera(map)
                } else {
                    if (NetworkUtils.isConnected()) {
                        view.emptyView()
                    } else {
                        view.errorView()
                    }
                }
            }

            // A server-side failure and a thrown error are handled the same way: connected shows
            // the empty view and disconnected shows the error view.
            override fun onException(model: BaseModel<*>) {
                if (view == null) {
                    return
                }
                if (NetworkUtils.isConnected()) {
                    view.emptyView()
                } else {
                    view.errorView()
                }
            }

            override fun onError(e: Throwable) {
                if (view == null) {
                    return
                }
                if (NetworkUtils.isConnected()) {
                    view.emptyView()
                } else {
                    view.errorView()
                }
            }
        }, classId)
    }

    /**
     * 获取作业记录
     */
    private fun getHomeworkData(classBean: ClassListBean, type: Int) {
        val url = UrlHostHelper.apiURL() + "tiku/homework/list"
        val params = HashMap<String, String>()
        params["userId"] = UserInfoHelper.getUserId().toString() + ""
        params["studentId"] = UserInfoHelper.getStudentId().toString() + ""
        params["skuId"] = classBean.skuId.toString() + ""
        params["scheduleSerialNum"] = if (CommonUtils2.checkString(classBean.baseScheduleUuid)) classBean.baseScheduleUuid else "-1"
        params["classStudentId"] = classBean.classStudentId.toString() + ""
        params["classId"] = classBean.classId.toString() + ""
        // The cache key comes from the same URL and params the network layer uses, so any change
        // to these params must match or cached homework is never found.
        val cacheKey = CacheHttpUtils.newKey(url, params)
        val dataJson = CacheHttpUtils.get(cacheKey)
        // Gson returns null for a null JSON string, so a cache miss gives a null modelCache and
        // skips the cached display.
        val modelCache = Gson().fromJson<BaseModel<ClassLearnHWBean>>(dataJson, HomeworkRecordType().type)
        // Reset before each load so a flag from an earlier class or tab does not hide this load's
        // empty state.
        isHomeworData = false

        if (modelCache != null) {
            val resInfo = modelCache.resInfo
            if (resInfo != null) {
                val hWorkList = model.homeworkList(resInfo)
                if (view == null) {
                    return
                }
                // Cached homework is converted by the model first, and only a non-empty result
                // counts as shown data.
                if (CommonUtils2.checkList(hWorkList)) {
                    isHomeworData = true
                    view.updateRecord(hWorkList, type, false, false)
                    val itemDecorations = model.getVideoItemDecoration(hWorkList)
                    view.updateItemDera(itemDecorations)
                } else {
                    if (NetworkUtils.isConnected()) {
                        view.emptyView()
                    } else {
                        view.errorView()
                    }
                }
            }
        }


        // The network request runs even after the cache was shown, so a success replaces the
        // cached list with fresh data.
        if (NetworkUtils.isConnected()) {
            // A blank baseScheduleUuid is sent as "-1", the same rule used for the cache key
            // params above.
            model.getHomeWorkRecord(UserInfoHelper.getUserId(), UserInfoHelper.getStudentId(), classBean.skuId, if (CommonUtils2.checkString(classBean.baseScheduleUuid)) classBean.baseScheduleUuid else "-1", classBean.classStudentId, classBean.classId.toLong(), classBean.classScheduleId.toLong(), object : MVPModelCallbacks<List<ClassLearnHWorkBean>> {
                override fun onSuccess(data: List<ClassLearnHWorkBean>?) {
                    if (view == null) {
                        return
                    }
                    if (data != null && data.size > 0) {
                        val itemDecorations = model.getVideoItemDecoration(data)
                        view.updateItemDera(itemDecorations)
                        view.updateRecord(data, type, false, false)
                    } else {
                        // Empty or failed network results only change the view when no cached
                        // homework was shown.
                        if (!isHomeworData) {
                            if (NetworkUtils.isConnected()) {
                                view.emptyView()
                            } else {
                                view.errorView()
                            }
                        }
                    }
                }

                override fun onException(model: BaseModel<*>?) {
                    if (view == null) {
                        return
                    }
                    if (!isHomeworData) {
                        if (NetworkUtils.isConnected()) {
                            view.emptyView()
                        } else {
                            view.errorView()
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    if (!isHomeworData) {
                        if (NetworkUtils.isConnected()) {
                            view.emptyView()
                        } else {
                            view.errorView()
                        }
                    }
                }
            })
        } else {
            // Offline with no cache entry at all ends in the error view; a cache entry with no
            // usable data leaves the earlier branch's view as it is.
            if (modelCache == null) {
                view.errorView()
            }
        }
    }

    /**
     * 获取刷题记录
     */
    private fun getTikuData(classBean: ClassListBean, type: Int, isLoadMore: Boolean) {
        val url = UrlHostHelper.apiURL() + "tiku/recordOfDoing"
        val params = HashMap<String, String>()
        params["userId"] = UserInfoHelper.getUserId().toString() + ""
        params["skuId"] = classBean.skuId.toString() + ""
        // The page size is written here as a string for the cache key and passed again as the
        // number 10 to getTikuRecord; the two must stay equal.
        params["limit"] = "10"
        val pageIndex: String
        // Example: a first load sets page 1; two load-mores then ask for pages 2 and 3, each with
        // limit 10.
        if (isLoadMore) {
            pageIndex = (++tikuIndex).toString()
        } else {
            tikuIndex = 1
            pageIndex = "1"
        }
        params["pageIndex"] = pageIndex
        if (NetworkUtils.isConnected()) {
            // tikuIndex already holds the page chosen above, so the request and the cache key
            // params use the same page.
            model.getTikuRecord(classBean.skuId, UserInfoHelper.getUserId(), 10, tikuIndex, object : MVPModelCallbacks<List<ClassLearnTkuBean>> {
                override fun onSuccess(data: List<ClassLearnTkuBean>?) {
                    if (view == null) {
                        return
                    }
                    if (data != null && data.size > 0) {
                        view.updateRecord(data, type, false, isLoadMore)
                        val itemDecorations = model.getVideoItemDecoration(data)
                        view.updateItemDera(itemDecorations)
                    } else {
                        // An empty page during load-more calls updateRecord with the flag that
                        // marks the end of data, instead of replacing the list with the empty
                        // view.
                        if (!isTikuData) {
                            if (NetworkUtils.isConnected()) {
                                if (isLoadMore) {
                                    view.updateRecord(data ?: emptyList(), type, true, true)
                                } else {
                                    view.emptyView()
                                }
                            } else {
                                view.errorView()
                            }
                        }
                    }
                }

                override fun onException(model: BaseModel<*>?) {
                    if (view == null) {
                        return
                    }
                    if (!isTikuData) {
                        if (NetworkUtils.isConnected()) {
                            view.emptyView()
                        } else {
                            view.errorView()
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    if (view == null) {
                        return
                    }
                    if (!isTikuData) {
                        if (NetworkUtils.isConnected()) {
                            view.emptyView()
                        } else {
                            view.errorView()
                        }
                    }
                }
            })
        } else {
            // Offline reads the cached reply for this exact page, since pageIndex is part of the
            // key.
            val cacheKey = CacheHttpUtils.newKey(url, params)
            val dataJson = CacheHttpUtils.get(cacheKey)
            // This local named model hides the presenter's model field, which is why the
            // decoration call below uses this.model.
            val model = Gson().fromJson<BaseModel<List<ClassLearnTkuBean>>>(dataJson, TikuRecordListType().type)
            isTikuData = false
            if (model != null && model.resInfo != null) {
                val tkuBeans = model.resInfo
                if (view == null) {
                    return
                }
                if (CommonUtils2.checkList(tkuBeans)) {
                    isTikuData = true
                    view.updateRecord(tkuBeans, type, false, false)

                    val itemDecorations = this.model.getVideoItemDecoration(tkuBeans)

                    view.updateItemDera(itemDecorations)
                } else {
                    // Offline with an empty cached page during load-more marks the end of data; on
                    // a first load it shows the empty view.
                    if (isLoadMore) {
                        view.updateRecord(tkuBeans, type, true, false)
                    } else {
                        view.emptyView()
                    }
                }

            }
        }
    }

    /**
     * 获取视频记录
     */
    private fun getVideoData(classBean: ClassListBean, type: Int) {
        var videoBeans: List<Any> = ArrayList()
        // With a connection, the remote video history is downloaded first so the local record read
        // afterwards includes it.
        if (NetWorkUtils.hasNetWorkConection(AppContextHolder5.context())) {
            VideoTransferHelper.getInstance().downloadVideoHistory(null,
                object : UploadCallback {
                    // When the download reports false, nothing is loaded and the view is not
                    // updated.
                    override fun onCompleted(completed: Boolean) {
                        if (completed) {
                            videoBeans = model.getVideoRecord(classBean.skuId)
                            conductVideoData(videoBeans, classBean.skuId, type)
                        }
                    }

                    // A failed download still falls back to whatever history is already stored
                    // locally.
                    override fun onError(throwable: Throwable) {
                        videoBeans = model.getVideoRecord(classBean.skuId)
                        conductVideoData(videoBeans, classBean.skuId, type)
                    }
                })
        } else {
            videoBeans = model.getVideoRecord(classBean.skuId)
            conductVideoData(videoBeans, classBean.skuId, type)
        }
    }

    /**
     * Shared by all three video paths: it rebuilds the decoration map and pushes the list, or
     * picks the empty or error view by connectivity; skuId is not used here.
     */
    internal fun conductVideoData(videoBeans: List<*>?, skuId: Int, type: Int) {
        if (videoBeans != null && videoBeans.size > 0) {
            map.clear()
            map = model.getVideoItemDecoration(videoBeans)
            // The unchecked cast is needed because the view takes List<Any> while this method
            // accepts any list.
            view.updateRecord(videoBeans as List<Any>, type, false, false)
            view.updateItemDera(map)
        } else {
            if (NetworkUtils.isConnected()) {
                view.emptyView()
            } else {
                view.errorView()
            }

        }
    }

    fun jumpToPlayVideo(history: UploadBean, skuId: Int) {
        // Builds the play controller from the history's course and lecture ids and then records a
        // statistics event for entering from video history.
        VideoTransferHelper.getInstance().gotoVideoPlay(VideoCustomController(history.courseId.toLong(), history.getLectureId(), 0, 1))
        StatisticsHelper.tjVideoEnterUmg("视频历史", null)

    }

    /**
     * qbank
     */
    fun jumpToQbank(bean: ClassLearnHWorkBean, classId: Int, skuId: Int) {
        val classType = AiClassHelper.findCourseType(classId)
        // The homework user paper id fills both id slots, with -1 as the mock id and a menu id
        // looked up from the sku.
        AiClassFrameHelper.getInstance().toAnswerPage(QBankConstants.QBANK_SOURCE_JTZY, bean.getStatus(), bean.getUserPaperId(), bean.getUserPaperId(), -1L, 1, classId, null,
                AiClassFrameHelper.getInstance().getMenuIdBySkuId(skuId.toLong()).toString() + "",
                -1L,
                "", classType)
    }

    /**
     * qbank
     */
    fun jumpToQbank(bean: ClassLearnTkuBean, classId: Int) {
        val classType = AiClassHelper.findCourseType(classId)
        // Unlike the homework version, paper type, status, mock id and report time all come from
        // the practice record itself.
        AiClassFrameHelper.getInstance().toAnswerPage(bean.paperType, bean.doStatus, bean.doUserPaperId, bean.doUserPaperId, bean.mockId.toLong(), 1, classId, null,
                AiClassFrameHelper.getInstance().getMenuIdBySkuId(bean.skuId.toLong()).toString() + "",
                bean.reportTime,
                "", classType)
    }

    /**
     * Types outside 0 to 3 do nothing; isLoadMore matters only for type 3.
     */
    fun getRecordData(type: Int, classBean: ClassListBean, isLoadMore: Boolean) {
        when (type) {
            0 -> getCourseData(type, classBean.classId)
            1 -> getHomeworkData(classBean, type)
            2 -> getVideoData(classBean, type)
            3 -> getTikuData(classBean, type, isLoadMore)
        }
    }

    fun getCourseExtraInfo(bean: VideoRecordingBean, classStudentId: Int, classTypeId: Int) {
        //校验网络
        if (NetworkUtils.isConnected()) {
            // The course extra info decides which player opens; on failure the jump method still
            // gets called with nulls and does nothing.
            AiClassFrameHelper.getCourseExtraInfo(bean.classScheduleCourseId!!.toInt(), classStudentId, classTypeId, object : MVPModelCallbacks<CourseExtraInfoBean> {
                override fun onSuccess(o: CourseExtraInfoBean) {
                    jumpToLivingRoRecordNew(o, bean)
                }

                override fun onException(baseModel: BaseModel<*>) {
                    // State -2 shows the server's stateInfo if it has one, otherwise a fixed
                    // fallback toast.
                    if (baseModel.state == -2) {
                        if (CommonUtils2.checkString(baseModel.stateInfo)) {
                            ToastUtils.showShort(baseModel.stateInfo)
                        } else {
                            ToastUtils.showShort("该内容所在班级已过服务期")
                        }
                    } else {
                        ToastUtils.showShort("获取数据失败")
                    }
                    jumpToLivingRoRecordNew(null, null)
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShort("获取数据失败")
                    jumpToLivingRoRecordNew(null, null)
                }
            })
        } else {
            val url = UrlHostHelper.apiURL() + "classes/course/extraInfo"
            val params = HashMap<String, String>()
            // Offline, the cache key is built from classScheduleCourseId, as the online call uses.
            params["courseId"] = bean.classScheduleCourseId?.toInt().toString() + ""
            params["classStudentId"] = classStudentId.toString() + ""
            params["classTypeId"] = classTypeId.toString() + ""
            val cacheKey = CacheHttpUtils.newKey(url, params)
            val dataJson = CacheHttpUtils.get(cacheKey)
            val modelCache = Gson().fromJson<BaseModel<CourseExtraInfoBean>>(dataJson, CourseExtraInfoType().type)
            // A cache miss or empty resInfo shows a retry toast instead of jumping.
            val resInfo = modelCache?.resInfo
            if (resInfo != null) {
                jumpToLivingRoRecordNew(resInfo, bean)
            } else {
                ToastUtils.showCenterMessage("数据获取失败，请点击重试")
            }
        }
    }

    fun jumpToLivingRoRecordNew(bean: CourseExtraInfoBean?, recordingBean: VideoRecordingBean?) {
        if (bean != null && recordingBean != null) {
            // Type 95 fills the audio list and opens the audio page; types 99 and 96 go straight
            // to record playback.
            if (bean.type == 95) {//音频课
                AiClassHelper.setClassAudioList(bean, recordingBean)
                AiClassFrameHelper.getInstance().jumpAudioPage(AppContextHolder5.context())
            } else if (bean.type == 99 || bean.type == 96) {
                AiClassHelper.playVideoByRecord(recordingBean, bean)
            } else if (DateTimeUtils.date2Long(bean.classDate + " " + bean.endTime, "yyyy-MM-dd HH:mm") < SystemTimeHelper.currentTimeMillis()) {
                // A video bean with status 0 blocks replay with a toast; a null bean or any other
                // status goes on to playback.
                if (AiClassHelper.getVideoBean(bean.extra) != null && AiClassHelper.getVideoBean(bean.extra).status == 0) {
                    ToastUtils.showCenterMessage("本节课不支持回放")
                } else {
                    // When the class is not found, a default ClassListBean is used so the class
                    // type, chat and sku values still have defaults.
                    var aiClassBean: ClassListBean? = AiClassFrameHelper.findClassById(recordingBean.classId)
                    if (aiClassBean == null)
                        aiClassBean = ClassListBean()
                    AiClassFrameHelper.playCourseRecord(recordingBean.type == 2, recordingBean.classId,
                            recordingBean.classId, recordingBean.classScheduleCourseId.toInt(),
                            recordingBean.title, recordingBean.chapterName, recordingBean.courseName, null, null,
                            aiClassBean!!.classTypeId.toString() + "", aiClassBean.classChat == 1, bean.type, false,
                            null, bean,
                            aiClassBean.skuId, null)
                }
            } else {
                // INTERVIEW_CLASS lessons use the interview live entry, except type 2, which only
                // shows a toast and returns.
                if ("INTERVIEW_CLASS" == bean.classType) {//模拟面试直播
                    if (bean.type == 2) {
                        ToastUtils.showCenterMessage("请到官网上课")
                        return
                    }
                    // This call needs classScheduleCourseId to be non-null or it throws.
                    LivingVodHelperProxy.toMNChapterLiving(recordingBean.classId.toLong(), recordingBean.classScheduleCourseId!!.toInt(), bean)
                } else {//正常直播
                    var aiClassBean: ClassListBean? = AiClassFrameHelper.findClassById(recordingBean.classId)
                    if (aiClassBean == null)
                        aiClassBean = ClassListBean()
                    val classTypeId = aiClassBean!!.classTypeId.toString()
                    AiClassFrameHelper.playCourseLiving(recordingBean.type == 2, recordingBean.classId,
                            recordingBean.classId, recordingBean.classScheduleCourseId.toInt(),
                            recordingBean.title, recordingBean.chapterName, recordingBean.courseName, null, null,
                            classTypeId,
                            aiClassBean.classChat == 1, aiClassBean.redpackNotice,
                            bean.type, bean, aiClassBean.skuId)
                }
            }
        }
    }

    /**
     * Works like getCourseExtraInfo, but it jumps to the AI question bank and does not call the
     * jump method when the request fails.
     */
    fun getQBankExtraInfo(bean: ClassLearnHWorkBean, classStudentId: Int, classTypeId: Int, classBean: ClassListBean) {
        if (NetworkUtils.isConnected()) {
            AiClassFrameHelper.getCourseExtraInfo(bean.currentLectureId.toInt(), classStudentId, classTypeId, object : MVPModelCallbacks<CourseExtraInfoBean> {
                override fun onSuccess(o: CourseExtraInfoBean) {
                    jumpToAIQBank(bean, o, classBean)
                }

                override fun onException(baseModel: BaseModel<*>) {
                    if (baseModel.state == -2) {
                        if (CommonUtils2.checkString(baseModel.stateInfo)) {
                            ToastUtils.showShort(baseModel.stateInfo)
                        } else {
                            ToastUtils.showShort("该内容所在班级已过服务期")
                        }
                    } else {
                        ToastUtils.showShort("获取数据失败")
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.showShort("获取数据失败")
                }
            })
        } else {
            // The offline cache key uses bean.courseId, while the online request above passes
            // currentLectureId.
            val url = UrlHostHelper.apiURL() + "classes/course/extraInfo"
            val params = HashMap<String, String>()
            params["courseId"] = bean.courseId.toString() + ""
            params["classStudentId"] = classStudentId.toString() + ""
            params["classTypeId"] = classTypeId.toString() + ""
            val cacheKey = CacheHttpUtils.newKey(url, params)
            val dataJson = CacheHttpUtils.get(cacheKey)
            val modelCache = Gson().fromJson<BaseModel<CourseExtraInfoBean>>(dataJson, QBankExtraInfoType().type)
            val resInfo = modelCache?.resInfo
            if (resInfo != null) {
                jumpToAIQBank(bean, resInfo, classBean)
            } else {
                ToastUtils.showCenterMessage("数据获取失败，请点击重试")
            }
        }
    }

    /**
     * Builds the question-bank params from the extra info, resets the tiku sku and subject for
     * this class's sku, then opens the answer page.
     */
    fun jumpToAIQBank(bean: ClassLearnHWorkBean, o: CourseExtraInfoBean, classBean: ClassListBean) {
        val classType = AiClassHelper.findCourseType(classBean.classId)
        val paramMap = AiClassHelper.getQBankParamsMap(o, classBean, bean.getCurrentLectureId().toString())
        val subjectId: Long
        // The subject id is read once and used for both the subject name lookup and the reset, so
        // they stay matched.
        subjectId = MemberInfoFacade.getTkSubjectId(AppContextHolder5.context(), classBean.skuId.toLong())
        AiClassFrameHelper.getInstance().resetTkSkuInfo(classBean.skuId)
        AiClassFrameHelper.getInstance().resetTkSubjectData(classBean.skuId, MemberInfoFacade.getTkSubjectName(AppContextHolder5.context(), classBean.skuId.toLong(), subjectId), subjectId.toInt())
        // Exam point ids from the extra info fill the first id slot, with -1 for the mock id and
        // type and a null menu id.
        AiClassFrameHelper.getInstance().toAnswerPage(QBankConstants.QBANK_SOURCE_AI, bean.getStatus(), AiClassHelper.getExamPointIds(o.examPoints), bean.getUserPaperId(), -1L, -1, classBean.classId, paramMap as HashMap<String, Any>, null, -1L, "", classType)
    }

    /**
     * These TypeToken subclasses keep the full generic type at runtime so Gson can build BaseModel
     * with the right resInfo type.
     */
    class HomeworkRecordType : TypeToken<BaseModel<ClassLearnHWBean>>()

    class QBankExtraInfoType : TypeToken<BaseModel<CourseExtraInfoBean>>()

    class CourseExtraInfoType : TypeToken<BaseModel<CourseExtraInfoBean>>()

    /**
     * The List element type is kept here, so Gson builds practice beans rather than plain maps.
     */
    class TikuRecordListType : TypeToken<BaseModel<List<ClassLearnTkuBean>>>()

}
