/*
 * Process-wide holder for customer-service settings. init stores the sku id and the host callback,
 * then initializes ChatRepository; later calls check deployment data or open the chat screen.
 * skuId and jumCallBack keep their defaults (0 and null) until init runs, so init should be called
 * first.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.example.duia_customerService.CustomerServiceActivity
import kotlin.jvm.JvmOverloads

object CustomerServiceChatHelper {
     var skuId: Int = 0
     /**
      * Evaluated once, when the object is first accessed, and can be reassigned afterwards.
      */
     var appId: Int = ConfigFacade.getAppType();
    /**
     * 接入方法实现的接口
     */
    var jumCallBack: CustomerServiceCallBack? = null

    interface CustomerServiceCallBack {
        /**
         *  跳转到指定H5的页面
         */
        fun jumH5(context: Context, url: String)

        /**
         *  跳转到小程序 path 指定的页面
         */
        fun jumMiniProgram(context: Context, path: String, eventNumber: Int)

        /**
         *  跳转到小程序 miniName 的 path 页面
         */
        fun jumStudyMiniProgram(context: Context, path: String, miniName: String)

        fun login(bundle: Bundle)
    }


    /**
     * 初始化方法，在application中调用
     */
    fun init(skuId: Int, callBack: CustomerServiceCallBack) {
        this.skuId = skuId
        jumCallBack = callBack
        ChatRepository.init()

    }
    fun isUpStat(entNumber:Int):Boolean{
        return ChatRepository.isHasDeployData(entNumber)
    }

    /**
     * Generates Java overloads so Java callers can omit the trailing position, scene and title,
     * which default to null.
     */
    @JvmOverloads
    fun startCustomerServiceActivity(
        context: Context,
        entNumber:Int,
        position: String? = null, scene: String? = null,
        title: String? = null
    ) {

        CustomerServiceActivity.startMe(
            context,entNumber,position, scene, title
        )
    }

}
