/*
 * Picks an OpenLive's live-room id by its operatorCompany code. Code 2 uses liveId, code 1 uses
 * ccliveId, and any other code yields an empty id.
 */
package unnamed

import com.evdanix.openlive.bean.OpenLive

object LiveIdResolver {

    val OPRATOR_COMPANY_CC = 1
    val OPRATOR_COMPANY_ZHANSHI = 2

    /**
     * 获取 liveId
     */
    fun filterLiveId(vedioList: OpenLive): String {
        return vedioList.let {
            when (it.operatorCompany) {
                OPRATOR_COMPANY_ZHANSHI -> it.liveId
                OPRATOR_COMPANY_CC -> it.ccliveId
                else -> ""
            }
        }
    }



}
