package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the classroom SDK's event logger (LogService): the business id and the common fields
 * (base info) sent with every event.
 */
public abstract class BaseLogger {

    protected String businessId;
    protected HashMap<String, Object> baseInfo;

    public abstract void init(String business, String appKey);

    public abstract void log(String event, int code, long time, int level, Object data, RequestCallback2 responseCallback);

    public abstract void log(HashMap<String, Object> post);

    public void log(String event, int code, long time, int level, Object data) {
        log(event, code, time, level, data, (RequestCallback2) null);
    }

    /**
     * An event whose caller wants the upload's result; the upload is the same as above.
     */
    public void log(String event, int code, long time, int level, Object data, CCRequestCallback<Object> callback) {
        log(event, code, time, level, data);
    }

    public void setBaseInfo(HashMap<String, Object> baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setBaseInfo(Map<String, Object> baseInfo) {
        setBaseInfo(baseInfo == null ? null : new HashMap<>(baseInfo));
    }
}
