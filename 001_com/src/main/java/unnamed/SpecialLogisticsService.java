package unnamed;

import com.evdanix.specialarea.model.bean.LogsticsDetailBean;
import com.evdanix.specialarea.model.bean.ResultBean;
import com.evdanix.specialarea.model.bean.UserLogsticsBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The special area's shipment requests (paths named after the methods; the tree names none):
 * close a shipment, the user's shipments, one shipment's tracking.
 */
public interface SpecialLogisticsService {
    @GET("area/closeLogistics")
    Observable<ResultBean<String>> getCloseLogstics(@Query("id") long logisticsNo);

    @GET("area/userLogistics")
    Observable<ResultBean<UserLogsticsBean>> getUserLogstics(@Query("userId") long userId, @Query("areaId") long areaId);

    @GET("area/logisticsDetail")
    Observable<ResultBean<LogsticsDetailBean>> getLogsticsDetail(@Query("shipCode") String shipCode);
}
