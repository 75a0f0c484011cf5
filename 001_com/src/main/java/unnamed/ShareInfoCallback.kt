/*
 * Describes two asynchronous loads tied to an activity: share info for an app and share type, and
 * a bitmap fetched from a URL.
 */
package unnamed

import android.graphics.Bitmap
import com.evdanix.duiba.base_core.http.BaseModle
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observer

interface ShareInfoCallback {

    fun getShareInfo(apptype: Int, sharetypeId: Int, context: RxAppCompatActivity, subscribe: Observer<BaseModle<CommandShareInfo2>>)

    fun getBlurView(netUrl: String, context: RxAppCompatActivity, blurview: Observer<Bitmap>)
}
