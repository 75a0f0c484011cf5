/*
 * Declares the Retrofit endpoints for payment, order and share calls. Most are form-encoded POSTs
 * returning an Observable of an entity wrapped in BaseModel, the type BaseObserver handles.
 * createBookOrder instead returns PayOrderModel, the type PayOrderObserver checks by code.
 * goodsDetailShareBuyShared is a plain GET to a caller-supplied URL that returns a raw Call.
 */
package pay.clientZfb.net;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import pay.clientZfb.paypost.AlipayEntity;
import pay.clientZfb.paypost.OrderDetailEntity;
import pay.clientZfb.paypost.PayListEntity;
import pay.clientZfb.paypost.PayStateEntity;
import pay.clientZfb.paypost.ShareContentEntity;
import pay.clientZfb.paypost.WxPayBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import com.evdanix.tool_core.net.BaseModel;

public interface RestCoreApi {
    @FormUrlEncoded
    @POST("wxKestroApp/getPayData")
    Observable<BaseModel<WxPayBean>> getPayData(@Field("transNum") String transNum);

    @FormUrlEncoded
    @POST("getSJWxPayPackage")
    Observable<BaseModel<WxPayBean>> wxWapPayPackage(@Field("id") String id);

    @GET
    Call<ResponseBody> goodsDetailShareBuyShared(@Url String url);

    @FormUrlEncoded
    @POST("pay/query/app/status")
    Observable<BaseModel<PayStateEntity>> getPayState(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("order/findPayDetails")
    Observable<BaseModel<PayListEntity>> findPayDetails(@Field("orderId") String orderId, @Field("voucherNo") String voucherNo);

    @FormUrlEncoded
    @POST("appShare/findCommonShareList")
    Observable<BaseModel<ShareContentEntity>> getShareContent(@Field("appType") int appTyp, @Field("shareTypeId") int shareTypeId);

    /**
     * Paths starting with a slash resolve from the host root; paths without one resolve relative
     * to the base URL's path.
     */
    @FormUrlEncoded
    @POST("/pay/aliHbPay")
    Observable<BaseModel<AlipayEntity>> payAliHbPay(@Field("transNum") String transNum, @Field("duration") String duration);

    @FormUrlEncoded
    @POST("/pay/aliPay")
    Observable<BaseModel<AlipayEntity>> payAlipay(@Field("transNum") String transNum);

    @FormUrlEncoded
    @POST("getBookWxPayPackage")
    Observable<BaseModel<WxPayBean>> wxBookWapPayPackage(@Field("id") String id);

    /**
     * The whole order request travels in a single form field named p.
     */
    @FormUrlEncoded
    @POST("bookOrder/user/create")
    Observable<PayOrderModel<OrderDetailEntity>> createBookOrder(@Field("p") String s);

    @FormUrlEncoded
    @POST("bookOrder/findPayDetails")
    Observable<BaseModel<PayListEntity>> findBookPayDetails(@Field("orderId") String orderId);

    // 老接口
    @FormUrlEncoded
    @POST("kestroApp/findPayDetails")
    Observable<BaseModel<PayListEntity>> old_FindPayDetails(@Field("orderId") String orderId);
}
