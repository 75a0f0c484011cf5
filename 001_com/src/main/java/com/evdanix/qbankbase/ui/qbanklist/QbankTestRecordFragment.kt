/*
 * Shows the user's paper records in a two-column grid, filtered by a paper type that the user can
 * switch from a dropdown popup. When the view is created, the fragment reads the first saved
 * filter entry to get its starting type and label, requests subjects, and loads papers for that
 * type. It loads them again on each resume. The subject response picks out VIP modules, rewrites
 * their ids and stores them, and only then builds the popup. A filter choice updates the label and
 * filterType and reloads through the presenter, which calls back showPaperList to fill the
 * adapter.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.library.duia_utils.ScreenUtil
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.config.PaperTypes
import com.evdanix.qbankbase.data.QbankSubjectRequest
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.adpater.QbankTestRecordAdapter
import com.evdanix.qbankbase.bean.ASList
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.bean.QbankListFilterVo
import com.evdanix.qbankbase.bean.Subject
import com.evdanix.qbankbase.net.QbankResultObserver
import com.evdanix.qbankbase.utils.AnswerActionHelper
import com.evdanix.qbankbase.utils.FilterPopupHelper
import com.evdanix.qbankbase.utils.FilterSelectListener
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.base.QbankBaseFragment
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter

/**
 * Serves as the presenter's View2, so paper results come back through showPaperList.
 */
class QbankTestRecordFragment : QbankBaseFragment(), View.OnClickListener, ChapterTestContract.View2 {

    private lateinit var rootView: View
    private lateinit var backLayout: LinearLayout
    private lateinit var rightLayout: RelativeLayout
    private lateinit var barTitle: TextView
    private lateinit var typeText: TextView
    private lateinit var rightIcon: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var actionBarView: View
    private lateinit var adapter: QbankTestRecordAdapter
    /**
     * Stays null until initPopup runs from the subject callback, so taps on the filter button do
     * nothing before that response arrives.
     */
    private var popupWindow: PopupWindow? = null
    private var popupHelper = FilterPopupHelper()
    private val presenter = ChapterTestPresenter(this)
    /**
     * Holds -1 until onViewCreated reads the first saved filter. It is replaced on each selection,
     * so onResume reloads whatever type was last chosen.
     */
    private var filterType = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.qbank_activity_test_record, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before reloadList, which passes filterType straight to loadPapers.
        filterType = getFilterType()
        initViews()
        bindClickListeners()
        loadSubjects()
        reloadList()
    }

    private fun initPopup() {
        // activity!! requires the fragment to still be attached when the subject response arrives.
        popupWindow = popupHelper.createPopup(activity!!, object : FilterSelectListener {
            override fun onFilterSelected(type: Int) {
                setType(type)
                popupWindow?.dismiss()
            }
        })
    }

    /**
     * A type matching none of the seven PaperTypes.typeId cases keeps the previous label, but it
     * still becomes filterType and is loaded.
     */
    fun setType(type: Int) {
        when(type){
            PaperTypes.typeId(5) -> typeText.text = "章节测试"
            PaperTypes.typeId(2) -> typeText.text = "考点练习"
            PaperTypes.typeId(1) -> typeText.text = "专项练习"
            PaperTypes.typeId(8) -> typeText.text = "刷刷题"
            PaperTypes.typeId(11) -> typeText.text = "内部押题卷"
        PaperTypes.typeId(4) -> typeText.text = "历年真题卷"
            PaperTypes.typeId(13) -> typeText.text = "绝密押题"
        }
        filterType = type
        loadPapers(type)
    }

    private fun initViews() {
        barTitle = rootView.findViewById(R.id.bar_title) as TextView
        typeText = rootView.findViewById(R.id.qbank_tv_type) as TextView
        rightIcon = rootView.findViewById(R.id.iv_bar_right) as ImageView
        recyclerView = rootView.findViewById(R.id.qbank_rc_test_record) as RecyclerView
        backLayout = rootView.findViewById(R.id.action_bar_back) as LinearLayout
        rightLayout = rootView.findViewById(R.id.rl_right) as RelativeLayout
        actionBarView =  rootView.findViewById(R.id.qbank_record_list_action_bar) as View

        // The action bar shows only when the argument is explicitly true; a missing bundle or key
        // hides it.
        if (arguments?.getBoolean("QBANK_IS_SHOW_LIST_TITLE", false) == true) {
            actionBarView.visibility = View.VISIBLE
        }else{
            actionBarView.visibility = View.GONE
        }

        barTitle.text = "做题记录"
        typeText.text = getFilterName()
        rightIcon.setImageResource(R.drawable.qbank_home_lb)

        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        adapter = QbankTestRecordAdapter()
        recyclerView.adapter = adapter
    }

    /**
     * getFilterName and getFilterType both read element 0 of the same saved list, so the label and
     * the starting type always come from one entry. An empty list throws here.
     */
    private fun getFilterName() : CharSequence {
        var filterList = AnswerActionHelper.getFilterList(activity)
        return (filterList[0] as QbankListFilterVo.FilterItem).name
    }
    
    private fun getFilterType(): Int {
        var filterList = AnswerActionHelper.getFilterList(activity)
        return (filterList[0] as QbankListFilterVo.FilterItem).type
    }

    private fun bindClickListeners() {
        backLayout.setOnClickListener(this)
        rightLayout.setOnClickListener(this)
    }

    /**
     * Ids other than these two are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.action_bar_back -> activity!!.finish()
            R.id.rl_right -> showFilterPopup()
        }
    }

    private fun reloadList() {
        loadPapers(filterType)
    }

    override fun onResume() {
        super.onResume()
        reloadList()
    }

    /**
     * The adapter gets the record type before the request, so rows built from the coming result
     * use this type.
     */
    private fun loadPapers(type: Int) {
        adapter.setRecordType(type)
        val params = HashMap<String, Any>()
        params["a"] = VersionCache.getVersion().skuCode
        params["b"] = VersionCache.getVersion().subjectCode
        params["c"] = type
        params["d"] = 0
        params["f"] = 1

        // The request is tied to the host page's lifecycle (the page holds only this fragment) so
        // its result is not delivered after the page is gone.
        presenter.loadPaperList(activity as QbankBaseActivity, params)
    }

    private fun showFilterPopup() {
        // The x offset moves the popup left by the anchor's width plus 11dp converted by
        // ScreenUtil.dip2px. For example, if rightLayout is 120 px wide and dip2px returns 33,
        // xoff is -153.
        popupWindow?.showAsDropDown(rightLayout, -rightLayout.width - ScreenUtil.dip2px(activity, 11.0f), 0)
    }

    override fun showPaperList(list: PaperList?) {
        // The empty view is attached on every result, so a null list or a null paperList shows the
        // empty layout.
        adapter.setEmptyView(R.layout.qbank_list_empty_view, recyclerView.parent as ViewGroup)
        if (list?.paperList != null) {
            adapter.setNewData(list?.paperList as List<Any>?)
        } else {
            // Clears the previous records instead of leaving stale rows for the old type.
            adapter.setNewData(null)
        }
    }

    private fun loadSubjects() {
        val request = QbankSubjectRequest()
        request.requestSubjects(this, PaperTypes.getPrimaryTypeId(), PaperTypes.getSecondaryTypeId(), 0, object : QbankResultObserver<ASList<Subject>>() {

            override fun onSuccess(subjectASList: ASList<Subject>) {
                try {
                    // Only the first subject's modules are examined. An empty `as` or null data
                    // raises an exception that the catch blocks below handle.
                    var modules = (subjectASList.`as`[0] as Subject).modules
                    val vipModules = ArrayList<Subject.Module>()
                    for (module in modules) {
                        if (module.isVipModule) {
                            vipModules.add(module)
                        }
                    }
                    if (!vipModules.isEmpty()) {
                        // Remap the VIP module ids before they are saved
                        for (module in vipModules) {
                            // Rewrites ids in place on the response's own module objects; ids
                            // other than the six listed keep their value. For example, a VIP
                            // module with id 10 is saved with id 2.
                            when (module.moduleId) {
                                10 ->module.moduleId = 2
                                12 ->module.moduleId = -213
                                11 ->module.moduleId = 3
                                13 ->module.moduleId = 8
                                15 ->module.moduleId = 10
                                14 ->module.moduleId = 5
                            }
                        }
                        // Stored only when at least one VIP module was found; otherwise nothing is
                        // saved and just the popup is built.
                        AnswerActionHelper.saveVipModules(vipModules, activity)
                        initPopup()
                    } else {
                        initPopup()
                    }
                } catch (e: IndexOutOfBoundsException) {
                    initPopup()
                } catch (e: NullPointerException) {
                    initPopup()
                }

            }
        })
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
