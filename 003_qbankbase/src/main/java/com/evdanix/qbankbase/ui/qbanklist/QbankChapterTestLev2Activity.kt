/*
 * Shows the papers under one chapter in a two-column grid. The parent id arrives as an intent
 * extra in onCreate. On each onResume the request is rebuilt with that id and passed to
 * ChapterTestPresenter, whose result lands in setPaperList. Because the fetch runs in onResume,
 * the grid is reloaded each time the user comes back to this page.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.ViewGroup
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.config.QbankConfig
import com.evdanix.qbankbase.adpater.QbankChapterTestLev2Adapter
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter
import kotlinx.android.synthetic.main.qbank_activity_chapter_test_lev2.*

/**
 * @desc : 章节测试二级页面
 *
 **/
class QbankChapterTestLev2Activity : QbankBaseActivity(), View.OnClickListener,ChapterTestContract.View2 {

    // These are the keys the first-level page uses to put the parent paper number and the title
    // into the intent that launches this page.
    companion object {
        private var fatherIdKey = "fatherid"
        private var titleKey = "title"

        fun getFatherIdKey() = fatherIdKey
        fun getTitleKey() = titleKey
    }

    private lateinit var fatherId: String
    private lateinit var title: String
    private var adapter: QbankChapterTestLev2Adapter = QbankChapterTestLev2Adapter()

    private  val presenter = ChapterTestPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_chapter_test_lev2)
        // fatherId must be set here, before the first onResume, because loadChapters reads it on
        // every resume.
        fatherId = intent.getStringExtra(QbankSpecialPracticeLiv2Activity.EXTRAL_FATHERID)
        title = intent.getStringExtra(QbankSpecialPracticeLiv2Activity.EXTRAL_TITLE)
        initViews()
        initListeners()
    }

    override fun onResume() {
        refreshData()
        super.onResume()
    }

    private fun initViews() {
        bar_title.text = "章节试卷"
        qbank_rc_chapter_test_lev2.layoutManager = GridLayoutManager(this,2)
        qbank_rc_chapter_test_lev2.adapter=adapter

    }

    private fun initListeners() {
        action_bar_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> finish()
        }
    }

    private fun refreshData() {
        loadChapters()
    }

    private fun loadChapters() {

        val map = HashMap<String, Any>()
        map["a"] = QbankConfig.getInstance().skuCode
        map["b"] = QbankConfig.getInstance().subjectCode
        map["c"] = 2
        // fatherId must be a decimal integer string; for example, "12" is sent as 12. For any
        // other text, toInt throws NumberFormatException.
        map["d"] = fatherId.toInt()
        presenter.requestPaperList(this, map);

    }

    override fun setPaperList(list: PaperList?) {
        // The empty layout is set only when the response or its list is null. Any non-null list
        // replaces the grid's data.
        if(list?.paperList!=null){
            adapter.setNewData(list.paperList)

        }else{
            adapter.setEmptyView(R.layout.qbank_list_empty_view, qbank_rc_chapter_test_lev2.parent as ViewGroup)
        }
    }

}
