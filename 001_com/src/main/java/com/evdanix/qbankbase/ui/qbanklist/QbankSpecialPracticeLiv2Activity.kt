/*
 * Shows a second-level list of papers under one parent item. onCreate reads the parent id and
 * title from intent extras and sets up the RecyclerView. Each onResume asks ChapterTestPresenter
 * for the paper list, and the presenter reports back through showPaperList, which fills the
 * adapter and the count label.
 */
package com.evdanix.qbankbase.ui.qbanklist

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.cache.VersionCache
import com.evdanix.qbankbase.adpater.QbankSpecialPracticeLev2Adapter
import com.evdanix.qbankbase.bean.PaperList
import com.evdanix.qbankbase.ui.base.QbankBaseActivity
import com.evdanix.qbankbase.ui.qbanklist.contract.ChapterTestContract
import com.evdanix.qbankbase.ui.qbanklist.presenter.ChapterTestPresenter

class QbankSpecialPracticeLiv2Activity:QbankBaseActivity(),View.OnClickListener,ChapterTestContract.View2{
    private lateinit var fatherId:String
    private lateinit var title:String
    /**
     * Built when the activity is constructed, with this activity as its View2 callback, so
     * loadPaperList results come back through showPaperList.
     */
    private val presenter=ChapterTestPresenter(this)
    private lateinit var adapter:QbankSpecialPracticeLev2Adapter

    companion object {
        private var extraFatherId = "fatherid"
        private var extraTitle = "title"

        /**
         * Both keys are private, so callers building the launching intent get them through these
         * getters; onCreate reads the same keys.
         */
        fun getExtraFatherId(): String {
            return extraFatherId
        }
        fun getExtraTitle():String{
            return extraTitle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qbank_activity_special_practice_lev2)
        fatherId = intent.getStringExtra(extraFatherId);
        title=intent.getStringExtra(extraTitle)
        initViews();
        initListeners();
    }
    override fun onResume() {
        // Requesting here rather than in onCreate fetches the list again every time the activity
        // returns to the foreground, not only when it is first created.
        requestPapers(); //请求数据
        super.onResume()
    }
    private fun initViews(){
        findViewById<TextView>(R.id.bar_title).text = title;
        findViewById<RecyclerView>(R.id.qbank_rc_special_practice_lev2).layoutManager = LinearLayoutManager(this);
        adapter = QbankSpecialPracticeLev2Adapter();
        findViewById<RecyclerView>(R.id.qbank_rc_special_practice_lev2).adapter=adapter
    }
    private fun initListeners(){

        findViewById<LinearLayout>(R.id.action_bar_back).setOnClickListener(this)


    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.action_bar_back -> finish()
            else ->{

            }
        }
    }
    /**
     * 请求试卷
     */
    private fun requestPapers(){
        val map = HashMap<String, Any>()
        map.put("a",VersionCache.getVersion().skuCode)
        map.put("b",VersionCache.getVersion().subjectCode)
        map.put("c",8)
        // The parent id must be a decimal integer string, because toInt throws
        // NumberFormatException otherwise.
        map.put("d",fatherId.toInt())

        presenter.loadPaperList(this,map)
    }

    override fun showPaperList(list: PaperList?) {
        // A null result or a null paperList reaches the adapter as null; the cast changes only the
        // static type.
        adapter.setNewData(list?.paperList as List<Any>?)
        // The label counts the papers, so five papers show "共5篇", and a missing list shows "共0篇".
        if(null!=list&&null!=list.paperList){
            findViewById<TextView>(R.id.qbank_tv_all_num).text = "共" + list.paperList.size + "篇"
        }else{
            findViewById<TextView>(R.id.qbank_tv_all_num).text = "共"+0+"篇"
        }
    }
}
