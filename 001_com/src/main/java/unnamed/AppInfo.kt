/*
 * Gives app-wide configuration and member values as getter properties that read fresh on every
 * access, with no caching. Environment and channel data come from AppChannelConfig. Subject and
 * sku data come from MemberInfoFacade using the context from AppContextHolder. Subject values are
 * stored per sku, and nullable results become an empty string.
 */
package unnamed

object AppInfo {

    val netServer: String
        get() {
            // Code 127474 gives "test" and 193010 gives "rdtest"; every other code gives
            // "release".
            return when (AppChannelConfig.getEnvironment()) {
                //联调
                127474 -> "test"
                //RD测试
                193010 -> "rdtest"
                //线上
                else -> "release"
            }
        }

    /**
     * The subject id is keyed by the current sku id, so a sku change switches which subject is
     * read or written.
     */
    var subjectId: Long
        get() = MemberInfoFacade.getTkSubjectId(AppContextHolder.context(),MemberInfoFacade.getSkuId(AppContextHolder.context()))
        set(value) = MemberInfoFacade.setTkSubjectId(AppContextHolder.context(),MemberInfoFacade.getSkuId(AppContextHolder.context()), value)

    /**
     * This is keyed by sku and by the current subjectId, so set subjectId before subjectName or
     * the name is stored under the old subject.
     */
    var subjectName: String
        get() = MemberInfoFacade.getTkSubjectName(AppContextHolder.context(),MemberInfoFacade.getSkuId(AppContextHolder.context()),subjectId) ?: ""
        set(value) = MemberInfoFacade.setTkSubjectName(AppContextHolder.context(), MemberInfoFacade.getSkuId(AppContextHolder.context()),subjectId, value)

    val appType: Int
        get() = AppChannelConfig.getAppType()

    val skuCode: Int
        get() = MemberInfoFacade.getSkuId(AppContextHolder.context()).toInt()

    val skuZxStatus: Boolean
        get() = MemberInfoFacade.getSkuZxStatus(AppContextHolder.context())

    val skuName: String
        get() = MemberInfoFacade.getSkuName(AppContextHolder.context())?:""

    val channel: String
        get() = AppChannelConfig.getChannel()?:""

    val deviceId: String
        get() = AppChannelConfig.getDeviceId()?:""

}
