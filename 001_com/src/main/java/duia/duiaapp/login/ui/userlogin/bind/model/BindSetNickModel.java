/*
 * Sends the nickname update for the last binding step and relays the outcome to MVPModelCallbacks.
 * It subscribes by hand rather than through a base-class helper, so it keeps its own
 * CompositeDisposable, and onDestroy, called from BindSetNickPresenter.removeView, disposes any
 * request still in flight.
 */
package duia.duiaapp.login.ui.userlogin.bind.model;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.duiaapp.login.api.RestClassApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BindSetNickModel implements IBindModel.IBindSetNickModel {

    /**
     * Collects each request's Disposable; clear disposes them but leaves the container usable for
     * later calls.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    @Override
    public void updateUserName(int userId, String userName, String nickName, final MVPModelCallbacks<List<String>> mvpModelCallbacks) {
        // Arguments reach the service in the order they arrive, so the caller decides which string
        // is the user name and which is the nickname; RxSchedulers.compose() sets the threads
        // before the observer runs.
        ServiceGenerator.getService(RestClassApi.class)
                       .updateUserName(userId,userName,nickName)
                       .compose(RxSchedulers.compose())
                       .subscribe(new BaseObserver<List<String>>() {
                           @Override
                           protected void onSuccess(List<String> obj) {
                               mvpModelCallbacks.onSuccess(obj);
                           }

                           @Override
                           public void onSubscribe(Disposable d) {
                               mDisposable.add(d);
                               super.onSubscribe(d);
                           }

                           @Override
                           protected void onException(BaseModel baseModel) {
                               // The base observer's handling runs first and then the caller gets
                               // the failed BaseModel; onError below keeps the same order.
                               super.onException(baseModel);
                               mvpModelCallbacks.onException(baseModel);
                           }

                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               mvpModelCallbacks.onError(e);
                           }
                       });

    }

    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
