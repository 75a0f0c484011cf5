package unnamed;

import com.evdanix.opencourse.info.model.OpenCourseDetailModel;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The share texts of a share source (the WeChat/QQ title, text, picture and link, the Weibo text
 * and link), fetched from the app's API host. The path is not in the tree; it is named after the
 * method.
 */
public class ShareContentApi {

    interface Service {
        @FormUrlEncoded
        @POST("share/getShareContent")
        Observable<BaseModel<ShareContentEntity>> getShareContent(@Field("shareSource") int shareSource);
    }

    public static void getShareContent(int shareSource, BaseObserver<ShareContentEntity> observer) {
        ServiceGenerator.getService(Service.class)
                .getShareContent(shareSource)
                .compose(RxSchedulers.<ShareContentEntity>compose())
                .subscribe(observer);
    }

    /** Books (type 0) or cancels (1) the user's seat in an open class, as the class's detail page does. */
    public static void changeOpenClassNum(long classId, int type, ClassListCallback<String> callback) {
        new OpenCourseDetailModel().changeOpenClassNum(classId, type, callback);
    }
}
