/*
 * Handles the follow-up request made by LiveIdRequestCallback and sends its outcome to the
 * ResultCallback2 held by that owner, using code 1004 for every failure.
 */
package unnamed;

public class LiveIdCallback implements ClassroomHttpCallback {
    final LiveIdRequestCallback liveIdRequestCallback;

    LiveIdCallback(LiveIdRequestCallback liveIdRequestCallback) {
        this.liveIdRequestCallback = liveIdRequestCallback;
    }

    @Override
    public void onFailure(ApiCall call, Throwable e) {
        liveIdRequestCallback.interactManager.failOnUiThread(1004, e.getMessage(), liveIdRequestCallback.callback);
    }

    @Override
    public void onResponse(ApiCall call, HttpResponse3 response) {
        String jsonString = response.string();
        try {
            // The parsed object is not kept. This call only checks that the body parses, and a
            // parse exception sends code 1004 instead of success.
            RoomJsonParser.getJsonObj(jsonString);
            liveIdRequestCallback.interactManager.deliverResult(liveIdRequestCallback.callback, null);
        } catch (Exception e) {
            liveIdRequestCallback.interactManager.failOnUiThread(1004, e.getMessage(), liveIdRequestCallback.callback);
        }
    }

}
