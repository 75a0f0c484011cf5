/*
 * Shows the papers of a second-level chapter in a two-column grid. initBeforeView reads chapterId
 * from the intent and creates the adapter. initAfterView attaches the grid and asks
 * QbankTestChapterViewModel for data, passing the subject, the chapter and 2. Two streams drive
 * the list: qbankRequestTwoLivaData fills the adapter, and a null on qbankRequestLivaData shows
 * the empty view.
 */
package com.evdanix.qbank.ui.chapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.chapter.QbankChapterTestLv2Adapter
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.ui.chapter.viewmodel.QbankTestChapterViewModel
import com.jakewharton.rxbinding2.view.RxView
import unnamed.AppInfo
import java.util.concurrent.TimeUnit

/**
 * 二级试卷目录
 */
class QbankLv2ChapterActivity : QbankBaseActivity() {


    private var backButton: ImageView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Assigned in initViewModel. initAfterView, initListener and onResume all use it, so it must
     * be set before any of them runs.
     */
    lateinit var mViewModel: QbankTestChapterViewModel

    /**
     * Stays -1 when the intent has no chapterId. The value is sent unchanged with each request.
     */
    private var chapterId: Long = -1

    //列表适配器
    private var adapter: QbankChapterTestLv2Adapter? = null

    override fun getLayoutId(): Int = R.layout.activity_qbank_lv2_chapter

    override fun initBeforeView(savedInstanceState: Bundle?) {
        chapterId = intent.getLongExtra("chapterId", -1)
        adapter = QbankChapterTestLv2Adapter()

    }

    override fun initAfterView() {
        recyclerView?.layoutManager = GridLayoutManager(this, 2)
        recyclerView?.adapter = adapter
        mViewModel.requestData(AppInfo.subjectId, chapterId, 2)
    }

    override fun initListener() {
        RxView.clicks(backButton!!).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            onBackPressed()
        }
        // Observing with this activity ties each observer to the activity's lifecycle, so updates
        // stop once it is destroyed.
        mViewModel.qbankRequestTwoLivaData.observe(this) {
            adapter?.run {
                // Only the first entry's paperList is shown. The !! throws if a null value is
                // posted, and an empty list shows no entries.
                setNewData(it!!.firstOrNull()?.paperList)
            }
        }
        mViewModel.qbankRequestLivaData.observe(this) {
            // Only a null value shows the empty view. Non-null values are ignored here, because
            // the list comes from the other stream.
            if (it == null) {
                adapter?.run {
                    // The empty view is inflated into the grid's parent, which is cast to
                    // ViewGroup.
                    setEmptyView(R.layout.nqbank_list_empty_view, recyclerView?.parent as ViewGroup)
                }
            }
        }
    }

    override fun initView(view: View?) {
        backButton = findViewById(R.id.bar_back)
        recyclerView = findViewById(R.id.qbank_rc_chapter_test_lev2)
    }

    override fun initViewModel(): QbankBaseViewModel {
        mViewModel = ViewModelProviders.of(this).get(QbankTestChapterViewModel::class.java)
        return mViewModel
    }

    override fun getEmptyDataLayoutId(): Int = R.layout.nqbank_fragment_not_title

    override fun onResume() {
        super.onResume()
        // Requests again on every resume, so the list reloads when the user returns to this
        // screen.
        mViewModel.requestData(AppInfo.subjectId, chapterId, 2)
    }
}
