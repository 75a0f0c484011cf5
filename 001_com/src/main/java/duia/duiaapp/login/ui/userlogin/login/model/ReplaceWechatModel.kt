/*
 * Supplies the model for the WeChat-replacement flow. initApi builds its RestClassApi instance
 * through ServiceGenerator.getService.
 */
package duia.duiaapp.login.ui.userlogin.login.model

import com.evdanix.tool_core.base.basemvp.BaseMvpModel
import com.evdanix.tool_core.net.ServiceGenerator

import duia.duiaapp.login.api.RestClassApi

class ReplaceWechatModel : BaseMvpModel<RestClassApi>(), ILoginModel.IReplaceWechatModel{
    override fun initApi(): RestClassApi = ServiceGenerator.getService(RestClassApi::class.java)

}
