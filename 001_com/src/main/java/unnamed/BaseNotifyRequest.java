package unnamed;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.notify.PermissionRequest;
import com.yanzhenjie.permission.source.Source;

/**
 * Base of a request for showing notifications: the caller sets what to do when it is granted or denied, and a
 * rationale to show before asking (by default none: the request goes on at once). A subclass starts the
 * request and reports its outcome.
 */
abstract class BaseNotifyRequest implements PermissionRequest {
    private final Source source;
    private Rationale<Void> rationale = new Rationale<Void>() {
        @Override
        public void showRationale(android.content.Context context, Void data, RequestExecutor executor) {
            executor.execute();
        }
    };
    private Action<Void> granted;
    private Action<Void> denied;

    BaseNotifyRequest(Source source) {
        this.source = source;
    }

    @Override
    public final PermissionRequest rationale(Rationale<Void> rationale) {
        this.rationale = rationale;
        return this;
    }

    @Override
    public final PermissionRequest onGranted(Action<Void> granted) {
        this.granted = granted;
        return this;
    }

    @Override
    public final PermissionRequest onDenied(Action<Void> denied) {
        this.denied = denied;
        return this;
    }

    /** Shows the rationale; the executor it is given goes on with the request or cancels it. */
    final void showRationale(RequestExecutor executor) {
        rationale.showRationale(source.getContext(), null, executor);
    }

    final void callbackSucceed() {
        if (granted != null) {
            granted.onAction(null);
        }
    }

    final void callbackFailed() {
        if (denied != null) {
            denied.onAction(null);
        }
    }
}
