package unnamed

import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.BaseModleNoinfo
import com.evdanix.duiba.luntan.http.ForumHttpServer
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The "replies to me" requests of ReplyPresenter: delete one reply message, delete them all, and
 * count the unread ones. Each answer reaches its observer on the main thread while the page lives.
 */
class ReplyModel {

    fun deleteReply(uid: Int, mid: Int, rxFragment: RxFragment, observer: ApiObserver<BaseModleNoinfo>) {
        ForumHttpServer.getForumHttpApi().deleteReply(uid, mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxFragment.bindToLifecycle<BaseModleNoinfo>())
                .subscribe(observer)
    }

    fun deleteAllReply(uid: Int, rxFragment: RxFragment, observer: ApiObserver<BaseModleNoinfo>) {
        ForumHttpServer.getForumHttpApi().deleteAllReply(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxFragment.bindToLifecycle<BaseModleNoinfo>())
                .subscribe(observer)
    }

    fun getMyReplyCount(uid: Long, activity: RxAppCompatActivity, observer: ApiObserver<BaseModle<String>>) {
        ForumHttpServer.getForumHttpApi().getMyReplyCount(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle<BaseModle<String>>())
                .subscribe(observer)
    }
}
