/*
 * Declares a presenter's load operations. Each takes an RxFragment, and getEverydayPrise defaults
 * isbackfromtiku to false.
 */
package unnamed

import android.content.Context
import com.trello.rxlifecycle2.components.support.RxFragment

interface HottestPresenter {
    fun getHottestAdvertise(context: RxFragment)
    fun getHottestAdvert(context: RxFragment)
    fun getZhiboData(context: Context, type: Int, fragment: RxFragment)
    fun getShopListEntrance(fragment: RxFragment)
    fun getEverydayPrise(userId: Long, rxFragment: RxFragment, isbackfromtiku: Boolean = false)
}
