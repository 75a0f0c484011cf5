/*
 * Shows special-practice papers in an expandable list, with top-level papers as groups and each
 * group's child papers fetched on demand by its paper number. onCreate requests the top level with
 * d set to 0, and showPaperList builds the groups and immediately requests the first group's
 * children. Clicks on collapsed groups, onResume and showPaperList all go through loadChildPapers,
 * which records currentGroup and fatherId before asking the presenter. showChildPapers then puts
 * the reply into currentGroup and expands that group. The expand listener collapses every other
 * group, so at most one stays open.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.adpater.SpecialPracticeAdapter
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.bean.SpecialPracticeLev0
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter
import java.util.Timer
import java.util.TimerTask

class QbankSpecialPracticeActivity : QbankBaseActivity(),View.OnClickListener,ChapterTestContract.View2 {
    lateinit var titleView: TextView
    lateinit var expandableListView: ExpandableListView
    lateinit var actionBarBack: LinearLayout
    lateinit var emptyView: LinearLayout
    private lateinit var adapter: SpecialPracticeAdapter
    /**
     * Index of the group whose children were requested last; a child reply is always attached to
     * this group, whichever request it answers.
     */
    private var currentGroup: Int = 0
    private val presenter: ChapterTestPresenter = ChapterTestPresenter(this)
    private val groups: ArrayList<SpecialPracticeLev0> = ArrayList()
    /**
     * Stays empty until the first child request, and onResume skips the reload while it is empty.
     */
    private var fatherId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.qbank_activity_special_practice)
        //initialize views:
        initViews()

        // add click listeners:
        initListeners()

        // request the paper list:
        requestPaperList()
    }

    override fun onResume() {
        super.onResume()
        // reload the child papers of the last selected group

        if (fatherId.isNotEmpty()) {
            loadChildPapers(fatherId,currentGroup)
        }
    }

    private fun initViews() {
        emptyView = findViewById<View>(R.id.qbank_empty_view) as LinearLayout
        actionBarBack = findViewById<View>(R.id.action_bar_back) as LinearLayout
        expandableListView = findViewById<View>(R.id.expandablelistview) as ExpandableListView
        titleView = findViewById<View>(R.id.bar_title) as TextView
        titleView.setText("专项练习")

        adapter = SpecialPracticeAdapter(this)
        expandableListView.setAdapter(adapter)
    }

    private fun initListeners() {
        actionBarBack.setOnClickListener(this)
        // Returning false keeps the default expand and collapse toggle, so clicking an open group
        // only collapses it and sends no request.
        expandableListView.setOnGroupClickListener {
            parent, v, groupPosition, id ->
            // only a collapsed group loads its child papers
            if (!parent.isGroupExpanded(groupPosition)) {

                // father id of the group's child papers:
                val fatherId = adapter.data[groupPosition].specialPracticealVo.paperNumber

                loadChildPapers(fatherId, groupPosition)
            }
            false
        }

        // only one can be expanded
        expandableListView.setOnGroupExpandListener(ExpandableListView.OnGroupExpandListener {
            groupPosition ->
            val count: Int = expandableListView.expandableListAdapter.groupCount;
            // With 4 groups and group 2 expanding, groups 0, 1 and 3 are collapsed.
            val expandIds = (0 until count).filter { it != groupPosition }
            expandIds.forEach { expandableListView.collapseGroup(it) }
        })

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> finish()
        }
    }

    private fun requestPaperList() {
        val map = HashMap<String, Any>()
        // Keys a, b and c are sent again in loadChildPapers, where d carries a parent paper number
        // instead of 0.
        map["a"] = VersionCache.getVersion().skuCode
        map["b"] = VersionCache.getVersion().subjectCode
        map["c"] = 8
        map["d"] = 0
        presenter.loadPaperList(this, map)
    }

    override fun showPaperList(it: PaperList?) {
        // A null result, a null list or an empty list all hide the list and show the empty view.
        if (it?.paperList == null || it.paperList.isEmpty()) {
            //show empty view
            emptyView.visibility = View.VISIBLE
            expandableListView.visibility = View.GONE
        } else {
            // set visibility
            emptyView.visibility = View.GONE
            expandableListView.visibility = View.VISIBLE

            // set data
            for (firstPaper in it.paperList) {
                // Each group starts with null children; setChildData fills them in once that group
                // is requested.
                groups.add(SpecialPracticeLev0(firstPaper, null))
            }
            adapter.data = groups

            // load the child papers of the first group by default:
            val fatherId = it.paperList[0].paperNumber
            // Requesting group 0 here makes the first group open expanded as soon as its children
            // arrive.
            loadChildPapers(fatherId, 0)
        }
    }

    override fun showChildPapers(it: PaperList?) {
        adapter.setChildData(currentGroup, it?.paperList)
        // Expanding here fires the expand listener, which collapses every other group.
        expandableListView.expandGroup(currentGroup)

        // wait 200ms, then scroll to the selected group:
        Timer().schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's background thread, so the scroll is posted back to
                // the UI thread.
                runOnUiThread { expandableListView.smoothScrollToPosition(currentGroup) }
            }
        }, 200)
    }

    /**
     * Group clicks, onResume and showPaperList all route child requests through here, so
     * currentGroup and fatherId always describe the latest request.
     */
    fun loadChildPapers(fatherId: String, groupPosition: Int) {
        this.currentGroup = groupPosition
        // cache the selected father id so onResume can reload it
        this.fatherId = fatherId

        val map = HashMap<String, Any>()
        map["a"] = VersionCache.getVersion().skuCode
        map["b"] = VersionCache.getVersion().subjectCode
        map["c"] = 8
        map["d"] = fatherId
        presenter.getChildPaperList(this, map)
    }

}
