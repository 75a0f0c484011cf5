/*
 * Wraps an ad banner and derives the values a click needs from it: the H5 page URL, built from the
 * base URL and the banner id; a goods id parsed from the type content; and a customer-service id,
 * which is returned only when the type content starts with the fixed prefix. crmScene and
 * crmPosition are writable and start empty.
 */
package unnamed

import android.text.TextUtils
import com.example.ad_banner.ADBanner
import com.tencent.mars.xlog.Log

class AdClickEvent(val adBanner: ADBanner) {

    val TAG: String = AdClickEvent::class.java.simpleName


     var type: Int

    //购买位置
    var crmScene = ""
    //购买位置类型
    var crmPosition = ""

    init {
        // type holds the value read once at construction, while the other values are read from the
        // banner on every access.
        this.type = adBanner.getType()
    }

    val aDH5Url: String
        get() {
            // For an id of 5, the result is the base URL followed by appBanner/view?id=5.
            val path = StringBuffer()
                    .append(ApiUrlProvider.getKeTangBaseUrl())
                    .append("appBanner/")
                    .append("view?id=")
                    .append(adBanner.getId())
            return path.toString()
        }

    /**
     * 商品详情类型广告的商品ID，转换失败时返回0
     *
     * @return
     */
    val goodsID: Int
        get() {
            val goodsId: Int
            try {
                goodsId = Integer.parseInt(adBanner.getTypeContent())
            } catch (e: NumberFormatException) {
                Log.e(TAG, "商品详情类型广告TypeContent参数转换异常\nadBanner:" + adBanner)
                return 0
            }

            return goodsId
        }

    /**
     * TypeContent 以客服号前缀开头时返回该客服号，否则返回空串
     * @return xnId
     */
    val xNID: String
        get() {
            // The empty check runs before startsWith, and a match returns the whole content with
            // its prefix.
            if (!TextUtils.isEmpty(adBanner.getTypeContent())) {
                if (adBanner.getTypeContent().startsWith(KEFU_KALLA_KEY)) {
                    return adBanner.getTypeContent()
                }
            }
            return ""
        }

    companion object {
        private const val KEFU_KALLA_KEY = "kf_9751"
    }

}
