/*
 * Runs, as a background task, the steps that turn a log report request into an upload: an optional
 * region lookup, an optional log task query, a session request, and then the upload itself. A
 * cancellation check follows each network step. Outcomes reach the caller's UploadStatusListener
 * under the request's uploadId: onError with code 19 or 20, onCompleted when no log task applies,
 * onCancelled, or onGetHelpNumber followed by the upload's own callbacks. The log task query also
 * schedules or cancels a one-shot alarm for the next query. mRedirectToUrl is state shared between
 * parseLogConnectionData and runInBackground, so a redirect check has to follow each parse.
 */
package com.braroto.cmf.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.lecloud.uploadservice.LogUploadRequest;
import com.lecloud.uploadservice.UploadStatusListener;
import com.braroto.cmf.CmfHelper;
import com.braroto.cmf.common.SilentTask;
import com.braroto.cmf.log.LogReportRequest;
import com.braroto.cmf.log.LogReporter;
import com.braroto.cmf.utils.DeviceUtils;
import com.braroto.cmf.utils.DomainHelper;
import com.braroto.cmf.utils.Logger;
import com.braroto.cmf.utils.NetworkUtils;
import com.braroto.cmf.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONStringer;

@NBSInstrumented
public class LogReportTask extends SilentTask {
    /**
     * Supplies the uploadId, contact, remarks, internal flag and cancel state that are read
     * throughout the run.
     */
    private final LogReportRequest mRequest;
    private final UploadStatusListener mListener;
    /**
     * Set by each parseLogConnectionData call from the "redirectTo" field and reset to null at the
     * start of every parse, so it only ever reflects the latest response.
     */
    private String mRedirectToUrl;

    /**
     * Holds the task returned by the log task query; errorcode starts at -1, so a response that
     * fails parsing before "errorcode" is read is never taken as success.
     */
    public class LogTask {
        public long taskid;
        public long frequency;
        public long duration;
        public int errorcode;
        public LogTask(){
            errorcode = -1;
        }
    }

    public LogReportTask(LogReportRequest request, UploadStatusListener listener){
        mRequest = request;
        mListener = listener;
    }

    @Override
    public void runInBackground(){
        String country = null;
        String geostate = null;
        // Cancellation is checked before the first request and after each response, so a cancelled
        // request stops at the next check without calling any other listener method.
        if(isRequestCanceled()){
            return;
        }
        //获取地域定位
        String respC = NetworkUtils.doHttpGet(DomainHelper.getInstance().getG3CnRUrl(), true, 5, 5, 20);
        Logger.d("json request g3cn r(%s)", respC);
        if(!StringUtils.isEmpty(respC)){
            try{
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(respC);
                country = jsonObject.optString("geo");
                geostate = jsonObject.optString("desc");
            }catch(Exception e){
                // location is optional, go on without it
            }
        }
        if(isRequestCanceled()){
            return;
        }
        //请求日志任务
        LogTask logTask = null;
        // Only internal requests ask the server for a log task; for other requests logTask stays
        // null, and the session request sends taskid, frequency and duration as 0.
        if(mRequest.internal){
            String respD = NetworkUtils.doHttpGet(getLogTaskUrl(country), true, 5, 5, 30);
            Logger.i("json request log task(%s)", respD);
            if(StringUtils.isEmpty(respD)){
                mListener.onError(mRequest.uploadId, 19, "请求查询日志上报任务失败");
                return;
            }
            logTask = parseLogTaskData(respD);
            // A null task or a non-zero errorcode means there is nothing to report, so the
            // listener gets onCompleted rather than an error, and no session or upload follows.
            if(logTask == null
                    || logTask.errorcode != 0){
                mListener.onCompleted(mRequest.uploadId);
                return;
            }
            if(isRequestCanceled()){
                return;
            }
        }
        //请求服务码
        String respE = NetworkUtils.doHttpPost(DomainHelper.getInstance().getLogConnectionUrl(), getLogConnectionData(logTask, country, geostate), false);
        Logger.i("json request log connection(%s)", respE);
        // parseLogConnectionData also sets mRedirectToUrl, which is checked next.
        String sessionId = parseLogConnectionData(respE);
        if(isRequestCanceled()){
            return;
        }
        // At most one redirect is followed: the second parse updates mRedirectToUrl again, but it
        // is not checked afterwards. The redirected request resends the same connection data.
        if(!StringUtils.isEmpty(mRedirectToUrl)){
            //请求跳转服务码
            mRedirectToUrl = DomainHelper.getInstance().replaceG3Domain(mRedirectToUrl);
            respE = NetworkUtils.doHttpPost(mRedirectToUrl, getLogConnectionData(logTask, country, geostate), false);
            Logger.i("json redirect request log connection(%s)", respE);
            sessionId = parseLogConnectionData(respE);
            if(isRequestCanceled()){
                return;
            }
        }
        // optString returns "" for a missing key, so a response without "sessionId", an
        // unparseable response, or no response at all leads to error 20.
        if(StringUtils.isEmpty(sessionId)){
            mListener.onError(mRequest.uploadId, 20, "请求获取服务码失败");
        }else{
            //开始上报日志
            mListener.onGetHelpNumber(mRequest.uploadId, sessionId);
            // The local service is told about the session before the upload starts.
            notifyCdeReportLog(sessionId, logTask);
            startUploadLog(sessionId, logTask, country);
        }
    }

    /**
     * Reports cancellation to the listener as a side effect, so each true result means one
     * onCancelled call; callers return immediately after it.
     */
    public boolean isRequestCanceled(){
        if(mRequest.isCanceled()){
            mListener.onCancelled(mRequest.uploadId);
            return true;
        }
        return false;
    }

    private String getLogTaskUrl(String country){
        // Parameters follow the base URL with no separator before "appid=", so any "?" has to come
        // from the base URL itself.
        StringBuilder url = new StringBuilder(DomainHelper.getInstance().getLogTaskUrl());
        LogReporter logReporter = LogReporter.getInstance();
        url.append("appid=")
                .append(URLEncoder.encode(logReporter.getAppid()));
        String emac = NetworkUtils.getEthMac("-");
        String wmac = NetworkUtils.getWlanMac("-");
        // Joins both addresses when both exist, e.g. Ethernet "aa-bb" and Wi-Fi "cc-dd" give
        // "aa-bb,cc-dd"; otherwise whichever one is non-empty is used.
        String mac = StringUtils.isEmpty(emac) ? wmac
                        : StringUtils.isEmpty(wmac) ? emac
                                 : emac + "," + wmac;
        // mac, ip, imei, uid, cdever and geo are each added only when non-empty, while appid is
        // always sent.
        if(!StringUtils.isEmpty(mac)){
            url.append("&mac=")
                    .append(URLEncoder.encode(mac));
        }
        String ip = NetworkUtils.getIP();
        if(!StringUtils.isEmpty(ip)){
            url.append("&ip=")
                    .append(URLEncoder.encode(ip));
        }
        String imei = DeviceUtils.getIMEI(CmfHelper.getInstance().getContext());
        if(!StringUtils.isEmpty(imei)){
            url.append("&imei=")
                    .append(URLEncoder.encode(imei));
        }
        if(!StringUtils.isEmpty(logReporter.getUid())){
            url.append("&uid=")
                    .append(URLEncoder.encode(logReporter.getUid()));
        }
        String cdever = CmfHelper.getInstance().getCdeVersion();
        if(!StringUtils.isEmpty(cdever)){
            url.append("&cdever=")
                    .append(URLEncoder.encode(cdever));
        }
        if(!StringUtils.isEmpty(country)){
            url.append("&geo=")
                    .append(URLEncoder.encode(country));
        }
        return url.toString();
    }

    /**
     * Returns null only when the response is not valid JSON; if "errorcode" is missing the task
     * keeps -1, and if errorcode is 0 but a "data" field is missing, the task keeps the fields
     * read before the failure.
     */
    private LogTask parseLogTaskData(String resp){
        LogTask result = null;
        try{
            JSONObject data = NBSJSONObjectInstrumentation.init(resp);
            result = new LogTask();
            long rit = data.optLong("rit");
            // The alarm is scheduled from "rit" before errorcode is checked, so a failed task
            // response still sets up the next query.
            startLogTaskAlarm(rit);
            result.errorcode = data.getInt("errorcode");
            if(result.errorcode == 0){
                JSONObject rdata = data.getJSONObject("data");
                result.taskid = rdata.getLong("taskid");
                result.frequency = rdata.getLong("frequency");
                result.duration = rdata.getLong("duration");
            }
        }catch(Exception e){
            Logger.e(e.toString());
        }
        return result;
    }

    /**
     * rit is in seconds: rit 3600 sets a one-shot alarm 3,600,000 ms after the current
     * elapsedRealtime, waking the device if needed; a missing or non-positive rit (optLong gives
     * 0) unregisters the receiver instead and schedules nothing.
     */
    private void startLogTaskAlarm(long rit){
        if(rit <= 0){
            LogReporter.getInstance().unregisterLogTaskReceiver();
        }else{
            LogReporter.getInstance().registerLogTaskReceiver();
            try{
                Logger.i("request interval time(%s)", StringUtils.formatTime2(rit*1000));
                String action = "com.letv.pp.action.QUERY_LOG_TASK";
                Intent intent = new Intent(action);
                Context context = CmfHelper.getInstance().getContext();
                intent.putExtra("broadcast_flag", context.getPackageName());
                // The request code, action and extra are the same each time, so PendingIntent
                // matching yields the same operation, and AlarmManager.set replaces any alarm
                // already pending for it.
                PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + rit*1000, operation);
            }catch(Exception e){
                Logger.e(e.toString());
            }
        }
    }

    /**
     * Builds the createSessionRequest JSON body; absent values become "" rather than null, and a
     * failure partway through is only logged before the stringer's current text is returned.
     */
    private String getLogConnectionData(LogTask logTask, String country, String geostate){
        JSONStringer jsonStringer = new JSONStringer();
        try{
            jsonStringer.object();
            if(logTask != null){
                jsonStringer
                        .key("taskid").value(logTask.taskid)
                        .key("frequency").value(logTask.frequency)
                        .key("duration").value(logTask.duration);
            }else{
                jsonStringer
                        .key("taskid").value(0)
                        .key("frequency").value(0)
                        .key("duration").value(0);
            }
            jsonStringer.key("action").value("createSessionRequest");
            // The Ethernet MAC is preferred; the Wi-Fi MAC is used only when it is empty.
            String mac = NetworkUtils.getEthMac("-");
            if(StringUtils.isEmpty(mac)){
                mac = NetworkUtils.getWlanMac("-");
            }
            jsonStringer.key("deviceMac").value(mac == null ? "" : mac);
            String ip = NetworkUtils.getIP();
            jsonStringer.key("deviceIp").value(ip == null ? "" : ip);
            jsonStringer.key("clientTime").value(System.currentTimeMillis());
            String cdever = CmfHelper.getInstance().getCdeVersion();
            jsonStringer.key("clientVersion").value(cdever == null ? "" : cdever);
            LogReporter logReporter = LogReporter.getInstance();
            jsonStringer.key("appId").value(logReporter.getAppid());
            Context context = CmfHelper.getInstance().getContext();
            String appVer = "";
            // Missing package info leaves appVersion as "".
            try{
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVer = packageInfo.versionName;
            }catch(PackageManager.NameNotFoundException e){
                Logger.e(e.toString());
            }
            jsonStringer.key("appVersion").value(appVer);
            String channel = logReporter.getAppChannel();
            jsonStringer.key("appChannel").value(channel == null ? "" : channel);
            jsonStringer.key("appPackageName").value(context.getPackageName());
            jsonStringer.key("hardwareType").value(DeviceUtils.getDeviceName());
            jsonStringer.key("softwareType").value(DeviceUtils.getOsVersion());
            jsonStringer.key("geo").value(country == null ? "" : country);
            jsonStringer.key("geoName").value(geostate == null ? "" : geostate);
            jsonStringer.key("contact").value(mRequest.contact);
            jsonStringer.key("remarks").value(mRequest.remarks);
            jsonStringer.endObject();
        }catch(Exception e){
            Logger.e(e.toString());
        }
        return jsonStringer.toString();
    }

    /**
     * Both results come from one JSON object; an empty or unparseable response leaves both
     * sessionId and mRedirectToUrl null.
     */
    private String parseLogConnectionData(String resp){
        String sessionId = null;
        mRedirectToUrl = null;
        if(!StringUtils.isEmpty(resp)){
            try{
                JSONObject data = NBSJSONObjectInstrumentation.init(resp);
                mRedirectToUrl = data.optString("redirectTo");
                sessionId = data.optString("sessionId");
            }catch(Exception e){
                Logger.e(e.toString());
            }
        }
        return sessionId;
    }

    private static final String FORMAT_SUPPORT_OPEN_URL = "http://127.0.0.1:%s/support/open?duration=%s&frequency=%s&taskid=%s&sessionId=%s&contact=%s&remarks=%s";
    private void notifyCdeReportLog(String sessionId, LogTask logTask){
        long port = CmfHelper.getInstance().getCdePort();
        // A non-positive port skips the local notification; the upload still goes ahead.
        if(port <= 0){
            Logger.i("CDE port is invalid(%s)", port);
            return;
        }
        long taskid = 0;
        long frequency = 0;
        long duration = 0;
        if(logTask != null){
            taskid = logTask.taskid;
            frequency = logTask.frequency;
            duration = logTask.duration;
        }
        // Substitutes "0" for an empty session id; runInBackground only calls this method with a
        // non-empty one.
        if(StringUtils.isEmpty(sessionId)){
            sessionId = "0";
        }
        String url = String.format(FORMAT_SUPPORT_OPEN_URL, port, duration, frequency, taskid, sessionId, URLEncoder.encode(mRequest.contact), URLEncoder.encode(mRequest.remarks));
        NetworkUtils.doHttpGet(url, false, 5, 30, 0);
    }

    private String startUploadLog(String sessionId, LogTask logTask, String country){
        // Reusing the request's uploadId keeps the upload callbacks tied to the same id that was
        // passed to onGetHelpNumber.
        LogUploadRequest request = new LogUploadRequest(mRequest.uploadId, DomainHelper.getInstance().getLogUploadUrl());
        request.setUploadStatusListener(mListener);
        request.setAutoDeleteFilesAfterSuccessfulUpload(true);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The tag is the 17-digit local time with milliseconds, then "_" and the session id, then
        // "_" and the task id when a task exists: session "s1" and task 42 give the timestamp
        // followed by "_s1_42".
        String uploadTag = String.valueOf(format.format(new Date()));
        if(!StringUtils.isEmpty(sessionId)){
            uploadTag = uploadTag + "_" + sessionId;
        }
        if(logTask != null){
            uploadTag = uploadTag + "_" + logTask.taskid;
        }
        return request.startUpload(LogReporter.getInstance().getLogDirs(), getUploadParams(sessionId, logTask, country), uploadTag);
    }

    /**
     * Unlike PostParams.convertToMap, this puts uid, cdever and geo even when they are null or
     * empty, and type is fixed to "player".
     */
    private Map<String,String> getUploadParams(String sessionId, LogTask logTask, String country){
        Map<String,String> params = new HashMap<>();
        params.put("type", "player");
        params.put("sessionid", sessionId);
        String mac = NetworkUtils.getEthMac("-");
        params.put("mac", StringUtils.isEmpty(mac) ? NetworkUtils.getWlanMac("-") : mac);
        params.put("ip", NetworkUtils.getIP());
        params.put("imei", DeviceUtils.getIMEI(CmfHelper.getInstance().getContext()));
        LogReporter logReporter = LogReporter.getInstance();
        params.put("uid", logReporter.getUid());
        params.put("appid", logReporter.getAppid());
        params.put("cdever", CmfHelper.getInstance().getCdeVersion());
        params.put("geo", country);
        return params;
    }

}
