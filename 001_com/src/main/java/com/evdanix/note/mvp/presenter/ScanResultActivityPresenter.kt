/*
 * Presenter for a scan-result screen: it asks ScanResultActivityModel to look up a book by ISBN or
 * to add a book, and reports progress and outcome back to the ScanResultView. Both requests show a
 * progress dialog on subscribe, close it on result or failure, and branch on the response's state,
 * where 0 means success. Both methods cast the view they were given to RxAppCompatActivity and
 * FragmentActivity, so any other kind of view fails with a ClassCastException.
 */
package com.evdanix.note.mvp.presenter

import com.evdanix.note.mvp.model.ScanResultActivityModel
import androidx.fragment.app.FragmentActivity
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ScanResultView
import unnamed.activityShowToast
import unnamed.applySchedulersWithLifeCycle

class ScanResultActivityPresenter(private val rootView: ScanResultView) {
    /**
     * Created on first use, so the model exists only once a request is made.
     */
    val mModel: ScanResultActivityModel by lazy {
        ScanResultActivityModel()
    }


    fun addBook(params: HashMap<String, String>) {
        mModel.addBook(params)
                .applySchedulersWithLifeCycle(rootView as RxAppCompatActivity)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    rootView.showDialogProgress()
                }
                .doOnComplete {
                    rootView.dismisProgress()
                }
                .subscribe({
                    // A non-zero state means the server refused the request, and its stateInfo
                    // text is passed to the view.
                    if (it.state == 0) {
                        rootView.addBookSuccess()
                    } else {
                        rootView.addBookFail(it.stateInfo)
                    }
                }, {
                    // onComplete is not reached on failure, so the progress dialog is closed here
                    rootView.dismisProgress()
                    (rootView as FragmentActivity).activityShowToast("接口异常")
                })
    }

    fun getRootview(): ScanResultView {
        return rootView
    }


    fun startScan(id: String) {
        mModel.loadBookInfoByISBN(id)
                .applySchedulersWithLifeCycle(rootView as RxAppCompatActivity)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    rootView.showDialogProgress()
                }.doOnNext {
                    // The dialog is closed as soon as a response arrives, before the subscriber
                    // branches on its state.
                    rootView.dismisProgress()
                }.doOnError {
                    rootView.dismisProgress()
                }
                .subscribe({
                    if (it.state == 0) {
                        // With state 0 but a null resInfo nothing is shown, and the dialog has
                        // already been closed by doOnNext.
                        if (it.resInfo != null) {
                            rootView.disserarchEmpty()
                            rootView.bindBookinfoView(it.resInfo)
                        }
                    } else {
                        (rootView as FragmentActivity).activityShowToast(it.stateInfo)
                        rootView.serarchEmpty()
                    }

                }, {
                    rootView.serarchEmpty()
                    (rootView as FragmentActivity).activityShowToast("未查找到相关图书信息")
                })

    }

}
