package unnamed

import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.HttpUrlUtils

class ApiManager {
    companion object {
        var duiabaUtil: DuiabangApi?=null
        val bang: DuiabangApi
            get() {
                if (duiabaUtil == null) {
                    duiabaUtil = HttpServer.createBaseService(HttpUrlUtils.baseUrl, DuiabangApi::class.java)
                }
                return duiabaUtil!!
            }
        var duiaUtil: TimestampApi?=null
        val duia: TimestampApi
            get() {
                if (duiaUtil == null) {
                    duiaUtil = HttpServer.createBaseService(HttpUrlUtils.duiaUrl, TimestampApi::class.java)
                }
                return duiaUtil!!
            }

        var ketangUtil: CourseCouponApi?=null
        val keTang: CourseCouponApi
            get() {//课堂域名服务器
                if (ketangUtil == null) {
                    ketangUtil = HttpServer.createBaseService(HttpUrlUtils.keTang, CourseCouponApi::class.java)
                }
                return ketangUtil!!
            }

    }
}
