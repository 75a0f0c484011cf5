/*
 * Sends a GET for an upload token with the user id, the room id and a fixed type of chatimg, and
 * turns the JSON reply into an OssUploadConfig. The constructor passes the caller's callback to
 * BaseRequest and registers this object as the handler for the GET. onParserBody builds the
 * config, and onRequestSuccess and onRequestFailed pass results on to that callback. Each
 * overridden method that calls PatchProxy asks it first and returns early when it reports the call
 * as supported.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONObject;

public class OssTokenRequest extends BaseRequest implements RequestCallback2 {

  public static ChangeQuickRedirect changeQuickRedirect;

  public OssTokenRequest(String userId, String roomId, CCRequestCallback<OssUploadConfig> responseCallback) {
    super(responseCallback);
    HashMap map = new HashMap<>();
    map.put("userid", userId);
    map.put("roomid", roomId);
    map.put("type", "chatimg");
    onGet(ApiConfig.baseUrl + "/api/oss/token", map, this);
  }

  @Override
  public void onRequestCancel() {
    // nothing
  }

  @Override
  public boolean onHandleCode(int code, String msg, Object data) {
    // Returns false for every code, message and data without looking at them.
    return false;
  }

  @SuppressWarnings("All")
  @Override
  public Object onParserBody(JSONObject body) {
    // When the proxy reports isSupported, its result is returned and none of the parsing below
    // runs.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[] {body}, this, changeQuickRedirect, false, 1094, new Class[] {
        JSONObject.class}, Object.class);
    if (result.isSupported) {
      return result.result;
    }
    // A null body yields null. Any non-null body always yields a config, and optString gives an
    // empty string for any missing key.
    if (body != null) {
      String accessid = body.optString("accessid");
      String callback = body.optString("callback");
      String dir = body.optString("dir");
      String expire = body.optString("expire");
      String host = body.optString("host");
      String policy = body.optString("policy");
      String signature = body.optString("signature");
      OssUploadConfig data = new OssUploadConfig();
      data.setAccessid(accessid);
      data.setCallback(callback);
      data.setDir(dir);
      data.setExpire(expire);
      data.setHost(host);
      data.setPolicy(policy);
      data.setSignature(signature);
      // The inherited errorCode is set to zero only on this path; the null-body path leaves it as
      // it was.
      errorCode = 0;
      return data;
    }
    return null;
  }

  @Override
  public void onRequestFailed(int errorCode, String errMsg) {
    // The int is boxed so it fits the Object array. If the proxy handles the call, the callback
    // never hears of the failure.
    if (PatchProxy.proxy(
        new Object[] {new Integer(errorCode), errMsg}, this, changeQuickRedirect, false, 1096, new Class[] {
        Integer.TYPE, String.class}, Void.TYPE).isSupported) {
      return;
    }
    callback.onFailure(errorCode, errMsg);
  }

  @SuppressWarnings("All")
  @Override
  public void onRequestSuccess(Object data) {
    // As in onRequestFailed, a supported proxy result stops the data from reaching
    // callback.onSuccess.
    if (PatchProxy.proxy(
        new Object[] {data}, this, changeQuickRedirect, false, 1095, new Class[] {Object.class},
        Void.TYPE).isSupported) {
      return;
    }
    callback.onSuccess(data);
  }

}
