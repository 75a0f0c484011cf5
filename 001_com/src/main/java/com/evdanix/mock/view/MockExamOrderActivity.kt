/*
 * Runs the mock-exam booking page. It asks MockExamPresenter for the open mock exam and the
 * package-class list, and keeps the loading layout up until both results have been signalled
 * through two channels. Each exam row in OpenMockExamAdapter calls back into
 * openMockExamViewListener. That listener checks for an unfinished task, for login and for a prior
 * share before it opens the live, replay, exam, report or courseware screens. Courseware clicks
 * travel over EventBus as ClickCourseWareEvent and then open the cached file, download it, or
 * download it again. pendingExam is shared state: while it is set, most row actions are refused.
 */
package com.evdanix.mock.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdanix.mock.adapter.BaobanAdapter
import com.evdanix.mock.adapter.OpenMockExamAdapter
import com.evdanix.mock.dialog.MockExamShareLevel1Dialog
import com.evdanix.mock.dialog.MockExamShareLevel2Dialog
import com.evdanix.mock.entity.BaobanEntity
import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.mock.entity.ClassMockExamRecordBean
import com.evdanix.mock.entity.OpenMockExamBean
import com.evdanix.mock.other.ClickCourseWareEvent
import com.evdanix.mock.other.GoClassFinishCurrentEvent
import com.evdanix.mock.utils.TopSpaceDecoration
import com.evdanix.textdown.TextDownBean
import com.evdanix.textdown.dao.TextDownBeanDao
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.dialog.OneBtTitleDialog
import com.evdanix.tool_core.view.ProgressDialog
import com.evdanix_mock.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.mock_activity_mock_order_layout.*
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityNavigator
import unnamed.CommonUtils2
import unnamed.DateTimeUtils
import unnamed.DaoManager
import unnamed.DownloadEvent
import unnamed.EncryptPathUtils
import com.evdanix.tool_core.helper.EventBusHelper
import unnamed.ExamPageLauncher
import unnamed.MockExamDetailView
import unnamed.MockExamManager
import unnamed.MockExamPresenter
import unnamed.OnViewClickListener
import unnamed.findClassMockExamRecordBean
import unnamed.StatisticsHelper
import unnamed.MockCoursewareDownloader
import unnamed.TextDownManager2
import com.evdanix.onlineconfig.api.SystemTimeHelper
import unnamed.ToastUtils
import unnamed.UserInfoHelper
import unnamed.currentSkuIsVip

/**
 * 模考预约详情页
 */
class MockExamOrderActivity : DActivity(), MockExamDetailView {

    companion object

    /**
     * Created in initDataBeforeView, so any call that reaches the presenter must run after that
     * step.
     */
    private lateinit var presenter: MockExamPresenter
    /**
     * Set in initView. setOpenMockExam and setAppointmentMockExam use it, so they must not run
     * before the view is built.
     */
    private lateinit var openMockExamAdapter: OpenMockExamAdapter
    // 正在处理的模考
    private var pendingExam: ClassMockExam? = null
    /**
     * Filled by setOpenMockExam. checkToShare and the bottom share button read it with !!, so
     * neither may run before the first exam data has arrived.
     */
    private var openMockExam: OpenMockExamBean? = null
    private lateinit var baobanAdapter: BaobanAdapter
    /**
     * Cached download records keyed by the class mock exam id as a Long. Each setOpenMockExam
     * replaces the contents, and the map is also handed to MockCoursewareDownloader so it can add
     * entries.
     */
    private var textDownBeans = HashMap<Long, TextDownBean>()
    /**
     * Taken from the DaoManager session in initDataBeforeView and used to write back the finished
     * download states.
     */
    private var textDownBeanDao: TextDownBeanDao? = null
    /**
     * The shared TextDownManager2 instance, used to ask whether a file path is still downloading.
     */
    private var downloadManager: TextDownManager2? = null
    /**
     * Non-null only while showShareLoading's dialog is up; hideShareLoading dismisses it and
     * clears it.
     */
    private var shareLoadingDialog : ProgressDialog? = null
    /**
     * Read from the "skuId" intent extra, with -1 when absent. It is passed on to the history
     * page, the share dialogs, the live and replay callbacks, and the package-class request.
     */
    var skuId = -1
    /**
     * 模考数据是否已经刷新
     */
    private var hasLoadedOpenMockExam = false

    /**
     * 模考数据加载成功事件，挂起
     */
    private val mockSuccessChannel : Channel<Boolean> = Channel()
    /**
     * Built with Channel() and no capacity, so each send suspends until the combine in
     * initDataAfterView receives it.
     */
    private val baobanSuccessChannel : Channel<Boolean> = Channel()

    /**
     * Returns true only when no sign-up request or download is pending, which lets a row action go
     * ahead.
     */
    private fun checkNoTaskUnCompleted() : Boolean {
        if (pendingExam != null) {
            return false
        }
        return true
    }

    /**
     * When not logged in, it navigates to target 61591 with the bundle below and returns false, so
     * the calling action stops.
     */
    private fun checkToLogin() : Boolean {
        if (!UserInfoHelper.isLogin()) {
            val bundle = Bundle().apply {
                putString("type",  "duiaapp")
                putString("task",  "finish")
                putString("scene",  "modeltcont_index")
                putString("position",  "r_wrmkzc_modelregister")
            }
            ActivityNavigator.startActivity(61591, bundle)
            return false
        }
        return true
    }

    /**
     * 检查试卷状态后跳转题库
     * [classMockExam] 考试信息
     * [jumpFun] 跳转回调函数
     */
    private fun checkToQbank(classMockExam: ClassMockExam, jumpFun : (ClassMockExamRecordBean)->Unit) {
        // The record bean must exist and its paperStatus must be exactly 3. jumpFun runs first and
        // then saveUserMockExam; any other case shows the "paper disabled" toast.
        if (null != classMockExam.getClassMockExamRecordBean()){
            val classMockExamRecordBean = classMockExam.getClassMockExamRecordBean()
            if (3 == classMockExamRecordBean.paperStatus) {
                jumpFun(classMockExamRecordBean)
                presenter.saveUserMockExam(classMockExam.getOpenMockExamId())
            }else{
                ToastUtils.showCenterMessage("试卷已禁用")
            }
        }
        else{
            ToastUtils.showCenterMessage("试卷已禁用")
        }
    }

    // 检查当前账号是否分享过
    private fun checkToShare() : Boolean {
        // If the presenter reports no share yet, it shows the level-1 share dialog with at most
        // the first two class exams and returns false. take(2) simply returns fewer items when the
        // list is shorter.
        if (!presenter.isMockShare()) {
            val dailog = MockExamShareLevel1Dialog.getInstance(this, skuId, openMockExam!!.openMockExamId, openMockExam!!.classMockExams.take(2))
            dailog.setWidth(1f)
            dailog.show(supportFragmentManager,"checkToShare")
            return false
        }
        return true
    }

    private fun initTitleView() {

        // Both typefaces are loaded from assets each time the title is set up. Only the title and
        // the history button use them.
        val DinproRegularTypeface = Typeface.createFromAsset(
            assets,
            "fonts/DINPro-Regular.otf"
        )
        val DinproBoldTypeface = Typeface.createFromAsset(
            assets,
            "fonts/dinpro_bold.otf"
        )
        tv_title.typeface = DinproRegularTypeface
        btn_mock_history.typeface = DinproBoldTypeface

        // 返回按钮
        RxView.clicks(iv_back)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { finish() }
        // 历史按钮
        RxView.clicks(btn_mock_history)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // The history page opens only after the login check passes; 0 and skuId are passed
                // through as they stand.
                if (checkToLogin()) {
                    MockExamManager.getInstance().jumpToMockExamHistory(this, 0, skuId)
                }
            }
    }

    // 加载包班成功的通知
    private fun loadBaobanSuccess() {
        // Each call launches a new MainScope coroutine. Because the channel has no buffer, that
        // coroutine stays suspended until the collector in initDataAfterView takes the value.
        MainScope().launch {
            baobanSuccessChannel.send(true)
        }
    }

    // 加载模考成功的通知
    private fun loadMockSuccess() {
        // Called on every setOpenMockExam, including the reloads from onResume, so later sends
        // re-trigger the combine below.
        MainScope().launch {
            mockSuccessChannel.send(true)
        }
    }

    // 加载页面数据
    private fun loadPageData() {
        // Results come back through setOpenMockExam and setBaobanlistData, and each of those feeds
        // one of the two success channels.
        presenter.getOpenMockExam(0)
        presenter.getBaobanList(skuId)
    }

    // 获取模考分享状态
    private fun loadShareState(openMockExamId : Int) {
        // Only forwards the id to the presenter.
        presenter.isShare(openMockExamId)
    }

    // 模考统计
    private fun mockExamTongJi(openMockExamId: Int) {
        // The statistics tag is "1" for this call, which uses the open mock exam id. toLiving and
        // toRecord send "3" and "4" with the class exam id.
        presenter.MockExamTongJi(openMockExamId.toString(), "1")
    }

    // 下载状态变更 / Pdf 下载状态变化，打开pdf
    private fun pdfDownloadStateChange(classMockExam: ClassMockExam) {
        // Fires after a DownloadEvent while an exam was pending.
        Log.d("startDownLoad","pdfDownloadStateChange")
        // pendingExam is cleared before the state check, so row actions unlock even when the file
        // is not complete.
        pendingExam = null
        if (textDownBeans.get(classMockExam.id.toLong()) != null) {
            // downState 1 counts as finished. Only then is OpenTextActivity started, with the
            // cached file path and source 2.
            if (1 == textDownBeans.get(classMockExam.id.toLong())!!.downState) {  //下载成功
                //打开文件
                val intent = Intent(this, OpenTextActivity::class.java)
                intent.putExtra("fileName", classMockExam.name)
                intent.putExtra("source", 2)
                intent.putExtra("filePath", textDownBeans.get(classMockExam.id.toLong())!!.filepath)
                this.startActivity(intent)
            }
        }
    }

    // 开始下载
    private fun startDownLoad(classMockExam: ClassMockExam) {
        // Starts a download with the shared record map and DAO. The trailing callback marks the
        // exam as pending, which blocks other row actions until onActionEventeinfo passes it to
        // pdfDownloadStateChange.
        MockCoursewareDownloader(this).start2Down(
            classMockExam,
            textDownBeanDao,
            classMockExam.name,
            "1",
            "",
            1,
            UserInfoHelper.getUserId().toInt(),
            textDownBeans,
            downloadManager
        ) {
            pendingExam = classMockExam
            Log.d("startDownLoad","startDownLoad in task")
        }
    }

    // 去直播页
    private fun toLiving(classMockExam: ClassMockExam) {
        // Saves the user's exam and sends statistic "3" before handing all room details and skuId
        // to the mock callback.
        presenter.saveUserMockExam(classMockExam.getOpenMockExamId())
        presenter.MockExamTongJi(classMockExam.getId().toString(), "3")
        MockExamManager.getInstance().getMockCallBack().toMockLiving(
            classMockExam.getClassStartTime(),
            classMockExam.getClassEndTime(),
            0,
            classMockExam.getId().toLong(),
            classMockExam.getType(),
            classMockExam.getCcRoomId(),
            classMockExam.getPlayPass(),
            classMockExam.getGenseeId(),
            classMockExam.getName(),
            classMockExam.getAuthorityUserId(),
            classMockExam.getTeacherName(),
            classMockExam.getLiveRoomSignature(),
            classMockExam.getTalkType(),
            classMockExam.getRedpackNotice(),
            skuId
        )
        StatisticsHelper.tjClassLivingUmg("模考大赛", "1")
    }

    // 去回放页
    private fun toRecord(classMockExam: ClassMockExam) {
        // Works like toLiving, but sends statistic "4" and passes the video and cc live ids to the
        // replay callback.
        presenter.saveUserMockExam(classMockExam.getOpenMockExamId())
        presenter.MockExamTongJi(classMockExam.getId().toString(), "4")
        MockExamManager.getInstance().getMockCallBack().toMockRecord(
            classMockExam.getClassStartTime(),
            classMockExam.getClassEndTime(),
            0,
            classMockExam.getId().toLong(),
            classMockExam.getType(),
            classMockExam.getCcRoomId(),
            classMockExam.getVideoId(),
            classMockExam.getCcLiveId(),
            classMockExam.getPlayPass(),
            classMockExam.getGenseeId(),
            classMockExam.getName(),
            classMockExam.getAuthorityUserId(),
            classMockExam.getTeacherName(),
            classMockExam.getLiveRoomSignature(),
            skuId
        )
        StatisticsHelper.tjOpenClassLivingUmg("模考大赛", "2")
    }

    /**
     * 更新模考展示
     */
    private fun updateOpenMockExamAdapter(openMockExam: OpenMockExamBean) {
        // map reuses the existing ClassMockExam objects. It attaches each one's record bean, found
        // by id, before passing them to the adapter, and checkToQbank and goToPhb later read that
        // bean.
        openMockExamAdapter.updateData(openMockExam.classMockExams.map {
            it.classMockExamRecordBean = openMockExam.findClassMockExamRecordBean(it.id)
            it
        })
    }

    /**
     * Description: Activity中所有控件的事件
     */
    override fun onClick(v: View?) {
    }

    /**
     * Description: 请求失败后的点击事件
     */
    override fun RequestInterfaceAgain() {
        // A retry reloads both the exam and the package-class data, so both channels can signal
        // again.
        loadPageData()
    }

    /**
     * Description: 查找并初始化View
     */
    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        // Registers loading_layout, the view that setLoadingLayoutState switches between states.
        initLoadingView(R.id.loading_layout)
    }

    /**
     * 关闭页面
     */
    override fun finishActivity() {
        finish()
    }

    /**
     * 关闭当前的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishCurrent(event : GoClassFinishCurrentEvent){
        // Delivered on the main thread; any GoClassFinishCurrentEvent closes this page.
        finish()
    }

    /**
     * Description: 获取布局文件
     */
    override fun getCreateViewLayoutId(): Int {
        return R.layout.mock_activity_mock_order_layout
    }

    /**
     * 隐藏loading
     */
    override fun hideShareLoading() {
        shareLoadingDialog?.dismiss()
        shareLoadingDialog = null
    }

    /**
     * Description: 模考与包班数据都加载成功后展示内容
     */
    override fun initDataAfterView() {
        // combine emits only after both flows have produced a value, and then again on each new
        // value from either flow. Example: the exam result arrives first and nothing is emitted;
        // the package-class result arrives and true && true gives true, so state 1 hides the
        // loading layout. A later reload from onResume emits true again.
        MainScope().launch {
            combine(mockSuccessChannel.receiveAsFlow(), baobanSuccessChannel.receiveAsFlow()) { mock, baoban -> mock &&  baoban}
                .collect {
                    if (it) {
                        // 只有全部成功了，最终才展示
                        setLoadingLayoutState(1)
                    }
                }
        }
    }

    /**
     * Description: 获取传过来的值（skuId）  在initView()之前执行
     */
    override fun initDataBeforeView() {
        // skuId is read here, before initView calls loadPageData, which sends skuId with the
        // package-class request.
        skuId = intent.getIntExtra("skuId", -1)
        this.presenter = MockExamPresenter(this)
        this.textDownBeanDao = DaoManager.getInstance().daoSession.textDownBeanDao
        this.downloadManager = TextDownManager2.getInstance()
    }

    /**
     * Description: 给控件添加点击事件
     */
    override fun initListener() {
        //底部分享
        RxView.clicks(image_sharenow).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // Unlike checkToShare, this always opens the level-2 dialog, whatever the share
                // state. It still needs openMockExam to be loaded.
                var dailog = MockExamShareLevel2Dialog.getInstance(this, skuId, openMockExam!!.openMockExamId, openMockExam!!.classMockExams.take(2))
                dailog.setWidth(1f)
                dailog.show(supportFragmentManager,"share")
            }

    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {

        // Sets the fonts and wires the back and history buttons before the lists are built.
        initTitleView()

        // 开班列表
        rv_open_mock_exam.layoutManager = LinearLayoutManager(this)
        // Nested scrolling is turned off, which lets the list scroll together with the page around
        // it.
        rv_open_mock_exam.isNestedScrollingEnabled = false
        rv_open_mock_exam.setHasFixedSize(true)
        // openMockExamViewListener is declared below, but as a property it is set up when the
        // object is constructed, so it is ready here.
        this.openMockExamAdapter = OpenMockExamAdapter(this, openMockExamViewListener)
        rv_open_mock_exam.adapter = openMockExamAdapter
        // The exam list uses 6f spacing and the package-class list uses 20f; both values go
        // straight to TopSpaceDecoration.
        rv_open_mock_exam.addItemDecoration(TopSpaceDecoration(6.0f))

        // 包班列表
        rv_baoban.layoutManager = LinearLayoutManager(this)
        rv_baoban.isNestedScrollingEnabled = false
        rv_baoban.setHasFixedSize(true)
        this.baobanAdapter = BaobanAdapter(this)
        rv_baoban.adapter = baobanAdapter
        rv_baoban.addItemDecoration(TopSpaceDecoration(20.0f))

        // 加载页面数据
        loadPageData()

    }

    // 模考 item 的事件监听
    private val openMockExamViewListener = object : OpenMockExamView.OpenMockExamViewListener {

        // 继续考试
        override fun continueExam(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter","continueExam")
            // Continuing an exam goes through immediateExam, so it passes the same pending, login,
            // share and paper-status checks.
            this.immediateExam(classMockExam)
        }

        // 进入直播页
        override fun goToLiving(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter","goToLiving")
            // The login check runs only after the room id matches the type. Type 1 needs a
            // ccRoomId and type 2 needs a genseeId; any other case shows the failure toast.
            if(checkNoTaskUnCompleted() && checkToShare()){
                if (classMockExam.type == 1 && CommonUtils2.checkString(classMockExam.ccRoomId)) {
                    if (checkToLogin()) toLiving(classMockExam)
                } else if (classMockExam.type == 2 && CommonUtils2.checkString(classMockExam.genseeId)) {
                    if (checkToLogin()) toLiving(classMockExam)
                } else {
                    ToastUtils.showShort("打开直播失败！")
                }
            }
        }

        // 进入 pdf
        override fun goToPdf(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter","goToPdf")
            if(checkNoTaskUnCompleted() && checkToLogin() && checkToShare()){
                // The event is handled by onClickCourseWareEvent in this same activity; 2 is
                // passed as given.
                EventBusHelper.post(ClickCourseWareEvent(classMockExam, 2))
            }
        }

        // 进入排行榜
        override fun goToPhb(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter","goToPhb")
            if(checkNoTaskUnCompleted() && checkToLogin() && checkToShare()){
                // Time decides the result. Before examStartTime it shows "not started". From
                // examStartTime until reportTime it shows "ranking being generated". After
                // reportTime the report opens if a record bean is attached.
                if (SystemTimeHelper.currentTimeMillis() >= classMockExam.examStartTime) {
                    if (SystemTimeHelper.currentTimeMillis() >= classMockExam.reportTime) {
                        val recordBean = classMockExam.classMockExamRecordBean
                        if (recordBean == null) {
                            ToastUtils.showCenterMessage("试卷已禁用")
                        } else {
                            // The ranking passes 1 as the first argument and the exam's own
                            // paperId and states. viewReport passes 0 and the record bean's
                            // userPaperId and status instead.
                            ExamPageLauncher.goReport(
                                1,
                                classMockExam.paperId.toString(),
                                classMockExam.states,
                                recordBean.examType.toString(),
                                classMockExam.id.toLong(),
                                classMockExam.reportTime,
                                0,
                                recordBean.paperName.toString(),
                                true
                            )
                        }
                    } else {
                        ToastUtils.showCenterMessage("排行榜正在生成，请稍后查看")
                    }
                } else {
                    ToastUtils.showCenterMessage("未到开考时间")
                }
            }
        }

        // 立即考试
        override fun immediateExam(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter","immediateExam")
            if(checkNoTaskUnCompleted() && checkToLogin() && checkToShare()){
                checkToQbank(classMockExam) {
                    // Runs only when checkToQbank finds a record bean with paperStatus 3. The exam
                    // page gets the bean's paper and exam ids.
                    ExamPageLauncher.goExam(
                        it.userPaperId.toString(),
                        it.examId.toLong(),
                        it.examStatus,
                        it.examType,
                        classMockExam.reportTime,
                        0
                    )
                }
            }


        }

        // 播放回放
        override fun playbackVideo(classMockExam: ClassMockExam) {
            Log.d("OpenMockExamAdapter","playbackVideo")
            if(checkNoTaskUnCompleted() && checkToShare()){
                // Replay checks only for a pending task and a prior share, not login.
                this@MockExamOrderActivity.toRecord(classMockExam)
            }
        }

        /**
         * 报名考试
         */
        override fun signUpExam(classMockExam : ClassMockExam) {
            Log.d("OpenMockExamAdapter","signUpExam : ${classMockExam.hashCode()}")
            if(checkNoTaskUnCompleted() && checkToLogin() && checkToShare()){
                // The loading dialog and pendingExam stay set until setAppointmentMockExam clears
                // them after the presenter reports success.
                showShareLoading()
                pendingExam = classMockExam
                presenter.appointmentMockExam(classMockExam.openMockExamId, classMockExam.id, currentSkuIsVip())
            }
        }

        // 查看报告
        override fun viewReport(classMockExam :ClassMockExam) {
            Log.d("OpenMockExamAdapter","viewReport")
            if(checkNoTaskUnCompleted() && checkToLogin() && checkToShare()){
                checkToQbank(classMockExam) {
                    // Example: when reportTime is still ahead, the toast shows that time formatted
                    // as yyyy-MM-dd HH:mm, and no report page opens.
                    if (SystemTimeHelper.currentTimeMillis() >= classMockExam.reportTime) {
                        ExamPageLauncher.goReport(
                            0,
                            it.userPaperId,
                            it.examStatus,
                            it.examType,
                            it.examId.toLong(),
                            classMockExam.reportTime,
                            0,
                            classMockExam.name,
                            true
                        )
                    } else {
                        ToastUtils.showShort("本次考试报告于" + DateTimeUtils.getFormatDate(classMockExam.reportTime, "yyyy-MM-dd HH:mm") + "后可以查看")
                    }

                }
            }

        }

        // 等待考试
        override fun waitExam(classMockExam :ClassMockExam) {
            Log.d("OpenMockExamAdapter","waitExam")
            ToastUtils.showCenterMessage("考试尚未开始")
        }

        // 等待直播
        override fun waitLiving(classMockExam :ClassMockExam) {
            Log.d("OpenMockExamAdapter","waitLiving : ${classMockExam.hashCode()}")
            ToastUtils.showCenterMessage("直播未开始")
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionEventeinfo(info: DownloadEvent) {
        // Only eventtype 0 is handled, and only while an exam is pending.
        if (info.eventtype == 0) {
            if (pendingExam != null) {
                var isDown = false
                for (key in textDownBeans.keys) {
                    // Any cached record whose path is not in the active download queue is marked
                    // downState 1, saved through the DAO and passed to EncryptPathUtils.encode. If
                    // at least one is marked, the pending exam is opened.
                    if (downloadManager!!.queryDowningByFilepath(textDownBeans[key]!!.filepath) == null) {  //不在正在下载中
                        textDownBeans[key]!!.downState = 1
                        textDownBeanDao!!.update(textDownBeans[key])
                        EncryptPathUtils.encode(textDownBeans[key]!!.filepath)
                        isDown = true
                    }
                }
                if (isDown) {
                    pdfDownloadStateChange(pendingExam!!)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickCourseWareEvent(event: ClickCourseWareEvent) {
        val classMockExam = event.classMockExam
        // There are three cases: a cached record with the same URL, a cached record with a changed
        // URL, or no record, in which case a download starts at once.
        if (textDownBeans[classMockExam.id.toLong()] != null) { // 下载信息存在数据里
            // The stored downUrl is compared with the URL that MockCoursewareDownloader derives
            // from pptUrl.
            if (textDownBeans[classMockExam.id.toLong()]!!.downUrl.equals(
                    MockCoursewareDownloader.getFileUrl(classMockExam.pptUrl)
                )
            ) {//判断下载地址相不相同
                // 相同情况
                if (1 == textDownBeans[classMockExam.id.toLong()]!!.downState) {  //下载完成
                    //打开文件
                    val intent = Intent(this, OpenTextActivity::class.java)
                    intent.putExtra("fileName", classMockExam.name)
                    intent.putExtra("source", 2)
                    intent.putExtra("filePath", textDownBeans[textDownBeans[classMockExam.id.toLong()]!!.id]!!.filepath)
                    this.startActivity(intent)
                } else {//未下载完
                    ToastUtils.showShort("下载中")
                }
            } else {
                // 不相同情况，重新下载
                MockExamManager.getInstance().getMockCallBack().delRecord(textDownBeans[classMockExam.id.toLong()]!!.filepath,
                    classMockExam.classId,
                    classMockExam.id,
                    classMockExam.name, classMockExam.name)
                OneBtTitleDialog.getInstance(false, false, Gravity.CENTER).setActionTv("知道了").setTitleTv("老师更新了课件内容，需要重新缓存")
                    .setOnClickListener(object : OnViewClickListener {
                        override fun onClick(view: View?) {
                            startDownLoad(classMockExam)
                        }
                    }).show(supportFragmentManager,null)
            }
        }
        else {//文件不存在
            startDownLoad(classMockExam)
        }
    }

    override fun onResume() {
        super.onResume()
        // The loading layout is shown only until the first exam data has arrived. Every resume
        // re-requests the exam data, and the reply updates the list and the download cache.
        if (!hasLoadedOpenMockExam) {
            setLoadingLayoutState(0)
        }
        presenter.getOpenMockExam(0)
    }

    // 设置报名成功
    override fun setAppointmentMockExam() {
        // Does nothing when no sign-up is pending. Otherwise, after 300 ms it updates the item in
        // place; for example, appointmentNum 41 becomes 42 and isAppointment becomes 1. It then
        // refreshes the adapter and clears pendingExam.
        pendingExam?.let {
            MainScope().launch {
                delay(300)
                hideShareLoading()
                it.isAppointment = 1
                it.appointmentNum = it.appointmentNum + 1
                openMockExamAdapter.notifyDataSetChanged()
                pendingExam = null
                ToastUtils.showCenterMessage("报名成功，开考10分钟有短信提醒")
            }
        }
    }

    // 设置包班信息
    override fun setBaobanlistData(listData: List<BaobanEntity?>?) {
        // An empty or missing list hides the section. In either case the package-class success
        // signal is still sent, so the page can leave the loading state.
        if (CommonUtils2.checkList(listData)) {
            tv_label_baoban.visibility = View.VISIBLE
            rv_baoban.visibility = View.VISIBLE
            baobanAdapter.updateData(listData)
        } else {
            tv_label_baoban.visibility = View.GONE
            rv_baoban.visibility = View.GONE
        }
        loadBaobanSuccess()
    }

    override fun setLoadingLayoutState(state: Int) {
        // Only forwards to DActivity.
        super.setLoadingLayoutState(state)
    }

    // 设置开班模考数据
    override fun setOpenMockExam(openMockExam: OpenMockExamBean, map: Map<Long, TextDownBean>) {
        this.openMockExam = openMockExam
        // The statistics call runs once per page instance, on the first exam data; reloads skip
        // it.
        if (!hasLoadedOpenMockExam) {
            hasLoadedOpenMockExam = true
            mockExamTongJi(openMockExam.openMockExamId)
        }
        // The cache is cleared and refilled from the presenter's map, so records missing from the
        // new map are dropped.
        textDownBeans.clear()
        textDownBeans.putAll(map)
        // Signals success, asks for the share state, and then rebuilds the list with the record
        // beans attached.
        loadMockSuccess()
        loadShareState(openMockExam.openMockExamId)
        updateOpenMockExamAdapter(openMockExam)
    }

    // 设置分享状态
    override fun setShareState(isShare: Int) {
    }

    override fun showLivingRedDialog(data: java.util.ArrayList<String>?) {
    }

    override fun showShareDialog(shareState: Int) {
    }

    override fun showShareLoading() {
        // A new dialog is built on each call with setBack(true). hideShareLoading dismisses only
        // the latest one that was stored.
        shareLoadingDialog = ProgressDialog()
        shareLoadingDialog!!.setBack(true)
        shareLoadingDialog!!.setTitleTv("加载中...")
        shareLoadingDialog!!.show(supportFragmentManager, "loading")
    }

}
