package com.evdanix.push.alliance

import com.vivo.push.util.VivoPushException

/**
 * @Description: Adapter for push alliance.
 */
interface PushAdapter {
    /**
     * Declared with the vivo exception because the vivo SDK can throw on init.
     */
    @Throws(VivoPushException::class)
    fun init()

    fun destroy()

    /**
     * 恢复推送服务
     */
    fun resumePush()

    /**
     * 暂停推送服务
     */
    fun pausePush()

    /**
     * 打开推送
     */
    fun turnOnPush()

    /**
     * 关闭推送
     */
    fun turnOffPush()

    /**
     * 添加标签
     * @param tags
     */
    fun addTags(tags: Set<String>)

    /**
     * 删除标签
     * @param tags
     */
    fun cleanTags(tags: Set<String>)

    /**
     * 删除全部标签
     */
    fun cleanAllTags()

    /**
     * 添加并删除标签
     * @param addTags
     * @param delTags
     */
    fun addAndDelTags(addTags: Set<String>, delTags: Set<String>)


    /**
     * Callers treat false as no usable push channel on this device.
     */
    fun isSupport(): Boolean

    /**
     * Lets PushAlliance pick a vendor lazily; get may return null.
     */
    abstract class Factory {
        abstract fun get(): PushAdapter?
    }

}
