/*
 * Reads the current user's id, avatar, name and VIP flag from UserInfoHelper on each access, with
 * avatar and name falling back to empty strings.
 */
package unnamed

import android.util.Log

object QbankUserInfo {
    /**
     * 获取 userId
     */
    val userId: Long
        get() = UserInfoHelper.getUserId()

    /**
     * 获取 用户头像
     */
    val userHead: String
        get() = UserInfoHelper.getUserPic() ?: ""
    /**
     * 获取 用户 name
     */
    val userName: String
        get() = UserInfoHelper.getUserName() ?: ""

    val userVip: Boolean
        get() {
            val lineNumber = Thread.currentThread().stackTrace[2].lineNumber
            val vip = UserInfoHelper.isVip()
            Log.e("UserInfo", "(getUserVip:$lineNumber) UserIsVip=$vip  isSkuVip" + UserInfoHelper.isSkuVip(AppInfo.skuCode.toLong()))
            // Only the SKU check against AppInfo.skuCode is returned; the general isVip result is
            // just logged.
            return UserInfoHelper.isSkuVip(AppInfo.skuCode.toLong())
        }
}
