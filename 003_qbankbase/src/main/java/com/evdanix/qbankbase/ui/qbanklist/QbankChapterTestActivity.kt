/*
 * Shows the first level of chapter tests as a vertical list. onCreate builds the presenter, sets
 * up the list, wires the clicks, and then asks ChapterTestPresenter for a paper list, which comes
 * back through setPaperList. Tapping a row opens QbankChapterTestLev2Activity for that paper.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.ViewGroup
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.config.QbankConfig
import com.evdanix.qbankbase.adpater.QbankChapterTestAdapter
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter
import kotlinx.android.synthetic.main.qbank_activity_chapter_test.*

/**
 * @desc : 章节测试页面
 *
 **/
class QbankChapterTestActivity: QbankBaseActivity(),ChapterTestContract.View2 {

     private lateinit var presenter: ChapterTestPresenter

    private lateinit var qbankChapterTestAdapter: QbankChapterTestAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_chapter_test)
        presenter = ChapterTestPresenter(this)
        // initViews must run before initListeners, because the click listener is set on the
        // lateinit adapter that initViews creates. In the reverse order, reading the adapter would
        // throw UninitializedPropertyAccessException.
        initViews()
        initListeners()
        initImmersionBar()
    }

    /**
     * 请求章节列表
     */
    private fun initImmersionBar() {
        val map = HashMap<String, Any>()
        map["a"] = QbankConfig.getInstance().skuCode
        map["b"] = QbankConfig.getInstance().subjectCode
        map["c"] = 2
        // 'd' is fixed at 0 here. QbankChapterTestLev2Activity sends the same four keys but puts
        // its parent paper number in 'd'.
        map["d"] = 0
        presenter.requestPaperList(this, map)
    }

    /**
     * 初始化view
     */
    private fun initViews() {
        bar_title.text = "章节测试"
        qbank_rc_chapter_test.layoutManager = LinearLayoutManager(this)
        qbankChapterTestAdapter = QbankChapterTestAdapter()
        qbank_rc_chapter_test.adapter = qbankChapterTestAdapter
    }

    /**
     * 设置点击事件
     */
    private fun initListeners() {

        action_bar_back.setOnClickListener({ _ -> finish() })

        //2级列表
        qbankChapterTestAdapter.setOnItemClickListener { baseAdapter, _, position ->
            val item: PaperList.PaperListItem = baseAdapter.getItem(position) as PaperList.PaperListItem
            // The clicked row's paperNumber becomes the parent id of the second-level page and its
            // paperName becomes the title. Both go under the keys that
            // QbankChapterTestLev2Activity's companion exposes.
            val intent = Intent(this, QbankChapterTestLev2Activity::class.java)
            intent.putExtra(QbankChapterTestLev2Activity.getFatherIdKey(), item.paperNumber)
            intent.putExtra(QbankChapterTestLev2Activity.getTitleKey(), item.paperName)
            startActivity(intent)

        }
    }


    override fun setPaperList(list: PaperList?) {
        // The empty layout is attached on every result, before the data is replaced. It therefore
        // shows whenever the new list leaves the adapter with no rows.
        qbankChapterTestAdapter.setEmptyView(R.layout.qbank_list_empty_view, qbank_rc_chapter_test?.parent as ViewGroup)
        qbankChapterTestAdapter.setNewData(list?.paperList)
    }

}
