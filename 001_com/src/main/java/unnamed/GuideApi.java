package unnamed;

import com.evdanix.guide.bean.GuideInfoBean;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The guide's own request: the set-up the new-user guide shows for an app type.
 */
public interface GuideApi {

    @FormUrlEncoded
    @POST("guide/getGuideInfo")
    Observable<BaseModel<GuideInfoBean>> getGuideInfo(@Field("appType") int productId);
}
