/*
 * Declares two calls that take an RxAppCompatActivity; neither returns a value nor takes an
 * observer.
 */
package unnamed

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

interface ShareBlurApi {
    fun getCommandShareInfo(apptype: Int, sharetypeId: Int,context: RxAppCompatActivity)
    fun getBlurView(netUrl: String,context:RxAppCompatActivity)
}
