/*
 * Issues the pay-flow network requests: creating an order, listing payment options, querying
 * payment state, fetching ZFB and wx payment packages, and loading share data. Every request
 * method except goodsDetailShareBuyShared picks a ServiceGenerator factory, calls one RestCoreApi
 * endpoint, applies RxSchedulers.compose() and subscribes an anonymous observer that passes
 * results to the caller's callbacks. The class holds no state, so calls on any instance are
 * independent, and results reach the caller only through the callbacks passed in. Two methods
 * choose their endpoint from an online config flag read at call time, and a caller-supplied isBook
 * flag skips that choice.
 */
package pay.clientZfb.paypost;

import android.text.TextUtils;

import com.evdanix.onlineconfig.api.OnlineConfigAgent;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import com.evdanix.tool_core.net.BaseModel;
import pay.clientZfb.net.BaseObserver;
import pay.clientZfb.net.MVPModelCallbacks;
import pay.clientZfb.net.PayOrderModel;
import pay.clientZfb.net.PayOrderModelCallbacks;
import pay.clientZfb.net.PayOrderObserver;
import pay.clientZfb.net.RestCoreApi;
import pay.clientZfb.net.RxSchedulers;
import pay.clientZfb.net.ServiceGenerator;
import pay.clientZfb.paypost.creater.PayCreater;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import unnamed.AppContextHolder5;

/**
 * Has no fields, so any instance serves equally well for the instance methods, while
 * goodsDetailShareBuyShared is static and needs no instance.
 */
public class PayModel {

    public PayModel() {
    }

    /**
     * 商品详情分享后点赞数
     * @param phone
     * @param mvpModelCallbacks
     */
    public static void goodsDetailShareBuyShared(String phone, final MVPModelCallbacks<String> mvpModelCallbacks){
        // A new Retrofit instance is built on every call instead of coming from ServiceGenerator;
        // no converter factory is added, so it relies on Retrofit's built-in ResponseBody
        // handling, which matches the Call<ResponseBody> the endpoint returns.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceGenerator.apiWapFreeURL())
                .build();
        // create only builds a proxy for RestCoreApi and the next line only prepares a Call;
        // nothing goes over the network until enqueue.
        RestCoreApi apiService=retrofit.create(RestCoreApi.class);
        Call<ResponseBody> call=apiService.goodsDetailShareBuyShared(phone);
        // enqueue runs the request asynchronously, and exactly one of onResponse or onFailure is
        // then called.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 reaches the callbacks, and it reports an empty string rather than
                // the body; a 404 or 500 also arrives in onResponse but calls nothing, so the
                // caller gets no callback for it.
                if (response.code()==200){
                    mvpModelCallbacks.onSuccess("");
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport problems such as no connection or a timeout, not
                // non-200 statuses, and hands the throwable on unchanged.
                mvpModelCallbacks.onError(t);
            }
        });
    }

    /**
     * 购买订单
     * @param zbClassId
     * @param mvpModelCallbacks
     */
    public void createBookOrder(String zbClassId, PayOrderModelCallbacks<OrderDetailEntity> mvpModelCallbacks){
        // Uses the order service factory and PayOrderObserver, whose failure payload is
        // PayOrderModel rather than BaseModel, which is why this method takes
        // PayOrderModelCallbacks instead of MVPModelCallbacks.
        ServiceGenerator
                .getOrderService(RestCoreApi.class)
                .createBookOrder(zbClassId)
                .compose(RxSchedulers.compose())
                .subscribe(new PayOrderObserver<OrderDetailEntity>() {
                    @Override
                    protected void onSuccess(OrderDetailEntity orderDetailEntity) {
                        mvpModelCallbacks.onSuccess(orderDetailEntity);
                    }

                    // Each override here calls the base observer first and the caller second, so
                    // whatever PayOrderObserver does with the event has run before the caller
                    // reacts.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mvpModelCallbacks.onError(throwable);
                    }

                    @Override
                    protected void onException(PayOrderModel payOrderModel) {
                        super.onException(payOrderModel);
                        // The PayOrderModel is passed to the caller as the same object the base
                        // observer received.
                        mvpModelCallbacks.onException(payOrderModel);
                    }

                    // This is the only method in the class that hands the Disposable out, so its
                    // caller is the only one able to cancel its request.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mvpModelCallbacks.onSubscribe(d);
                    }
                });
    }

    /**
     * 图书支付列表
     * @param orderId
     * @param mvpModelCallbacks
     */
    public void findBookPayDetails(String orderId,MVPModelCallbacks<PayListEntity> mvpModelCallbacks){
        // Sends the same request as the isBook branch of findPayDetails. Only onSuccess reaches
        // the caller; errors, exceptions and the Disposable stop at the BaseObserver overrides.
        ServiceGenerator
                .getNewService(RestCoreApi.class)
                .findBookPayDetails(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PayListEntity>() {
                    @Override
                    protected void onSuccess(PayListEntity payListEntity) {
                        mvpModelCallbacks.onSuccess(payListEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures end here with the base observer, so a caller of this method
                        // gets no callback when the request fails.
                        super.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 支付列表
     * @param orderId
     * @param client
     * @param isBook
     * @param mvpModelCallbacks
     */
    public void findPayDetails(String orderId,String client,boolean isBook,MVPModelCallbacks<PayListEntity> mvpModelCallbacks) {
        // Book orders skip the config lookup and ignore client, going to the same endpoint as
        // findBookPayDetails.
        if (isBook) {
            ServiceGenerator
                    .getNewService(RestCoreApi.class)
                    .findBookPayDetails(orderId)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<PayListEntity>() {
                        @Override
                        protected void onSuccess(PayListEntity payListEntity) {
                            mvpModelCallbacks.onSuccess(payListEntity);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    });
            // Without this return the book request would be followed by a config-driven request,
            // and the caller would receive onSuccess twice.
            return;
        }
        //获取在线配置
        String productTName = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder5.context(), "newPay_20210301");
        // The old endpoint is chosen only when the flag is exactly "false": null, empty, "true" or
        // "FALSE" all fall through to the new endpoint because equals is case-sensitive, and
        // isEmpty keeps a null value from reaching equals.
        if (!TextUtils.isEmpty(productTName)&&productTName.equals("false")){
            //老接口
            ServiceGenerator
                    .getOldService(RestCoreApi.class)
                    .old_FindPayDetails(orderId)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<PayListEntity>() {
                        // Old path: getOldService with old_FindPayDetails, which takes only
                        // orderId, so client is not sent on this branch.
                        @Override
                        protected void onSuccess(PayListEntity payListEntity) {
                            mvpModelCallbacks.onSuccess(payListEntity);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Like every onError in this method, this reaches only the base
                            // observer; the caller hears only about success.
                            super.onError(t);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    });
        }else {
            //新接口
            ServiceGenerator
                    .getNewService(RestCoreApi.class)
                    .findPayDetails(orderId, client)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<PayListEntity>() {
                        // New path: getNewService with findPayDetails, the only branch that sends
                        // both orderId and client.
                        @Override
                        protected void onSuccess(PayListEntity payListEntity) {
                            mvpModelCallbacks.onSuccess(payListEntity);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    });
        }
    }

    /**
     * Looks up the payment state of one order. Success, transport errors and BaseModel exceptions
     * are all forwarded, so the caller can tell a failed query from a returned state; only
     * onSubscribe stays inside, leaving the caller no Disposable.
     */
    public void getPayState(String orderId,MVPModelCallbacks<PayStateEntity> mvpModelCallbacks){
        ServiceGenerator
                .getNewService(RestCoreApi.class)
                .getPayState(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<PayStateEntity>() {
                    @Override
                    protected void onSuccess(PayStateEntity payStateEntity) {
                        mvpModelCallbacks.onSuccess(payStateEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The base observer sees the throwable first, then the caller receives the
                        // same throwable.
                        mvpModelCallbacks.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // onException carries the BaseModel from the base observer, so the caller
                        // can inspect the server's reply instead of a throwable.
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 支付宝花呗支付
     * @param orderId
     * @param client
     * @param mvpModelCallbacks
     */
    public void getZFBHbPayInfo(String orderId, String client, MVPModelCallbacks<AlipayEntity> mvpModelCallbacks){
        // Differs from getZFBPayInfo only in calling payAliHbPay and in sending client; both use
        // getService and forward success, error and exception.
        ServiceGenerator
                .getService(RestCoreApi.class)
                .payAliHbPay(orderId, client)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AlipayEntity>() {
                    @Override
                    protected void onSuccess(AlipayEntity alipayEntity) {
                        mvpModelCallbacks.onSuccess(alipayEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mvpModelCallbacks.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 支付宝支付
     * @param orderId
     * @param mvpModelCallbacks
     */
    public void getZFBPayInfo(String orderId, MVPModelCallbacks<AlipayEntity> mvpModelCallbacks){
        // Sends only orderId; the AlipayEntity returned reaches onSuccess unchanged.
        ServiceGenerator
                .getService(RestCoreApi.class)
                .payAlipay(orderId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AlipayEntity>() {
                    @Override
                    protected void onSuccess(AlipayEntity alipayEntity) {
                        mvpModelCallbacks.onSuccess(alipayEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Forwarded after the base observer, as in getZFBHbPayInfo, so a failed
                        // request always reaches this caller.
                        mvpModelCallbacks.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 获取课程分享数据
     */
    public void shareGoodsDetailContent(MVPModelCallbacks<ShareContentEntity> mvpModelCallbacks){
        // Takes no arguments: appType and shareTypeId are read from the PayCreater singleton when
        // this line runs, so they must already hold the intended values, and later changes do not
        // affect a request already built.
        ServiceGenerator
                .getService(RestCoreApi.class)
                .getShareContent(PayCreater.getInstance().appType,PayCreater.getInstance().shareTypeId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<ShareContentEntity>() {
                    @Override
                    protected void onSuccess(ShareContentEntity shareContent) {
                        mvpModelCallbacks.onSuccess(shareContent);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mvpModelCallbacks.onError(t);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        // Exceptions are forwarded here too, unlike the list and wx package
                        // methods.
                        mvpModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
    }

    /**
     * 微信支付包
     * @param orderId
     * @param mvpModelCallbacks
     */
    public void wxBookWapPayPackage(String orderId,MVPModelCallbacks<WxPayBean> mvpModelCallbacks){
             // Sends the same request as the isBook branch of wxWapPayPackage; only success is
             // forwarded, and failures stop at the base observer.
             ServiceGenerator
                     .getWXPayService(RestCoreApi.class)
                     .wxBookWapPayPackage(orderId)
                     .compose(RxSchedulers.compose())
                     .subscribe(new BaseObserver<WxPayBean>() {
                         @Override
                         protected void onSuccess(WxPayBean wxPayBean) {
                             mvpModelCallbacks.onSuccess(wxPayBean);
                         }

                         @Override
                         public void onError(Throwable t) {
                             super.onError(t);
                         }

                         @Override
                         protected void onException(BaseModel baseModel) {
                             super.onException(baseModel);
                         }

                         @Override
                         public void onSubscribe(Disposable d) {
                             super.onSubscribe(d);
                         }
                     });
    }

    /**
     * Follows the shape of findPayDetails: book orders go straight to wxBookWapPayPackage, and
     * otherwise the same online flag picks the endpoint.
     */
    public void wxWapPayPackage(String orderId,boolean isBook,MVPModelCallbacks<WxPayBean> mvpModelCallbacks) {
        if (isBook) {
            ServiceGenerator
                    .getWXPayService(RestCoreApi.class)
                    .wxBookWapPayPackage(orderId)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<WxPayBean>() {
                        @Override
                        protected void onSuccess(WxPayBean wxPayBean) {
                            mvpModelCallbacks.onSuccess(wxPayBean);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    });
            // Keeps the book request from being followed by a second, config-driven request that
            // would call onSuccess again.
            return;
        }
        //获取在线配置
        String productTName = OnlineConfigAgent.getInstance().getConfigParams(AppContextHolder5.context(), "newPay_20210301");
        // Exactly "false" keeps the old wxWapPayPackage on the wx service factory; any other
        // value, including null or empty, uses getPayData on getNewService. Both return WxPayBean,
        // so the caller sees the same type whichever endpoint answers.
        if (!TextUtils.isEmpty(productTName)&&productTName.equals("false")){
            //老接口
            ServiceGenerator
                    .getWXPayService(RestCoreApi.class)
                    .wxWapPayPackage(orderId)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<WxPayBean>() {
                        @Override
                        protected void onSuccess(WxPayBean wxPayBean) {
                            mvpModelCallbacks.onSuccess(wxPayBean);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    });
        }else {
        //新微信支付接口
            ServiceGenerator
                    .getNewService(RestCoreApi.class)
                    .getPayData(orderId)
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<WxPayBean>() {
                        // The new path sends only orderId, unlike the new path of findPayDetails,
                        // which also sends client.
                        @Override
                        protected void onSuccess(WxPayBean o) {
                            mvpModelCallbacks.onSuccess(o);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // As in every branch of this method, errors, exceptions and the
                            // Disposable end at the base observer and are not passed to the
                            // caller.
                            super.onError(t);
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            super.onException(baseModel);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    });
        }
    }
}
