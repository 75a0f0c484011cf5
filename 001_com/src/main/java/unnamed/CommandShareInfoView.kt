/*
 * Receiver for share information delivered as a BaseModle<CommandShareInfo>.
 */
package unnamed

import com.evdanix.duiabang.webivew.bean.CommandShareInfo
import com.evdanix.duiba.base_core.http.BaseModle

interface CommandShareInfoView {

    /**
     * 回调分享信息
     */
    fun getCommandShareInfo(skulist: BaseModle<CommandShareInfo>)

}
