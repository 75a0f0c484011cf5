package unnamed;


import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.bridge.BridgeRequest;
import com.yanzhenjie.permission.bridge.RequestManager;
import com.yanzhenjie.permission.source.Source;
/**
 * Drives the write-settings permission flow. start succeeds at once if the source can already
 * write settings; otherwise it shows a rationale with this object as the executor. execute queues
 * a bridge request of type 8 with this as its callback, and cancel reports failure.
 */
public class WriteSettingsPermissionRequest extends BasePermissionRequest implements RequestExecutor, BridgeRequest.Callback {
    private Source activity;

    public WriteSettingsPermissionRequest(Source activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void cancel() {
        callbackFailed();
    }

    @Override
    public void execute() {
        BridgeRequest bridgeRequest = new BridgeRequest(activity);
        bridgeRequest.setType(8);
        bridgeRequest.setCallback(this);
        // Registering this object as callback lets onCallback check the permission again once the
        // bridge request reports back.
        RequestManager.get().add(bridgeRequest);
    }

    @Override
    public void onCallback() {
        // The outcome comes from re-checking canWriteSetting, not from any result the bridge
        // passes.
        if (activity.canWriteSetting())
            callbackSucceed();
        else
            callbackFailed();
    }

    @Override
    public void start() {
        if (activity.canWriteSetting())
            callbackSucceed();
        else
            showRationale(this);
    }
}
