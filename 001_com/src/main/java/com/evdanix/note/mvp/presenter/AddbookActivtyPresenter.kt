/*
 * Presenter that sends a new or edited book, with an optional file, through AddbookActivityModel
 * and reports the outcome to an AddBookView. Both methods run the same Rx chain. They show a
 * progress dialog on subscribe and treat state 0 as success, posting resInfo on the default
 * EventBus before the view's success callback. Any other state or a stream error goes back to the
 * view. The view must also be an RxAppCompatActivity, because each chain casts it to bind the
 * request to the activity lifecycle.
 */
package com.evdanix.note.mvp.presenter

import com.evdanix.tool_core.net.BaseModel
import com.evdanix.note.mvp.model.AddbookActivityModel
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import org.greenrobot.eventbus.EventBus
import unnamed.AddBookView
import unnamed.applySchedulersWithLifeCycle
import java.io.File

class AddbookActivtyPresenter(val rootview:AddBookView) {
    /**
     * Created by lazy on first access, so the model is built only when a save or update first
     * runs.
     */
    val mModel:AddbookActivityModel by lazy {
        AddbookActivityModel()
    }
    fun saveBook(name:String?,publisher:String?,publishDate:String?,author:String?,creatorId:String?,file: File?){
        // The progress dialog closes in doOnComplete after a normal finish.
        // When the request errors, the dialog is closed and the view is told of the failure.
        mModel.saveBookData(name, publisher, publishDate, author, creatorId, file)
                .applySchedulersWithLifeCycle(rootview as RxAppCompatActivity)
                .doOnSubscribe({rootview.noteshowProgressDialig()})
                .doOnComplete { rootview.notedissProgressDialig() }
                .subscribe({bean ->
                    if (bean.state==0){
                        EventBus.getDefault().post(bean.resInfo)
                        rootview.addBookSuccess()
                    }else{
                        rootview.addBookFail(bean.stateInfo)
                    }
                },{
                    it.printStackTrace()
                    rootview.notedissProgressDialig()
                    rootview.addBookFail(it.toString())
                })
    }
    fun updateBookById(id:String,name:String?,publisher:String?,publishDate:String?,author:String?,creatorId:String?,file: File?){
        // Same flow as saveBook, but failures go to showMessage rather than addBookFail, and
        // success calls updateBookSuccess.
        mModel.updateBookData(id,name, publisher, publishDate, author, creatorId, file)
                .applySchedulersWithLifeCycle(rootview as RxAppCompatActivity)
                .doOnSubscribe({rootview.noteshowProgressDialig()})
                .doOnComplete { rootview.notedissProgressDialig() }
                .subscribe({bean ->
                    if (bean.state==0){
                        EventBus.getDefault().post(bean.resInfo)
                        rootview.updateBookSuccess()
                    }else{
                        rootview.showMessage(bean.stateInfo)
                    }
                },{
                    it.printStackTrace()
                    rootview.notedissProgressDialig()
                    rootview.showMessage(it.toString())
                })
    }
}
