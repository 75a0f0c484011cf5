/*
 * Logs in with a third-party account by sending its open id, avatar URL, type and nickname to the
 * changeLogin endpoint. The resulting UserInfoEntity, server exception or error reaches the caller
 * through MVPModelCallbacks. The request's subscription is kept in a CompositeDisposable that
 * onDestroy clears, in the same way as LoginVerificationModel.
 */
package duia.duiaapp.login.ui.userlogin.login.model;

import duia.duiaapp.login.api.RestClassApi;
import duia.duiaapp.login.core.model.UserInfoEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 手机，QQ，微信,第三方登陆
 */

public class LoginVerifyModel implements ILoginModel.ILoginVerifyModel {
    /**
     * Holds the login subscription so that onDestroy can cancel it; clearing leaves the container
     * usable for later requests.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void changeLogin(String open_id, String head_img_url, int type, String nickName, final MVPModelCallbacks<UserInfoEntity> mvpModelCallbacks) {
        ServiceGenerator.getService(RestClassApi.class)
                .changeLogin(open_id, 0, head_img_url, type, nickName)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserInfoEntity>() {
                    @Override
                    protected void onSuccess(UserInfoEntity userInfoEntity) {
                        mvpModelCallbacks.onSuccess(userInfoEntity);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored before the base observer runs, so cancelling works from the start
                        // of the request.
                        mDisposable.add(disposable);
                        super.onSubscribe(disposable);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        // Base handling of the server exception runs before the caller is
                        // notified.
                        super.onException(model);
                        mvpModelCallbacks.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }
                });
    }

    /**
     * Call when the screen goes away so that a pending login cannot call back into it.
     */
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
