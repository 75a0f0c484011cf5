/*
 * Each method builds one RxJava chain that works on the io scheduler and delivers on the main
 * thread. The chain is bound through RxLifecycle's bindToLifecycle, so delivery stops once that
 * binding ends. The activity given at construction is the default lifecycle owner, and either
 * method can take another.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.ResponseCode
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URL

/**
 * The voice lesson page's requests: the lesson cover to blur behind the player, and the lesson's
 * share settings. Results reach the page on the main thread while it lives; failures leave it as
 * it is.
 */
class VoicePlayPresenterImpl(private val view: VoicePlayView, private val activity: RxAppCompatActivity) {

    fun getBlurView(imageUrl: String, context: RxAppCompatActivity = activity) {
        Observable.fromCallable {
            // The URL from checkStartHttpUrl is opened as a stream and decoded, and use closes the
            // stream. If decoding gives null, fromCallable signals an error instead of an item,
            // and the empty error consumer drops it.
            URL(HttpUrlUtils.checkStartHttpUrl(imageUrl)).openStream().use { BitmapFactory.decodeStream(it) }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle<Bitmap>())
                .subscribe({ view.getBlurView(it) }, { })
    }

    fun getCommandShareInfo(apptype: Int, shareTypeId: Int, context: RxAppCompatActivity = activity) {
        HttpServer.createBaseService(HttpUrlUtils.keTang, CourseCouponApi::class.java)
                .getShareConfig(apptype, shareTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(context.bindToLifecycle<BaseModle<CommandShareInfo2>>())
                .subscribe({
                    // Only a success state with a non-null resInfo reaches the page; any other
                    // state is dropped without notice.
                    if (it.state == ResponseCode.STATE_SUCCESS && it.resInfo != null) {
                        view.getShareInfo(it)
                    }
                }, { })
    }
}
