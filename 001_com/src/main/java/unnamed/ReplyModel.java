/*
 * Each method builds the same RxJava chain around one forum API call and subscribes the caller's
 * observer to it. The two delete calls bind to a fragment's lifecycle and the count binds to an
 * activity's. Nothing is returned, so results reach the caller only through the observer.
 */
package unnamed;

import com.evdanix.duiba.base_core.http.BaseModle;
import com.evdanix.duiba.base_core.http.BaseModleNoinfo;
import com.evdanix.duiba.luntan.http.ForumHttpServer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The reply requests of ReplyPresenter on the forum API: delete one reply message, delete them
 * all, count the unread ones. They run on io, deliver on the main thread and end with the page.
 */
public class ReplyModel {

    /**
     * subscribeOn comes before observeOn, so the request runs on io and only the observer
     * callbacks move to the main thread. If bindToLifecycle ends the stream first, the observer
     * gets onComplete without any response.
     */
    public void deleteReply(int uid, int mid, RxFragment rxFragment, Observer<BaseModleNoinfo> observer) {
        ForumHttpServer.ForumUrlBuilder.getForumHttpApi().deleteReply(uid, mid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxFragment.<BaseModleNoinfo>bindToLifecycle())
                .subscribe(observer);
    }

    /**
     * Same chain as deleteReply, but with no message id; the server is asked to drop every reply
     * of this uid.
     */
    public void deleteAllReply(int uid, RxFragment rxFragment, Observer<BaseModleNoinfo> observer) {
        ForumHttpServer.ForumUrlBuilder.getForumHttpApi().deleteAllReply(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(rxFragment.<BaseModleNoinfo>bindToLifecycle())
                .subscribe(observer);
    }

    /**
     * uid is a long here but an int for the delete calls, and the count arrives as a String inside
     * BaseModle.
     */
    public void getMyReplyCount(long uid, RxAppCompatActivity activity, Observer<BaseModle<String>> observer) {
        ForumHttpServer.ForumUrlBuilder.getForumHttpApi().getMyReplyCount(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<BaseModle<String>>bindToLifecycle())
                .subscribe(observer);
    }
}
