/*
 * Downloads recorded Gensee VOD sessions and keeps the matching DownloadInfo entries in
 * DownloadInfoCache up to date. The constructor builds the downloader, whose listener turns each
 * download event into a status, progress or start update. initGSOPComp asks the VOD site for the
 * session object. Its callback, onVodObject, stores the id on the task, starts the download and
 * requests details. onVodDetail then stores the end value that onDLPosition later scales by
 * percent. When a download finishes, the chat cache for the task's room and vod id is fetched
 * next.
 */
package unnamed;

import android.content.Context;

import com.evdanix.downtool.duia.entity.DownloadInfo;
import com.evdanix.textdown.DownTaskEntity;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.tencent.mars.xlog.Log;

import java.util.List;
import java.util.Map;

public class GenseeDownControl {

    /**
     * Created once by init in the constructor and set to null by release, so download must not be
     * called after release.
     */
    private VodDownLoader downLoader;

    /**
     * Created by the first initGSOPComp call and then reused, so the listener is attached only
     * once.
     */
    private VodSite vodSite;

    /**
     * Receives the VOD site callbacks; the chat and Q&A history callbacks only log.
     */
    private VodSite.OnVodListener vodListener = new VodSite.OnVodListener() {

        @Override
        public void onChatHistory(String liveId, List<ChatMsg> arg1, int arg2, boolean arg3) {
            Log.e("GenseeDownControl", "------OnVodListener-----onChatHistory:" + liveId);
        }

        @Override
        public void onQaHistory(String liveId, List<QAMsg> arg1, int arg2, boolean arg3) {
            Log.e("GenseeDownControl", "------OnVodListener-----onQaHistory:" + liveId);
        }

        @Override
        public void onVodDetail(VodObject vod) {
            Log.e("GenseeDownControl", "------OnVodListener-----onVodDetail:" + vod);

            // The VOD id is used to find the task, which then gets the storage value as its end.
            // onDLPosition needs that end to derive start.
            String liveId = vod.getVodId();
            DownloadInfo downloadInfo = getDownloadInfo(liveId);
            if (downloadInfo != null) {
                downloadInfo.setEnd(vod.getStorage());
                DownTaskManager.updateTask(downloadInfo);
            }
        }

        @Override
        public void onVodErr(int err) {
            // Logs the readable message from getErrMsg; the task's status is left unchanged here.
            Log.e("GenseeDownControl", "------OnVodListener-----onVodErr:" + getErrMsg(err));
        }

        @Override
        public void onVodObject(final String liveIds) {
            Log.e("GenseeDownControl", "------OnVodListener-----onVodObject:" + liveIds);

            // This callback follows getVodObject. It records the id on the matching task, starts
            // the download even when no task matches, and asks for details, which arrive in
            // onVodDetail.
            DownloadInfo downloadInfo = getDownloadInfo(liveIds);
            if (downloadInfo != null) {
                downloadInfo.setVodId(liveIds);
            }
            download(liveIds);
            vodSite.getVodDetail(liveIds);
        }
    };
    private Context context;

    public GenseeDownControl(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        VodDownLoader.OnDownloadListener downloadListener = new VodDownLoader.OnDownloadListener() {
            @Override
            public void onDLFinish(String id, String path) {
                // Marks the matched task with status 400 and persists it, then starts the chat
                // cache download. roomId and vodId fall back to empty strings when the task entity
                // or the info is missing.
                DownloadInfo downloadInfo = getDownloadInfo(id);
                if (downloadInfo != null) {
                    downloadInfo.setStatus(400);
                }
                DownTaskManager.updateTask(downloadInfo);

                try {
                    DownTaskEntity minentity = DownTaskManager.getDownTask(downloadInfo);
                    String roomId = "";
                    if (minentity != null)
                        roomId = minentity.getRoomId();
                    String vodId = "";
                    if (downloadInfo != null)
                        vodId = downloadInfo.getVodId();
                    new ChatCacheDownloader(context, roomId, vodId).startDown();
                } catch (Exception e) {

                }

            }

            @Override
            public void onDLPrepare(String arg0) {
            }

            @Override
            public void onDLError(String id, int arg1) {
                // Only the in-memory status is set to 500; updateTask is not called.
                DownloadInfo downloadInfo = getDownloadInfo(id);
                if (downloadInfo != null) {
                    downloadInfo.setStatus(500);
                }
            }

            @Override
            public void onDLStart(String id) {
                Log.e("GenseeDownControl", "---OnDownloadListener---onDLStart>" + id);
                // Sets status 200 and persists it, but only when a task matches the id.
                DownloadInfo downloadInfo = getDownloadInfo(id);
                if (downloadInfo != null) {
                    downloadInfo.setStatus(200);
                    DownTaskManager.updateTask(downloadInfo);
                }
            }

            @Override
            public void onRecordInfo(String arg0, long arg1, long arg2,
                                     long arg3) {
            }

            @Override
            public void onDLPosition(String id, int position) {
                Log.e("GenseeDownControl", "---OnDownloadListener---onDLPosition>" + id + ":" + position);
                DownloadInfo downloadInfo = getDownloadInfo(id);
                if (downloadInfo != null) {
                    // Progress is kept as the raw position. Start is derived from it only once end
                    // is known, for example with end 1000 and position 40, start becomes 1000 * 40
                    // / 100 = 400.
                    downloadInfo.setProgress(position);
                    if (downloadInfo.getEnd() > 0) {
                        downloadInfo.setStart((downloadInfo.getEnd() * position / 100));
                    }

                }
            }

            @Override
            public void onDLStop(String id) {
                Log.e("GenseeDownControl", "---OnDownloadListener---onDLStop>" + id);
                DownloadInfo downloadInfo = getDownloadInfo(id);
                if (downloadInfo != null) {
                    // A stop caused by a network change is stored as 100, and any other stop as
                    // 300.
                    downloadInfo.setStatus(downloadInfo.isNetChangePause() ? 100 : 300);
                    DownTaskManager.updateTask(downloadInfo);
                }
            }

        };
        // The factory receives the listener here, so every download event goes through the
        // handlers above.
        downLoader = new VodDownLoaderFactory(context, downloadListener).getVodDownLoader();
    }

    /**
     * Scans the cached map in order and returns the first entry whose vod id or download URL
     * equals id. It returns null when the map is null or nothing matches.
     */
    private DownloadInfo getDownloadInfo(String id) {
        Map<String, DownloadInfo> downInfoMap = DownloadInfoCache.getDownInfoMap();
        if (downInfoMap != null) {
            for (Map.Entry<String, DownloadInfo> next : downInfoMap.entrySet()) {
                DownloadInfo downloadInfo = next.getValue();
                if (id.equals(downloadInfo.getVodId()) || id.equals(downloadInfo.getDownloadUrl())) {
                    return downloadInfo;
                }

            }
        }
        return null;
    }

    /**
     * Maps known Gensee error codes to Chinese messages; any other code gives an empty string.
     */
    public static String getErrMsg(int i) {
        int errCode = i;
        String errMsg = "";

        switch (errCode) {
            case -106:
                errMsg = "请检查填写的serviceType";
                break;
            case -101:
                errMsg = "超时";
                break;
            case -100:
                errMsg = "domain 不正确";
                break;
            case -107:
                errMsg = "请检查参数";
                break;
            case -104:
                errMsg = "无网络请检查网络连接";
                break;
            case -103:
                errMsg = "站点不可用";
                break;
            case -105:
                errMsg = "数据过期";
                break;
            case -201:
                errMsg = "请先调用getVodObject";
                break;
            case 18:
                errMsg = "不支持移动设备";
                break;
            case 14:
                errMsg = "调用getVodObject失败";
                break;
            case 15:
                errMsg = "点播编号不存在或点播不存在";
                break;
            case 16:
                errMsg = "点播密码错误";
                break;
            case 17:
                errMsg = "登录帐号或登录密码错误";
                break;
        }
        return errMsg;
    }


    public void download(final String vodId) {
        // Auto-download of the next item is switched on again on every call, before the id is
        // queued.
        downLoader.setAutoDownloadNext(true);
        downLoader.download(vodId);
    }

    /**
     * 初始化直播组件
     */
    public void initGSOPComp(String vodId) {
        // 控制权限域名账号登陆观看直播
        InitParam param = new InitParam();
        // 直播域名
        param.setDomain("vod-site.example");
        // 直播编号
        param.setLiveId(vodId);
        // 登陆账号
        param.setLoginAccount("admin@vod-site.example");
        // 登陆密码
        param.setLoginPwd("YOUR_LOGIN_PASSWORD");
        // 站点密码（无密码传空）
        param.setVodPwd("");
        // 昵称
        param.setNickName("nick");
        param.setServiceType(ServiceType.ST_CASTLINE);
        // The site and its listener are set up only on the first call; later calls reuse them.
        if (vodSite == null) {
            vodSite = new VodSite(context);
            vodSite.setVodListener(vodListener);
        }

        // With download enabled, the site answers through onVodObject, which starts the actual
        // download.
        param.setDownload(true);
        vodSite.getVodObject(param);
    }

    public void release() {
        // Releases the native downloader and drops the reference, which ends this object's useful
        // life.
        downLoader.release();
        downLoader = null;

    }

    public VodDownLoader getDownLoader() {
        return downLoader;
    }


}
