/*
 * Loads advertising posters for a display area and position from a remote service, keeps the ones
 * that match the user's login state, and sends clicks on them to HTML, web, shopping-app, note-app
 * or broadcast handlers. It also reports notice, position and startup-page statistics, each signed
 * with an MD5 key. Requests run on the RxJava io scheduler and results arrive on the Android main
 * thread through consumer classes nested in the object. The banner path wraps the caller's lambdas
 * in BannerListConsumer and BannerErrorConsumer. Statistics results are ignored and their errors
 * only printed. App type, sku, user id, VIP and login state are read from the facades each time a
 * request is made.
 */
package com.evdanix.posters.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.evdanix.library.duia_utils.SystemUtils
import com.evdanix.posters.model.BaseModel
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.net.PosterHelper
import com.evdanix.posters.ui.PosterAgentWebActivity
import com.evdanix.posters.ui.PosterHtmlActivity
import com.evdanix.posters.ui.PosterWebActivity
import com.evdanix.signature.MD5
import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ConfigFacade
import unnamed.LocalBroadcaster
import unnamed.MemberInfoFacade
import unnamed.TaobaoLauncher
import unnamed.UserInfoHelper

object PosterManager {
   /**
    * Returns the object itself, so PosterManager.instance and PosterManager refer to the same
    * singleton.
    */
   val instance: PosterManager get() = this

   /**
    * Same as fetchBannerDataD but drops the Disposable, so the caller cannot cancel the request.
    */
   fun fetchBannerData(context: Context, displayArea:String = "0", position:Int = 0, onSuccess: (List<PosterBean>) -> Unit = {}, onError: (String) -> Unit = {}) {
      fetchBannerDataD(context, displayArea, position, onSuccess, onError)
   }

   fun fetchBannerDataD(context: Context, displayArea:String = "0", position:Int = 0, onSuccess: (List<PosterBean>) -> Unit = {}, onError: (String) -> Unit = {}): Disposable {
      // The caller's position is handed to BannerListConsumer as well, which stamps it onto every
      // returned PosterBean.
      return fetchPosterByPositionD(context, displayArea, position, BannerListConsumer(position, onSuccess, onError),BannerErrorConsumer(onError))
   }

   fun fetchPosterByPosition(context: Context, displayArea:String = "0", position:Int = 0, onNext: Consumer<BaseModel<List<PosterBean>>>, onError: Consumer<in Throwable>) {
      fetchPosterByPositionD(context, displayArea, position, onNext, onError)
   }

   fun fetchPosterByPositionD(context: Context, displayArea:String = "0", position:Int = 0, onNext: Consumer<BaseModel<List<PosterBean>>>, onError: Consumer<in Throwable>): Disposable {
      // The last argument is 2 for VIP users and 1 otherwise. The request runs on the io scheduler
      // and both callbacks run on the main thread. The returned Disposable cancels delivery.
      return PosterHelper.makeRequest()
              .getPosterByPosition(
                      ConfigFacade.getAppType(),
                      displayArea,
                      position,
                      MemberInfoFacade.getSkuId(context).toInt(),
                      1,
                      if (UserInfoHelper.isVip()) 2 else 1)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(onNext, onError)
   }

   fun handlerPosterClick(context: Context, posterBean: PosterBean? = null) {
      // A null bean is ignored. Type 1 uses jumpType-based routing, type 2 always opens a web
      // page, and any other type does nothing.
      if (null == posterBean) return
      if (posterBean.type == 1) {
         onPosterClick(context, posterBean)
      } else if (posterBean.type == 2) {
         // jumpType 22 opens the agent web activity and every other type-2 value opens the plain
         // web activity.
         if (posterBean.jumpType == 22) {
            PosterAgentWebActivity.startPosterAgentWeb(context, posterBean)
         } else {
            PosterWebActivity.startPosterWeb(context, posterBean)
         }
      }
   }

   /**
    * 广告位跳转
    */
   fun onPosterClick(context: Context, posterBean: PosterBean? = null) {
      posterBean?.let {
         // jumpParam is parsed before the jumpType switch, so even jumpType 20, which does
         // nothing, needs a parsable JSON object here.
         val jsonObject = JSONObject(it.jumpParam)
         when (it.jumpType) {
            // Types 19 and 21 show the HTML string stored under "param". The jump type is passed
            // on so the HTML activity can tell the two apart.
            19, 21 -> {
               val htmlContent = jsonObject.optString("param")
               PosterHtmlActivity.startPosterHtml(
                       context,
                       it.jumpType,
                       it.topTitle,
                       htmlContent,
                       it.appAdManageId)
            }
            20 -> {
            }
            22 -> {
               // tbcode may be a plain string or a JSON array. An array contributes its first
               // element. Any other shape, or a missing key, gives an empty code, which is still
               // passed to the launcher.
               val code = if (jsonObject.opt("tbcode") is String) {
                  jsonObject.opt("tbcode").toString()
               } else if (jsonObject.opt("tbcode") is JSONArray) {
                  jsonObject.optJSONArray("tbcode").optString(0)
               } else {
                  ""
               }
               TaobaoLauncher.openTaboBykouling(context, code)
            }
            23 -> {
               // When the note app is installed, the raw "param" URL is opened with ACTION_VIEW
               // and the system picks the handler.
               val xhsInstalled = AppUtils.isAppInstalled("com.xingin.xhs")
               val realUrl = jsonObject.optString("param")
               if (xhsInstalled) {
                  context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(realUrl)))
               } else {
                  // Without the app, only item links are turned into a web page. Any other URL
                  // leads to no action.
                  if (realUrl.contains("xhsdiscover://item/")) {
                     val substring: CharSequence = realUrl.subSequence(19, realUrl.length)
                     val uri = "https://www.xiaohongshu.com/discovery/item/$substring"
                     PosterAgentWebActivity.startPosterAgentWeb(context, uri)
                  }
               }
            }
            else -> {
               // All other jump types are handed off as a local broadcast. The whole bean is
               // serialized to JSON with Gson and stored under POSTER_CLICK_DATA inside the
               // POSTER_BUNDLE_NAME bundle extra, so receivers can rebuild it.
               val intent = Intent("POSTER_CLICK_ACTION")
               val bundle = Bundle().apply {
                  putString("POSTER_CLICK_DATA", GsonBuilder().create().toJson(posterBean, PosterBean::class.java))
               }

               intent
                       .putExtra("POSTER_BUNDLE_NAME", bundle)
                       .let { i ->  LocalBroadcaster.getInstance(context).sendBroadcast(i) }
            }
         }
         Unit

      }
   }

   /**
    * 广告消息通知统计接口
    * pushMsgId	消息推送ID
    * skuId	使用用户的卡号版本
    * type	观察动作类型
    * userId	使用用户ID
    * skey	签名，MD5（设备ID+时间戳）得到
    */
   fun posterNoticeStatistics(context: Context, pushMsgId: Int, type: Int) {
      // The skey is the MD5 of the ConfigFacade device id followed by the current time in
      // milliseconds. For example, device id "d1" at 1000 ms hashes "d11000". The device id sent
      // in the request comes from SystemUtils instead.
      val mD5Skey = MD5.GetMD5Code(ConfigFacade.getDeviceId() + System.currentTimeMillis().toString())
      // The response body is ignored and failures only print a stack trace, so statistics never
      // reach the caller.
      val consumer: Disposable = PosterHelper.makeRequest().posterNoticeStatistics(
              ConfigFacade.getAppType(), SystemUtils.getDeviceId(), pushMsgId, MemberInfoFacade.getSkuId(context).toInt(),
              type, UserInfoHelper.getUserId().toInt(),
              mD5Skey)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(PosterNoticeStatisticsConsumer.instance, PosterNoticeStatisticsErrorConsumer.instance)
      consumer.isDisposed
   }

   /**
    *	广告位广告统计接口
    * id	广告ID
    * skuId	使用用户的卡号版本
    * type	观察动作类型
    * userId	使用用户ID
    * skey	签名，MD5（设备ID+时间戳）得到
    */
   fun posterPositionStatistics(context: Context, id: Int, type: Int) {
      // Built the same way as the notice signature, from the device id plus current milliseconds,
      // so the key changes on every call.
      val mD5Skey = MD5.GetMD5Code(ConfigFacade.getDeviceId() + System.currentTimeMillis().toString())
      val consumer: Disposable = PosterHelper.makeRequest().posterAdPositionStatistics(
              ConfigFacade.getAppType(), SystemUtils.getDeviceId(), id, MemberInfoFacade.getSkuId(context).toInt(),
              type, UserInfoHelper.getUserId().toInt(),
              mD5Skey)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(PosterPositionStatisticsConsumer.instance, PosterPositionStatisticsErrorConsumer.instance)
      consumer.isDisposed
   }

   /**
    *  开屏广告统计接口
    * id	广告ID
    * skuId	使用用户的卡号版本
    * type	观察动作类型
    * userId	使用用户ID
    * skey	签名，MD5（设备ID+时间戳）得到
    */
   fun startupPageStatistics(context: Context, id: Int, type: Int) {
      val mD5Skey = MD5.GetMD5Code(ConfigFacade.getDeviceId() + System.currentTimeMillis().toString())
      // The argument order differs from the other two statistics calls: skuId comes before the ad
      // id here.
      val consumer: Disposable = PosterHelper.makeRequest().startupPageStatistics(
              ConfigFacade.getAppType(), SystemUtils.getDeviceId(), MemberInfoFacade.getSkuId(context).toInt(),
              id, type, UserInfoHelper.getUserId().toInt(),
              mD5Skey)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(StartupPageStatisticsConsumer.instance, StartupPageStatisticsErrorConsumer.instance)
      consumer.isDisposed
   }

   /**
    * Turns the service response into the caller's list. A null resInfo triggers onError with a
    * fixed message, not an empty list.
    */
   private class BannerListConsumer(val position: Int, val onSuccess: (List<PosterBean>) -> Unit, val onError: (String) -> Unit): Consumer<BaseModel<List<PosterBean>>> {
      override fun accept(t: BaseModel<List<PosterBean>>) {
         // onEach sets position on each bean in place and returns the same list, so the filter
         // below works on the stamped beans.
         val posterBannerList: List<PosterBean>? = t.resInfo?.onEach { it.position = position }
                 ?.let {
                    // Logged-in users lose posters with loginStatus 1 and guests lose those with
                    // loginStatus 2. For example, statuses [0, 1, 2] become [0, 2] after login and
                    // [0, 1] for a guest.
                    if (UserInfoHelper.isLogin()) {
                       it.filter { it.loginStatus != 1 }
                    } else if (!UserInfoHelper.isLogin()) {
                       it.filter { it.loginStatus != 2 }
                    } else {
                       null
                    }
                 }
         if (null != posterBannerList) {
            onSuccess(posterBannerList)
         } else {
            onError("posterBannerList is null")
         }
      }
   }

   private class BannerErrorConsumer(val onError: (String) -> Unit): Consumer<Throwable> {
      override fun accept(t: Throwable) {
         // The caller hears about a failure only if the throwable has a message. A message-less
         // error produces no callback.
         t.message?.let { onError(it) }
      }
   }

   /*
   *  消息推送统计接口
    */

   private class PosterNoticeStatisticsConsumer: Consumer<BaseModel<String>> {
      override fun accept(posterBannerList: BaseModel<String>) {
      }
      companion object {
         /**
          * The consumer holds no state, so one lazily created instance is shared by every notice
          * request.
          */
         val instance: PosterNoticeStatisticsConsumer by lazy { PosterNoticeStatisticsConsumer() }
      }
   }

   private class PosterNoticeStatisticsErrorConsumer: Consumer<Throwable> {
      override fun accept(t: Throwable) {
         t.printStackTrace()
      }
      companion object {
         /**
          * Shared stateless instance, created on first use, reused by every notice request's error
          * path.
          */
         val instance: PosterNoticeStatisticsErrorConsumer by lazy { PosterNoticeStatisticsErrorConsumer() }
      }
   }

   /**
    *  广告位统计接口
    */

   private class PosterPositionStatisticsConsumer: Consumer<BaseModel<String>> {
      override fun accept(posterBannerList: BaseModel<String>) {
      }
      companion object {
         /**
          * One lazily created instance serves every position-statistics request.
          */
         val instance: PosterPositionStatisticsConsumer by lazy { PosterPositionStatisticsConsumer() }
      }
   }

   private class PosterPositionStatisticsErrorConsumer: Consumer<Throwable> {
      override fun accept(t: Throwable) {
         t.printStackTrace()
      }
      companion object {
         /**
          * Shared by all position-statistics requests. Errors are only printed.
          */
         val instance: PosterPositionStatisticsErrorConsumer by lazy { PosterPositionStatisticsErrorConsumer() }
      }
   }

   /**
    * 开屏广告统计接口
    */
   private class StartupPageStatisticsConsumer: Consumer<BaseModel<String>> {
      override fun accept(posterBannerList: BaseModel<String>) {
      }
      companion object {
         /**
          * One lazily created instance serves every startup-page statistics request. The response
          * is discarded.
          */
         val instance: StartupPageStatisticsConsumer by lazy { StartupPageStatisticsConsumer() }
      }
   }

   private class StartupPageStatisticsErrorConsumer: Consumer<Throwable> {
      override fun accept(t: Throwable) {
         t.printStackTrace()
      }
      companion object {
         /**
          * Shared by all startup-page statistics requests. Errors are only printed to the stack
          * trace.
          */
         val instance: StartupPageStatisticsErrorConsumer by lazy { StartupPageStatisticsErrorConsumer() }
      }
   }

}
