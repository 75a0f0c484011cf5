/*
 * Finds crash dump files in the player's dump log directory and uploads each one to a crash
 * server, deleting the local file once its upload reports completion. doInit must run first: it
 * stores the Context, initialises UploadService and creates sTaskFileMap, which both the static
 * listener and startReportTask use. startReportTask builds a per-file query string from the shared
 * RequestParams and a POST body from PostParams. It then records each returned upload id against
 * its file path so the listener callbacks can find the file. stopReportTask clears that mapping
 * and stops all uploads, after which late callbacks find no file and do nothing.
 */
package com.braroto.cmf.statistics;

import android.content.Context;

import com.lecloud.uploadservice.LogUploadRequest;
import com.lecloud.uploadservice.UploadService;
import com.lecloud.uploadservice.UploadStatusListener;
import com.braroto.cmf.plugin.PluginManager;
import com.braroto.cmf.utils.DomainHelper;
import com.braroto.cmf.utils.HttpUtils;
import com.braroto.cmf.utils.Logger;
import com.braroto.cmf.utils.NetworkUtils;
import com.braroto.cmf.utils.SPHelper;
import com.braroto.cmf.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CrashLogReporter {

    /**
     * Maps an upload id returned by LogUploadRequest.startUpload to the absolute path of the dump
     * file it sends; entries are added in startReportTask and removed only by stopReportTask's
     * clear.
     */
    static Map<String, String> sTaskFileMap;

    private static CrashLogReporter sInstance;

    private final String serverUrl;

    private static Context sContext;

    private final RequestParams requestParams;

    private final PostParams postParams;

    /**
     * One listener is shared by every upload and looks the upload id up in sTaskFileMap, so
     * callbacks for ids that were never recorded, or that arrive after stopReportTask, skip both
     * logging and deletion.
     */
    private static final UploadStatusListener UPLOAD_STATUS_LISTENER = new UploadStatusListener() {
        @Override
        public void onProgress(String uploadId, int progress) {
        }

        @Override
        public void onError(String uploadId, int errorCode, String errorMessage) {
            String file = sTaskFileMap.get(uploadId);
            if (!StringUtils.isEmpty(file)) {
                Logger.i("Dump log file %s upload error due to: %s", file, errorMessage);
            }
        }

        @Override
        public void onCompleted(String uploadId) {
            String file = sTaskFileMap.get(uploadId);
            if (!StringUtils.isEmpty(file)) {
                Logger.i("Dump log file %s upload success", file);
                File dumpLog = new File(file);
                // Deletion happens only on success, so files whose upload fails or is cancelled
                // stay in the directory and are picked up again by the next startReportTask.
                dumpLog.delete();
                Logger.i("Delete dump log file: %s", file);
            }
        }

        @Override
        public void onCancelled(String uploadId) {
            String file = sTaskFileMap.get(uploadId);
            if (!StringUtils.isEmpty(file)) {
                Logger.i("Dump log file %s upload canceled", file);
            }
        }

        @Override
        public void onGetHelpNumber(String ticketOrderNumber, String helpNumber) {
        }
    };

    /**
     * The server URL is read once here, so the value DomainHelper returns on the first getInstance
     * call is used for all later reports.
     */
    private CrashLogReporter() {
        serverUrl = DomainHelper.getInstance().getCmfCrashUrl();
        requestParams = new RequestParams();
        postParams = new PostParams();
    }

    /**
     * Must be called before getInstance().startReportTask or stopReportTask, since both use
     * sContext and sTaskFileMap set here; calling it again replaces the map and drops any ids
     * recorded so far.
     */
    public static void doInit(Context context) {
        sContext = context;
        UploadService.doInit(sContext, null);
        sTaskFileMap = new HashMap<String, String>();
        Logger.i("CrashLogReporter init");
    }

    public static CrashLogReporter getInstance() {
        if (sInstance == null) {
            sInstance = new CrashLogReporter();
        }
        return sInstance;
    }

    /**
     * Returns true once uploads have been started for every top-level file, or when the dump
     * directory is empty; it does not wait for any upload to finish. Returns false when the
     * network is neither Ethernet nor Wi-Fi, when the dump path is empty, or when the directory
     * does not exist.
     */
    public boolean startReportTask() {
        boolean isTaskComplete = false;
        NetworkUtils.detectNetwork(sContext);
        if (NetworkUtils.isEthernetNetwork() || NetworkUtils.isWifiNetwork()) {
            // 获取Crash路径
            String path = PluginManager.getLecPlayerDmpLogPath(sContext);
            if (StringUtils.isEmpty(path)) {
                Logger.e("Empty lecplayer dump path");
            } else {
                File dir = new File(path);
                if (!dir.exists()) {
                    Logger.e("Lecplayer dump log path not exist");
                } else if (dir.listFiles().length < 1) {
                    Logger.i("Lecplayer dump log not exist, task complete");
                    isTaskComplete = true;
                } else {
                    // Subdirectories are skipped, so dumps nested below the top level are never
                    // uploaded.
                    for (File logFile : dir.listFiles()) {
                        if (!logFile.isDirectory()) {
                            // The same RequestParams object is reused for every file: action,
                            // crash time and description are overwritten here and the URL is built
                            // right away, before the next file changes them; other fields keep
                            // whatever callers set through getRequestParams.
                            requestParams.setAction(1);
                            // lastModified is in milliseconds; dividing by 1000 gives seconds,
                            // e.g. 1500000000123 becomes 1500000000.
                            requestParams.setCrashTs(logFile.lastModified() / 1000);
                            // The description is the text after the last dot of the file name:
                            // "core.12.dmp" gives "dmp"; a name with no dot gives lastIndexOf -1,
                            // so substring(0) returns the whole name.
                            requestParams.setCrashDescription(
                                    logFile.getName().substring(logFile.getName().lastIndexOf(".") + 1));
                            // getEncodedParams returns "key=value&..." with no leading separator,
                            // so any query separator has to be part of serverUrl.
                            String url = serverUrl + requestParams.getEncodedParams();
                            Logger.i("Server url: " + url);

                            LogUploadRequest uploadRequest = new LogUploadRequest(url);
                            uploadRequest.setUploadStatusListener(UPLOAD_STATUS_LISTENER);
                            String localPath[] = new String[2];
                            localPath[0] = logFile.getAbsolutePath();
                            // The upload gets two paths: the dump file first, then the directory
                            // stored under the "log_dir" preference.
                            localPath[1] = SPHelper.getInstance(sContext).getString("log_dir");
                            String taskId = uploadRequest.startUpload(localPath
                                    , postParams.convertToMap(), null);
                            // An empty task id leaves the file untracked, so the listener never
                            // deletes it even if that upload succeeds.
                            if (!StringUtils.isEmpty(taskId)) {
                                sTaskFileMap.put(taskId, logFile.getAbsolutePath());
                            }
                            Logger.i("Start upload task, dump log file: " + logFile.getAbsolutePath());
                        }
                    }
                    // Set after the loop no matter how many uploads actually started.
                    isTaskComplete = true;
                }
            }
        } else {
            Logger.i("Network unavailable, abandon report task");
        }
        return isTaskComplete;
    }

    /**
     * After the map is cleared, any callback for an earlier upload finds no file, so nothing is
     * logged or deleted.
     */
    public void stopReportTask() {
        sTaskFileMap.clear();
        UploadService.stopAllUploads();
        Logger.i("Crash report task stopped");
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public PostParams getPostParams() {
        return postParams;
    }

    /**
     * Query fields for the crash server URL; CrashLogReporter itself sets only action, crashTs and
     * crashDescription, and the rest come from callers via getRequestParams.
     */
    public static class RequestParams {

        private int action;
        private String p1;
        private String p2;
        private String platId;
        private String splatId;
        private String channel;
        private String customerId;
        private long reportTs;
        private String deviceId;
        private String mac;
        private String appId;
        private String deviceType;
        private String crashDescription;
        private long crashTs;

        /**
         * Kept across calls to getEncodedParams; each call overwrites the same keys instead of
         * starting from an empty map.
         */
        private final Map<String, String> paramMap;

        public RequestParams() {
            paramMap = new HashMap<String, String>();
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getP1() {
            return p1;
        }

        public void setP1(String p1) {
            this.p1 = p1;
        }

        public String getP2() {
            return p2;
        }

        public void setP2(String p2) {
            this.p2 = p2;
        }

        public String getPlatId() {
            return platId;
        }

        public void setPlatId(String platId) {
            this.platId = platId;
        }

        public String getSplatId() {
            return splatId;
        }

        public void setSplatId(String splatId) {
            this.splatId = splatId;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public long getReportTs() {
            return reportTs;
        }

        public void setReportTs(long reportTs) {
            this.reportTs = reportTs;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getCrashDescription() {
            return crashDescription;
        }

        public void setCrashDescription(String crashDescription) {
            this.crashDescription = crashDescription;
        }

        public long getCrashTs() {
            return crashTs;
        }

        public void setCrashTs(long crashTs) {
            this.crashTs = crashTs;
        }

        public String getEncodedParams() {
            // Only actions 1 to 3 set "act"; any other value leaves the previous "act" entry in
            // place, or none on the first call.
            if (action == 1) {
                paramMap.put("act", "pf");
            } else if (action == 2) {
                paramMap.put("act", "cde");
            } else if (action == 3) {
                paramMap.put("act", "pl");
            }
            paramMap.put("p1", p1);
            paramMap.put("p2", p2);
            paramMap.put("platid", platId);
            paramMap.put("splatid", splatId);
            paramMap.put("ch", channel);
            paramMap.put("custid", customerId);
            // "time" is the current time in seconds at the moment of encoding; the reportTs field
            // is not sent at all.
            paramMap.put("time", System.currentTimeMillis() / 1000 + "");
            paramMap.put("did", deviceId);
            paramMap.put("mac", mac);
            paramMap.put("appid", appId);
            paramMap.put("dt", deviceType);
            paramMap.put("cdesc", crashDescription);
            paramMap.put("ctime", crashTs + "");

            StringBuilder sb = new StringBuilder();
            // HashMap iteration order is unspecified, so the parameter order in the query is not
            // fixed; "&" is appended only while more entries follow, giving no trailing separator.
            Iterator iterator = paramMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                sb.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue() == null ? "" : HttpUtils.getEncodedParam((String) entry.getValue()))
                        .append(iterator.hasNext() ? "&" : "");
            }
            return sb.toString();
        }
    }

    /**
     * Form fields sent with each dump upload; like RequestParams, it is a single instance owned by
     * CrashLogReporter and filled by callers through getPostParams.
     */
    public static class PostParams {

        private String type;
        private String sessionId;
        private String mac;
        private String ip;
        private String imei;
        private String uid;
        private String appId;
        private String cdeVersion;
        private String geo;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getCdeVersion() {
            return cdeVersion;
        }

        public void setCdeVersion(String cdeVersion) {
            this.cdeVersion = cdeVersion;
        }

        public String getGeo() {
            return geo;
        }

        public void setGeo(String geo) {
            this.geo = geo;
        }

        /**
         * Builds a new map on each call; type, sessionid, mac, ip, imei and appid are always
         * present even when null, while uid, cdever and geo are added only when non-empty.
         */
        public Map<String, String> convertToMap() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", type);
            params.put("sessionid", sessionId);
            params.put("mac", mac);
            params.put("ip", ip);
            params.put("imei", imei);
            if (!StringUtils.isEmpty(uid)) {
                params.put("uid", uid);
            }
            params.put("appid", appId);
            if (!StringUtils.isEmpty(cdeVersion)) {
                params.put("cdever", cdeVersion);
            }
            if (!StringUtils.isEmpty(geo)) {
                params.put("geo", geo);
            }
            return params;
        }
    }
}
