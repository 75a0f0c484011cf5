package unnamed;


import com.yanzhenjie.permission.source.Source;
/**
 * Asks for the write-settings permission, first showing a rationale if it is not yet granted.
 */
public class WriteSettingsPermissionRequest extends BasePermissionRequest implements Executable, com.yanzhenjie.permission.bridge.b.a {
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
        // Queues a bridge request of type 8 that calls back into onCallback.
        com.yanzhenjie.permission.bridge.b bridgeRequest = new com.yanzhenjie.permission.bridge.b(activity);
        bridgeRequest.setType(8);
        bridgeRequest.setCallback(this);
        com.yanzhenjie.permission.bridge.f.get().add(bridgeRequest);
    }

    @Override
    public void onCallback() {
        // The permission is checked again because returning here does not prove it was granted.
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
