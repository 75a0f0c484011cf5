package unnamed;

import com.evdanix.guide.bean.BigMainBean;
import com.evdanix.tool_core.net.BaseModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Requests of the ketang API host: the main-page SKU list the guide offers.
 */
public interface KeTangApi {

    @FormUrlEncoded
    @POST("sku/getMainPageForSku")
    Observable<BaseModel<List<BigMainBean>>> getMainPageForSku(@Field("appType") int skuId);
}
