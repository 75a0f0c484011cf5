/*
 * Builds a viewer token from the current user id. Ids 0 and -1 give an empty string; any other
 * id's decimal string is DES-encrypted through LivingUtils with a fixed key.
 */
package duia.living.sdk.core.floatwindow

import duia.living.sdk.core.helper.common.LivingUtils
import unnamed.UserInfoHelper

open class BaseLoginCC {
    fun getViewerToken(): String {
        var userId = UserInfoHelper.getUserId().toInt()
        var viewToken = ""
        if (userId == 0 || userId == -1) {
            return viewToken
        } else {
            val DESKEY: String = "YOUR_DES_KEY"
            viewToken = LivingUtils.DESEncrypt(userId.toString(), DESKEY)
        }
        return viewToken.toString()
    }
}
