/*
 * Lists the papers under one parent, whose id and title are read from intent extras in onCreate.
 * Every onResume asks the presenter for papers with that id. showPapers replaces the
 * RecyclerView's data and sets a total-count line.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.adpater.QbankSpecialPracticeLev2Adapter
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter
import com.evdanix.qbankbase.user.QbankConfig

class QbankSpecialPracticeLiv2Activity : QbankBaseActivity(), View.OnClickListener, ChapterTestContract.View2 {
    /**
     * Intent extra keys that callers use when starting this screen; the private setters leave them
     * read-only from outside.
     */
    companion object {
        var EXTRAL_FATHERID = "fatherid"
            private set
        var EXTRAL_TITLE = "title"
            private set
    }

    private lateinit var qbankSpecialPracticeLev2Adapter: QbankSpecialPracticeLev2Adapter
    private val presenter = ChapterTestPresenter(this)
    private lateinit var fatherId: String
    private lateinit var title: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_special_practice_lev2)

        // Both extras must be present. A missing extra gives null, which throws when assigned to
        // these non-null properties.
        fatherId = intent.getStringExtra(EXTRAL_FATHERID)
        title = intent.getStringExtra(EXTRAL_TITLE)

        initViews()
        initListeners()
    }

    override fun onResume() {
        // The request is sent before super.onResume, so the list is fetched again each time the
        // screen comes back.
        loadData()
        super.onResume()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.bar_title).text = title
        findViewById<RecyclerView>(R.id.qbank_rc_special_practice_lev2).layoutManager = LinearLayoutManager(this)

        qbankSpecialPracticeLev2Adapter = QbankSpecialPracticeLev2Adapter()
        findViewById<RecyclerView>(R.id.qbank_rc_special_practice_lev2).adapter = qbankSpecialPracticeLev2Adapter
    }

    private fun initListeners() {
        findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_bar_back -> {

                finish()
            }

        }
    }

    private fun loadData() {


        val params = HashMap<String, Any>()
        params.put("a", QbankConfig.getSkuInfo().skuCode)
        params.put("b", QbankConfig.getSkuInfo().subjectCode)
        params.put("c", 8)
        // fatherId must hold a decimal integer, such as "12" becoming 12; toInt throws
        // NumberFormatException otherwise.
        params.put("d", fatherId.toInt())

        presenter.loadPapers(this, params)


    }

    override fun showPapers(list: PaperList?) {
        // A null paperList is passed straight to the adapter, and the count line then shows zero.
        qbankSpecialPracticeLev2Adapter.setNewData(list?.paperList)
        if (list?.paperList != null) {
            // Example: a reply with 5 papers sets the text to "共5篇".
            findViewById<TextView>(R.id.qbank_tv_all_num).text = "共" + list.paperList.size + "篇"
        } else {
            findViewById<TextView>(R.id.qbank_tv_all_num).text = "共0篇"
        }
    }

}
