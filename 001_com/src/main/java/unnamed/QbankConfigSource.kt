package unnamed

/**
 * desc   : 需要题库框架提供的base信息
 */
interface QbankConfigSource {
    /**
     * Read-only value that the implementing host app must supply.
     */
    val mockRankPosterviewPosition: Int
    //获取语音SDKid
    fun getSpeechAppId():String
    //获取微信应用id
    fun getWxAppId():String
    //获取广告位
    fun getBannerPosition(): Int
    //判断是否显示GHS
    fun isShowGHS(): Boolean
    //判断是否显示机器人
    fun isShowRobot(): Boolean
    //刷新vip状态
    fun refreshVipState(listener:ResultCallback<Boolean>?)
}
