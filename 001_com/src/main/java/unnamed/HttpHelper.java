package unnamed;

import com.evdanix.duiba.base_core.http.HttpServer;
import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.puwmanager.newuserwelfare.bean.BaseModle;
import com.evdanix.puwmanager.newuserwelfare.bean.NewUserWelfare;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The pop-up manager's requests: the new-user welfare of a SKU, on the app's API host, and the
 * completion of its relative picture paths.
 */
public class HttpHelper {

    public interface WelfareApi {
        /**
         * 新用户福利
         */
        @FormUrlEncoded
        @POST("beginnerWelfare/getBeginnerWelfare")
        Call<BaseModle<List<NewUserWelfare>>> getBeginnerWelfare(@Field("skuId") int skuId, @Field("appType") int appType);
    }

    public static WelfareApi getHttp() {
        return HttpServer.Companion.createBaseService(HttpUrlUtils.Companion.getBaseUrl(), WelfareApi.class,
                HttpServer.Companion.getReadTimeNormal());
    }

    /**
     * A picture path from the server, completed with the picture host when relative.
     */
    public static String formatTuUrl(String url) {
        return HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(url);
    }
}
