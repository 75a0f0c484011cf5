/*
 * Declares SKU calls for a list, one detail and coupons, each given an RxAppCompatActivity. The
 * coupon call can show a dialog and take a PayWebView.
 */
package unnamed

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

public interface SkuApi {
    public fun getSkuList(apptype: Int, context: RxAppCompatActivity)

    public fun getMineSkuCoupon(context: RxAppCompatActivity)

    public fun getSkuCoupon(context: RxAppCompatActivity, showDialog: Boolean, payWebView: PayWebView?)

    public fun getSkuDetail(skuId: Int, context: RxAppCompatActivity)
}
