/*
 * Shows a user's saved questions grouped by chapter, either wrong questions or collected ones
 * depending on presenter.mMold, and lets the user open a course's questions, clear all wrong
 * questions, or pick items to export. The activity acts as the ChapterView for HomeworkPresenter.
 * It asks for data with getWrokCollect and receives getSuccess, getDataEmpty or getDataError in
 * return, plus refreshState after each selection change. The presenter must exist
 * (initDataBeforeView) before initView reads mMold. The exporting flag, shared by click handlers,
 * list listeners and onResume, switches between browsing and export selection.
 */
package com.evdanix.ai_class.ui_new.list

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evdanix.ai_class.R
import com.evdanix.ai_class.dialog.TwoBtContentDialog
import com.evdanix.ai_class.entity.ClassChapterBeam
import com.evdanix.ai_class.hepler.QbankHelper
import com.evdanix.ai_class.ui_new.list.adapter.ClassChapterAdapter
import com.evdanix.module_frame.ai_class.AiClassFrameHelper
import com.evdanix.qbank_transfer.QbankTransferHelper
import com.evdanix.tool_core.base.DActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.ChapterView
import unnamed.HomeworkPresenter
import unnamed.MorePopupWindow
import unnamed.QBankConstants
import unnamed.QbankState
import unnamed.ResultCallback
import unnamed.ToastUtils
import unnamed.ViewClickUtils

class QbankListActivity : DActivity(), ChapterView {

    companion object

    /**
     * Created in initDataBeforeView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: HomeworkPresenter

    private lateinit var finishIv: ImageView
    private lateinit var titleTv: TextView
    private lateinit var moreIv: ImageView
    private lateinit var errorLayout: ConstraintLayout
    private lateinit var errorInfoTv: TextView
    private lateinit var errorImg: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var shade: View
    private lateinit var bottomBtnLayout: ConstraintLayout
    private lateinit var selectAllLayout: LinearLayout
    private lateinit var selectAllIcon: ImageView
    private lateinit var selectAllTv: TextView
    private lateinit var confirmExportTv: TextView
    private lateinit var cancelExportTv: TextView

    /**
     * Latest list given to getSuccess; clearWrong walks it, and it stays null until the first
     * successful load.
     */
    private var data: List<ClassChapterBeam>? = null

    private var adapter: ClassChapterAdapter? = null

    /**
     * Set by any of the three load callbacks, so onResume only reloads once the first request from
     * initDataAfterView has answered and does not send a second one on the first resume.
     */
    private var loaded = false
    /**
     * True from export() until cancelExport or exportFinish; course taps do nothing and onResume
     * does not reload while it is set.
     */
    private var exporting = false
    /**
     * Starts true so the confirm button refuses to export until the presenter's refreshState
     * reports at least one checked item.
     */
    private var noCheck = true
    /**
     * Built lazily, on the first tap of the more icon.
     */
    private val morePopupWindow: MorePopupWindow by lazy { MorePopupWindow(this) }

    override fun getCreateViewLayoutId() = R.layout.ai_activity_qbank_list

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.cl_13110f)
            .navigationBarEnable(false)
            .fullScreen(false)
            .init()
    }

    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        finishIv = findViewById(R.id.class_qbank_list_finish)
        titleTv = findViewById(R.id.class_qbank_list_title)
        moreIv = findViewById(R.id.class_qbank_list_iv_more)
        errorLayout = findViewById(R.id.class_qbank_list_error)
        errorInfoTv = findViewById(R.id.class_qbank_list_error_info)
        errorImg = findViewById(R.id.class_qbank_list_error_img)
        recyclerView = findViewById(R.id.class_qbank_list_recyclerview)
        shade = findViewById(R.id.class_qbank_list_shade)
        bottomBtnLayout = findViewById(R.id.class_qbank_list_cl_bottom_btn)
        selectAllLayout = findViewById(R.id.class_qbank_list_ll_select_all)
        selectAllIcon = findViewById(R.id.class_qbank_list_iv_select_all_icon)
        selectAllTv = findViewById(R.id.class_qbank_list_tv_select_all)
        confirmExportTv = findViewById(R.id.class_qbank_list_tv_confirm_export)
        cancelExportTv = findViewById(R.id.class_qbank_list_tv_cancel_export)
    }

    override fun initListener() {
        ViewClickUtils.setOnClickListener(finishIv, this)
        ViewClickUtils.setOnClickListener(selectAllLayout, this)
        ViewClickUtils.setOnClickListener(cancelExportTv, this)
        ViewClickUtils.setOnClickListener(confirmExportTv, this)
        ViewClickUtils.setOnClickListener(moreIv, this)
    }

    override fun initDataBeforeView() {
        presenter = HomeworkPresenter(this)
        presenter.initParameters(intent)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        // 展示标题
        if (presenter.mMold == "CT") {
            titleTv.text = "我的错题"
            // The more button, which opens the popup, exists only in the "CT" mode.
            moreIv.visibility = View.VISIBLE
        } else {
            titleTv.text = "我的收藏"
            moreIv.visibility = View.GONE
        }
    }

    override fun initDataAfterView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is created before the first request so getSuccess always finds it non-null;
        // false asks for the browsing list, not the export one.
        adapter = ClassChapterAdapter()
        recyclerView.adapter = adapter

        presenter.getWrokCollect(false)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.class_qbank_list_finish -> {
                finish()
            }
            R.id.class_qbank_list_iv_more -> {
                morePopupWindow.showPopupWindow(moreIv, AiClassFrameHelper.getInstance().isShowExportQBank)
            }
            R.id.class_qbank_list_ll_select_all -> {
                // The label itself holds the state: "全选" means not everything is selected, so a
                // tap selects all and blanks the label; a blank label means all selected, so a tap
                // clears. refreshState writes the same label, keeping both paths in step.
                val isClick = if (selectAllTv.text == "全选") {
                    selectAllTv.text = ""
                    selectAllIcon.setImageResource(R.drawable.ai_class_wrong_select_all)
                    true
                } else {
                    selectAllTv.text = "全选"
                    selectAllIcon.setImageResource(R.drawable.ai_class_wrong_unselect_all)
                    false
                }
                presenter.selectAll(isClick)
                adapter?.notifyDataSetChanged()
            }
            R.id.class_qbank_list_tv_confirm_export -> {
                // noCheck comes from the presenter through refreshState.
                if (!noCheck) {
                    presenter.export()
                } else {
                    showToast("请先选中要导出的题目！")
                }
            }
            R.id.class_qbank_list_tv_cancel_export -> {
                cancelExport()
            }
        }
    }

    override fun getDataEmpty(isFilter: Boolean) {
        // Empty and error both hide the list, the export bar and the more button, and set loaded
        // so a later onResume retries the load.
        loaded = true
        errorInfoTv.text = if (presenter.mMold == "CT") "暂无错题" else "暂无收藏"
        errorImg.setImageResource(R.drawable.class_qbank_list_error)
        errorLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        shade.visibility = View.GONE
        bottomBtnLayout.visibility = View.GONE
        moreIv.visibility = View.GONE
    }

    override fun getDataError(isFilter: Boolean) {
        loaded = true
        errorInfoTv.text = "网络连接失败"
        errorImg.setImageResource(R.drawable.class_qbank_list_empty)
        errorLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        shade.visibility = View.GONE
        bottomBtnLayout.visibility = View.GONE
        moreIv.visibility = View.GONE
    }

    override fun getSuccess(datas: List<ClassChapterBeam>, isFilter: Boolean) {
        data = datas
        errorLayout.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        // isFilter is true for the list requested by export() with getWrokCollect(true), so the
        // shade and bottom bar appear only in export mode.
        if (isFilter) {
            shade.visibility = View.VISIBLE
            bottomBtnLayout.visibility = View.VISIBLE
        } else {
            shade.visibility = View.GONE
            bottomBtnLayout.visibility = View.GONE
        }
        loaded = true
        // Listeners are registered again on every success and close over this call's datas, so
        // positions match the list just set.
        adapter?.setOnItemClickListener { baseAdapter, _, position ->
            // a second click on the expanded chapter collapses it again
            adapter?.setCurrentIndex(if (adapter?.getCurrentIndex() == position) {
                -1
            } else {
                position
            })
            // The chapter id is tracked alongside the index: with chapter 7 expanded, tapping its
            // row again sets both to -1, while tapping another row sets that row's index and
            // chapterId.
            adapter?.setCurrentChapterId(if (adapter?.getCurrentChapterId() == datas[position].chapterId) {
                -1
            } else {
                datas[position].chapterId
            })
            baseAdapter.notifyDataSetChanged()
        }
        // Ticking a chapter copies its new state to every course in it, then
        // presenter.refreshState recomputes the totals and calls back refreshState here.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.class_qbank_list_exported_select_iv) {
                val beamParent = adapter!!.data[position] as ClassChapterBeam
                beamParent.isCheck = !beamParent.isCheck
                beamParent.courseList.forEach {
                    it.isCheck = beamParent.isCheck
                }
                presenter.refreshState()
                adapter.notifyDataSetChanged()
            }
        }
        adapter?.setOnRvClickListener(object : ClassChapterAdapter.OnRvClickListener {
            override fun onRvClick(adapter: BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>?, view: View?, position: Int) {
                val course = adapter!!.data[position] as ClassChapterBeam.CourseListBean
                // In export mode, course taps do nothing. Courses with aiStatus 0 open directly;
                // others go through presenter.getCourseExtraInfo with 1, while clearWrong passes
                // 2.
                if (!exporting) {
                    if (course.aiStatus == 0) {
                        toQbank(false, course, null)
                    } else {
                        presenter.getCourseExtraInfo(course, 1)
                    }
                }
            }
        })
        adapter?.setOnCourseExportClickListener(object : ClassChapterAdapter.OnCourseExportClickListener {
            override fun onCourseExportClick(adapter: BaseQuickAdapter<ClassChapterBeam.CourseListBean, *>?, view: View?, position: Int) {
                val course = adapter!!.data[position] as ClassChapterBeam.CourseListBean
                // Only the course flag flips here; the presenter's refreshState reports the
                // overall state.
                course.isCheck = !course.isCheck
                presenter.refreshState()
                this@QbankListActivity.adapter?.notifyDataSetChanged()
            }
        })
        // The mode is set before setNewData so rows bind with the current export flag.
        adapter?.setExport(exporting)
        adapter?.setNewData(datas)
    }

    override fun refreshState(noCheck: Boolean, allCheck: Boolean) {
        this@QbankListActivity.noCheck = noCheck
        // Confirm is greyed whenever nothing is checked, and allCheck keeps the select-all label
        // and icon in step with the ticks.
        confirmExportTv.setTextColor(if (noCheck) resources.getColor(R.color.cl_a1a1a1) else resources.getColor(R.color.cl_303133))
        if (allCheck) {
            selectAllTv.text = ""
            selectAllIcon.setImageResource(R.drawable.ai_class_wrong_select_all)
        } else {
            selectAllTv.text = "全选"
            selectAllIcon.setImageResource(R.drawable.ai_class_wrong_unselect_all)
        }
    }

    /**
     * 清空错题之前的弹框
     */
    fun clearWrongBefore() {
        // Confirming calls clearWrong with null userInfo, which starts the check for courses with
        // non-zero aiStatus.
        val twoBtContentDialog = TwoBtContentDialog.getInstance(true, false, Gravity.CENTER)
        twoBtContentDialog.setContentTv("您是否要清空全部错题？")
                .setActionLeftTv("取消")
                .setActionRightTv("确定")
                .setActionRightColor(R.color.cl_E1BB69)
                .setOnRightClickListener {
                    twoBtContentDialog.dismiss()
                    clearWrong(null)
                }
                .show(supportFragmentManager, "")
    }

    /**
     * 清空错题
     */
    override fun clearWrong(userInfo: java.util.HashMap<String, Any>?) {
        // With null userInfo, any course with aiStatus other than 0 stops the deletion; the last
        // such course found is sent to getCourseExtraInfo(…, 2). With userInfo given, those
        // courses are skipped and only aiStatus 0 papers are deleted. For example, papers 11
        // (aiStatus 0), 12 (aiStatus 1) and 13 (aiStatus 0) delete "11,13".
        data?.let {
            if (it.isEmpty()) return
            var sb = StringBuilder()
            var hasAiCourse: ClassChapterBeam.CourseListBean? = null
            for (beam in it) {
                for (bean in beam.courseList) {
                    if (bean.aiStatus != 0) {
                        if (userInfo == null) {
                            hasAiCourse = bean
                        }
                        continue
                    }
                    sb.append(bean.testPaperId).append(",")
                }
            }
            if (hasAiCourse != null) {
                presenter.getCourseExtraInfo(hasAiCourse, 2)
                return
            }
            // Nothing to delete when every course was skipped.
            if (sb.isEmpty()) return
            // Drops the trailing comma, so "11,13," becomes "11,13".
            sb = StringBuilder(sb.substring(0, sb.lastIndexOf(",")))
            QbankTransferHelper.getInstance().homeworkDel(sb.toString(), userInfo, object : ResultCallback<String> {
                override fun onError() {
                    showToast("删除失败")
                }

                override fun onSuccess(data: String) {
                    // After a successful delete, the browsing list is reloaded to show what
                    // remains.
                    presenter.getWrokCollect(false)
                }
            })
        }
    }

    /**
     * 导出试卷
     */
    fun export() {
        // Collapses any open chapter, enters export mode and asks for the filtered list. The
        // select-all label and confirm colour start in the nothing-selected look.
        adapter?.setCurrentIndex(-1)
        adapter?.setCurrentChapterId(-1)
        exporting = true
        moreIv.visibility = View.GONE
        presenter.getWrokCollect(true)
        selectAllTv.text = "全选"
        selectAllIcon.setImageResource(R.drawable.ai_class_wrong_unselect_all)
        confirmExportTv.setTextColor(resources.getColor(R.color.cl_a1a1a1))
    }

    /**
     * 取消导出
     */
    fun cancelExport() {
        // The shade and bottom bar are left for the following getSuccess(false) to hide.
        adapter?.setCurrentIndex(-1)
        adapter?.setCurrentChapterId(-1)
        exporting = false
        moreIv.visibility = View.VISIBLE
        presenter.getWrokCollect(false)
    }

    /**
     * Same reset as cancelExport, but the export bar is also hidden at once, without waiting for
     * the reload.
     */
    override fun exportFinish() {
        adapter?.setCurrentIndex(-1)
        adapter?.setCurrentChapterId(-1)
        exporting = false
        moreIv.visibility = View.VISIBLE
        presenter.getWrokCollect(false)
        shade.visibility = View.GONE
        bottomBtnLayout.visibility = View.GONE
        selectAllTv.text = "全选"
        selectAllIcon.setImageResource(R.drawable.ai_class_wrong_select_all)
    }

    /**
     * With isSetting, the whole mode's list is opened with a fixed paper id and the given
     * userInfo; otherwise only this course's testPaperId is opened, with null userInfo.
     */
    override fun toQbank(isSetting: Boolean, bean: ClassChapterBeam.CourseListBean, userInfo: HashMap<String, Any>?) {
        val isWrong = presenter.mMold == "CT"
        if (isSetting) {
            val answerModel = if (isWrong) QBankConstants.QBANK_SOURCE_WRONG else QBankConstants.QBANK_SOURCE_COLLECT
            val testPaperId = if (isWrong) "0" else "00"
            QbankHelper.goListAnswer(this, answerModel, QbankState.QBANK_STATE_NEW, testPaperId, 18, userInfo)
        } else {
            val answerModel = if (isWrong) QBankConstants.QBANK_SOURCE_WRONG else QBankConstants.QBANK_SOURCE_COLLECT
            QbankHelper.goListAnswer(this, answerModel, QbankState.QBANK_STATE_NEW, bean.testPaperId, 1, null)
        }
    }

    fun showToast(content: String) {
        // Every message from this screen uses the long toast duration.
        ToastUtils.show(content, Toast.LENGTH_LONG)
    }

    override fun onResume() {
        super.onResume()
        // Reloads when coming back from another screen, so changes made there show up, but not
        // before the first load or during export selection.
        if (loaded && !exporting) {
            presenter.getWrokCollect(false)
        }
    }

    /**
     * Lets the presenter close this screen.
     */
    override fun thisFinish() {
        finish()
    }
}
