package unnamed

import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Deletes one of the user's own topics ("/api/topic/delete"); the answer reaches the observer on
 * the main thread while the page lives.
 */
class ForumPostDeleter : MyPostDeleter {

    override fun deleteMyPost(uid: Long, tid: Long, context: RxAppCompatActivity, subscribe: Observer<BaseModleNoinfo>) {
        ForumHttpServer.getForumHttpApi().deleteMyPost(uid, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle<BaseModleNoinfo>())
                .subscribe(subscribe)
    }
}
