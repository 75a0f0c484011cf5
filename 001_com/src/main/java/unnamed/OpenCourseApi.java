package unnamed;

import com.evdanix.opencourse.info.model.OpenCourseInfoEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The open-course detail requests.
 */
public interface OpenCourseApi {

    /**
     * Books ({@code type} 0) or cancels (1) the user's seat in an open class; the answer is the new number of
     * bookings (the same request as the course lists' live/getSubscribeNum).
     */
    @FormUrlEncoded
    @POST("live/getSubscribeNum")
    Observable<BaseModel<String>> getOpenClassNum(@Field("liveCourseId") long liveCourseId, @Field("type") int type,
                                                 @Field("userId") long userId);

    /**
     * The detail of an open class for the user: the class, its teacher and the teacher's past classes.
     */
    @FormUrlEncoded
    @POST("live/getOpenCourseInfo")
    Observable<BaseModel<OpenCourseInfoEntity>> getOpenCourseInfo(@Field("liveId") long liveId, @Field("userId") long userId);
}
