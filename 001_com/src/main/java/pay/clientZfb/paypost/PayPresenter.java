/*
 * Connects the pay page to PayModel. Each public call hands the model a fresh MVPModelCallbacks
 * adapter, which turns the model's three outcomes into the caller's callback. For WeChat packages
 * it turns them into a failure report to the CallBack held by PayCreater instead. Sharing builds
 * an OnekeyShare with the title, text, image and share URL and shows it with the presenter's
 * context. The one-argument constructor leaves payWebView null, and the only effect is that no
 * reload follows a purchase share.
 */
package pay.clientZfb.paypost;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import com.evdanix.tool_core.net.BaseModel;
import pay.clientZfb.net.MVPModelCallbacks;
import pay.clientZfb.paypost.creater.CallBack;
import pay.clientZfb.paypost.creater.PayCreater;

import unnamed.ApiUrls;
import unnamed.PayWebView;

/**
 * 支付页的 Presenter：查订单支付详情、取支付宝签名、取微信支付包，以及商品分享。
 * <p>
 * 微信支付包取到后不拉起微信，按未支付报给 PayCreater 的回调。类型参数只供调用方标注。
 */
public class PayPresenter<T> {

    private static final String TAG = "PayPresenter";

    private final Context context;
    private final PayWebView payWebView;
    private final PayModel payModel = new PayModel();

    public PayPresenter(Context context) {
        this(context, null);
    }

    /**
     * payWebView may be null, and only sharePurchase reads it.
     */
    public PayPresenter(Context context, PayWebView payWebView) {
        this.context = context;
        this.payWebView = payWebView;
    }

    /**
     * 订单支付详情；有支付单号时可走支付宝
     */
    public void findPayDetails(String orderId, String voucherNo, boolean isBook, PayDetailsCallBack callBack) {
        payModel.findPayDetails(orderId, voucherNo, isBook, payDetails(callBack));
    }

    /**
     * 图书订单支付详情
     */
    public void findBookPayDetails(String orderId, PayDetailsCallBack callBack) {
        payModel.findBookPayDetails(orderId, payDetails(callBack));
    }

    private MVPModelCallbacks<PayListEntity> payDetails(final PayDetailsCallBack callBack) {
        return new MVPModelCallbacks<PayListEntity>() {
            @Override
            public void onSuccess(PayListEntity data) {
                // A result with a pay number goes to the Alipay path. A null result or an empty
                // payNum goes to faileCallZfbPay, so that method can receive null.
                if (data != null && !TextUtils.isEmpty(data.getPayNum())) {
                    callBack.successCallZfbPay(data);
                } else {
                    callBack.faileCallZfbPay(data);
                }
            }

            @Override
            public void onException(BaseModel model) {
                callBack.postException(model);
            }

            @Override
            public void onError(Throwable throwable) {
                callBack.postErro(throwable);
            }
        };
    }

    /**
     * 支付宝支付的签名
     */
    public void getZFBPayInfo(String payNum, ZfbSignInfoCallBack callBack) {
        payModel.getZFBPayInfo(payNum, signInfo(callBack));
    }

    /**
     * 支付宝花呗分期支付的签名
     */
    public void getZFBHbPayInfo(String payNum, String hbFqNum, ZfbSignInfoCallBack callBack) {
        payModel.getZFBHbPayInfo(payNum, hbFqNum, signInfo(callBack));
    }

    private MVPModelCallbacks<AlipayEntity> signInfo(final ZfbSignInfoCallBack callBack) {
        return new MVPModelCallbacks<AlipayEntity>() {
            @Override
            public void onSuccess(AlipayEntity data) {
                // Only a non-empty order string reaches the callback. An empty result, a non-zero
                // state or a failed request calls nothing, so in those cases the caller hears
                // nothing.
                if (data != null && !TextUtils.isEmpty(data.getOrderInfo())) {
                    callBack.success(data.getOrderInfo());
                }
            }

            @Override
            public void onException(BaseModel model) {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        };
    }

    /**
     * 微信支付包
     */
    public void wxWapPayPackage(String orderId, boolean isBook) {
        payModel.wxWapPayPackage(orderId, isBook, wxPayPackage(orderId, isBook));
    }

    /**
     * 图书微信支付包
     */
    public void wxBookWapPayPackage(String orderId) {
        // Book packages always report through payBookFail.
        payModel.wxBookWapPayPackage(orderId, wxPayPackage(orderId, true));
    }

    private MVPModelCallbacks<WxPayBean> wxPayPackage(final String orderId, final boolean isBook) {
        return new MVPModelCallbacks<WxPayBean>() {
            @Override
            public void onSuccess(WxPayBean data) {
                // 不拉起微信支付：按未支付结束
                CallBack callBack = PayCreater.getInstance().callBack;
                if (callBack == null) {
                    return;
                }
                // isBook picks between the book failure method and the ordinary one, and the order
                // id is the one captured when the request was made.
                if (isBook) {
                    callBack.payBookFail(orderId);
                } else {
                    callBack.payFail(orderId);
                }
            }

            @Override
            public void onException(BaseModel model) {
                notifyWxPayFail(orderId, isBook);
            }

            @Override
            public void onError(Throwable throwable) {
                notifyWxPayFail(orderId, isBook);
            }
        };
    }

    /**
     * Uses the same routing as the success case, for a non-zero state and for a failed request.
     */
    private static void notifyWxPayFail(String orderId, boolean isBook) {
        CallBack callBack = PayCreater.getInstance().callBack;
        if (callBack == null) {
            return;
        }
        if (isBook) {
            callBack.payBookFail(orderId);
        } else {
            callBack.payFail(orderId);
        }
    }

    /**
     * 分享购买：分享商品详情页，分享完成后页面刷新
     *
     * @param type 1 微信，2 微博，3 QQ
     */
    public void sharePurchase(int type, String title, String des, String img, String shareComId) {
        // The share URL comes from ApiUrls for the commodity id. The listener reloads the page
        // only after a completed share, logs errors and ignores cancels.
        share(type, title, des, img, ApiUrls.getShareUrl(shareComId), new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                if (payWebView != null) {
                    payWebView.sharePurchaseReload();
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Log.e(TAG, "sharePurchase onError:" + t);
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
    }

    /**
     * 分享网页 commodity_info() 给出的商品（title、des、pic、shareComId）
     */
    public void shareCommodityInfo(String value) {
        try {
            // Any exception, from malformed JSON or from text that doesn't parse into an object,
            // is caught and the raw value is logged, so nothing is shown.
            JSONObject info = JSON.parseObject(value);
            // Type 0 matches no branch in share, so no platform is fixed, and no listener is set.
            share(0, info.getString("title"), info.getString("des"), info.getString("pic"),
                    ApiUrls.getShareUrl(info.getString("shareComId")), null);
        } catch (Exception e) {
            Log.e(TAG, "shareCommodityInfo:" + value);
        }
    }

    private void share(int type, String title, String des, String img, String url, PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        // Types 1, 2 and 3 fix the platform to WeChat, Weibo or QQ, and any other type leaves it
        // unset.
        if (type == 1) {
            oks.setPlatform(Wechat.NAME);
        } else if (type == 2) {
            oks.setPlatform(SinaWeibo.NAME);
        } else if (type == 3) {
            oks.setPlatform(QQ.NAME);
        }
        oks.setTitle(title);
        // The same URL serves as the title link and as the shared page.
        oks.setTitleUrl(url);
        oks.setText(des);
        oks.setImageUrl(img);
        oks.setUrl(url);
        oks.setCallback(listener);
        oks.show(context);
    }
}
