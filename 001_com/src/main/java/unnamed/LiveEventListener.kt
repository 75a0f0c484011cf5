package unnamed

import com.evdanix.openlive.bean.OpenLive

/**
 * 描述　: 直播事件监听者接口
 *      目前只有两种监听方式，监听直播预约 & 是否正在直播事件
 */
interface LiveEventListener {
    /**
     * 判断指定直播是否是正在直播，给予特殊的处理
     */
    fun onLiving(living: OpenLive, livingAction: Task): Boolean

    /**
     * 订阅或取消订阅某个直播的回调监听
     */
    fun onSubscribe(living: OpenLive, subscribeAction: LivingSubscribeAction): Boolean
}
