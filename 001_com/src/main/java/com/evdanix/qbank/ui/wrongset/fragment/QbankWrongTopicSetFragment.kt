/*
 * Lists a subject's wrong-answer topics as a tree up to three levels deep, lets the user close
 * (delete) topics at each level, and in export mode lets them pick topics and request a PDF
 * export. The activity-scoped QbankWrongTopicSetViewModel does the work: requestData asks it for
 * the tree, and the observers registered in initViewModel rebuild the adapter, switch the empty
 * and network-error views, or refetch after a close succeeds. qbankExportedPdflivaData switches
 * export mode through isFlutter and then refetches. That flag is sent as the filter and also picks
 * the adapter mode. requestData reads the lateinit view model, so initViewModel must have run
 * before initView calls it.
 */
package com.evdanix.qbank.ui.wrongset.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.wrongset.QbankWrongTopicSetOneAdapter
import com.evdanix.qbank.adpater.wrongset.QbankWrongTopicSetThreeAdapter
import com.evdanix.qbank.adpater.wrongset.QbankWrongTopicSetTwoAdapter
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.ExportPdfVo
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity
import com.evdanix.qbank.ui.wrongset.viewmodel.QbankWrongTopicSetViewModel
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import unnamed.AppInfo
import unnamed.PdfExportHelper
import unnamed.PointsSelectionHelper
import unnamed.QbankAnswerJumper
import unnamed.WrongTopicSetCallback

class QbankWrongTopicSetFragment : QbankBaseFragment() {

    lateinit var adapter: QbankWrongTopicSetOneAdapter
    lateinit var rv: RecyclerView
    lateinit var notData: View
    lateinit var netError: View
    lateinit var retry: TextView
    /**
     * Starts at AppInfo.subjectId and may be replaced from the intent extras. Only the close
     * requests use it; fetching, exporting and answering read AppInfo.subjectId directly.
     */
    var mId: Long = AppInfo.subjectId
    lateinit var qbankWrongTopicSetViewModel: QbankWrongTopicSetViewModel
    /**
     * 0 means normal mode and 1 means export mode. It is sent as isFilter in requestData and turns
     * into adapter mode 1 or 2.
     */
    var isFlutter = 0
    /**
     * Becomes true once an adapter has been created. The empty-result branch checks it before
     * touching the lateinit adapter.
     */
    var rvInit = false
    lateinit var twoReyclerView: RecyclerView
    /**
     * Comes from the "info" extra and is passed unchanged to every closeWrongTopicData call.
     */
    var info: HashMap<String, Any> = HashMap()
    var type = 0
    /**
     * Each data/index pair records which list and which row was last closed at that level. The
     * adapter callbacks fill them in, and data also holds the top-level list.
     */
    var data = ArrayList<TestingPointsEntity>()
    var index1 = -1
    var data2 = ArrayList<TestingPointsEntity>()
    var index2 = -1
    var data3 = ArrayList<TestingPointsEntity>()
    var index3 = -1
    lateinit var listener: WrongTopicSetCallback

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    public override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_wrong_topic_set
    }

    override fun initAfterView() {}

    override fun initBeforeView(savedInstanceState: Bundle?) {
        try {
            // activity!! throws if the fragment is detached. The catch below also handles that, so
            // type, mId and info keep their defaults.
            val bundle = activity!!.intent.extras
            if (bundle != null) {
                type = bundle.getInt("type", 0)
                mId = bundle.getLong("mId", AppInfo.subjectId)
                if (bundle.getSerializable("info") != null) {
                    info = bundle.getSerializable("info") as HashMap<String, Any>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun initListener() {
        retry.setOnClickListener {
            requestData()
        }
        qbank_wrong_ll_choice_all.setOnClickListener {
            if (adapter.data != null && adapter.data.size > 0) {
                // Flips between all-selected and none-selected. The label reads "全选" only while
                // not everything is selected, and the icon changes to match.
                if (choiceAllState) {
                    tv_choice_all.text = "全选"
                    qbank_wrong_iv_choice_all_icon.setImageResource(R.drawable.qbank_exported_error_unselect_all)
                    choiceAllState = false
                    PointsSelectionHelper.iterationDataToUnChoice(adapter.data)
                } else {
                    tv_choice_all.text = ""
                    qbank_wrong_iv_choice_all_icon.setImageResource(R.drawable.qbank_exported_error_select_all)
                    choiceAllState = true
                    PointsSelectionHelper.iterationDataToChoice(adapter.data)
                }
                adapter.notifyDataSetChanged()
            }

        }
        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a double tap sends a single export request.
        RxView.clicks(tv_submit_export).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val pointsListStr = PointsSelectionHelper.getExportPdfParamString(adapter.data)
            // An empty parameter string means no topic is selected, so nothing is sent to the view
            // model.
            if (TextUtils.isEmpty(pointsListStr)) {
                showToast("请先选中要导出的题目！")
            } else {
                qbankWrongTopicSetViewModel.exportPdf(AppInfo.subjectId, pointsListStr)
            }
        }
        // The cast needs the hosting activity to be a QbankWrongTopicSetActivity, or it throws
        // ClassCastException.
        RxView.clicks(tv_cancel_export).throttleFirst(1, TimeUnit.SECONDS).subscribe { (activity as QbankWrongTopicSetActivity).cancelExport() }
    }

    override fun initView(view: View) {
        rv = view.findViewById(R.id.qbank_list_wrong_rv)
        rv.layoutManager = LinearLayoutManager(activity)
        notData = view.findViewById(R.id.qbank_not_data_wrong_set)
        netError = view.findViewById(R.id.qbank_net_error_wrong_set)
        retry = view.findViewById(R.id.qbank_status_retry)
        v_shadow = view.findViewById(R.id.v_shadow)
        ll_export_btn_layout = view.findViewById(R.id.ll_export_btn_layout)
        qbank_wrong_ll_choice_all = view.findViewById(R.id.qbank_wrong_ll_choice_all)
        tv_choice_all = view.findViewById(R.id.tv_choice_all)
        qbank_wrong_iv_choice_all_icon = view.findViewById(R.id.qbank_wrong_iv_choice_all_icon)
        tv_submit_export = view.findViewById(R.id.tv_submit_export)
        tv_cancel_export = view.findViewById(R.id.tv_cancel_export)
        // Loads the tree as soon as the views are bound, which relies on the view model already
        // being set.
        requestData()
    }

    override fun initViewModel(): QbankBaseViewModel {
        // Scoping to requireActivity() shares one view model with the host activity. Passing this
        // ties each observer to the fragment's lifecycle.
        qbankWrongTopicSetViewModel = ViewModelProviders.of(requireActivity()).get(QbankWrongTopicSetViewModel::class.java)
        qbankWrongTopicSetViewModel.qbankWrongTopicSetOneLiveData.observe(this, requestOneLiveData)
        qbankWrongTopicSetViewModel.qbankWrongTopicSetAllCloseLiveData.observe(this, closeAllLiveData)
        qbankWrongTopicSetViewModel.qbankWrongTopicSetOneCloseLiveData.observe(this, closeOneLiveData)
        qbankWrongTopicSetViewModel.qbankWrongTopicSetTwoCloseLiveData.observe(this, closeTwoLiveData)
        qbankWrongTopicSetViewModel.qbankWrongTopicSetThreeCloseLiveData.observe(this, closeThreeLiveData)
        qbankWrongTopicSetViewModel.qbankExportedPdflivaData.observe(this, exportedPdflivaData)
        qbankWrongTopicSetViewModel.exportPdfLiveData.observe(this, exportPdfObserver)
        return qbankWrongTopicSetViewModel
    }

    /**
     * A non-empty list builds a new adapter every time. Any selection state therefore has to come
     * from the entities themselves, not from the old adapter.
     */
    private val requestOneLiveData = Observer<ArrayList<TestingPointsEntity>> {
        if (it != null && it.size > 0) {
            (activity as QbankWrongTopicSetActivity).refreshView()
            rvInit = true
            rv.visibility = View.VISIBLE
            notData.visibility = View.GONE
            data = it
            adapter = QbankWrongTopicSetOneAdapter(it, object : WrongTopicSetCallback {
                // Each close callback records where the close happened, then sends
                // closeWrongTopicData with thisLevel 1, 2 or 3. For example, closing row 2 of a
                // level-two list sets index2 = 2 and data2 to that list, then sends errorId =
                // data[2].id with thisLevel = 2. The reply arrives through the matching close
                // observer.
                override fun oneCloseClick(index: Int, data: ArrayList<TestingPointsEntity>, adapter: QbankWrongTopicSetOneAdapter) {
                    this@QbankWrongTopicSetFragment.index1 = index
                    qbankWrongTopicSetViewModel.closeWrongTopicData(subId = mId, errorId = data[index].id, thisLevel = 1, titleId = 0, type = type, info = info)
                }

                override fun oneItemClick(id: Long) {
                    toAnswer(id)
                }

                // Only keeps the nested RecyclerView and this callback for later; the id is not
                // used.
                override fun oneUnfoldClick(id: Long, rv: RecyclerView) {
                    twoReyclerView = rv
                    listener = this
                }

                override fun threeCloseClick(index: Int, data: ArrayList<TestingPointsEntity>, adapter: QbankWrongTopicSetThreeAdapter) {
                    this@QbankWrongTopicSetFragment.data3 = data
                    index3 = index
                    qbankWrongTopicSetViewModel.closeWrongTopicData(subId = mId, errorId = data[index].id, thisLevel = 3, titleId = 0, type = type, info = info)
                }

                override fun threeItemClick(id: Long) {
                    toAnswer(id)
                }


                override fun twoCloseClick(index: Int, data: ArrayList<TestingPointsEntity>, adapter: QbankWrongTopicSetTwoAdapter) {
                    this@QbankWrongTopicSetFragment.index2 = index
                    this@QbankWrongTopicSetFragment.data2 = data
                    qbankWrongTopicSetViewModel.closeWrongTopicData(subId = mId, errorId = data[index].id, thisLevel = 2, titleId = 0, type = type, info = info)
                }

                override fun twoItemClick(id: Long) {
                    toAnswer(id)
                }

            }, if (isFlutter == 0) 1 else 2) { _, _ ->
                if (PointsSelectionHelper.iterationDataWhetherChoiceAll(adapter.data)) {
                    tv_choice_all.text = ""
                    qbank_wrong_iv_choice_all_icon.setImageResource(R.drawable.qbank_exported_error_select_all)
                    choiceAllState = true
                } else {
                    tv_choice_all.text = "全选"
                    qbank_wrong_iv_choice_all_icon.setImageResource(R.drawable.qbank_exported_error_unselect_all)
                    choiceAllState = false
                }

            }
            rv.adapter = adapter
        } else {
            // A null or empty result lands here. The rvInit check avoids reading the lateinit
            // adapter before the first non-empty load. In export mode the export bar is hidden,
            // since there is nothing to select.
            data.clear()
            if (rvInit)
                adapter.notifyDataSetChanged()
            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
            if (isFlutter == 1) {
                ll_export_btn_layout.visibility = View.GONE
            }
        }
    }

    private val closeAllLiveData = Observer<String> {
        // Any value other than the exact success text, including null, shows the failure toast.
        if (it == "删除成功") {
            // Clears the list locally instead of refetching. The try covers the case where the
            // adapter was never assigned.
            data.clear()
            try {
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            rv.visibility = View.GONE
            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
        } else
            showToast("删除失败")
    }

    private val closeOneLiveData = Observer<String> {
        if (it == "删除成功") {
            // A single close at any level reloads the whole tree instead of patching the local
            // lists.
            requestData()
        } else {
            showToast("删除失败")
        }
    }

    private val closeTwoLiveData = Observer<String> {
        if (it == "删除成功") {
            requestData()
        } else {
            showToast("删除失败")
        }
    }

    private val closeThreeLiveData = Observer<String> {
        if (it == "删除成功") {
            requestData()
        } else {
            showToast("删除失败")
        }
    }

    private val exportedPdflivaData = Observer<Boolean> {
        // When offline, only the error view is shown: isFlutter stays unchanged and the mode
        // switch is dropped.
        if (NetworkUtils.isConnected()) {
            netError.visibility = View.GONE
            // Entering export mode shows the export bar and resets select-all to unselected. The
            // refetch below then sends the new isFilter value.
            if (it) {
                isFlutter = 1
                ll_export_btn_layout.visibility = View.VISIBLE
                v_shadow.visibility = View.VISIBLE
                //refresh 全选
                tv_choice_all.text = "全选"
                qbank_wrong_iv_choice_all_icon.setImageResource(R.drawable.qbank_exported_error_unselect_all)
                choiceAllState = false
            } else {
                isFlutter = 0
                ll_export_btn_layout.visibility = View.GONE
                v_shadow.visibility = View.GONE
            }
            requestData()
        } else {
            netError.visibility = View.VISIBLE
        }
    }

    private val exportPdfObserver = Observer<ExportPdfVo> {
        // Hands the export result to PdfExportHelper with null as the third argument.
        PdfExportHelper.parseExportPdfResult(requireActivity(), it, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on resume only when the shared ListLiveDataManager reports a change.
        if (ListLiveDataManager.getInstance().isChange) {
            requestData()
        }
    }

    /**
     * When offline, shows the error view and sends no request. Otherwise the reply comes back
     * through requestOneLiveData.
     */
    fun requestData() {
        if (NetworkUtils.isConnected()) {
            netError.visibility = View.GONE
            //请求数据
            qbankWrongTopicSetViewModel.getWrongSetData(AppInfo.subjectId, errorId = 0, thisLevel = 0, isFilter = isFlutter)
        } else {
            netError.visibility = View.VISIBLE
        }
    }

    fun toAnswer(tpId: Long) {
        // Opens the answer screen for point tpId under the current subject, with type 0.
        QbankAnswerJumper(activity!!, -100, -1)
                .setId(AppInfo.subjectId.toString())
                .setPointId(tpId)
                .setType(0)
                .goToAnswer()
    }

    /**
     * These views are bound in initView. Reading them before that throws, because they are
     * lateinit.
     */
    lateinit var v_shadow: View
    lateinit var ll_export_btn_layout: ConstraintLayout
    lateinit var qbank_wrong_ll_choice_all: LinearLayout
    lateinit var tv_choice_all: TextView
    lateinit var qbank_wrong_iv_choice_all_icon: ImageView
    /**
     * Mirrors the select-all icon. The toggle click, the per-item selection lambda and entering
     * export mode keep it in sync.
     */
    var choiceAllState = false
    lateinit var tv_submit_export: TextView
    lateinit var tv_cancel_export: TextView

}
