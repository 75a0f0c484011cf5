/*
 * Presenter for a keyword search screen that pages through mixed results from
 * SearchResultActivityModel and splits each page by dataType into books (1) and notes (2) for the
 * SearchResultView; other types are dropped. loadSearchData starts a new search from page 1, and
 * loadMoreSearchData appends the next page. Both share the page counter, which moves forward only
 * after a response with state 0. A first search fetches page 1 and leaves page at 2, and the next
 * load-more fetches page 2 and leaves 3. A failed call leaves the counter unchanged, so a retry
 * asks for the same page. The view is cast to RxAppCompatActivity.
 */
package com.evdanix.note.mvp.presenter

import com.evdanix.note.mvp.model.SearchResultActivityModel
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.net.UnknownHostException
import unnamed.SearchResultView
import unnamed.applySchedulersWithLifeCycle

class SearchResultActivityPresenter(roorView: SearchResultView) {
    private val rootView: SearchResultView = roorView
    val mModel: SearchResultActivityModel by lazy {
        SearchResultActivityModel()
    }
    /**
     * Next page to request, reset to 1 by loadSearchData.
     */
    var page = 1
    fun getRoorView(): SearchResultView {
        return rootView
    }

    fun loadMoreSearchData(keyword: String) {
        mModel.searchByKeyWord(keyword, page)
                .applySchedulersWithLifeCycle(rootView as RxAppCompatActivity)
                .subscribe({
                    if (it.state == 0) {
                        rootView.loadMoreComplete()
                        // Advanced even when the page is empty, before the emptiness check.
                        page++
                        if (it.resInfo.data.isNotEmpty()) {
                            val data = it.resInfo.data.filter {

                                it.dataType == 1
                            }
                            if (data.isNotEmpty()) {

                                rootView.loadMoreBookData(data.toMutableList())
                            }

                            val data2 = it.resInfo.data.filter {
                                it.dataType == 2
                            }
                            if (data2.isNotEmpty()) {
                                rootView.loadMoreNoteData(data2.toMutableList())
                                rootView.setNoteNum(it.resInfo.noteNum)
                            }
                            // Fewer than 20 items is taken as the last page, so with 20 per page a
                            // response of 13 ends paging. An empty response also ends paging.
                            if (it.resInfo.data.size < 20) {
                                rootView.loadMoreEnd()
                            }
                        } else {
                            rootView.loadMoreEnd()
                        }
                    } else {
                        rootView.loadMoreFail()
                        rootView.showMessage("搜索失败")
                    }
                }, {
                    rootView.loadMoreFail()
                    rootView.showMessage("搜索失败")
                })
    }

    /**
     * isrefresh marks a pull-to-refresh: the progress dialog is skipped, and refreshComplete is
     * called when the stream ends.
     */
    fun loadSearchData(keyword: String, isrefresh: Boolean = false) {
        page = 1
        mModel.searchByKeyWord(keyword, page)
                .applySchedulersWithLifeCycle(rootView as RxAppCompatActivity)
                .doOnSubscribe {
                    if (!isrefresh) {
                        rootView.noteshowProgressDialig()
                    }
                }.doOnNext {
                    if (!isrefresh) {
                        rootView.notedissProgressDialig()
                    }
                }
                .doOnError {
                    if (!isrefresh) {
                        rootView.notedissProgressDialig()
                    }
                }.doOnTerminate {
                    // doOnTerminate runs on both completion and error, so the refresh indicator
                    // stops either way.
                    run {
                        if (isrefresh) {
                            rootView.refreshComplete()
                        }
                    }
                }
                .subscribe({
                    if (it.state == 0) {
                        // Page 1 was just fetched, so the next load-more asks for page 2.
                        page++
                        rootView.setBookNum(it.resInfo.bookNum)
                        if (it.resInfo.data.isNotEmpty()) {
                            rootView.disallEmpty()
                            val data = it.resInfo.data.filter {
                                it.dataType == 1
                            }
                            // An empty book list is set too, so the previous keyword's books go.
                            rootView.refreshBookData(data.toMutableList())
                            val data2 = it.resInfo.data.filter {
                                it.dataType == 2
                            }
                            if (data2.isNotEmpty()) {
                                rootView.refreshNoteData(data2.toMutableList())
                                rootView.setNoteNum(it.resInfo.noteNum)
                            } else {
                                // If this page has no notes, the view's note-empty state is shown
                                // instead of calling refreshNoteData.
                                rootView.noteEmpty()
                            }
                        } else {
                            rootView.allEmpty()
                        }
                    } else {
                        rootView.showMessage("搜索失败")
                    }
                }, {
                    // An UnknownHostException, raised when the host name cannot be resolved, gets
                    // the dedicated network-error view. Any other error shows the generic message.
                    if (it is UnknownHostException) {
                        rootView.showNetError()
                    } else {
                        rootView.showMessage("搜索失败")
                    }
                })
    }

}
