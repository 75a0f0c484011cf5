/*
 * Fetches an id from the repository on an IO thread, then, back on the main thread, opens a WeChat
 * mini program page built from that id and the user's mobile, app type, sku and scene values. The
 * two jumpCareWxMini overloads differ only in whether scene and position are passed on or left to
 * the defaults of jumpFocusLPWxMini. Both store their subscription in the shared disposable field.
 * A reply whose code is not 200 opens nothing, and an error shows a toast and writes a log entry
 * instead.
 */
package com.evdanix.bang.utils

import android.content.Context
import com.evdanix.bang.app.Injection
import com.evdanix.bang.data.BangRepository
import com.evdanix.bang.ui.home.bean.WXUserNew
import com.tencent.mars.xlog.Log
import duia.duiaapp.login.core.helper.LoginUserInfoHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AppContextHolder2
import unnamed.ConfigFacade
import unnamed.MemberInfoFacade
import unnamed.BangToastUtils

/**
 * 关注微信小程序工具
 */
object CareWxMiniUtils {

   /**
    * Created on first access, so the repository is not built until a jump is requested.
    */
   val bangRepository: BangRepository by lazy { Injection.provideBangRepository() }
   /**
    * Holds the most recent subscription. Each call replaces it, and a 200 reply sets it back to
    * null.
    */
   var disposable: Disposable?=null

   /**
    * 关注微信小程序
    */
   @JvmStatic
   fun jumpCareWxMini(cxt: Context, sceneC:Int=1,) {
      disposable = bangRepository.userAddWxId
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()) //返回主线程处理结果
              .subscribe(
                   { wxun: WXUserNew<String> ->
                      if (wxun.code == 200) {
                         // The reply's data becomes the ghid, the id of the mini program to
                         // launch.
                         jumpFocusLPWxMini(cxt,sceneC, wxun.data)
                         disposable = null
                      }
                   }
              ) { throwable ->
                 BangToastUtils.showLongSafe("网络异常")
                 // Only the throwable's message is logged, not its stack trace.
                 Log.e("CareWxMiniUtils",throwable.message)
              }
   }

   /**
    * 关注微信小程序
    */
   @JvmStatic
   fun jumpCareWxMini(cxt: Context, sceneC:Int=1, scene:String, position:String ) {
      disposable = bangRepository.userAddWxId
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()) //返回主线程处理结果
              .subscribe(
                   { wxun: WXUserNew<String> ->
                      if (wxun.code == 200) {
                         jumpFocusLPWxMini(cxt,sceneC,
                                 wxun.data, scene, position)
                         disposable = null
                      }
                   }
              ) { throwable ->
                 BangToastUtils.showLongSafe("网络异常")
                 Log.e("CareWxMiniUtils",throwable.message)
              }
   }

   fun jumpFocusLPWxMini(cxt: Context,sceneC:Int=1,ghid:String,
                                scene:String="my_index",
                                position:String="r_zkzxxzc_myregister") {
      // The sku id is turned into an Int before it goes into the query string.
      val i = MemberInfoFacade.getSkuId(AppContextHolder2.getContext()).toInt()
      val appType = ConfigFacade.getAppType()
      // With sceneC 1 and the default scene and position, the query ends in
      // "&sceneC=1&scene=my_index&position=r_zkzxxzc_myregister&action=5&platform=1". Values are
      // joined as they are, without encoding.
      WXLaunchMini.launchMiniProgram(
              cxt,
              ghid,
              "pages/generalization/index?mobile="+ LoginUserInfoHelper.getInstance().userMobile
                      + "&appType=" + appType + "&sku=" + i + "&sceneC="+sceneC+"&scene="+scene+"&position="+position+"&action=5&platform=1"
      )
   }
}
