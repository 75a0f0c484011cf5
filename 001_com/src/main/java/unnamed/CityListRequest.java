/*
 * Requests the city list for one user and turns the JSON reply into a CCCityListSet. The
 * constructor sends the request right away: it posts the user id to the "/api/dispatch" path under
 * ApiConfig.baseUrl, with this object as the handler. onParserBody copies the top-level fields and
 * each entry of the "data" array into beans. onRequestSuccess and onRequestFailed pass results to
 * the callback given at construction. Each of these methods first asks PatchProxy whether a patch
 * takes over the call.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCCityInteractBean;
import com.bokecc.sskt.base.bean.CCCityListSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListRequest extends BaseRequest implements RequestCallback2 {
    public CityListRequest(String userID, CCRequestCallback<CCCityListSet> callback) {
        // super(callback) has to run before onPost because the request starts inside the
        // constructor and its outcome is delivered through this.callback.
        super(callback);
        Map<String,String > param = new HashMap<>();
        param.put("userid", userID);
        onPost(ApiConfig.baseUrl + "/api/dispatch", param, this);
    }
    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }
    @Override
    public CCCityListSet onParserBody(JSONObject jsonObject) throws JSONException {
        // When PatchProxy reports isSupported, its result is returned instead of the local
        // parsing; the arrays describe the argument and return types.
        PatchProxyResult r = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 837, new Class[]{JSONObject.class}, CCCityListSet.class);
        if (r.isSupported) {
            return (CCCityListSet)r.result;
        } else {
            CCCityListSet discussRecordSet = new CCCityListSet();
            // The opt getters return an empty string or 0 when a key is absent, so missing
            // top-level fields never throw.
            discussRecordSet.setareacode(jsonObject.optString("area_code"));
            discussRecordSet.setloc(jsonObject.optString("loc"));
            discussRecordSet.setAbroad(jsonObject.optInt("abroad"));

            ArrayList<CCCityInteractBean> listRecords = new ArrayList<>();
            // Unlike the optional fields, a missing or non-array "data" throws JSONException to
            // the caller.
            JSONArray recordsJson = jsonObject.getJSONArray("data");

            for(int i = 0; i < recordsJson.length(); ++i) {
                JSONObject sub = recordsJson.getJSONObject(i);
                CCCityInteractBean resource = new CCCityInteractBean();
                resource.setdataareacode(sub.optString("area_code"));
                resource.setdataloc(sub.optString("loc"));
                resource.setDomain(sub.optString("domain"));
                resource.setIs_abroad(sub.optInt("is_abroad"));
                resource.setLevel(sub.optInt("level"));
                resource.setId(sub.optInt("id"));
                resource.setLoc_short(sub.optString("loc_short"));
                resource.setLoc_en(sub.optString("loc_en"));
                resource.setDetect_url(sub.optString("detect_url"));
                listRecords.add(resource);
            }
            // An empty "data" array still yields a set holding an empty list.
            discussRecordSet.setLiveListSet(listRecords);
            return discussRecordSet;
        }
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 838, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onSuccess(data);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 839, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFailure(errorCode, errorMsg);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
