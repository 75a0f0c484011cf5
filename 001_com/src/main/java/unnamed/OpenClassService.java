package unnamed;

import com.evdanix.tool_core.entity.OpenClassesEntity;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The open class lists of a SKU on the class host: today's classes (live/findToday, with the user
 * for the booking state) and the coming days' classes (live/findRecent), the paths the course
 * lists' requests use. The app type 1 list (getTodayOpenProper) has no path in the tree; it is named
 * after the method.
 */
public interface OpenClassService {

    @FormUrlEncoded
    @POST("live/findToday")
    Observable<BaseModel<List<OpenClassesEntity>>> getTodayOpenClasses(@Field("skuId") int skuId,
                                                                       @Field("playType") int playType,
                                                                       @Field("userId") int userId);

    @FormUrlEncoded
    @POST("live/findToday")
    Observable<BaseModel<List<OpenClassesEntity>>> getTodayOpenClasses(@Field("skuId") int skuId,
                                                                       @Field("playType") int playType);

    @FormUrlEncoded
    @POST("live/getTodayOpenProper")
    Observable<BaseModel<List<OpenClassesEntity>>> getTodayOpenProper(@Field("skuId") int skuId,
                                                                      @Field("playType") int playType,
                                                                      @Field("userId") int userId);

    @FormUrlEncoded
    @POST("live/getTodayOpenProper")
    Observable<BaseModel<List<OpenClassesEntity>>> getTodayOpenProper(@Field("skuId") int skuId,
                                                                      @Field("playType") int playType);

    /** The open classes of the days after today (day 1 to n), with the user for the booking state. */
    @FormUrlEncoded
    @POST("live/findRecent")
    Observable<BaseModel<List<OpenClassesEntity>>> getRecentNotice(@Field("skuId") long skuId,
                                                                   @Field("userId") long userId);
}
