/*
 * Adapts RxJava callbacks for BaseModel responses into success, server-error, network-error and
 * exception paths. onNext treats state 0 as success and passes the payload to the subclass's
 * onSuccess, and any other state goes to handleServerException. onError tells connection failures
 * apart from other throwables. The ResponseListener is optional: the no-argument constructor
 * leaves it null, and it is null-checked at every use.
 */
package unnamed;

import android.text.TextUtils;

import com.evdanix.tool_core.net.BaseModel;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<T> implements Observer<BaseModel<T>> {
    private ResponseListener<T> callback;


    protected ResultObserver(ResponseListener<T> callback) {
        this.callback = callback;

    }
    protected ResultObserver(){

    }
    @Override
    public void onSubscribe(Disposable d) {


    }

    @Override
    public void onNext(BaseModel<T> baseModel) {
        if (baseModel.getState() == 0) {
            T data = baseModel.getResInfo();
            // data may be null; it is still passed to onSuccess, and only the log line is skipped.
            if (data != null){
                Log.e("DUIA","onSuccess:"+data.toString());
            }
            try {
                onSuccess(data);
            } catch (Throwable e) {
                Log.e("DUIA","error:"+data+"---onSuccess崩溃信息："+e.getMessage());
                Log.printErrStackTrace("DUIA",e,"接口onSuccess里面的崩溃：");
            }
        } else {
            try {
                handleServerException(baseModel);
            } catch (Throwable e) {
                Log.e("DUIA","error:"+baseModel+"---onException崩溃信息："+e.getMessage());
                Log.printErrStackTrace("DUIA",e,"接口onException里的崩溃：");
            }
        }
    }

    protected abstract void onSuccess(T data);

    protected void onException(Throwable e) {

        try {
            if (callback!=null){
                // Failures report code 0 to the listener, the same code that handleServerException
                // uses.
                callback.onFailed(0);
            }
            Log.e("DUIA","onException:"+e.getMessage());
        } catch (Exception e2) {

        }
    }

    protected void handleNetworkError() {
        Log.e("DUIA","onNetworkNotConnected");
        if (callback!=null){
            callback.onNetworkNotConnected();
        }
    }

    protected void handleServerException(BaseModel baseModel) {
        Log.e("DUIA","onServerException:"+baseModel.toString());
        if (callback!=null){
            callback.onFailed(0);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e!=null){
            String error = e.getMessage();
            // A message containing "No address" or "Failed to connect to" counts as lost
            // connectivity and skips onException.
            if (!TextUtils.isEmpty(error)&&(error.contains("No address") || error.contains("Failed to connect to"))) {
                handleNetworkError();
                return;
            }
        }
        Log.e("DUIA","onError:"+e.toString());
        onException(e);
    }

    @Override
    public void onComplete() {
     Log.d("DUIA","onComplete");

    }
}
