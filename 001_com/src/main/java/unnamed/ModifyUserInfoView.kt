/*
 * Placeholder-capable view contract that also receives a string-typed result model.
 */
package unnamed

import android.content.Context
import com.evdanix.duiba.base_core.http.BaseModle

interface ModifyUserInfoView :LoadingPlaceholderView{
    override fun mContext(): Context
    fun modifyUserInfo(skulist: BaseModle<String>)
}
