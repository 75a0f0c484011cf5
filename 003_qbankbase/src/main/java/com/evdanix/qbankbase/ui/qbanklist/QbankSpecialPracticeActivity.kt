/*
 * Shows a two-level list of papers in an ExpandableListView. The top-level papers are requested
 * once in onCreate, and each group's children are requested only when a collapsed group is tapped.
 * loadPaper saves the group position and parent id in fields before calling the presenter.
 * showChildren reads that saved position back to pick which group to fill, expand and scroll to,
 * so it always acts on the group last passed to loadPaper. onResume reloads that group's children
 * once a group has been requested, and the expand listener keeps at most one group open.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.SpecialPracticeAdapter
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.bean.SpecialPracticeLev0
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter
import com.evdanix.qbankbase.user.QbankConfig
import java.util.Timer
import java.util.TimerTask

class QbankSpecialPracticeActivity : QbankBaseActivity(), View.OnClickListener, ChapterTestContract.View2{

    lateinit var qbank_empty_view: LinearLayout
    lateinit var action_bar_back: LinearLayout
    private lateinit var adapter: SpecialPracticeAdapter
    private val presenter: ChapterTestPresenter = ChapterTestPresenter(this)
    /**
     * Group wrappers built in showPapers and handed to the adapter; each starts with null
     * children.
     */
    private var data: ArrayList<SpecialPracticeLev0> = ArrayList()
    lateinit var expandablelistview: ExpandableListView
    lateinit var bar_title: TextView
    /**
     * Last group passed to loadPaper; showChildren uses it because the presenter reply does not
     * carry a position.
     */
    private var groupPosition: Int = 0
    /**
     * Parent id of the last requested group; an empty string means none yet, and onResume checks
     * for that.
     */
    private var fatherId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_special_practice)

        initViews()
        initListeners()

        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the open group's children on return to the screen, but only after a group has
        // been requested.
        if (fatherId.length > 0) {

            loadPaper(fatherId,groupPosition)
        }
    }

    private fun initViews() {
        qbank_empty_view = findViewById(R.id.qbank_empty_view) as LinearLayout
        action_bar_back = findViewById(R.id.action_bar_back) as LinearLayout
        expandablelistview = findViewById(R.id.expandablelistview) as ExpandableListView
        bar_title = findViewById(R.id.bar_title) as TextView
        bar_title.text = "专项练习"


        adapter = SpecialPracticeAdapter(this)
        expandablelistview.setAdapter(adapter)


    }

    private  fun initListeners() {

        action_bar_back.setOnClickListener(this)

        expandablelistview.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {

                // Only a tap on a collapsed group fetches children; tapping an open group just
                // collapses it without a request.
                if (!parent!!.isGroupExpanded(groupPosition)) {
                    //闭合状态
                    loadPaper(adapter.data[groupPosition].specialPracticealVo.paperNumber,groupPosition)
                }
                // Returning false lets the list run its default expand or collapse. showChildren
                // then expands the group again when the children arrive.
                return false
            }

        })

        expandablelistview.setOnGroupExpandListener(object : ExpandableListView.OnGroupExpandListener {
            override fun onGroupExpand(groupPosition: Int) {
                val groupCount = expandablelistview.expandableListAdapter.groupCount

                // collapse every other group so only one stays open
                for (groupNum in 0..groupCount - 1) {
                    if (groupNum != groupPosition) {
                        expandablelistview.collapseGroup(groupNum)
                    }

                }

            }
        })

    }

    private fun loadData() {


        // Same keys as in loadPaper, except that "d" is 0 here, where loadPaper passes the parent
        // paper number.
        val params = HashMap<String, Any>()
        params.put("a", QbankConfig.getSkuInfo().skuCode)
        params.put("b", QbankConfig.getSkuInfo().subjectCode)
        params.put("c", 8)
        params.put("d", 0)

        presenter.loadPapers(this, params)


    }

    override  fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> {

                finish()
            }

        }
    }


    override fun showPapers(list: PaperList?) {

        // A null reply or a null paperList shows the empty view. A non-null empty list shows the
        // list view with no groups.
        if (list?.paperList == null) {
            qbank_empty_view.visibility = View.VISIBLE
            expandablelistview.visibility = View.GONE
        } else {
            qbank_empty_view.visibility = View.GONE
            expandablelistview.visibility = View.VISIBLE

            list?.paperList?.forEach {
                data.add(SpecialPracticeLev0(it,null))
            }

            adapter.setData(data)

            // When the list has at least one paper, the first group is opened automatically.
            val firstPaper = list?.paperList?.firstOrNull()
            if (firstPaper != null) {
                // Requires the first paper to have a paperNumber; the !! throws if it is null.
                fatherId = firstPaper.paperNumber!!
                loadPaper(fatherId, 0)
            }

        }


    }


    /**
     * Fields are updated before the request so that showChildren, called later, knows which group
     * the reply belongs to.
     */
    fun loadPaper(fatherId: String, groupPosition: Int) {
        this.groupPosition = groupPosition
        this.fatherId = fatherId
        val params = HashMap<String, Any>()
        params.put("a", QbankConfig.getSkuInfo().skuCode)
        params.put("b", QbankConfig.getSkuInfo().subjectCode)
        params.put("c", 8)
        params.put("d", fatherId)


        presenter.loadChildren(this, params)
    }

    override fun showChildren(list: PaperList?) {
        // A null reply or a null paperList is passed through to the adapter as the children value.
        adapter.setChildren( groupPosition,list?.paperList)
        expandablelistview.expandGroup(groupPosition)



        // A new Timer is created for each showChildren call.
        var timer = Timer()

        val c1 = object : TimerTask() {
            override fun run() {

                runOnUiThread { expandablelistview.smoothScrollToPosition(groupPosition) }
            }
        }
        // The 200 ms delay gives the expanded group's children time to lay out before scrolling.
        // The scroll is posted back to the main thread.
        timer.schedule(c1, 200)

    }


}
