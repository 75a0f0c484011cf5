/*
 * Handles the follow-up request made by LiveRequestCallbackV1 and sends its outcome to the
 * ResultCallback2 held by that owner, using code 1004 for every failure.
 */
package unnamed;

public class LiveCallbackV1 implements ClassroomHttpCallback {
    final LiveRequestCallbackV1 liveRequestCallbackV1;

    LiveCallbackV1(LiveRequestCallbackV1 liveRequestCallbackV1) {
        this.liveRequestCallbackV1 = liveRequestCallbackV1;
    }

    @Override
    public void onFailure(ApiCall call, Throwable e) {
        liveRequestCallbackV1.interactManager.failOnUiThread(1004, e.getMessage(), liveRequestCallbackV1.callback);
    }

    @Override
    public void onResponse(ApiCall call, HttpResponse3 response) {
        String jsonString = response.string();
        try {
            // The parsed object is not kept. This call only checks that the body parses, and a
            // parse exception sends code 1004 instead of success.
            RoomJsonParser.getJsonObj(jsonString);
            liveRequestCallbackV1.interactManager.deliverResult(liveRequestCallbackV1.callback, null);
        } catch (Exception e) {
            liveRequestCallbackV1.interactManager.failOnUiThread(1004, e.getMessage(), liveRequestCallbackV1.callback);
        }
    }

}
