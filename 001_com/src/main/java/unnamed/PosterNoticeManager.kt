/*
 * Fetches poster notices through PosterHelper, always sending the app type, the SKU id and a VIP
 * flag of 2 or 1, with work on the IO scheduler and results on the main thread. Three paths use
 * the result. Fetching by id finds one matching bean and handles it like a click: statistics
 * first, then a poster or web page. Fetching a list either hands the beans to a callback or shows
 * the first one in a PosterNoticeFragmentDialog. Fetching the recent notice checks the first bean
 * against noticeIds and its fields before building a dialog, optionally after downloading and
 * scaling its image; noticeIds is shared state in the companion.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evdanix.library.duia_utils.SharePreUtil
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.net.PosterHelper
import com.evdanix.posters.ui.PosterAgentWebActivity
import com.evdanix.posters.ui.PosterNoticeFragmentDialog
import com.evdanix.posters.ui.PosterWebActivity
import com.evdanix.posters.utils.PosterManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PosterNoticeManager {
   companion object PosterNoticeCompanion {
       /**
        * Holds the notice ids that the recent fetch will not show again. It is shared by every
        * caller through the companion and is filled from SharedPreferences only while it is empty.
        */
       var noticeIds: MutableList<Int> = ArrayList()

       /**
        * 下载海报
        */
       private fun downloadPosterImage(
           context: Context,
           posterBean: PosterBean,
           onSuccess: ((PosterNoticeFragmentDialog) -> Unit)?,
           onError: ((String?) -> Unit)?
       ) {
           val picUrl = PicUrlHelper2.getPicUrl(posterBean.imgUrl)
           val screenWidth = CommonUtils2.getScreenWidth()
           // Glide calls this target on the main thread. A failed load reports a fixed message to
           // onError, and no dialog is made.
           val target = object : SimpleTarget<Bitmap>() {
               override fun onLoadFailed(errorDrawable: Drawable?) {
                   super.onLoadFailed(errorDrawable)
                   onError?.invoke("downloadPosterImage Failed")
               }

               override fun onResourceReady(
                   resource: Bitmap,
                   transition: Transition<in Bitmap>?
               ) {
                   // 按屏幕宽度的 2/3 等比缩放
                   val width = screenWidth * 2 / 3
                   // Multiplying before dividing keeps integer precision. On a 1080 px screen the
                   // width is 720, so a 600 x 900 image becomes 720 x (900*720/600) = 720 x 1080.
                   val bitmap = CommonUtils2.zoomImg(resource, width, resource.height * width / resource.width)
                   onSuccess?.invoke(PosterNoticeFragmentDialog.newInstance(bitmap, posterBean))
               }
           }
           Glide.with(context).asBitmap().load(picUrl).into(target)
       }

       /**
        * 处理精简版弹窗点击跳转
        */
       private fun handleJPushPosterClick(context: Context, posterBean: PosterBean) {
           posterBean.position = -2
           val posterManager = PosterManager
           // Statistics are sent before any navigation, so they are recorded even when type is
           // neither 1 nor 2 and nothing opens.
           posterManager.posterNoticeStatistics(context, posterBean.id, 2)
           if (posterBean.type == 1) {
               posterManager.onPosterClick(context, posterBean)
           } else if (posterBean.type == 2) {
               // Type 2 opens a web page: PosterAgentWebActivity for jumpType 22, and
               // PosterWebActivity for any other jumpType.
               if (posterBean.jumpType == 22)
                   PosterAgentWebActivity.startPosterAgentWeb(context, posterBean)
               else
                   PosterWebActivity.startPosterWeb(context, posterBean)
           }
       }

       private fun showNoticeDialog(activity: FragmentActivity, data: List<PosterBean>) {
           // Only the first bean is shown, so the list must not be empty; fetchPosterNoticeByNet
           // checks this before calling.
           val dialog = PosterNoticeFragmentDialog.newInstance(data[0])
           dialog.show(activity.supportFragmentManager, PosterNoticeFragmentDialog::class.java.name)
       }

       /**
        * 获取消息弹窗
        * @param pushMsgId: 获取跟极光相同ID的弹窗 0 为不匹配ID
        */
       fun fetchPosterNoticeById(context: Context, pushMsgId: Int) {
           // With adId -1, only the push-id branch below can match. A pushMsgId of 0 or less
           // therefore makes every bean skip, and nothing happens.
           fetchPosterNoticeById(context, pushMsgId, -1)
       }

       /**
        * @param pushMsgId 极光推送传入的ID
        * @param adId 广告ID
        */
       fun fetchPosterNoticeById(context: Context, pushMsgId: Int = -1, adId: Int = -1) {
           val disposable = PosterHelper.makeRequest().getPosterNotice(
               ConfigFacade.getAppType(), "0", 10, MemberInfoFacade.getSkuId(context).toInt(), 1, 1,
               if (UserInfoHelper.isVip()) 2 else 1
           ).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe({
                   val resInfo = it.resInfo
                   if (!resInfo.isNullOrEmpty()) {
                       for (bean in resInfo) {
                           // Worked cases: pushMsgId 5 with adId 9 needs appAdManageId 5 and id 9.
                           // pushMsgId 5 with adId -1 needs only appAdManageId 5. pushMsgId 0 with
                           // adId 9 needs only id 9. If both are 0 or less, nothing matches. The
                           // first match is handled and the loop stops.
                           if (pushMsgId > 0 && adId > 0) {
                               //有极光推送ID，appAdManageId相当于极光推送的ID，id相当于广告的ID
                               if (bean.appAdManageId != pushMsgId || bean.id != adId) {
                                   continue
                               }
                           } else if (pushMsgId > 0) {
                               if (bean.appAdManageId != pushMsgId) {
                                   continue
                               }
                           } else {
                               if (adId <= 0 || bean.id != adId) {
                                   continue
                               }
                           }
                           handleJPushPosterClick(context, bean)
                           break
                       }
                   }
               }, {
                   // Errors are only printed; this path has no error callback.
                   it.printStackTrace()
               })

           disposable.isDisposed
       }

       fun fetchPosterNoticeByNet() {

       }

       fun fetchPosterNoticeByNet(
           activity: FragmentActivity, displayArea: String = "0",
           pageSize: Int = 10, startPage: Int = 1
       ) {
           // Passing null callbacks makes the success path show the first notice in a dialog on
           // this activity.
           fetchPosterNoticeByNet(activity, displayArea, pageSize, startPage, null, null)
       }

       /**
        * @param pageSize 返回结果条数上限
        * @param startPage  起始页
        */
       fun fetchPosterNoticeByNet(
           activity: FragmentActivity, displayArea: String = "0",
           pageSize: Int = 10, startPage: Int = 1,
           onSuccess: ((List<PosterBean>) -> Unit)? = null,
           onError: ((String?) -> Unit)? = null
       ) {
           val disposable = PosterHelper.makeRequest().getPosterNotice(
               ConfigFacade.getAppType(), displayArea, pageSize, MemberInfoFacade.getSkuId(activity).toInt(), startPage, 1,
               if (UserInfoHelper.isVip()) 2 else 1
           ).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe({
                   val resInfo = it.resInfo
                   if (!resInfo.isNullOrEmpty()) {
                       for (bean in resInfo) {
                           //标记为精简弹窗
                           bean.position = -2
                       }
                       // A given onSuccess gets the whole marked list, and no dialog is shown. A
                       // null or empty result calls neither onSuccess nor onError.
                       if (onSuccess != null) {
                           onSuccess.invoke(resInfo)
                       } else {
                           showNoticeDialog(activity, resInfo)
                       }
                   }
               }, {
                   it.printStackTrace()
                   onError?.invoke(it.message)
               })
           disposable.isDisposed
       }

       /**
        * 展示最新的一个弹窗
        *
        *    1.出现过的弹窗不展示
        *    2.不在有效期内的弹窗不展示
        */
       fun fetchPosterNoticeRecentByNet(
           activity: Context, displayArea: String = "0", pageSize: Int = 1, startPage: Int = 1,
           onSuccess: ((PosterNoticeFragmentDialog) -> Unit)? = null, onError: ((String?) -> Unit)? = null
       ) {
           // isPreDownImage is false here, so the dialog is built from the bean without
           // downloading its image first.
           fetchPosterNoticeRecentByNet(activity, false, displayArea, pageSize, startPage,
               onSuccess, onError)
       }

       /**
        * @param isPreDownImage 是否预下载图片
        * @param displayArea 展示位置
        * @param pageSize 返回结果条数上限
        * @param startPage 起始页
        */
       fun fetchPosterNoticeRecentByNet(
           activity: Context, isPreDownImage: Boolean = false, displayArea: String = "0",
           pageSize: Int = 1, startPage: Int = 1,
           onSuccess: ((PosterNoticeFragmentDialog) -> Unit)? = null,
           onError: ((String?) -> Unit)? = null
       ) {
           //加载缓存弹窗
           if (noticeIds.isNullOrEmpty()) {
               // A missing key or an empty string leaves noticeIds unchanged; otherwise Gson
               // parses the stored JSON into a list of Int.
               val noticeString = SharePreUtil.getStringData(activity, "duia_poster_notice", null)
               if (noticeString != null && noticeString.isNotEmpty()) {
                   noticeIds = Gson().fromJson(noticeString, object : TypeToken<List<Int>>() {}.type)
               }
           }
           val disposable = PosterHelper.makeRequest().getPosterNotice(
               ConfigFacade.getAppType(), displayArea, pageSize, MemberInfoFacade.getSkuId(activity).toInt(), startPage, 1,
               if (UserInfoHelper.isVip()) 2 else 1
           )
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe({
                   val resInfo = it.resInfo
                   if (resInfo.isNullOrEmpty()) {
                       onError?.invoke("resInfo.isNullOrEmpt")
                       return@subscribe
                   }
                   for (bean in resInfo) {
                       //标记为精简弹窗
                       bean.position = -2
                   }
                   // Only the first bean decides. It is offered when its id is not in noticeIds,
                   // expires is 1 and pushType is not 0. A seen id and a failed field check both
                   // send the same message, so callers cannot tell them apart.
                   if (noticeIds.isNullOrEmpty() || !noticeIds.contains(resInfo[0].id)) {
                       if (resInfo[0].expires == 1 && resInfo[0].pushType != 0) {
                           // With pre-download, onSuccess fires only after Glide delivers the
                           // bitmap, and a failed load goes to onError instead.
                           if (isPreDownImage) {
                               downloadPosterImage(activity, resInfo[0], onSuccess, onError)
                           } else {
                               val dialog = PosterNoticeFragmentDialog.newInstance(resInfo[0])
                               onSuccess?.invoke(dialog)
                           }
                       } else onError?.invoke("数据不合规")
                   } else onError?.invoke("数据不合规")
               }, {
                   it.printStackTrace()
                   // The throwable's message may be null, which matches the nullable parameter of
                   // onError.
                   onError?.invoke(it.message)
               })
           disposable.isDisposed
       }
   }
}
