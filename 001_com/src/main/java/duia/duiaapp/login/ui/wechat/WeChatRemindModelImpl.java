/*
 * Wraps four WeChat account requests, each built the same way: fetch the REST service from
 * ServiceGenerator, apply the RxSchedulers transformer, and subscribe with a BaseObserver that
 * turns the server reply into the value the caller's MVPModelCallbacks expects. Every observer
 * puts its Disposable into one shared CompositeDisposable, so onDestroy cancels every request
 * still in flight in one step. Status calls turn the raw reply into a Boolean, while the switch
 * call hands the server string back unchanged for the caller to read.
 */
package duia.duiaapp.login.ui.wechat;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.WeChatRestApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class WeChatRemindModelImpl implements IWeChatRemindContract.Model {
    /**
     * Created once and final, so each subscription joins the same container; clear() disposes its
     * members but leaves the container usable, so requests made after onDestroy can still be added
     * and cancelled.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            // Disposing here drops pending replies, so no callback runs after the owner has been
            // torn down.
            mDisposable.clear();
        }
    }

    @Override
    public void wechatBindStatus(long userId, final MVPModelCallbacks<Boolean> isBind) {
        ServiceGenerator.getService(WeChatRestApi.class).wechatBindStatus(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the handle is what lets onDestroy cancel this request.
                        mDisposable.add(d);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        isBind.onSuccess("0".equals(s));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        isBind.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        isBind.onException(baseModel);
                    }
                });
    }

    @Override
    public void wechatRemindStatus(long userId, final MVPModelCallbacks<Boolean> isBind) {
        ServiceGenerator.getService(WeChatRestApi.class).wechatRemindStatus(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mDisposable != null) {
                            mDisposable.add(d);
                        }
                    }

                    @Override
                    protected void onSuccess(String s) {
                        // A null callback means the reply is consumed and ignored.
                        if (isBind != null) {
                            if ("0".equals(s)) {
                                isBind.onSuccess(true);
                            } else {
                                isBind.onSuccess(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (isBind != null) {
                            isBind.onError(throwable);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (isBind != null) {
                            isBind.onException(baseModel);
                        }
                    }
                });
    }

    @Override
    public void wechatRemindSwitch(long userId, String type, final MVPModelCallbacks<String> isBind) {
        ServiceGenerator.getService(WeChatRestApi.class).wechatRemindSwitch(userId, type)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        isBind.onSuccess(s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        isBind.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                    }
                });
    }

    @Override
    public void wechatSubscribeStatus(long userId, final MVPModelCallbacks<Boolean> isBind) {
        ServiceGenerator.getService(WeChatRestApi.class).wechatSubscribeStatus(userId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }

                    @Override
                    protected void onSuccess(Integer s) {
                        isBind.onSuccess(1 == s);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        isBind.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        isBind.onException(baseModel);
                    }
                });
    }
}
