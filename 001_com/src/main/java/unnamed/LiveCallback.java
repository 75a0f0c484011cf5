/*
 * Second stage of the live request chain: when the request started by LiveRequestCallback
 * completes, it reports success with a null result, or failure code 1004, to that owner's stored
 * ResultCallback2.
 */
package unnamed;

public class LiveCallback implements ClassroomHttpCallback {
    final LiveRequestCallback liveRequestCallback;

    LiveCallback(LiveRequestCallback liveRequestCallback) {
        this.liveRequestCallback = liveRequestCallback;
    }

    @Override
    public void onFailure(ApiCall call, Throwable e) {
        liveRequestCallback.interactManager.failOnUiThread(1004, e.getMessage(), liveRequestCallback.callback);
    }

    @Override
    public void onResponse(ApiCall call, HttpResponse3 response) {
        response.string();
        liveRequestCallback.interactManager.deliverResult(liveRequestCallback.callback, null);
    }


}
