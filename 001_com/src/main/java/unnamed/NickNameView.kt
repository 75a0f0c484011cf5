package unnamed

import android.content.Context
import com.evdanix.duiba.base_core.http.BaseModle

/**
 * Screen contract for the nickname change result (NickNameActivity, fed by UserInfoPresenterImpl).
 */
interface NickNameView : LoadingPlaceholderView {
    override fun mContext(): Context

    fun modifyNickName(skulist: BaseModle<List<String>>)
}
