/*
 * Runs a search screen that lists matching books and notes, driven by the text in the search
 * field. A search action or a tap on the search label clears the no-more-data state and asks the
 * presenter for a first page. Pull-to-refresh and load-more reuse the current text. The presenter
 * answers through the SearchResultView callbacks, which fill the two adapters, show or hide each
 * section with its count, and finish the refresh layout's states. Item taps open detail screens
 * only while no refresh is running, and a BookRefreshBean event triggers an automatic refresh.
 */
package com.evdanix.note.mvp.ui

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo

import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.FullyLinearLayoutManager
import com.evdanix.note.R
import com.evdanix.note.mvp.adapter.BooklistAdapter
import com.evdanix.note.mvp.adapter.NoteListAdapter
import com.evdanix.note.mvp.data.BookRefreshBean
import com.evdanix.note.mvp.data.SearchBean
import com.evdanix.note.mvp.presenter.SearchResultActivityPresenter
import com.jakewharton.rxbinding2.view.RxView
import com.scwang.smartrefresh.layout.constant.RefreshState

import kotlinx.android.synthetic.main.note_activity_search_result.*

import org.greenrobot.eventbus.Subscribe

import unnamed.SearchInputFilter
import unnamed.SearchResultView
import unnamed.activityShowToast
import unnamed.hideSoftInput

class SearchResultActivity : BaseActivity(), SearchResultView {

    /**
     * Backing lists handed to the lazily built adapters; the adapters are first created when
     * handleView binds them to the lists.
     */
    val bookdatas = ArrayList<SearchBean>()
    val notedatas = ArrayList<SearchBean>()
    val bookAdapter: BooklistAdapter by lazy {
        BooklistAdapter( bookdatas)
    }
    val noteAdapter: NoteListAdapter by lazy {
        NoteListAdapter( notedatas)
    }
    /**
     * Built on first use with this activity as its view, so presenter results come back through
     * the callbacks below.
     */
    val mPresenter: SearchResultActivityPresenter by lazy {
        SearchResultActivityPresenter( this)
    }

    override fun setLayoutRes(): Int {
        return R.layout.note_activity_search_result
    }

    override fun handleView() {

        note_rv_book.layoutManager = FullyLinearLayoutManager(this)
        note_rv_note.layoutManager = FullyLinearLayoutManager(this)

        //adapter绑定rv
        note_rv_book.adapter = bookAdapter
        note_rv_note.adapter = noteAdapter
        note_rv_note.isNestedScrollingEnabled = false
        note_rv_book.isNestedScrollingEnabled = false

        // With empty text the refresh is ended at once as failed, so the header does not spin with
        // no request. Otherwise it passes true, unlike the search actions, which use the
        // presenter's default.
        notebook_refresh_layout.setOnRefreshListener{

            if (note_et_search.text.toString().isEmpty()){
                notebook_refresh_layout.finishRefresh(false)
            }else {
                mPresenter.loadSearchData(note_et_search.text.toString(), true)
            }
        }
        // Same guard for load-more: empty text ends the footer as failed instead of paging.
        notebook_refresh_layout.setOnLoadMoreListener {
            if (note_et_search.text.toString().isEmpty()){
                notebook_refresh_layout.finishLoadMore(false)
            }else {
                mPresenter.loadMoreSearchData(note_et_search.text.toString())
            }
        }

        //搜索按钮监听
        note_et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                // Whitespace-only input is rejected here through trim, but the query sent is the
                // untrimmed text.
                if (note_et_search.text.toString().trim().isEmpty()){
                    showMessage("搜索内容不能为空")
                }else {
                    //关闭软键盘
                    hideSoftInput(note_rv_note)
                    // Clears the footer's no-more-data state left by a previous query, so paging
                    // works again for the new search.
                    notebook_refresh_layout.setNoMoreData(false)
                    mPresenter.loadSearchData(note_et_search.text.toString())
                }
            }
            // Returning false leaves the editor action unconsumed, so the default handling for
            // that action still runs.
            false
        }
        //搜索点击
        RxView.clicks(note_tv_search).subscribe {
            if (note_et_search.text.toString().trim().isEmpty()){
                showMessage("搜索内容不能为空")
            }else {
                //关闭软键盘
                hideSoftInput(note_rv_note)
                notebook_refresh_layout.setNoMoreData(false)
                mPresenter.loadSearchData(note_et_search.text.toString())
            }
        }

        //返回键范围
        RxView.clicks(note_tv_back).subscribe {
            this.finish()
        }
        //输入过滤
        note_et_search.filters = arrayOf(SearchInputFilter( this, ""))


    }

    override fun click(view: View) {

    }

    override fun showEmptyView() {
        // The retry callback on this placeholder only shows a toast; it does not reload.
        showEmpty(BaseSubstituteEnum.searchEmpty){
            activityShowToast("重新加载")
        }
    }

    override fun hideEmptyView() {
        dismissEmpty()
    }

    override fun showNetError() {
        showEmpty(BaseSubstituteEnum.noNet)
    }

    override fun business() {

        bookAdapter.setOnItemClickListener { adapter, view, position ->
            if (notebook_refresh_layout.state!=RefreshState.Refreshing) {
                val intent = Intent( this, BookDetailActivity::class.java)
                intent.putExtra(BookDetailActivity.EXTRA_STRING_BOOKID, (adapter as BooklistAdapter).getItem(position)!!.id.toString())
                startActivity(intent)
            }
        }
        noteAdapter.setOnItemClickListener { adapter, view, position ->

            if (notebook_refresh_layout.state!=RefreshState.Refreshing){
               // The tapped search result is converted with searchBean2NoteBean before
               // NoteDetailActivity is started.
               NoteDetailActivity.startActivity( this,(adapter as NoteListAdapter).getItem(position)!!.searchBean2NoteBean())
            }
        }

    }

    override fun noteshowProgressDialig() {
        // The loading state uses the same placeholder mechanism as the empty states, so
        // dismissEmpty clears any of them.
        showEmpty(BaseSubstituteEnum.loading)
    }

    override fun notedissProgressDialig() {
        dismissEmpty()
    }

    override fun noteEmpty() {
        note_ll_notelist.visibility = View.GONE
    }

    override fun disNoteEmpty() {
        note_ll_notelist.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        activityShowToast(message)
    }

    override fun bookEmpty() {
        note_ll_booklist.visibility = View.GONE
    }

    override fun booknotEmpty() {
        note_ll_booklist.visibility = View.VISIBLE
    }

    override fun disEmpty() {

    }

    /**
     * Hides both lists behind the search-empty placeholder; disallEmpty restores both lists and
     * removes the placeholder.
     */
    override fun allEmpty() {
        note_rv_book.visibility = View.GONE
        note_rv_note.visibility = View.GONE
        showEmpty(BaseSubstituteEnum.searchEmpty){

        }
    }

    override fun disallEmpty() {
        note_rv_book.visibility = View.VISIBLE
        note_rv_note.visibility = View.VISIBLE
        dismissEmpty()
    }

    override fun noteShowEmpty() {

    }

    /**
     * A refresh replaces the list and ends the header. A load-more only appends, so the presenter
     * must also call loadMoreComplete, loadMoreEnd or loadMoreFail to end the footer.
     */
    override fun refreshBookData(datas: MutableList<SearchBean>) {
        notebook_refresh_layout.finishRefresh(true)
        bookAdapter.setNewData(datas)
    }

    override fun loadMoreBookData(datas: MutableList<SearchBean>) {
        bookAdapter.addData(datas)
    }

    override fun refreshNoteData(datas: MutableList<SearchBean>) {
        notebook_refresh_layout.finishRefresh(true)
        noteAdapter.setNewData(datas)
    }

    override fun loadMoreNoteData(datas: MutableList<SearchBean>) {
        noteAdapter.addData(datas)

    }

    override fun loadMoreEnd() {
        // Locks the footer at its end state until refreshComplete or a new search clears it with
        // setNoMoreData(false).
        notebook_refresh_layout.finishLoadMoreWithNoMoreData()
    }

    override fun refreshComplete() {
        notebook_refresh_layout.finishRefresh(true)
        notebook_refresh_layout.setNoMoreData(false)
    }

    override fun loadMoreComplete() {
        notebook_refresh_layout.finishLoadMore(true)
    }

    override fun loadMoreFail() {
        notebook_refresh_layout.finishLoadMore(false)
    }

    override fun setNoteNum(num: Int) {
        // A zero count hides the whole note section and leaves its old label as it was; 5 shows
        // the section titled 笔记（5).
        if (num == 0){
            noteEmpty()
        }else {
            disNoteEmpty()
            note_note_section.text = "笔记（$num)"
        }
    }

    override fun setBookNum(num: Int) {
        // Same rule for books: a zero count hides the section, and 3 shows it titled 图书（3).
        if (num == 0){
            bookEmpty()
        }else {
            booknotEmpty()
            note_tv_section.text = "图书（$num)"
        }
    }

    @Subscribe
    fun somethingChange(refreshbean: BookRefreshBean){
        // autoRefresh fires the refresh listener set in handleView, so the current text is
        // searched again, or the refresh ends as failed if the field is empty.
        notebook_refresh_layout.autoRefresh()
    }

}
