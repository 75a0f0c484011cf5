package unnamed;


import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;
import com.yanzhenjie.permission.bridge.BridgeRequest;
import com.yanzhenjie.permission.bridge.RequestManager;

class PermissionRequestTask extends BaseNotifyRequest implements RequestExecutor, BridgeRequest.Callback {

    private Source request;

    PermissionRequestTask(Source request) {
        super(request);
        this.request = request;
    }

    @Override
    public void cancel() {
        callbackFailed();
    }

    @Override
    public void execute() {
        // Hand the request to the bridge; onCallback runs when it comes back.
        BridgeRequest bridgeRequest = new BridgeRequest(request);
        bridgeRequest.setType(6);
        bridgeRequest.setCallback(this);
        RequestManager.get().add(bridgeRequest);
    }

    @Override
    public void onCallback() {
        // Check again once the bridge has returned.
        if (request.canNotify()) {
            callbackSucceed();
        } else {
            callbackFailed();
        }
    }

    @Override
    public void start() {
        if (request.canNotify()) {
            callbackSucceed();
        } else {
            // Not allowed yet: let the user decide before executing.
            showRationale(this);
        }
    }
}
