/*
 * Builds the login request for a CC live room from the shared lvData held by LVDataTransfer, then
 * starts login through DWLive. getCustomUa packs the VIP flag, channel type, member level, device
 * ID and app type into a JSON string. startLoginCC records the play start time, picks the viewer
 * name and token, and passes the request to DWLive. Login results arrive on the listener the
 * caller supplies.
 */
package duia.living.sdk.core.floatwindow.living

import android.text.TextUtils
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveLoginListener
import com.bokecc.sdk.mobile.live.pojo.LoginInfo
import com.google.gson.Gson
import duia.living.sdk.chat.tools.ChatResourceManager
import duia.living.sdk.core.floatwindow.BaseLoginCC
import duia.living.sdk.core.helper.common.LivingUtils
import com.evdanix.living_sdk.living.util.StringUtils
import duia.living.sdk.core.helper.init.LivingCreater
import duia.living.sdk.core.helper.jump.LVDataTransfer
import duia.living.sdk.core.widget.stk.STKCoreHelper
import duia.living.sdk.living.play.bean.CCLoginMsgBean
import unnamed.AppContextHolder
import unnamed.CommonUtils2
import unnamed.MemberInfoFacade

object LivingLoginCC:BaseLoginCC(){
    private fun getCustomUa(): String {
        val userLevel = MemberInfoFacade.getMemberLevel(AppContextHolder.context())//会员等级
        val ccLoginMsgBean = CCLoginMsgBean()
        val bean = LVDataTransfer.getInstance().getLvData()
        // Set to 1 only when lvData exists and holds action 512, otherwise 0. A null lvData gives
        // 0 instead of failing.
        val isHuaZhuBan = if (bean != null&&bean.containAction(512)) 1 else 0
        // Action 1 is checked before action 2, so an lvData holding both gives "public". One
        // holding neither, or a null lvData, gives an empty string.
        val channelType =
            if (bean != null&&bean.containAction(1)) "public" else if (bean != null&&bean.containAction(2)) "live" else ""
        ccLoginMsgBean.setUserVip(isHuaZhuBan)
        ccLoginMsgBean.setPlatform(1)
        ccLoginMsgBean.setLiveFlag(channelType)
        ccLoginMsgBean.setLevel(userLevel)
        ccLoginMsgBean.setImeiCode(CommonUtils2.getUniqueID(AppContextHolder.context()))
        ccLoginMsgBean.setAppType((LivingCreater.getInstance().appType))
        // The JSON is sent as viewerCustomUa in startLoginCC.
        return Gson().toJson(ccLoginMsgBean)
    }

    fun startLoginCC(dwLiveLoginListener:DWLiveLoginListener) {
        // The start time is recorded before login, so it includes the time login takes.
        STKCoreHelper.getInstance().setStartPlayTime()
        //自定义用户标签
        val ClientToken = getCustomUa()
        //免登陆授权码
        val password =
            if (TextUtils.isEmpty(LVDataTransfer.getInstance().getLvData().play_pass))
                ""
            else
                LVDataTransfer.getInstance().getLvData().play_pass
        val info  = LoginInfo().apply {
            // An empty username becomes the default nickname. The default is also written back
            // into lvData, so later readers see the same name.
            if(StringUtils.subStrNull(LVDataTransfer.getInstance().getLvData().username)!=""){
                // With action 512, a name that lacks the VIP marker is sent as it is.
                if(LVDataTransfer.getInstance().getLvData().containAction(512)&&!LVDataTransfer.getInstance().getLvData().username.contains(ChatResourceManager.VIP)){
                    this.viewerName = LVDataTransfer.getInstance().getLvData().username
                    LVDataTransfer.getInstance().getLvData().username = LVDataTransfer.getInstance().getLvData().username
                }else if(LVDataTransfer.getInstance().getLvData().containAction(512)){
                    this.viewerName =LVDataTransfer.getInstance().getLvData().username.replace(ChatResourceManager.VIP,"")
                }else{
                    this.viewerName = LVDataTransfer.getInstance().getLvData().username
                }
            }else{
                this.viewerName = ChatResourceManager.DEFAULTNICKNAME
                LVDataTransfer.getInstance().getLvData().username = ChatResourceManager.DEFAULTNICKNAME
            }
            val loginType = LivingUtils.getCCLoginType(AppContextHolder.context())
            // The viewer token is requested only for login type "2". Any other type gives null,
            // and the code falls back to the play password.
            val token: String? = if ("2" == loginType) {
                getViewerToken()
            } else {
                null
            }
            // An empty viewer token also falls back to the password. The password itself may be
            // empty.
            if (!TextUtils.isEmpty(token)) {
                this.viewerToken = token
            } else {
                this.viewerToken =password
            }
            this.viewerCustomUa = ClientToken
            this.groupId = LVDataTransfer.getInstance().getLvData().groupId
            this.roomId = LVDataTransfer.getInstance().getLvData().liveId
            this.userId = "YOUR_CC_USER_ID"
        }
        // The parameters must be set before startLogin, which uses them.
        DWLive.getInstance().setDWLiveLoginParams(dwLiveLoginListener,info)
        DWLive.getInstance().startLogin()
    }
}
