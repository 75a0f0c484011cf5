package unnamed;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.notify.listener.ListenerRequest;
import com.yanzhenjie.permission.source.Source;

/**
 * Base of a request for listening to notifications: the caller sets what to do when it is granted or denied, and a
 * rationale to show before asking (by default none: the request goes on at once). A subclass starts the
 * request and reports its outcome.
 */
abstract class BaseAction implements ListenerRequest {
    private final Source source;
    private Rationale<Void> rationale = new Rationale<Void>() {
        @Override
        public void showRationale(android.content.Context context, Void data, RequestExecutor executor) {
            executor.execute();
        }
    };
    private Action<Void> granted;
    private Action<Void> denied;

    BaseAction(Source source) {
        this.source = source;
    }

    @Override
    public final ListenerRequest rationale(Rationale<Void> rationale) {
        this.rationale = rationale;
        return this;
    }

    @Override
    public final ListenerRequest onGranted(Action<Void> granted) {
        this.granted = granted;
        return this;
    }

    @Override
    public final ListenerRequest onDenied(Action<Void> denied) {
        this.denied = denied;
        return this;
    }

    /** Shows the rationale; the executor it is given goes on with the request or cancels it. */
    final void showRationale(RequestExecutor executor) {
        rationale.showRationale(source.getContext(), null, executor);
    }

    final void dispatchGranted() {
        if (granted != null) {
            granted.onAction(null);
        }
    }

    final void dispatchDenied() {
        if (denied != null) {
            denied.onAction(null);
        }
    }
}
