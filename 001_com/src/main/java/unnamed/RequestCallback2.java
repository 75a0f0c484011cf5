/*
 * Callback contract for a request: parse the JSON body into an object, then report success,
 * failure with a code and message, cancellation, or custom code handling.
 */
package unnamed;

import org.json.JSONObject;

public interface RequestCallback2 {
  public abstract Object onParserBody(JSONObject paramJSONObject) throws Exception;
  
  public abstract void onRequestCancel();
  
  public abstract void onRequestFailed(int paramInt, String paramString);
  
  public abstract void onRequestSuccess(Object paramObject);
  
  public abstract boolean onHandleCode(int paramInt, String paramString, Object paramObject);
}
