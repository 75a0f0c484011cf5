/*
 * Reports a consultation statistics event. It first normalizes the scene and position and stores
 * them in shared companion fields. It then gathers the user mobile and the online cType value, and
 * passes everything to XnTongjiCall.consultation. The shorter overload delegates with the action
 * "consult".
 */
package unnamed

import android.text.TextUtils

import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.kt.ext.toIntNoException
import com.evdanix.onlineconfig.api.OnlineConfigAgent
import com.evdanix.xntongji.XnTongjiCall

import duia.duiaapp.login.core.helper.LoginUserInfoHelper

class ConsultTracker{

    companion object{
        /**
         * Holds the last scene and position passed to tongJi, after normalization. These are
         * process-wide and overwritten on each call.
         */
        var NEWEST_SCENE = ""
        var NEWEST_POSITION = ""

        var NEWEST_CUSTOMER_SERVICE_SERIAL_NUMBER = ""
    }

    fun tongJi(scene: String, position: String, time: String = System.currentTimeMillis().toString()) {
        tongJi(scene, position, time, "consult")
    }

    /**
     *  统计
     */
    fun tongJi(crmScene: String, crmPosition: String, time: String = System.currentTimeMillis().toString(),action:String = "consult"				) {
        //替换来源
        @Suppress("NAME_SHADOWING") val crmScene = if (crmScene=="other" || crmPosition=="r_other") "other" else crmScene
        // This checks the already normalized crmScene, so a single marker on either input turns
        // both values into markers. For example, ("exam", "r_other") becomes ("other", "r_other").
        @Suppress("NAME_SHADOWING") val crmPosition = if (crmScene=="other" || crmPosition=="r_other") "r_other" else crmPosition


        NEWEST_SCENE = crmScene
        NEWEST_POSITION = crmPosition

        // Uses the mobile number of the logged-in user, or "-1" when there is no user info.
        var userId = LoginUserInfoHelper.getInstance().userInfo?.mobile ?: "-1"
        // Online config cType, defaulting to "1" when null or empty; it is converted to Int with
        // toIntNoException at the call.
        val mcType = OnlineConfigAgent.getInstance().getConfigParams(ApplicationHelper.mAppContext,"cType").let {
            if(TextUtils.isEmpty(it)){
                "1"
            }else it
        }
        //统计
        XnTongjiCall.consultation(
                ApplicationHelper.mAppContext,
                SkuHelper.SKU_ID_CURRENT,
                crmScene,
                crmPosition,
                action,
                time,
                UserHelper.CRMUserId, userId, UserHelper.userWeiXin,mcType.toIntNoException())
    }
}
