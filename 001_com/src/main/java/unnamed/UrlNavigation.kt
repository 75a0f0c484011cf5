/*
 * Holds top-level navigation helpers. They build custom-scheme URIs, append login certificates to
 * web URLs, and start web views, promotion pages, star-rank pages and video playback. The two ad
 * dispatchers map an advertisement's adType to a target screen, and the same number leads to
 * different screens in each, so the caller must use the one that matches where the ad came from.
 * Several jumps add FLAG_ACTIVITY_NEW_TASK when given a non-Activity Context, because starting an
 * activity from outside an activity needs a new task. Both dispatchers send a MobclickAgent event
 * before branching.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.bang.utils.WXLaunchMini
import com.evdanix.duiabang.bean.WebLoginFreeBang
import com.evdanix.duiabang.living.LivingAdvWebview
import com.evdanix.duiabang.mainpage.BigImageViewActivity
import com.evdanix.duiabang.mainpage.StartsChangeJiFenActivity
import com.evdanix.duiabang.mainpage.StartsRankNotifyActivity
import com.evdanix.duiabang.mainpage.ui.maintabfragments.HottestFragment
import com.evdanix.duiabang.receive.VideoReceiver
import com.evdanix.duiabang.view.ZhiboListActivity
import com.evdanix.duiabang.webivew.WebViewActivity
import com.evdanix.duiabang.webivew.WebviewNologinActivity
import com.evdanix.duiabang.webivew.promotion.PromotionWebviewActivity
import com.evdanix.duiabang.webivew.view.WebViewRichActivity
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.kt.ext.DelegatesExt
import com.evdanix.duiba.duiabang_core.bean.HottestAdvertiseInfo
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.teacherCard.R
import com.evdanix.library.duia_utils.SystemUtils
import com.evdanix.library.duia_utils.NoPasswordLoginUtil
import com.evdanix.library.duia_utils.StringUtil
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.VideoCustomController
import com.evdanix.xntongji.XnTongjiUtils
import com.tencent.mars.xlog.Log
import com.umeng.analytics.MobclickAgent
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import org.jetbrains.anko.startActivity
import org.json.JSONException
import pay.freelogin.WapJumpUtils
import pay.freelogin.WapLoginFree

/**
 * Builds SCHEME_LAUNCH + "://" + APP_TYPE + "." + simpleClassName. For example, APP_TYPE 5 and
 * "MainActivity" give "<scheme>://5.MainActivity". The context parameter is not used.
 */
fun getBaseSchemeDataUri(context: Context, simpleClassName: String): String {
    return StringUtil.appendStrings(NotifyKeys.SCHEME_LAUNCH, "://", AppTypeHelper.APP_TYPE.toString(), ".", simpleClassName)
}

/**
 * Produces the same string as the Context overload, using plain concatenation.
 */
fun getBaseSchemeDataUri(simpleClassName: String): String {
    return NotifyKeys.SCHEME_LAUNCH + "://" + AppTypeHelper.APP_TYPE + "." + simpleClassName
}

/**
 * 通过 scheme 打开页面
 */
fun jumpCetPublicSchemeActivity(activity: Context, dataUriStr: String) {
    // This implicit VIEW intent with the DEFAULT and BROWSABLE categories resolves to whichever
    // activity declares an intent filter for this scheme and host.
    val intent = Intent()
    intent.data = Uri.parse(dataUriStr)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    intent.action = Intent.ACTION_VIEW
    if (activity !is Activity)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        MobclickAgent.reportError(activity.applicationContext, e)
        Log.e("scheme launch", e.message)
    }
}

fun formatGoodsListUrl(
    userId: Int,
    password: String,
    apptype: Int,
    skuId: Int,
    deviceId: String
): String {
    // The result is the no-login base URL, then "?", then the certificate query from
    // NoPasswordLoginUtil. The trailing 1 is passed through as given.
    return StringBuffer().append(HttpUrlUtils.duiaNoLoginUrl).append("?")
        .append(NoPasswordLoginUtil.getLoginCertificatesTest(userId, password, apptype, skuId, deviceId, 1))
        .toString()
}

@SuppressLint("MissingPermission")
@Throws(JSONException::class)
fun formatForumDetailUrl(
    userId: Int,
    password: String,
    apptype: Int,
    commandid: Int,
    deviceId: String
): String {
    // Joins the user certificate and the page certificate (type 2 plus the command id) as two
    // query parts separated by "&".
    return StringBuffer().append(HttpUrlUtils.duiaNoLoginUrl).append("?")
        .append(
            getUcertificate(userId, password, deviceId))
        .append("&")
        .append(getPcertificate(apptype, 2, commandid)).toString()
}

fun formatBannerUrl(context: Context, userId: Int, password: String, url: String): String {
    // Certificates are appended only when a password is set and the host belongs to one of the
    // app's own domains, so credentials are not attached to other sites' links. The separator
    // depends on the original url: "a.com/x?y=1" gets "&" and "a.com/x" gets "?".
    val sb = StringBuffer()
    val mSharePicUrl = checkStartHttpUrl(url)
    sb.append(mSharePicUrl)


    if (!TextUtils.isEmpty(password) && isAppSiteUrl(mSharePicUrl)) {
        if (!url.contains("?")) {
            sb.append("?")
        } else {
            sb.append("&")
        }
        sb.append(
            NoPasswordLoginUtil.getLoginCertificates(userId, password,
                AppTypeHelper.APP_TYPE))
    }

    return sb.toString()
}

fun isAppSiteUrl(url: String): Boolean {
    // A URL with no host, such as a bare path, never counts as an app site.
    val host = Uri.parse(url).host ?: return false
    return listOf(HttpUrlUtils.duiaNoLoginUrl, HttpUrlUtils.baseUrl_APP).any { base ->
        val baseHost = Uri.parse(checkStartHttpUrl(base.toString())).host ?: return@any false
        // Matching uses the last two labels of each base host. If a base host is api.example.com,
        // then example.com and m.example.com match, but badexample.com does not, because a suffix
        // match requires the leading dot.
        val domain = baseHost.split('.').takeLast(2).joinToString(".")
        host.equals(domain, true) || host.endsWith(".$domain", true)
    }
}

fun checkStartHttpUrl(url: String): String {
    val sb = StringBuffer()
    if (!url.startsWith("http://") && !url.startsWith("https://")) {
        return sb.append("https://").append(url).toString()
    }
    return url
}

fun startForumListWebviewActivity(context: Context) {
    WapJumpUtils.jumpToGoodsList(context, SkuHelper.SKU_ID_CURRENT, "")
}

@SuppressLint("MissingPermission")
fun startForumDetailWebviewActivity(context: Context, shareUrl: String, sharePicUrl: String,
                                    commanId: Int) {
    // The WebLoginFreeBang carries page type "2" and the command id. WapJumpUtils combines it with
    // the stored user id, password and device id into the no-login URL that the web view loads
    // first.
    val info = WebLoginFreeBang()
    info.appType = AppTypeHelper.APP_TYPE
    info.setComId(commanId.toString())
    info.urlType = "2"
    info.xnNum = 1
    val url = WapJumpUtils.getWapUrl(UserHelper.USERID,
            UserHelper.PASSWORD, "", SystemUtils.getDeviceId(), "2", info)
    val intent = Intent(context.applicationContext, WebviewNologinActivity::class.java)
    intent.putExtra(WebviewNologinActivity.FIRSTURL, url)
    if (context !is Activity)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

/**
 * 打开可分享的免登录 webview
 */
fun startBannerWebviewActivity(context: Context,
                               shareUrl: String, sharePicUrl: String) {
    // All web view cookies are cleared and synced before opening, so no cookie from an earlier web
    // session reaches the page. Login state travels through the certificates that formatBannerUrl
    // may add.
    CookieSyncManager.createInstance(context)
    CookieManager.getInstance().removeAllCookie()
    CookieSyncManager.getInstance().sync()

    val url = formatBannerUrl(context, UserHelper.USERID, UserHelper.PASSWORD, shareUrl)
    val intent = Intent(context.applicationContext, WebviewNologinActivity::class.java)
    // FIRSTURL gets the URL with certificates, while SHAREURL keeps the bare shareUrl, so sharing
    // does not pass the credentials on.
    intent.putExtra(WebviewNologinActivity.FIRSTURL, url)
    intent.putExtra(WebviewNologinActivity.SHAREURL, shareUrl)
    intent.putExtra(WebviewNologinActivity.SHAREPICURL, sharePicUrl)
    if (context !is Activity)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)


}

/**
 * 进入商品列表
 */
@SuppressLint("MissingPermission")
fun startGoodsListWebviewActivity(context: Context,
                                  shareUrl: String,
                                  sharePicUrl: String,
                                  skuId: Int) {
    WapJumpUtils.jumpToGoodsList(context, SkuHelper.SKU_ID_CURRENT, "video_index",
            "huawei", VideoReceiver::class.java.simpleName, false)
}

/**
 *星级排行榜点击
 */
fun Context?.jumpStarRankActivity() {
    // A null receiver does nothing.
    if (this == null) return
    // Reads a per-user integer preference (key STARSRANK plus the user id, default 0) through the
    // DelegatesExt delegate. A positive value opens the web ranking; zero or below opens the
    // notice screen.
    var starsJifen: Int by DelegatesExt.preference(this, SharedKeys.STARSRANK + LoginUserInfoHelper.getInstance().userId, 0)
    if (starsJifen > 0) {
        // The ranking URL carries the group id, user id and app type as query parameters, for
        // example baseUrl_APP + "g-p/duiba/starRank?gid=3&uid=42&appType=5".
        WebViewActivity.jumpWebViewUtilActivity(this, "${HttpUrlUtils.baseUrl_APP}g-p/duiba/starRank?gid=${SkuHelper.GROUP_ID}" +
                "&uid=${LoginUserInfoHelper.getInstance().userId}" +
                "&appType=${AppTypeHelper.APP_TYPE}", this.getString(R.string.learn_xqph), false, "", 2)
    } else {
        val intent = Intent(this, StartsRankNotifyActivity::class.java)
        if (this !is Activity)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this.startActivity(intent)
    }
}

/**
 *星级积分兑换
 */
fun jumpStartsJiFenActivity(context: Context) {
    val intent = Intent(context, StartsChangeJiFenActivity::class.java)
    context.startActivity(intent)
}

/**
 * 广告点击跳转
 */
fun mineFragmentAdvToDetail(context: Activity,
                            advinfo: HottestAdvertiseInfo) {
    DuiabangApiRepository()
    var intent: Intent
    // The event id is the group id followed by "lunbo", so group 3 gives "3lunbo".
    MobclickAgent.onEvent(context, SkuHelper.GROUP_ID.toString() + "lunbo")
    // Only adTypes 1 and 10 fall through to the shared startActivity at the end. Every other
    // handled type starts its own screen and returns, and an unknown type shows a toast.
    when (advinfo.adType) {
        1 -> {
            // The LivingAdvWebview extras are the ad id as htmlID, the current SKU, the slogan as
            // title, datatype 6, and an empty image and url.
            intent = Intent(context, LivingAdvWebview::class.java)
            intent.putExtra("from", "tiku")
            intent.putExtra("htmlID", advinfo.id)
            intent.putExtra("sku", SkuHelper.SKU_ID_CURRENT)
            intent.putExtra("title", advinfo.slogan)
            intent.putExtra("imgurl", "")
            intent.putExtra("url", "")
            intent.putExtra("datatype", 6)
        }
        2 -> {
            // Here adVal holds a numeric command id. toInt throws NumberFormatException if it is
            // not numeric.
            startForumDetailWebviewActivity(context, "", advinfo.adImgUrl,
                    advinfo.adVal.toInt())
            return
        }
        3 -> {
            startForumListWebviewActivity(context)
            return
        }
        4 -> {
            // A serial number is generated from the current time, stored in the static
            // ConsultTracker field, and passed to the tracking call, in that order, before the
            // consult screen opens.
            val uuid = XnTongjiUtils.getSerialNumber(context, System.currentTimeMillis().toString())
            ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER = uuid
            ConsultTracker().tongJi("home_page", "c_lbtggxn_consult", ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER)
            XiaoNengUtils.startXiaoNengActivity(context, true)
            return
        }
        //WEB
        6 -> {
            // A value without an "http" prefix opens the rich web view with type 6, and a URL
            // opens the plain web view with type 2. A null slogan becomes an empty title.
            if (!advinfo.adVal.startsWith("http")) {
                WebViewRichActivity.jumpWebViewUtilActivity(context, advinfo.adVal, advinfo.slogan ?: "",
                        true, advinfo.adImgUrl, 6)
                return
            }

            WebViewActivity.jumpWebViewUtilActivity(context, advinfo.adVal, advinfo.slogan ?: "",
                    false, advinfo.adImgUrl, 2)
            return
        }
        //跳原声小程序
        7 -> {
            //判断用户是否登录
            if (LoginUserInfoHelper.getInstance().isLogin) {
                // 开启模块的小程序跳转
                WXLaunchMini.launchMiniProgram(context, advinfo.originalId, advinfo.adVal)
            } else {
                // Logged-out users are sent to login instead, and this code does not open the mini
                // program afterwards.
                UserHelper.startDuiaLoginActivity(context, "", "")
            }
            return
        }
        //带登录图书
        9 -> {
            WapJumpUtils.jumpToBookDetail(context, advinfo.adVal, "")
            return
        }
        //无登录店铺
        10 -> {
                    intent = Intent(context, PromotionWebviewActivity::class.java)
        }
        //带登录店铺
        11 -> {
            advinfo.adVal?.let { PromotionWebviewActivity.startPromotionWeb(context, it) }
            return
        }
        //跳转到店铺H5(登录跳店铺，没登录去登录)
        12 -> {
            if (LoginUserInfoHelper.getInstance().isLogin()) {
                advinfo.adVal?.let { PromotionWebviewActivity.startPromotionWeb(context, it) }
            } else {
                UserHelper.startDuiaLoginActivity(context, "", "")
            }
            return
        }

        //图片
        14 -> {
            // When contentParam is empty, adVal is also passed in contentParam's place. originalId
            // must be non-null in both branches, or !! throws.
            if (!TextUtils.isEmpty(advinfo.contentParam)) {
                BigImageViewActivity.startBigImageViewActivity(context, advinfo.adVal,
                        advinfo.originalId!!
                        , advinfo.contentParam!!, advinfo.title)
            } else {
               BigImageViewActivity.startBigImageViewActivity(context, advinfo.adVal,
                       advinfo.originalId!!
                       , advinfo.adVal, advinfo.title)
            }
            return
        }
        else -> {
            ToastUtils.showShort("暂不支持跳转类型 ")
            return
        }
    }
    context.startActivity(intent)
}

/**
 * 广告点击跳转
 */
fun mainFragmentAdvToDetail(context: Activity,
                            advinfo: HottestAdvertiseInfo) {
    DuiabangApiRepository()
    // This function uses its own adType numbering, separate from mineFragmentAdvToDetail. Types 0,
    // 4, 5 and 6 open a topic detail, with 4 to 6 adding a topic-type label, and 2 opens a web
    // view. Types outside 0 to 10 do nothing and show no toast.
    MobclickAgent.onEvent(context, SkuHelper.GROUP_ID.toString() + "lunbo")
    when (advinfo.adType) {
        0 -> {
            // adVal must parse as a Long topic id, or toLong throws.
            TopicDetailActivity.open(context, advinfo.adVal.toLong())
            return
        }
        1 -> {
            val uuid = XnTongjiUtils.getSerialNumber(context, System.currentTimeMillis().toString())
            ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER = uuid
            ConsultTracker().tongJi("home_page", "c_lbtggxn_consult", ConsultTracker.NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER)
            XiaoNengUtils.startXiaoNengActivity(context, true)
            return
        }
        //WEB
        2 -> {
            WebViewActivity.jumpWebViewUtilActivity(context, advinfo.adVal, "",
                    true, advinfo.adImgUrl, 6)
            return
        }
        3 -> {
            startForumDetailWebviewActivity(context, "", advinfo.adImgUrl,
                    advinfo.adVal.toInt())
            return
        }
        4 -> {
            TopicDetailActivity.open(context, advinfo.adVal.toLong(), context.getString(com.evdanix.bang.R.string.lt_topic_type_diantai))
            return
        }
        5 -> {
            TopicDetailActivity.open(context, advinfo.adVal.toLong(), context.getString(com.evdanix.bang.R.string.lt_topic_type_zixun))
            return
        }
        //活动
        6 -> {
            TopicDetailActivity.open(context, advinfo.adVal.toLong(), context.getString(com.evdanix.bang.R.string.lt_topic_type_huodong))
            return
        }
        7 -> {
            startForumListWebviewActivity(context)
            return
        }
        8 -> {
            WapJumpUtils.jumpToBookDetail(context, advinfo.adVal, "")
            return
        }
        9 -> {
            advinfo.adVal?.let { PromotionWebviewActivity.startPromotionWeb(context, it) }
            return
        }
        //登录跳店铺，没登录去登录
        10 -> {
            if (LoginUserInfoHelper.getInstance().isLogin()) {
                advinfo.adVal?.let { PromotionWebviewActivity.startPromotionWeb(context, it) }
            } else {
                UserHelper.startDuiaLoginActivity(context, "", "")
            }
            return
        }

    }
}

/**
 * 直播
 */
fun jumpLivingSDK(ctx: Context, startTime: String, endTime: String, liveId: String, courseId: Int, title: String, liveType: Int) {
}

/**
 * 直播列表
 */
fun jumpZhiBoListActivity(activity: Context) {
    // The HottestFragment flag is set before the list opens. Anko's startActivity builds the
    // intent from the type parameter, with no extras.
    HottestFragment.isTozhibolist = true
    activity.startActivity<ZhiboListActivity>()
}

/**
 * 跳转视频播放界面
 */
fun jumpVideoPlayActivity(context: Activity,
                          dicCode: Int,
                          courseId: Int,
                          videoName: String) {
    // Each missing external files directory is created before playback. Null entries, which the
    // platform returns for unavailable storage, are skipped.
    val files = ContextCompat.getExternalFilesDirs(context, "")
    for (f in files) {
        if (f != null && !f.exists()) {
            f.mkdirs()
        }
    }
    MemberInfoFacade.getSkuId(ApplicationHelper.mAppContext)

    // The controller carries courseId, and dicCode as the lecture id, both widened to Long.
    // VideoTransferHelper starts playback from this controller.
    val customController = VideoCustomController()
    customController.courseId = courseId.toLong()
    customController.lectureId = dicCode.toLong()
    VideoTransferHelper.getInstance().gotoVideoPlay(customController)
}
