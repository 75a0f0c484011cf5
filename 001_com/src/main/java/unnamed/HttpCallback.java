package unnamed;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * The recite requests' observer of the old question bank host's answers: state 0 hands resInfo to
 * onSuccess, anything else (or a failed request) goes to onFailure. With a view, the view shows
 * the progress while the request runs, and a failure as no network (request failed) or as the
 * server's message.
 */
public abstract class HttpCallback<T> implements Observer<BaseModel<T>> {

    private final LoadingView2 view;

    public HttpCallback() {
        this(null);
    }

    public HttpCallback(LoadingView2 view) {
        this.view = view;
    }

    public abstract void onSuccess(T t);

    public void onFailure(int code, String message, String ssoUrl) {
        if (view == null) {
            return;
        }
        if (code < 0) {
            view.noNetwork();
        } else if (message != null && !message.isEmpty()) {
            view.showToast(message);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (view != null) {
            view.showProgressDialog();
        }
    }

    @Override
    public void onNext(BaseModel<T> model) {
        if (view != null) {
            view.dismissProgressDialog();
        }
        if (model != null && model.getState() == 0) {
            onSuccess(model.getResInfo());
        } else if (model != null) {
            onFailure(model.getState(), model.getStateInfo(), "");
        } else {
            onFailure(-1, "", "");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.dismissProgressDialog();
        }
        onFailure(e instanceof HttpException ? ((HttpException) e).code() : -1, e.getMessage(), "");
    }

    @Override
    public void onComplete() {
    }
}
