/*
 * View callbacks for a password change: one gets a response together with a throwable, the other
 * gets the response.
 */
package unnamed

import com.evdanix.duiba.base_core.http.BaseModle

interface ModifyPassWordView : LoadingPlaceholderView {
    fun showSuccess(baseModule: BaseModle<String>?, throwable: Throwable)
    fun modifyPassWord(skulist: BaseModle<String>)
}
