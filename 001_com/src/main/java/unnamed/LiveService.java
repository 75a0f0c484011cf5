/*
 * Declares Retrofit form-encoded POST endpoints for live sessions, each reply wrapped in
 * BaseModel. Most return RxJava Observables, while one returns a Call that the caller must execute
 * or enqueue itself.
 */
package unnamed;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.openlive.bean.OpenLive;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LiveService {

    @FormUrlEncoded
    @POST("live/findToday")
    Observable<BaseModel<List<OpenLive>>> getTodayLiving(@Field("skuId") int skuId, @Field("userId") long userId);

    /**
     * Same endpoint as the overload above, but it also sends a playType field.
     */
    @FormUrlEncoded
    @POST("live/findToday")
    Observable<BaseModel<List<OpenLive>>> getTodayLiving(@Field("skuId") int skuId, @Field("playType") int playType, @Field("userId") long userId);

    @FormUrlEncoded
    @POST("live/findLivePlayBack")
    Observable<BaseModel<List<OpenLive>>> getRecordLiving(@Field("skuId") int skuId, @Field("page") int page);

    @FormUrlEncoded
    @POST("live/findRecent")
    Observable<BaseModel<List<OpenLive>>> getRecentLiving(@Field("skuId") int skuId, @Field("day") int day, @Field("userId") long userId);


    /**
     * Returns a Call rather than an Observable; the Rx variant below hits the same path without a
     * userId field.
     */
    @FormUrlEncoded
    @POST("live/getSubscribeNum")
    Call<BaseModel<Integer>> subscribeLiving(@Field("liveCourseId") int liveCourseId, @Field("type") int type, @Field("userId") long userId);

    @FormUrlEncoded
    @POST("live/getSubscribeNum")
    Observable<BaseModel<Integer>> subscribeLivingRx(@Field("liveCourseId") int liveCourseId, @Field("type") int type);

}
