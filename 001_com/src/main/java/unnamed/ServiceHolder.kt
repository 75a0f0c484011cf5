/*
 * The bang getter creates a UserApi with HttpServer.createBaseService on the keTang base URL on
 * first use and caches it in personInfoutil; because that field is a public var, assigning it
 * changes what bang returns.
 */
package unnamed

import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.HttpUrlUtils

class ServiceHolder {
    companion object instance {
        var personInfoutil: UserApi? = null
        val bang: UserApi
            get() {
                if (personInfoutil == null) {
                    personInfoutil = HttpServer.createBaseService(HttpUrlUtils.keTang, UserApi::class.java) as UserApi
                }
                return personInfoutil!!
            }
    }
}
