/*
 * Retrofit endpoint declarations for the online-configuration backend. They cover version and
 * internal-info lookups, a server timestamp, the parameter list, an internal-counter update and a
 * ranged APK download. Most calls return RxJava Observables, but getParamList returns a Call, so
 * it can be executed synchronously or enqueued.
 */
package unnamed;

import com.evdanix.onlineconfig.bean.OnlineInternalBean;
import com.evdanix.onlineconfig.bean.ParamListBean;
import com.evdanix.onlineconfig.bean.Timestamp;
import com.evdanix.onlineconfig.bean.VersionBean;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OnlineConfigService {
    @GET("appBack/getVersion")
    Observable<BaseModel<VersionBean>> getVersion(@Query("appType") int appType, @Query("platform") int platform);

    @GET("appInternal/getAppInternalInfo")
    Observable<BaseModel<OnlineInternalBean>> getAppInternalInfo(@Query("appType") int appType, @Query("platform") int platform);

    @POST("duiaApp/getTimestamp")
    Observable<Timestamp> getTimestamp();

    /**
     * time is sent as a long query parameter alongside app type and platform.
     */
    @GET("appBack/getParamList")
    Call<BaseModel<List<ParamListBean>>> getParamList(@Query("appType") int appType, @Query("platform") int platform, @Query("time") long time);

    @GET("appInternal/updateAppInternalNum")
    Observable<BaseModel<Integer>> updateAppInternalNum(@Query("id") Integer id, @Query("platform") int platform, @Query("signtoken") String token, @Query("appVersion") String appVersion);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadApk(@Header("RANGE") String start, @Url String url);
}
