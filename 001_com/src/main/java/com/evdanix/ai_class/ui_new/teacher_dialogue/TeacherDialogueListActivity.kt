/*
 * Reads the class id, product id and class name from the intent and builds a TDLPresenter around
 * five callbacks into this page. It then asks for the list once the views exist. The presenter
 * drives the page through those callbacks: showing or hiding the loading dialog, replacing the
 * list, refreshing the rows, or showing the red-packet rules. Rows report taps through
 * OnItemClick. A PDF tap opens a stored file, reports a running download, or starts a new one
 * whose success makes the presenter refresh the rows.
 */
package com.evdanix.ai_class.ui_new.teacher_dialogue

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.ai_class.R
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener
import com.evdanix.module_frame.ai_class.TeacherDialogueBean
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.dialog.CourseLivingRedDialog
import com.evdanix.tool_core.view.ProgressDialog
import com.evdanix.textdown.download.courseware.TextDownTaskInfo
import unnamed.ActivityNavigator
import unnamed.CommonUtils2
import unnamed.CoursewareDownloadCallback
import unnamed.TextDownloadStarter
import unnamed.ToastUtils

/**
 * 老师答疑（名师解惑）列表: the class's teacher Q&A sessions (TDLPresenter loads them, TDLAdapter
 * shows them). A row opens its live room or replay itself; this page answers the row's other
 * taps: 82 its PDF courseware, 83 the subscription, 86 the live red-packet rules.
 */
class TeacherDialogueListActivity : DActivity(), OnItemClickListener<TeacherDialogueBean> {

    /**
     * Both ids default to 0 when the intent lacks them, and the list request is then sent with 0.
     */
    private var classId = 0
    private var skuId = 0
    private var className = ""
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var adapter: TDLAdapter? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Set in initDataBeforeView, so it must be assigned before initDataAfterView, OnItemClick or
     * onDestroy use it; otherwise access throws.
     */
    private lateinit var presenter: TDLPresenter

    override fun getCreateViewLayoutId(): Int = R.layout.ai_activity_teacher_dialogue_list

    override fun findView(v: View?, savedInstanceState: Bundle?) {
        recyclerView = FBIA(R.id.rlv_teacher_dialogue) as RecyclerView?
        emptyView = FBIA(R.id.tv_teacher_dialogue_empty)
        (FBIA(R.id.tv_title) as TextView?)?.text = className
    }

    override fun initDataBeforeView() {
        classId = intent.getIntExtra("classId", 0)
        skuId = intent.getIntExtra("skuId", 0)
        className = intent.getStringExtra("className") ?: ""
        // The callbacks are given in this order: show loading, hide loading, replace the list,
        // refresh the rows, and show the red-packet rules list.
        presenter = TDLPresenter({ showLoading() }, { hideLoading() }, { list -> resetList(list) },
            { adapter?.notifyDataSetChanged() }, { list -> showLivingRedDialog(list) })
    }

    override fun initView(v: View?, savedInstanceState: Bundle?) {
        recyclerView?.layoutManager = LinearLayoutManager(this)
    }

    override fun initDataAfterView() {
        showLoading()
        presenter.getTeacherDialogueList(classId, skuId, className)
    }

    override fun initListener() {
        FBIA<View>(R.id.iv_back)?.setOnClickListener { finish() }
    }

    override fun onClick(v: View?) {
    }

    private fun showLoading() {
        // The dialog is created once and reused. The isAdded check stops the same dialog fragment
        // from being shown twice when two loads overlap, which would throw.
        if (progressDialog == null) {
            progressDialog = ProgressDialog()
        }
        if (!progressDialog!!.isAdded) {
            progressDialog!!.show(supportFragmentManager, null)
        }
    }

    private fun hideLoading() {
        if (progressDialog?.isAdded == true) {
            // Dismissing while allowing state loss lets the dialog close even when a reply arrives
            // after the page has saved its state, where a plain dismiss would throw.
            progressDialog?.dismissAllowingStateLoss()
        }
    }

    private fun resetList(list: ArrayList<TeacherDialogueBean>?) {
        hideLoading()
        // A null list and an empty list both show the empty view and hide the list.
        if (list == null || list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            return
        }
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        // The presenter prepares the list before it is shown, and each load builds a fresh adapter
        // that replaces the old one.
        presenter.handleMockData(list)
        adapter = TDLAdapter(this, skuId, list, this)
        recyclerView?.adapter = adapter
    }

    private fun showLivingRedDialog(list: ArrayList<String>?) {
        hideLoading()
        // A null or empty rules list is treated as a failed request and shows the network error
        // message.
        if (CommonUtils2.checkList(list)) {
            CourseLivingRedDialog.getInstance(true, false, Gravity.CENTER).setData(list)
                .show(supportFragmentManager, "")
        } else {
            ToastUtils.showCenterMessage(getString(R.string.net_error_tip))
        }
    }

    override fun OnItemClick(position: Int, t: TeacherDialogueBean, type: Int) {
        // Any other type code does nothing here.
        when (type) {
            82 -> openPdf(t)
            83 -> presenter.changeSubNum(t)
            86 -> presenter.getExamQuery()
        }
    }

    private fun openPdf(bean: TeacherDialogueBean) {
        val down = presenter.findPdf(classId, bean.id)
        // A stored record counts only when its download address equals the current PPT address. A
        // changed PPT therefore starts a fresh download instead of opening the old file.
        if (down != null && down.downUrl == CommonUtils2.getFileUrl(bean.pptUrl)) {
            // State 1 opens the saved file; a matching record in any other state only shows the
            // downloading message.
            if (down.downState == 1) {
                val intent = ActivityNavigator.getSchemeIntent(61569, null)
                intent.putExtra("fileName", down.courseName)
                intent.putExtra("filePath", down.filepath)
                startActivity(intent)
            } else {
                ToastUtils.showShort("下载中")
            }
            return
        }
        TextDownloadStarter.start2Down(this, classId, bean.id, -1, className, bean.name, bean.pptUrl,
            object : CoursewareDownloadCallback {
                override fun onSuccess(info: TextDownTaskInfo?) {
                    // The row's bean is marked first, then handlePdf refreshes the rows' download
                    // state. If no adapter exists, the presenter receives null for the row list.
                    bean.statePdf = 1
                    presenter.handlePdf(className, skuId, classId, adapter?.mDataArrayList, true)
                }
            })
    }

    override fun onDestroy() {
        // The presenter holds callbacks into this page, so it is shut down first, before the
        // activity itself is destroyed.
        presenter.destory()
        super.onDestroy()
    }
}
