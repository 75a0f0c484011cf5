/*
 * Shows the papers under one chapter chosen on the first-level screen in a two-column grid. The
 * chapter's id and title arrive as intent extras in onCreate. Every onResume then asks the
 * presenter for papers whose d parameter is that id, so the grid reloads whenever the screen
 * returns to the foreground. Results come back through showPaperList from the View2 contract, and
 * the only click handled is the back bar.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.adpater.QbankChapterTestLev2Adapter
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter
import java.util.HashMap

class QbankChapterTestLev2Activity : QbankBaseActivity(), View.OnClickListener,ChapterTestContract.View2 {

    //----------------------------------------------------------------------
    //  extra keys
    //----------------------------------------------------------------------

    companion object ExtraKeys {
        private var KEY_FATHER_ID = "fatherid"
        private var KEY_TITLE = "title"

        fun getExtraFatherId() = KEY_FATHER_ID

        fun getExtraTitle() = KEY_TITLE
    }

    //----------------------------------------------------------------------
    //  property
    //----------------------------------------------------------------------

    private lateinit var fatherId: String
    private lateinit var title: String

    /**
     * Both are built at construction, before onCreate, and the presenter receives this activity as
     * its view at that point.
     */
    private val adapter = QbankChapterTestLev2Adapter()
    private val presenter = ChapterTestPresenter(this)

    //----------------------------------------------------------------------
    //  override method in base
    //----------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_chapter_test_lev2)

        // The extras are read with the key getters of QbankSpecialPracticeLiv2Activity, not with
        // this class's own ExtraKeys.
        fatherId = intent.getStringExtra(QbankSpecialPracticeLiv2Activity.getExtraFatherId())
        title = intent.getStringExtra(QbankSpecialPracticeLiv2Activity.getExtraTitle())

        initViews()
        initListeners()
    }

    /**
     * The load runs on every resume, including the first one right after onCreate, so fatherId is
     * always set before requestPaperList reads it.
     */
    override fun onResume() {
        refreshData()
        super.onResume()
    }

    //----------------------------------------------------------------------
    //  override method in view contract
    //----------------------------------------------------------------------

    override fun showPaperList(paperList: PaperList?) {
        // apply returns its non-null receiver, so the elvis branch runs only when paperList or its
        // inner list is null. In that case the empty view is set and any earlier data stays in the
        // adapter.
        paperList?.paperList?.apply {
            adapter.setNewData(paperList.paperList as List<Any>)
        } ?: adapter.setEmptyView(R.layout.qbank_list_empty_view, findViewById<RecyclerView>(R.id.qbank_rc_chapter_test_lev2).parent as ViewGroup)
    }

    //----------------------------------------------------------------------
    //  init methods
    //----------------------------------------------------------------------

    private fun initViews() {
        findViewById<TextView>(R.id.bar_title).text = "章节试卷"
        // Each row holds two papers.
        findViewById<RecyclerView>(R.id.qbank_rc_chapter_test_lev2).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.qbank_rc_chapter_test_lev2).adapter = adapter
    }

    private fun initListeners() {
        findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener(this)
    }

    //----------------------------------------------------------------------
    //  override method in View.OnClickListener
    //----------------------------------------------------------------------

    override fun onClick(v: View?) {
        // Only the back bar is registered with this listener, so every other id falls through and
        // nothing happens.
        when (v?.id) {
            R.id.action_bar_back -> finish()
        }
    }

    //----------------------------------------------------------------------
    //  data loading
    //----------------------------------------------------------------------


    private fun refreshData() = requestPaperList()

    private fun requestPaperList() = presenter.loadPaperList(this,
            HashMap<String, Any>().apply {
                put("a", VersionCache.getVersion().skuCode)
                put("b", VersionCache.getVersion().subjectCode)
                put("c", 2)
                // toInt throws NumberFormatException on non-numeric text; a father id of "12"
                // sends d = 12.
                put("d", fatherId.toInt())
            }
    )
}
