/*
 * Drives one answering screen. initParameters or initParametersByBundle read the launch extras
 * into the source, state and mode fields, and getPaper then fetches a paper. analysisData flattens
 * that paper into mTitles, which paging, counting, collecting, removing and submitting all index
 * into. Results reach the screen only through the MediatorLiveData fields and the base class's
 * loading, toast and error helpers. mTitles can hold placeholders with titleId -8 (trailing page)
 * and -9 (type header), so index-based code skips or steps over ids of 0 or below.
 */
package com.evdanix.qbank.ui.answer.viewmodel

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MediatorLiveData
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.QbankToolsEntity
import com.evdanix.qbank.bean.answer.CollectEntity
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.SubmitEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.answer.WrongTopicNewsetEntity
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import com.evdanix.qbank.view.QbankAnswerGuideView
import io.reactivex.Flowable
import unnamed.AppInfo
import unnamed.PaperRepository
import unnamed.Resource
import unnamed.QbankResponseCallback
import unnamed.SettingsStore

class QbankAnswerViewModel : QbankBaseViewModel() {
    var isUsefulData = false
    var isDragging = false
    var isDataLoading = false
    var isShowTika = false
    var isShowGuide = false
    var isReCreate = false
    var isShowCalculator = false
    var mVideoPointList: ArrayList<String>? = null
    /**
     * Set in initParameters from the source: 3, 5, 9 and 16 give 3; 1, 2, 4 and 18 give 2; -100
     * gives 4; -101 gives 5; browsing forces 6. stateChange rewrites it for source 20.
     */
    var mPaperMode = 0 //答题模式
    var mPaperSource = 0//试卷来源
    var mPaperState = 0 //试卷状态
    var mId: String? = null
    var mExamId: Long = -1
    var mClassId = -1
    var mTopicId = -1
    var mCurrentTitleId: Long = -1
    var mClassInfo: HashMap<String, Any>? = null
    var mTxjxMap: HashMap<String, Any>? = null
    var mMockType = 1
    var mClassifyId: String? = null
    var mExamGameEndTime: Long = -1
    var isWrongAnalysis = false
    var isBrowse = false
    var mPointId: Long = -1
    var mType = -1
    /**
     * Position inside childTitles of the current typeModel 4 title. collect, remove, removeBefore
     * and getChildTitleByTitle read it, so setChildIndex must match the shown child first.
     */
    var mChildIndex = 0
    var mWorkClass = -1
    var isSyncData = false
    private var threeInOne = 0
    var mExtParams = HashMap<String, Any>()
    var mPaper: PaperEntity? = null
    /**
     * Flat list rebuilt by analysisData, placeholders included. The same instance is posted to
     * mDataLiveData, so clearing it also changes what observers hold.
     */
    val mTitles = ArrayList<TitleEntity>()
    var isNeedSave = true
    /**
     * Page number passed to getPaper; a failed extra page for sources -100 and -101 subtracts one.
     */
    var mPageNum = 1
    var isCloseView = true
    var currentPosition = -1

    var mSubmitVisibilityLiveData = MediatorLiveData<Int>()
    var mTikaVisibilityLiveData = MediatorLiveData<Int>()
    var mTimeVisibilityLiveData = MediatorLiveData<Int>()
    var mRemoveVisibilityLiveData = MediatorLiveData<Int>()
    var mCardVisibilityLiveData = MediatorLiveData<Int>()
    var mTitleVisibilityLiveData = MediatorLiveData<Int>()
    var mLiaoVisibilityLiveData = MediatorLiveData<Int>()
    var mVideoGuideLiveData = MediatorLiveData<Int>()
    var mCollectStateLiveData = MediatorLiveData<Int>()
    var mRemoveStateLiveData = MediatorLiveData<Boolean>()
    var mDataLiveData = MediatorLiveData<ArrayList<TitleEntity>>()
    var mStartLiveData = MediatorLiveData<PaperEntity>()
    var mSubmitLiveData = MediatorLiveData<PaperEntity>()
    var mDialogLiveData = MediatorLiveData<Int>()
    var mGuideLiveData = MediatorLiveData<Int>()
    private val answerModelLazy = lazy { PaperRepository() }

    private val mAnswerModel: PaperRepository
        get() = answerModelLazy.value
    /**
     * Receives userPaperId when analysisData refuses a paper the server marks 100 while the
     * screen's state is not 100.
     */
    var mStateErrorLiveData = MediatorLiveData<String>()

    /**
     * Always copies id, answers and use time; score or correctness is attached only for typeModel
     * 6, 7 and 10.
     */
    private fun getSubmitAnswer(title: TitleEntity): SubmitEntity.TitleEntity {
        val result = SubmitEntity.TitleEntity()
        result.titleId = title.titleId
        result.answers = title.userAnswers
        result.useTime = title.useTime
        if (title.typeModel == 7 || title.typeModel == 6 || title.typeModel == 10) {
            // Paper mode 3 sends the user's score, and only when it is 0 or more; other modes send
            // isRight instead.
            if (mPaperMode == 3) {
                if (title.userScore >= 0) {
                    result.score = title.userScore
                }
            } else {
                // Status 0 maps to 0 and 1 maps to 1; anything else, such as the -1 that
                // didTitleSum treats as not done, maps to null.
                result.isRight = if (title.status == 0) 0 else if (title.status == 1) 1 else null
            }
        }
        return result
    }

    /**
     * getPaper's callback calls this with a paper that has at least one title type. It adjusts the
     * paper for the source, merges pages, flattens the titles into mTitles and posts them.
     */
    fun analysisData(paper: PaperEntity) {
        // Refused unless the local state is already 100 or the source is -100, -101 or 9; only
        // mStateErrorLiveData is posted, and isUsefulData stays unchanged.
        if (mPaperSource != -100 && mPaperSource != -101 && mPaperSource != 9 && mPaperState != 100 && paper.status == 100
                && !paper.userPaperId.isNullOrEmpty()
        ) {
            mStateErrorLiveData.postValue(paper.userPaperId)
            return
        }
        isUsefulData = true
        // Browsing and source -101 force status 100, and -100 forces -1. This must run before
        // stateChange, which copies the status into mPaperState for the checks below.
        if (isBrowse || mPaperSource == -101) {
            paper.status = 100
        }
        if (mPaperSource == -100) {
            paper.status = -1
        }
        stateChange(paper)
        if (mPaperSource == -100 || mPaperSource == -101) {
            mSubmitVisibilityLiveData.postValue(View.GONE)
            mTimeVisibilityLiveData.postValue(View.GONE)
            mTikaVisibilityLiveData.postValue(View.GONE)
            if (mPaperSource == -100) {
                mRemoveVisibilityLiveData.postValue(View.VISIBLE)
            }
        } else if (mPaperSource != 24 || mPaperState == 100) {
            if (mPaperSource != 26 && !paper.titleTypes.isEmpty()) {
                //添加末尾空题
                val titleTypeEntity = paper.titleTypes[paper.titleTypes.size - 1]
                if (titleTypeEntity.titles == null) {
                    titleTypeEntity.titles = ArrayList()
                }
                val view = TitleEntity()
                view.titleId = -8
                titleTypeEntity.titles.add(view)
            }
        }
        if (mPaperSource == 24) {
            mTimeVisibilityLiveData.postValue(View.GONE)
        }
        // Tool permissions are fetched for the first title only; an empty first type skips the
        // request.
        if (!paper.titleTypes.isEmpty() && !paper.titleTypes[0].titles.isEmpty()) {
            getToolsConfig(paper.titleTypes[0].titles[0].titleId)
        }
        if (mPaperMode == 3) {//添加大题名
            for (titleTypeEntity in paper.titleTypes) {
                // Inserts a -9 header with the type's name and tiJudge at the front of each
                // non-empty type. The titles[0] check stops a repeat call from adding a second
                // header.
                if (titleTypeEntity.titles.isNotEmpty() && titleTypeEntity.titles[0].titleId != -9L) {
                    val view = TitleEntity()
                    view.titleId = -9
                    view.typeName = titleTypeEntity.typeName
                    view.tiJudge = titleTypeEntity.tiJudge
                    titleTypeEntity.titles.add(0, view)
                }
            }
        }
        if (mPaperState == 100) {
            mSubmitVisibilityLiveData.postValue(View.GONE)
        }
        if (mPaperSource == 4 && mPaperState == 100) {
            mLiaoVisibilityLiveData.postValue(View.VISIBLE)
        }
        if (mPaperSource == 1) {
            paper.name = "家庭作业"
        }
        if (mPaperSource == 18) {
            paper.name = "家庭作业"
        }
        if (mPaperSource == -100) {
            paper.name = "错题练习"
        }
        if (mPaperSource == -101) {
            paper.name = "我的收藏"
        }
        if (mPaperSource == 12) {
            paper.name = "刷刷题"
        }
        // The first paper is stored as it is. For -100 and -101, later pages append their first
        // type's titles to the stored first type; other sources keep the stored paper.
        if (null == this.mPaper) {
            this.mPaper = paper
        } else if (mPaperSource == -100 || mPaperSource == -101) {
            this.mPaper!!.titleTypes[0].titles.addAll(paper.titleTypes[0].titles)
            // Publishes the page number and the whole merged list only while isChange is false;
            // collect, remove and singleSubmit set it to true.
            if (isSyncData) {
                if (!ListLiveDataManager.getInstance().isChange) {
                    ListLiveDataManager.getInstance().mPageNum = mPageNum
                    ListLiveDataManager.getInstance().mReceiver = 1
                    val entity = WrongTopicNewsetEntity()
                    entity.titleCount = this.mPaper!!.totalCount
                    entity.titles = ArrayList()
                    entity.titles.addAll(this.mPaper!!.titleTypes[0].titles)
                    ListLiveDataManager.getInstance().mListLiveData.postValue(entity)
                }
            }
        }
        // Rebuilt from the stored paper each time, so with -100 or -101 the earlier pages come
        // first and the new ones follow.
        mTitles.clear()
        // No scheduler is applied, so the chain runs synchronously and fills mTitles before the
        // postValue calls below. concatMap keeps both type order and title order.
        Flowable.fromIterable(this.mPaper?.titleTypes)
                .concatMap { titleTypeEntity -> Flowable.fromIterable(titleTypeEntity.titles) }
                .concatMap { title ->
                    if (title.typeModel == 9 && title.childTitles.isEmpty()) {
                        for (i in title.options.indices) {
                            val entity = TitleEntity()
                            entity.analyzeTexts = listOf(if (title.analyzeTexts.size>i ) title.analyzeTexts[i] else "")
                            entity.answers = listOf(if (title.answers.size>i) title.answers[i] else "")
                            entity.userAnswers = mutableListOf(if (title.userAnswers!= null && title.userAnswers.size>i) title.userAnswers[i] ?: "" else "")
                            entity.des = title.options[i].optionContent
                            entity.diffcultyLevel = title.diffcultyLevel
                            entity.paragraphMatchs = title.paragraphMatchs
                            entity.points = title.points
                            entity.score = title.score
                            entity.status = title.status
                            entity.titleId = title.titleId
                            entity.typeModel = title.typeModel
                            entity.typeName = title.typeName
                            entity.userScore = title.userScore
                            entity.analyzeVoiceUrl = title.analyzeVoiceUrl
                            // Children are built only once per title object, so running this again
                            // keeps the existing children and their answers.
                            title.childTitles.add(entity)
                        }
                    }
                    Flowable.just(title)
                }
                .subscribe { titleEntity -> mTitles.add(titleEntity) }
        mDataLiveData.postValue(mTitles)
        mStartLiveData.postValue(this.mPaper)
        hideLoadingProgress()
    }

    /**
     * Sends a collect toggle for the title at index. On success, CollectObserver flips
     * hadCollected and reposts the state.
     */
    fun collect(index: Int) {
        //校验题目是否有效
        var title = mTitles[index]
        // Placeholders are refused before the loading progress starts, and this check looks at the
        // outer title.
        if (title.titleId <= 0) {
            showToast("请选择试题")
            return
        }
        showLoadingProgress()
        // For typeModel 4 the child at mChildIndex is sent, and CollectObserver updates that
        // child.
        if (title.typeModel == 4) {
            title = title.childTitles[mChildIndex]
        }
        //封装提交参数
        val bean = CollectEntity()
        if (null != mClassInfo) {
            bean.info = mClassInfo
        }
        // List sources send mType, read from QBANK_LIST_POINT, instead of their own source value.
        bean.source = if (mPaperSource == -100 || mPaperSource == -101) mType else mPaperSource
        // Sends the current flag; after success CollectObserver flips it, so a 0 that was sent
        // becomes 1.
        bean.type = title.hadCollected
        val titleEntity = CollectEntity.TitleEntity()
        titleEntity.titleId = title.titleId
        titleEntity.answers = title.userAnswers
        titleEntity.useTime = title.useTime
        if (title.userScore >= 0) {
            titleEntity.score = title.userScore
        }
        titleEntity.isRight = if (title.status == 0) 0 else if (title.status == 1) 1 else null
        bean.title = titleEntity
        mAnswerModel.collect(bean,
                CollectObserver(title, this))
    }

    /**
     * Returns the child at mChildIndex for typeModel 4; any other title comes back unchanged.
     */
    fun getChildTitleByTitle(title: TitleEntity): TitleEntity {
        return if (title.typeModel == 4) {
            title.childTitles[mChildIndex]
        } else title
    }


    fun getCurrentPaper(): PaperEntity? {
        return mPaper
    }

    /**
     * Recurses past placeholders: -8 steps back and -9 steps forward. Example: in [-9, A, -8],
     * index 0 and index 2 both give A's id.
     */
    fun getCurrentTitleId(index: Int): Long {
        val title = mTitles[index]
        return when {
            title.titleId == -8L -> getCurrentTitleId(index - 1)
            title.titleId == -9L -> getCurrentTitleId(index + 1)
            else -> getChildTitleByTitle(title).titleId
        }
    }

    /**
     * Skips placeholders. Each child of a typeModel 4 title whose status is not -1 counts
     * separately, and other titles count when their own status is not -1.
     */
    val didTitleSum: Int
        get() {
        var sum = 0
        for (title in mTitles) {
            if (title.titleId <= 0) {
                continue
            }
            if (title.typeModel == 4) {
                for (titleEntity in title.childTitles) {
                    if (titleEntity.status != -1) {
                        sum++
                    }
                }
            } else if (title.typeModel == 9) {
                // 任一空已作答即算已做
                for (child in title.childTitles) {
                    if (child.status != -1) {
                        sum++
                        break
                    }
                }
            } else {
                if (title.status != -1) {
                    sum++
                }
            }
        }
        return sum
    }

    fun getTitle(index: Int): TitleEntity {
        return mTitles[index]
    }

    /**
     * Returns a 1-based question number that counts group children one by one and ignores
     * placeholders; 0 means not found. Example: [-9, A, G(c1, c2), B] gives A 1, c1 2, c2 3 and B
     * 4, and G's own id gives 2.
     */
    fun getTitleIndex(titleId: Long): Int {
        var index = 1
        for (title in mTitles) {
            if (title.titleId == titleId) {
                return index
            }
            if (title.typeModel == 4) {
                if (title.childTitles != null) {
                    for (item in title.childTitles) {
                        if (item.titleId == titleId) {
                            return index
                        }
                        if (title.titleId > 0) {
                            index++
                        }
                    }
                }
            } else if (title.titleId > 0) {
                index++
            }
        }
        return 0
    }

    /**
     * Returns the position in mTitles. A child id maps to its group's position, and an unknown id
     * gives 0, the same value as the first page.
     */
    fun getTitlePageIndex(titleId: Long): Int {
        var index = 0
        for (title in mTitles) {
            if (title.titleId == titleId) {
                return index
            }
            if (title.typeModel == 4 && title.childTitles != null) {
                for (item in title.childTitles) {
                    if (item.titleId == titleId) {
                        return index
                    }
                }
            }
            index++
        }
        return 0
    }

    val titleSum: Int
        get() = if (isWrongAnalysis) {
            mPaper!!.errorCount
        } else {
            mPaper!!.totalCount
        }

    /**
     * 获取小工具权限
     *
     * @param titleId
     */
    fun getToolsConfig(titleId: Long) {
        // Sets isShowCalculator when any returned tool has toolsCoder 1; no response ever sets it
        // back to false.
        mAnswerModel.getToolsConfig(titleId, object : QbankResponseCallback<List<QbankToolsEntity>>() {

            override fun onResponse(resource: Resource<List<QbankToolsEntity>>) {
                val status = resource?.status
                if (status != null && status == 1) {
                    for (entity in resource.data) {
                        if (entity.toolsCoder == 1) {
                            isShowCalculator = true
                            break
                        }
                    }
                }
            }

        })
    }

    /**
     * Missing extras fall back to the defaults shown. mTxjxMap is read before the mode is derived,
     * because source 20 depends on it.
     */
    fun initParameters(intent: Intent) {
        mPaperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", 2)
        mPaperState = intent.getIntExtra("QBANK_PAPER_STATE", -1)
        mId = intent.getStringExtra("QBANK_ID")
        mExamId = intent.getLongExtra("QBANK_EXAM_ID", -1)
        mClassId = intent.getIntExtra("QBANK_CLASS_ID", -1)
        mCurrentTitleId = intent.getLongExtra("QBANK_JUMP_TITLE_ID", -1)
        currentPosition = intent.getIntExtra("QBANK_JUMP_POSITION", 0)
        val info = intent.getSerializableExtra("QBANK_CLASS_INFO")
        // A map is kept only when the extra is a HashMap, and is then cast unchecked to String
        // keys and Any values.
        mClassInfo = if (info is HashMap<*, *>) info as HashMap<String, Any> else null
        val txjxInfo = intent.getSerializableExtra("QBANK_TXJX_INFO")
        mTxjxMap = if (txjxInfo is HashMap<*, *>) txjxInfo as HashMap<String, Any> else null
        mMockType = intent.getIntExtra("qbank_mock_type", 1)
        mClassifyId = intent.getStringExtra("QBANK_CLASSIFY_ID")
        mExamGameEndTime = intent.getLongExtra("QBANK_EXAM_GAME_ENDTIME", -1L)
        isWrongAnalysis = intent.getBooleanExtra("QBANK_WRONG_ANALYSIS", false)
        isBrowse = intent.getBooleanExtra("QBANK_IS_BROWSE", false)
        mPointId = intent.getLongExtra("QBANK_POINT_ID", -1)
        mType = intent.getIntExtra("QBANK_LIST_POINT", -1)
        mWorkClass = intent.getIntExtra("QBANK_WORK_CLASS", -1)
        mExtParams["workClass"] = mWorkClass
        isSyncData = intent.getBooleanExtra("QBANK_SYNC_DATA", false)
        mTopicId = intent.getIntExtra("QBANK_TOPIC_ID", -1)
        threeInOne = intent.getIntExtra("QBANK_IS_3IN1", 0)
        // After removal, a later call with the same Intent reads -1 and does not jump again.
        intent.removeExtra("QBANK_JUMP_TITLE_ID")
        mPaperMode = when (mPaperSource) {
            3, 5, 9, 16 -> 3
            1, 2, 4, 18 -> 2
            -100 -> 4
            -101 -> 5
            // Uses mode 2 when mTxjxMap holds modelType 1, and mode 1 otherwise.
            20 -> if (mTxjxMap?.get("modelType") == 1) 2 else 1
            else -> 1
        }
        if (isBrowse) {
            mPaperMode = 6
        }
    }

    /**
     * Fixes the source at 26 and the mode at 1; fields not read here keep their current values.
     */
    fun initParametersByBundle(bundle: Bundle) {
        mPaperSource = 26
        mPaperState = bundle.getInt("QBANK_PAPER_STATE", -1)
        mId = bundle.getString("QBANK_ID")
        val list = bundle.get("QBANK_VIDEO_POINT_LIST")
        mVideoPointList = if (list is ArrayList<*>) list as ArrayList<String> else null
        isCloseView = bundle.getBoolean("QBANK_IS_CLOSE_VIEW")
        currentPosition = bundle.getInt("QBANK_JUMP_POSITION", 0)
        bundle.remove("QBANK_JUMP_TITLE_ID")
        mPaperMode = 1
    }

    fun is3in1(): Int {
        return threeInOne
    }

    /*=======================================data处理========================================*/
    fun getPaper() {
        isDataLoading = true
        // The modelType written here matches the fourth argument below: 3 for wrong analysis and 4
        // for browsing. Otherwise 2 is sent and the map is left untouched.
        if (isWrongAnalysis) {
            mTxjxMap?.put("modelType", 3)
        } else if (isBrowse) {
            mTxjxMap?.put("modelType", 4)
        }
        mAnswerModel.getPaper(
                mPaperSource,
                mId,
                mExamId,
                if (isWrongAnalysis) 3 else if (isBrowse) 4 else 2,
                mClassId,
                mClassInfo,
                mTxjxMap,
                mPageNum,
                mPointId,
                mType,
                object : QbankResponseCallback<PaperEntity>() {
                    override fun onResponse(resource: Resource<PaperEntity>) {
                        val status = resource?.status
                        if (status != null && status == 2) {
                            // && binds tighter than ||, so progress shows for a first load or a
                            // non-list source, while later pages of -100 and -101 only get a
                            // toast.
                            if (mPaperSource != -100 && mPaperSource != -101 || mPaper == null) {
                                showLoadingProgress()
                            } else {
                                showToast("更多试题加载中...")
                            }
                        } else if (status != null && status == 1) {
                            isDataLoading = false
                            // An empty reply on a first load or a non-list source shows the empty
                            // view; a list source that already has a paper only gets a toast.
                            if (resource.data == null || resource.data.titleTypes == null
                                    || resource.data.titleTypes.isEmpty()) {
                                if (mPaperSource != -100 && mPaperSource != -101 || mPaper == null) {
                                    hideLoadingProgress()
                                    showEmptyView()
                                } else {
                                    showToast("已经是最后一题了")
                                }
                            } else {
                                analysisData(resource.data)
                            }
                        } else if (status != null && status == 0) {
                            isDataLoading = false
                            // A failed extra page for -100 or -101 keeps the shown titles, toasts,
                            // steps mPageNum back by one and skips the error views.
                            if (mPaperSource == -100
                                    || mPaperSource == -101) {
                                if (mPaper != null) {
                                    showToast("加载失败")
                                    mPageNum--
                                    return
                                }
                            }
                            hideLoadingProgress()
                            val code = resource.failureCode
                            // Failure code 552 posts dialog 9 instead of the network error view.
                            if (code == 552) {
                                mDialogLiveData.postValue(9)
                            } else {
                                showNetErrorView()
                                return
                            }
                        }
                    }
                })
    }

    /**
     * Each guide shows only while its QBANK_GUIDE flag in the qbank-setting store is still true,
     * which is the default, and showing it writes false.
     */
    fun loadGuide(titleEntity: TitleEntity) {
        // Papers at state 100, source -101 and placeholders get no guide.
        if (mPaperState == 100 || mPaperSource == -101 || titleEntity.titleId <= 0) {
            return
        }
        // The final-page guide takes priority when the title sits at the last position of mTitles,
        // which for a real title means no -8 entry follows it.
        if (getTitlePageIndex(titleEntity.titleId) == mTitles.size - 1 && SettingsStore.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_1", true)) {
            isShowGuide = true
            mGuideLiveData.postValue(QbankAnswerGuideView.MODEL_FINAL_PAGE)
            SettingsStore.getInstance("qbank-setting").put("QBANK_GUIDE_1", false)
        } else if (titleEntity.typeModel == 1 || titleEntity.typeModel == 2 || titleEntity.typeModel == 3 || titleEntity.typeModel == 8) {
            if (SettingsStore.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_2", true)) {
                isShowGuide = true
                // The branches for typeModel 1, 2, 3, 8 and for 4, 9 read each other's flag, so
                // the model posted depends on whether the other guide was shown already.
                val tip = if (SettingsStore.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_3", true)) QbankAnswerGuideView.MODEL_DANXUAN else QbankAnswerGuideView.MODEL_DANXUAN_2
                mGuideLiveData.postValue(tip)
                SettingsStore.getInstance("qbank-setting").put("QBANK_GUIDE_2", false)
            }
        } else if (titleEntity.typeModel == 4 || titleEntity.typeModel == 9) {
            if (SettingsStore.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_3", true)) {
                isShowGuide = true
                val tip = if (SettingsStore.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_2", true)) QbankAnswerGuideView.MODEL_CAILIAO else QbankAnswerGuideView.MODEL_CAILIAO_2
                mGuideLiveData.postValue(tip)
                SettingsStore.getInstance("qbank-setting").put("QBANK_GUIDE_3", false)
            }
        } else if (titleEntity.typeModel == 6 || titleEntity.typeModel == 7 || titleEntity.typeModel == 10) {
            if (SettingsStore.getInstance("qbank-setting").getBoolean("QBANK_GUIDE_4", true)) {
                isShowGuide = true
                val mode = if (mPaperMode == 3) QbankAnswerGuideView.MODEL_PANFEN else QbankAnswerGuideView.MODEL_ZIPING
                mGuideLiveData.postValue(mode)
                SettingsStore.getInstance("qbank-setting").put("QBANK_GUIDE_4", false)
            }
        }
    }

    /**
     * Posts the card, title, collect and remove state for one title. typeModel 4 is ignored, so
     * callers pass the child. A -8 entry shows the card view and hides the title view.
     */
    fun loadTitle(titleEntity: TitleEntity) {
        if (titleEntity.typeModel == 4) {
            return
        }
        val isTail = titleEntity.titleId == -8L
        mCardVisibilityLiveData.postValue(if (isTail) View.VISIBLE else View.GONE)
        mTitleVisibilityLiveData.postValue(if (isTail) View.GONE else View.VISIBLE)
        mCollectStateLiveData.postValue(titleEntity.hadCollected)
        mRemoveStateLiveData.postValue(titleEntity.isRemove)
    }

    /**
     * 从错题训练移除
     *
     * @param index 题目所在位置
     */
    fun remove(index: Int) {
        // Resolves the typeModel 4 child; the callback captures that resolved title, so isRemove
        // is set on the child.
        var title = mTitles[index]
        if (title.typeModel == 4) {
            title = title.childTitles[mChildIndex]
        }
        val titleEntity = title
        mAnswerModel.removeTitle(mId, mClassInfo, mType, titleEntity.titleId, object : QbankResponseCallback<String>() {
            override fun onResponse(resource: Resource<String>) {
                val status = resource?.status
                if (status != null && status == 2) {
                    showLoadingProgress()
                } else if (status != null && status == 1) {
                    ListLiveDataManager.getInstance().isChange = true
                    titleEntity.isRemove = true
                    loadTitle(titleEntity)
                    hideLoadingProgress()
                } else if (status != null && status == 0) {
                    showToast("移除失败")
                    hideLoadingProgress()
                }
            }
        })

    }

    /**
     * Posts dialog 7 instead of removing, and remove(index) sends the request. A title that is
     * already removed only gets a toast.
     */
    fun removeBefore(index: Int) {
        var title = mTitles[index]
        if (title.typeModel == 4) {
            title = title.childTitles[mChildIndex]
        }
        if (title.isRemove) {
            showToast("试题已删除")
            return
        }
        mDialogLiveData.postValue(7)
    }

    fun set3in1(x: Int) {
        threeInOne = x
    }

    fun setChildIndex(index: Int) {
        mChildIndex = index
    }

    /**
     * 显示视频引导
     */
    fun showVideoGuide() {
        mVideoGuideLiveData.postValue(View.VISIBLE)
    }

    /**
     * 单题提交
     *
     * @param titleEntity 题目实体
     */
    fun singleSubmit(titleEntity: TitleEntity) {
        // Removed titles are skipped. Sends one title with examType 3 and type 11, and
        // SingleSubmitObserver ignores the reply.
        if (titleEntity.isRemove) {
            return
        }
        // Rebuilds answers from the first answer of each child, in child order, with an empty
        // string for a child that has none.
        if (titleEntity.typeModel == 9) {
            val list = titleEntity.childTitles
            titleEntity.userAnswers = ArrayList()
            for (i in list.indices) {
                titleEntity.userAnswers.add(i, list[i].userAnswers?.get(0)?:"")
            }
        }
        val titles = getSubmitAnswer(titleEntity)
        val entity = SubmitEntity()
        entity.titles = mutableListOf(titles)
        entity.examType = 3
        entity.type = 11
        entity.noRemove = SettingsStore.getInstance("qbank-setting").getInt("QBANK_NO_REMOVE", 0)
        // Set before the request, whatever its outcome.
        ListLiveDataManager.getInstance().isChange = true
        mAnswerModel.submit(entity, SingleSubmitObserver())
    }

    /**
     * For source 20, modelType 2 gives mode 1 and anything else gives mode 2. The paper's status
     * then becomes mPaperState.
     */
    fun stateChange(paper: PaperEntity) {
        if (mPaperSource == 20) {
            mPaperMode = if (paper.modelType == 2) 1 else 2
        }
        mPaperState = paper.status
    }

    /**
     * Needs mPaper loaded and sends every real title. With isNeedResult false, SubmitObserver
     * ignores every reply.
     */
    fun submit(submitType: Int, isNeedResult: Boolean = true) {
        val entity = SubmitEntity()
        entity.channel = AppInfo.channel
        entity.deviceId = AppInfo.deviceId
        entity.examType = submitType
        entity.type = mPaperSource
        entity.useTime = mPaper!!.useTime
        entity.userPaperId = mPaper!!.userPaperId
        entity.extParams = mExtParams
        // Only submitType 2 reports lastDoTitleId, resolved from currentPosition so that a
        // placeholder maps to a neighbouring real title.
        if (submitType == 2) {
            entity.lastDoTitleId = getCurrentTitleId(currentPosition)
        }
        val titles = ArrayList<SubmitEntity.TitleEntity>()
        for (title in mTitles) {
            if (title.titleId <= 0) {
                continue
            }
            // typeModel 4 children go out as separate entries, and the group itself is not sent.
            if (title.typeModel == 4) {
                for (titleEntity in title.childTitles) {
                    titles.add(getSubmitAnswer(titleEntity))
                }
                continue
            }
            // typeModel 9 answers are rebuilt from the children only when the title's status is
            // not -1.
            if (title.typeModel == 9 && title.status != -1) {
                val list = title.childTitles
                title.userAnswers = ArrayList()
                for (i in list.indices) {
                    title.userAnswers.add(i, list[i].userAnswers?.get(0)?:"")
                }
            }
            titles.add(getSubmitAnswer(title))
        }
        entity.titles = titles
        mAnswerModel.submit(entity, SubmitObserver(isNeedResult,this,submitType))
    }

    fun submitBefore() {
        val doSum = didTitleSum
        // Gives dialog 1 when nothing is answered, 2 when fewer than totalCount are answered, and
        // 3 otherwise. Example: 4 of 10 gives 2, and 10 of 10 gives 3.
        val dialog = if (doSum == 0) 1 else if (mPaper!!.totalCount > doSum) 2 else 3
        mDialogLiveData.postValue(dialog)
    }
}
