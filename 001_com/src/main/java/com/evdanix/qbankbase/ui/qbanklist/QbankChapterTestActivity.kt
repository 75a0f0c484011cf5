/*
 * Shows the top level of chapter test papers in a vertical list and opens the second-level screen
 * for a tapped paper. onCreate builds the presenter, then the views and adapter, then the
 * listeners, and only then asks the presenter for papers. That order means the adapter exists
 * before the click listener is attached and before showPaperList can receive results through the
 * View2 contract. Each tapped item's number and name are passed on as extras.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.adpater.QbankChapterTestAdapter
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter
import java.util.HashMap

class QbankChapterTestActivity : QbankBaseActivity(), ChapterTestContract.View2 {

    private lateinit var presenter: ChapterTestPresenter

    private lateinit var adapter: QbankChapterTestAdapter

    //----------------------------------------------------------------------
    //  override method in base
    //----------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_chapter_test)

        presenter = ChapterTestPresenter(this)

        initViews()
        initListeners()
        requestPaperList()
    }

    //----------------------------------------------------------------------
    //  override method in view contract
    //----------------------------------------------------------------------

    override fun showPaperList(paperList: PaperList?) {
        // The empty-state layout is attached to the RecyclerView's parent every time results
        // arrive, before the new data is swapped in.
        adapter.setEmptyView(R.layout.qbank_list_empty_view, findViewById<RecyclerView>(R.id.qbank_rc_chapter_test)?.parent as ViewGroup)
        // A null PaperList or a null inner list is passed on as null rather than skipped.
        adapter.setNewData(paperList?.paperList as List<Any>?)
    }

    //----------------------------------------------------------------------
    //  init methods.
    //----------------------------------------------------------------------

    private fun requestPaperList() = presenter.loadPaperList(this,
            HashMap<String, Any>().apply {
                // Query keys a and b come from the cached version. Key c is fixed at 2, and d is
                // 0, the same key the second-level screen fills with the chosen paper's number.
                put("a", VersionCache.getVersion().skuCode)
                put("b", VersionCache.getVersion().subjectCode)
                put("c", 2)
                put("d", 0)
            }
    )

    private fun initViews() {
        findViewById<TextView>(R.id.bar_title).text = "章节测试"
        findViewById<RecyclerView>(R.id.qbank_rc_chapter_test).layoutManager = LinearLayoutManager(this)
        adapter = QbankChapterTestAdapter()
        findViewById<RecyclerView>(R.id.qbank_rc_chapter_test).adapter = adapter
    }

    private fun initListeners() {
        findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener { finish() }
        adapter.setOnItemClickListener { adapter, _, position ->
            val info = adapter.getItem(position) as PaperList.PaperListItem
            startActivity(Intent(this, QbankChapterTestLev2Activity::class.java).apply {
                // paperNumber becomes the child screen's father id, which that screen parses with
                // toInt, so it must be numeric text.
                putExtra(QbankChapterTestLev2Activity.getExtraFatherId(), info.paperNumber)
                putExtra(QbankChapterTestLev2Activity.getExtraTitle(), info.paperName)
            })
        }
    }
}
