/*
 * Presenter for a fragment that lists books. refreshData fetches a first batch of 20, loadMore
 * fetches a batch of 18 at the view's index, and both hand the list to the NoteFragmentView. A
 * batch smaller than the requested size tells the view there is no more data. The view must be an
 * RxFragment, because both chains bind to its lifecycle.
 */
package com.evdanix.note.mvp.presenter

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.data.BookBean
import com.evdanix.note.mvp.model.NoteFragmentModel
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.NoteFragmentView
import unnamed.applySchedulersWithLifeCycle
import java.net.UnknownHostException

class NoteFragmentPercenter(val rootview:NoteFragmentView) {
    val mModel:NoteFragmentModel by lazy{
        NoteFragmentModel()
    }
    var page = 1
    fun loadMore(){
        // The request uses rootview.index and a fixed size of 18, not the page field;
        // loadMoreComplete runs after both success and error.
        mModel.getBookDataByIndex(rootview.index,18)
                .applySchedulersWithLifeCycle(rootview as RxFragment)
                .doAfterTerminate { rootview.loadMoreComplete() }
                .subscribe({bean ->
                    if (bean.state==0){
                        page++
                        rootview.loadMoreBook(bean.resInfo as MutableList<BookBean>?,true)
                        if ((bean.resInfo as MutableList<BookBean>).size<18) rootview.noMoreData()
                    }else{
                        rootview.loadMoreBook(null,false)
                        rootview.showMessage(bean.stateInfo)
                    }
                },{
                    rootview.loadMoreBook(null,false)
                    val message=if (it is UnknownHostException) "暂无网络" else "接口请求出错，请稍后重试"
                    rootview.showMessage(message)
                })





    }
    fun refreshData(isrefresh:Boolean){
        page = 1
        mModel.getBookDataByIndex(0,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose((rootview as RxFragment).bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe({if (!isrefresh) rootview.noteshowProgressDialig()})
                .doAfterTerminate {
                    // The dialog is shown and closed only when isrefresh is false, but
                    // refreshComplete always runs.
                    if (!isrefresh) rootview.notedissProgressDialig()
                    rootview.refreshComplete()


                }
                .subscribe({bean ->
                    if (bean.state==0){
                        page++
                        rootview.refrehBookView(bean.resInfo as MutableList<BookBean>?,true)
                        if ((bean.resInfo!! as MutableList<BookBean>).size<20)
                            rootview.noMoreData()
                        else rootview.resetRefreshStatu()

                    }else{
                        rootview.refrehBookView(bean.resInfo as MutableList<BookBean>?,false)
                        rootview.showMessage(bean.stateInfo)
                    }
                },{
                    rootview.refrehBookView( null,false)
                    // page was reset to 1 at the start, so an unresolved host normally shows the
                    // network-error view; other errors only call refrehBookView and show no
                    // message.
                    if (page==1 && it is UnknownHostException) rootview.showNetError()


                })

    }
}
