/*
 * Forwards app and member settings to ConfigFacade and MemberInfoFacade, using the application
 * context from AppContextHolder. Nothing is cached, so every property access queries again. Null
 * strings come back as an empty string. Subject id and name are stored under the current sku id,
 * and the name is also keyed by subjectId. Setting subjectId therefore changes which name
 * subjectName returns.
 */
package com.evdanix.onlineconfig.api

import unnamed.AppContextHolder
import unnamed.ConfigFacade
import unnamed.MemberInfoFacade

object OnlineAppInfo {
    /**
     * 获取environment
     */
    val netServer: String
        get() {
            // Only the two listed environment codes map to "test" and "rdtest"; any other code
            // gives "release".
            var managerNetServer = "release"
            when (ConfigFacade.getEnvironment()) {
                127474 -> {
                    managerNetServer = "test"
                }
                193010 -> {
                    managerNetServer = "rdtest"
                }
            }
            return managerNetServer
        }
    /**
     * @desc 获取return app_type
     */
    val appType: Int
        get() = ConfigFacade.getAppType()
    /**
     * @desc 获取return channel
     */
    val channel: String
        get() = ConfigFacade.getChannel() ?: ""
    /**
     * @desc 获取return device Id
     */
    val deviceId: String
        get() = ConfigFacade.getDeviceId() ?: ""
    /**
     * @desc 获取return subject id
     */
    var subjectId: Long
        get() = MemberInfoFacade.getTkSubjectId(AppContextHolder.context(), MemberInfoFacade.getSkuId(AppContextHolder.context()))
        set(id) {
            // Writes under whatever sku id is current when this runs.
            MemberInfoFacade.setTkSubjectId(AppContextHolder.context(), MemberInfoFacade.getSkuId(AppContextHolder.context()), id)
        }
    /**
     * @desc 获取return subject name
     */
    var subjectName: String
        get() = MemberInfoFacade.getTkSubjectName(AppContextHolder.context(), MemberInfoFacade.getSkuId(AppContextHolder.context()), subjectId) ?: ""

        set(str) {
            // Uses the current subjectId, so set subjectId first when changing both the subject
            // and its name.
            MemberInfoFacade.setTkSubjectName(AppContextHolder.context(), MemberInfoFacade.getSkuId(AppContextHolder.context()), subjectId, str)
        }
    /**
     * @desc 获取return skuCode
     */
    val skuCode: Int
        get() = MemberInfoFacade.getSkuId(AppContextHolder.context()).toInt()
    val skuName: String
        get() = MemberInfoFacade.getSkuName(AppContextHolder.context()) ?: ""
    val skuZxStatus: Boolean
        get() = MemberInfoFacade.getSkuZxStatus(AppContextHolder.context())

}
