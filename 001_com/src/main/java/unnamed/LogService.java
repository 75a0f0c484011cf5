/*
 * Singleton logger that builds a post map for each event and hands it, with the app key and base
 * info, to a new LogRequest, always under business id 3001.
 */
package unnamed;

import java.util.HashMap;

public class LogService extends BaseLogger {

    private String appKey;

    protected LogService() {
    }

    public static LogService getInstance() {
        return InstanceHolder.instance;
    }

    public void init(String appKey) {
        init("3001", appKey);
    }

    @Override
    public void init(String business, String appKey) {
        // The business argument is ignored; the id is forced to 3001.
        this.businessId = "3001";
        this.appKey = appKey;
    }

    @Override
    public void log(String event, int level, long time, int status, Object data, RequestCallback2 responseCallback) {
        HashMap<String, Object> post = new HashMap<>(16);
        post.put("event", event);
        post.put("code", level);
        // When a start time is given, responseTime is the milliseconds elapsed until now; a zero
        // or negative time leaves it out.
        if (time > 0) post.put("responseTime", System.currentTimeMillis() - time);
        post.put("level", status);
        post.put("data", data);
        new LogRequest("3001", appKey, baseInfo, post, responseCallback);
    }


    @Override
    public void log(HashMap<String, Object> post) {
        new LogRequest("3001", appKey, baseInfo, post, null);
    }

    @Override
    public void setBaseInfo(HashMap<String, Object> baseInfo) {
        super.setBaseInfo(baseInfo);
        if (baseInfo != null && !baseInfo.isEmpty()) {
            // Only an existing business key is overwritten; a map without one is left unchanged.
            if (baseInfo.containsKey("business")) baseInfo.put("business", "3001");
        }
    }

    private static class InstanceHolder {
        private static final LogService instance = new LogService();
    }
}
