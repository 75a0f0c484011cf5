/*
 * Shows a subject's chapter list in a RecyclerView, fed by QbankTestChapterViewModel.
 * initViewModel subscribes two observers and requests the level-one list (chapterId 0, deg 1). The
 * first observer builds QbankChapterOneAdapter from a non-empty list or reports that there is no
 * data. Tapping a row stores its twoId and requests deg 2, and the second observer passes the
 * returned paperList to that adapter; onResume repeats this request with the stored twoId.
 */
package com.evdanix.qbank.ui.chapter

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.chapter.QbankChapterOneAdapter
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import com.evdanix.qbank.listener.QbankHomeNotDataListener
import com.evdanix.qbank.ui.chapter.viewmodel.QbankTestChapterViewModel
import unnamed.AppInfo
import unnamed.OneItemClickListener

/*
 * 功能描述： 测试正式模考的目录
 */
class QbankTestChapterFragment : QbankBaseFragment() {
    var homeNotDataListener: QbankHomeNotDataListener? = null
    lateinit var qbankTestChapterViewModel: QbankTestChapterViewModel
    var modelVipState = false //模拟会员开关
    lateinit var oneAdapter: QbankChapterOneAdapter
    /**
     * Starts at 0 and is replaced on each row click; at 0 the view model leaves chapterId out of
     * the request.
     */
    var twoId: Long=0 //二级ID
    lateinit var chapterCl: ConstraintLayout
    lateinit var ll_chapter_layout:LinearLayout
    lateinit var qbank_gv_vip:ImageView
    /**
     * When false, empty and failed level-one loads also switch the base view to its empty or
     * network-error layout.
     */
    var isPage =true
    private lateinit var recyclerView: RecyclerView
    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_list_chapter
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    /**
     * Called on an existing instance, it returns a new fragment holding the bundle and leaves the
     * receiver untouched.
     */
    fun getInstance(bundle: Bundle): QbankTestChapterFragment {
        val f = QbankTestChapterFragment()
        f.arguments = bundle
        return f
    }

    override fun initBeforeView(savedInstanceState: Bundle?) {

    }

    override fun initAfterView() {



    }

    /**
     * 初始化View
     */
    override fun initView(view: View) {
        ll_chapter_layout= view.findViewById(R.id.ll_chapter_layout);
        qbank_gv_vip = view.findViewById(R.id.qbank_gv_vip)
        try {
            if (arguments != null) {
                // The safe cast leaves the listener null when the parcelable is missing or of
                // another type.
                homeNotDataListener = arguments?.getParcelable("flistener") as? QbankHomeNotDataListener
                modelVipState = arguments?.getBoolean("model_vip_state",false)!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isPage = arguments?.getBoolean("showTitle",true) ?: true
        if(isPage){
            ll_chapter_layout.visibility=View.VISIBLE
        }else{
            ll_chapter_layout.visibility=View.GONE
        }

        if(modelVipState){
            qbank_gv_vip.visibility=View.VISIBLE
        }else{
            qbank_gv_vip.visibility=View.GONE
        }

        recyclerView = view.findViewById(R.id.qbank_fragment_list_chapter_rv)
        chapterCl = view.findViewById(R.id.qbank_fragment_list_chapter_cl)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        statusManager.transY = 150f
    }

    override fun initViewModel(): QbankBaseViewModel {
        qbankTestChapterViewModel = ViewModelProviders.of(this).get(QbankTestChapterViewModel::class.java)
        qbankTestChapterViewModel.qbankRequestLivaData.observe(this, oneLevelObserver)
        qbankTestChapterViewModel.qbankRequestTwoLivaData.observe(this, twoLevelObserver)
        // With deg 1, the view model posts the result to qbankRequestLivaData, which
        // oneLevelObserver handles.
        qbankTestChapterViewModel.requestData(AppInfo.subjectId, 0,1)
        return qbankTestChapterViewModel
    }

    override fun onRetry() {
        super.onRetry()
        qbankTestChapterViewModel.requestData(AppInfo.subjectId, 0,1)
    }

    override fun initListener() {
    }

    /**
     * A failed request posts null, and an empty list means there are no chapters. Both notify the
     * listener and fall through to hide chapterCl, while a non-empty list returns early with the
     * container shown.
     */
    private val oneLevelObserver = Observer<ArrayList<TestChapterEntity>> {
        if (it != null) {
            if (it.size == 0) {
                homeNotDataListener?.noData()
                if (!isPage) {
                    qbankTestChapterViewModel.showEmptyView()
                }
            } else {
                //有数据
                qbankTestChapterViewModel.showContentView()
                chapterCl.visibility = View.VISIBLE
                // A new adapter is built for each level-one result, replacing the one
                // twoLevelObserver updates.
                oneAdapter = QbankChapterOneAdapter(it, clickListener, modelVipState,fragmentManager)
                recyclerView.adapter = oneAdapter
                return@Observer
            }
        } else {
            homeNotDataListener?.noData()
            if (!isPage) {
                qbankTestChapterViewModel.showNetErrorView()
            }
        }
        chapterCl.visibility = View.GONE
    }

    private val twoLevelObserver = Observer<ArrayList<TestChapterEntity>> {
        try {
            // Throws, and is caught, on a null or empty result or when no level-one list has yet
            // created oneAdapter; only the first entity's paperList is used.
            oneAdapter.setTwoData(it!![0].paperList)
            oneAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点击目录二级
     */
    var clickListener: OneItemClickListener = object : OneItemClickListener {
        override fun OneItemClick(twoId: Long, position: Int) {
            // Qualified so that it sets the fragment's field and not the parameter of the same
            // name.
            this@QbankTestChapterFragment.twoId = twoId
            qbankTestChapterViewModel.requestData(AppInfo.subjectId, twoId, 2)
        }
    }




    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, when twoId is still 0.
        qbankTestChapterViewModel.requestData(AppInfo.subjectId,twoId,2)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
