/*
 * First stage of a two-request chain. It reads "liveid" from the first response and issues
 * requestLiveV1 through the manager's HTTP client. The LiveCallbackV1 it passes points back here,
 * and the new call is recorded in the manager's pendingCalls. A failure at either stage goes to
 * the same ResultCallback2 with code 1004.
 */
package unnamed;

import com.bokecc.sskt.base.common.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRequestCallbackV1 implements ClassroomHttpCallback {
    final InteractManager interactManager;
    final ResultCallback2 callback;

    LiveRequestCallbackV1(InteractManager interactManager, ResultCallback2 callback) {
        this.interactManager = interactManager;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiCall call, HttpResponse3 response) {
        try {
            JSONObject jsonObject = RoomJsonParser.getJsonObj(response.string());
            // optString yields an empty string when "liveid" is absent, so the second request
            // still goes out instead of failing here.
            ApiCall apiCall = interactManager.httpClient.requestLiveV1(jsonObject.optString("liveid"), new LiveCallbackV1(this));
            interactManager.pendingCalls.add(apiCall);
        } catch (JSONException e) {
            e.printStackTrace();
            interactManager.failOnUiThread(1004, e.getMessage(), callback);
        } catch (ApiException e) {
            e.printStackTrace();
            interactManager.failOnUiThread(1004, e.getMessage(), callback);
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable e) {
        interactManager.failOnUiThread(1004, e.getMessage(), callback);
    }


}
