/*
 * Adapts an RxJava observer of BaseModle responses into one Resource object that is reused and
 * handed to onResponse each time its state changes: loading at construction, then success or
 * failure. onNext maps the body's code to a status, while onError derives a code and message from
 * the exception before failing. The code and message fields persist between calls and feed
 * onFailure.
 */
package unnamed;

import com.evdanix.qbank.bean.BaseModle;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class QbankResponseCallback<T> implements Observer<BaseModle<T>>{

    /**
     * Fallback values for exceptions that are neither HTTP errors nor timeouts; values left by an
     * earlier error persist.
     */
    private int code = -10000;
    private String message = "未知的错误！";
    Resource result;

    public QbankResponseCallback() {//默认是正在加载状态
        result = new Resource<>(2, "LOADING");
        result.setData(null);
        // Calls the abstract onResponse during construction, before any subclass constructor body
        // or field initializers have run.
        onResponse(result);
    }


    /**
     * 根据HttpException的错误响应体获取状态码和提示语句。
     */
    private final void getErrorMsg(HttpException e) {
        String s = "";
        try {
            s = e.response().errorBody().string();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            BaseModle modle = new Gson().fromJson(s, BaseModle.class);
            if (modle != null) {
                code = modle.getCode();
                message = modle.getMsg() ;

            } else {
                code = -10000;
                message =  "HttpObserver:请求失败" ;

            }
        } catch (Exception e1) {
            code = -10000;
            message =  "HttpObserver:Json信息异常";
            e1.printStackTrace();
        }

    }

    private void onFailure(int code,String msg,String orderId,T t) {
        result.setData(t);
        result.setStatus(0);
        result.setMessage(msg+"---"+orderId);
        result.setFailureCode(code);
        onResponse(result);
    }

    public abstract void onResponse(Resource<T> result);

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onNext(BaseModle<T> baseModle) {
        // Code 200 yields status 1 with the body's result; 550 fails but still delivers the
        // result, with sso_url as the message suffix, e.g. msg "x" and url "u" give "x---u"; 302
        // counts as success with null data.
        if (baseModle != null && baseModle.getCode() == 200) {
            //onSuccess
            result.setStatus(1);
            result.setMessage("SUCCESS");
            result.setData(baseModle.getResult());
            onResponse(result);
        } else if (baseModle != null && baseModle.getCode() == 550) {
            //code为550时带着result走失败回调
            onFailure(baseModle.getCode(),baseModle.getMsg(),baseModle.getSso_url(),baseModle.getResult());
        } else if(baseModle != null && baseModle.getCode() == 302){//直接当做成功处理，data置空
            result.setStatus(1);
            result.setMessage("SUCCESS");
            result.setData(null);
            onResponse(result);
        } else {
            onFailure(baseModle.getCode(),baseModle.getMsg(),baseModle.getSso_url(),null);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (e instanceof HttpException) {     //   HTTP错误
            code = ((HttpException) e).code();

            this.message = ((HttpException) e).getMessage();
            // Overwrites the code and message just set whenever the error body parses into a
            // BaseModle.
            getErrorMsg((HttpException) e);
        } else if (e instanceof SocketTimeoutException) {
            code = -10000;

            message =  "服务器响应超时";
        }

        onFailure(code,message,"",null);
    }

    @Override
    public void onComplete() {

    }

}
