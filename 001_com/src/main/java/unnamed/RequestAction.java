/*
 * Permission action for notification-listener access. If the host can already listen to
 * notifications, start grants at once; otherwise it shows a rationale with this object as the
 * executor. execute posts a BridgeRequest to RequestManager with this object as the callback, and
 * onCallback checks the host again to choose between dispatchGranted and dispatchDenied. cancel
 * always takes the denied path.
 */
package unnamed;


import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;
import com.yanzhenjie.permission.bridge.BridgeRequest;
import com.yanzhenjie.permission.bridge.RequestManager;

class RequestAction extends BaseAction
        implements RequestExecutor,
        BridgeRequest.Callback {

    private Source host;

    RequestAction(Source host) {
        super(host);
        this.host = host;
    }

    @Override
    public void onCallback() {
        if (host.canListenerNotification()) {
            dispatchGranted();
        } else {
            dispatchDenied();
        }
    }

    @Override
    public void cancel() {
        dispatchDenied();
    }

    @Override
    public void execute() {
        BridgeRequest request = new BridgeRequest(host);
        request.setType(7);
        request.setCallback(this);
        RequestManager.get().add(request);
    }

    @Override
    public void start() {
        if (host.canListenerNotification()) {
            dispatchGranted();
        } else {
            showRationale(this);
        }
    }
}
