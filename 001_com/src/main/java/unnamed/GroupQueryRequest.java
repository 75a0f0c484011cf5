/*
 * Issues a GET for a room's group data as soon as it is constructed, parses the response body into
 * a CCGroupBean, and relays the outcome to the caller's CCRequestCallback. onParserBody produces
 * the bean that onRequestSuccess expects, because that handler forwards only CCGroupBean data. The
 * cancel, failure and success handlers each log under the tag CCQueryGroupRequest.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sskt.base.bean.CCGroupBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GroupQueryRequest extends BaseRequest implements RequestCallback2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CCRequestCallback<CCGroupBean> callback;

    public GroupQueryRequest(String roomId, CCRequestCallback<CCGroupBean> callback) {
        // Assigned before onGet so the callback is already in place if a response handler runs.
        this.callback = callback;

        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);

        onGet(ApiConfig.QUERY_GROUP_URL, params, this);
    }

    @Override
    public Object onParserBody(JSONObject body) throws Exception {
        // When the PatchProxy hook reports isSupported, its result is returned and the local
        // parsing below is skipped; the other handlers open with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 879, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        CCGroupBean groupBean = new CCGroupBean();
        groupBean.parse(body);
        return groupBean;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        return false;
    }

    @Override
    public void onRequestCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCQueryGroupRequest", "onRequestCancel");
    }

    @Override
    public void onRequestFailed(int i, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), message}, this, changeQuickRedirect, false, 881, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCQueryGroupRequest", "onRequestFailed=" + i);
        // With a null callback, failures are only logged.
        if (this.callback != null) {
            this.callback.onFailure(i, message);
        }
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 880, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger3.log("CCQueryGroupRequest", "onRequestSuccess");
        // Data of any other type, including null, is dropped, so neither onSuccess nor onFailure
        // is called.
        if (this.callback != null && (data instanceof CCGroupBean)) {
            this.callback.onSuccess((CCGroupBean) data);
        }
    }
}
