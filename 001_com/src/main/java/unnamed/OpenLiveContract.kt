/*
 * Loads the OpenLive lists for today, recent and recorded sessions through nullable callbacks, and
 * has a destroy hook.
 */
package unnamed

import com.evdanix.openlive.bean.OpenLive

interface OpenLiveContract {
    fun destroy()
    fun findToday(onResponseListener: ResponseListener<List<OpenLive>>?)
    fun findRecent(onResponseListener: ResponseListener<List<OpenLive>>?)
    fun findRecord(onResponseListener: ResponseListener<List<OpenLive>>?)
}
