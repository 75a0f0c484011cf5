/*
 * Lazily builds one ShareConfigApi service against the keTang base URL on first read of duiashare,
 * then returns that cached instance.
 */
package unnamed

import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.HttpUrlUtils

class DuiashareHolder {

    companion object {
        var duiashareUtil: ShareConfigApi? = null

        val duiashare: ShareConfigApi
            get() {
                // duiashareUtil is a public var, so assigning null makes the next read build a
                // fresh service.
                if (duiashareUtil == null) {
                    duiashareUtil = (HttpServer.createBaseService(HttpUrlUtils.keTang, ShareConfigApi::class.java) as ShareConfigApi)
                }
                return duiashareUtil as ShareConfigApi
            }
    }
}
