/*
 * Presenter for a book's detail screen that loads the book's info, pages through the notes in that
 * book and deletes the book, passing each result to a NoteListView. Every request is bound to the
 * view cast as an RxAppCompatActivity, and failures are shown as toasts through the view cast as a
 * FragmentActivity, so the view must be both. The page field is shared by the refresh and
 * load-more calls to getNoteListInBook and holds the next page to ask for.
 */
package com.evdanix.note.mvp.presenter

import androidx.fragment.app.FragmentActivity
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.data.NoteBean
import com.evdanix.note.mvp.model.BookDetailModel
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import unnamed.NoteListView
import unnamed.activityShowToast
import unnamed.applySchedulersWithLifeCycle
import java.net.UnknownHostException

class BookDetailActivityPresenter(val rootview:NoteListView) {
    val mModle:BookDetailModel by lazy { BookDetailModel() }
    /**
     * Starts at 1 and is advanced after every successful page, even an empty one.
     */
    var page = 1
    fun deleteBook(id:String){

        mModle.deleteBook(id).applySchedulersWithLifeCycle(rootview  as RxAppCompatActivity)
                .doOnSubscribe({rootview.noteshowProgressDialig()})
                .doAfterTerminate({rootview.notedissProgressDialig()})
                .subscribe({
                    if (it.state==0){
                        rootview.deleteSuccess()
                    }else{
                        (rootview as FragmentActivity).activityShowToast("删除失败")

                    }
                },{
                    (rootview as FragmentActivity).activityShowToast("删除失败")

                })
    }
    fun getBookDetailInfo(id:String){
        // No progress dialog here; an UnknownHostException shows the view's network-error state,
        // while any other error or a nonzero state only shows a toast.
        mModle.loadBookInfoById(id).applySchedulersWithLifeCycle(rootview as RxAppCompatActivity)
                .subscribe({bean ->
                    if (bean.state ==0){
                        val book=bean.resInfo as BookBean
                        rootview.setBookInfo(book)

                    }else{
                        (rootview as FragmentActivity).activityShowToast("接口请求失败")


                    }

                },{
                    if (it is UnknownHostException) rootview.showNetError() else
                    (rootview as FragmentActivity).activityShowToast("接口请求失败")

                })
    }


    fun getNoteListInBook(id: String,isRefresh:Boolean = false){
        // A refresh restarts from page 1 and is the only case that shows the progress dialog and
        // may show the empty or network-error views.
        if (isRefresh) page =1
        mModle.loadbookNoteByPage(id,page)
                .applySchedulersWithLifeCycle(rootview as RxAppCompatActivity)
                .doOnSubscribe({if (isRefresh) rootview.noteshowProgressDialig()})
                .doOnTerminate {
                    if (isRefresh) {
                        rootview.notedissProgressDialig()
                    }
                }

                .subscribe({bean ->
                    if (bean.state==0){
                        rootview.loadMoreComplete()
                        // Example: a refresh that returns 12 notes replaces the list, sets page to
                        // 2, hides the empty view and calls loadMoreEnd; a load-more with 20 notes
                        // appends them and leaves loading open.
                        page++
                        // a page with fewer than 20 notes is the last one
                        if (isRefresh){
                            rootview.refreshListData(bean.resInfo as MutableList<NoteBean>)
                            if ((bean.resInfo as MutableList<NoteBean>).isEmpty()){
                                rootview.showlistEmpty()
                                return@subscribe
                            }else{
                                rootview.dislistEmpty()
                                if ((bean.resInfo as MutableList<NoteBean>).size>=20) return@subscribe

                                rootview.loadMoreEnd()
                                return@subscribe

                            }

                        }else{
                            rootview.loadMoreRefresh(bean.resInfo as MutableList<NoteBean>)
                            if ((bean.resInfo as MutableList<NoteBean>).size>=20) return@subscribe else rootview.loadMoreEnd()
                        }

                    }else{
                        rootview.loadMoreFail()
                        (rootview as FragmentActivity).activityShowToast("接口请求失败")
                    }
                },{
                    // A refresh that cannot resolve the host shows only the network-error view;
                    // every other failure also marks the load-more footer as failed.
                    if (isRefresh && it is UnknownHostException){
                        rootview.showNetError()
                    }else{
                        (rootview as FragmentActivity).activityShowToast("接口请求失败")

                        rootview.loadMoreFail()
                    }


                })

    }

}
