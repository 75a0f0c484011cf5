/*
 * Connects the BaseLiveManager contract to the Agora RTC engine, which runs on an AgoraRtcThread
 * that init creates and destroy tears down. Most public methods forward to the engine through
 * engineThread, so they need init to have run first. Some of them skip the call when no thread
 * exists, while others use the thread without a check. Engine callbacks arrive through
 * eventHandler, which turns them into listener events and caches per-remote quality in
 * remoteStats. For an anchor with CDN push enabled, eventHandler also keeps remoteUidMap current
 * and rebuilds the server-side composite layout whenever users join or leave.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.CameraCapturerConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Expected order of use is construct, then init, then joinChannel and preview or publish, then
 * leaveChannel or destroy. Calls made before init, or after destroy has cleared engineThread,
 * either do nothing or fail, depending on the method.
 */
public class AgoraLiveManager extends BaseLiveManager {
    private final String logTag = "AgoraLiveManager";
    /**
     * Used as the channel name when joinChannel hands off to the engine thread.
     */
    private String roomId;
    /**
     * Only compared with 0, to decide whether transcoding and CDN publishing run. The engine-side
     * client role is set separately by the preview and stop methods.
     */
    private int role;
    /**
     * When non-zero, updateTranscoding gives this uid the full 1280x720 main slot in place of the
     * local user.
     */
    private int screenShareUid;
    private String agoraAppId;
    private String agoraToken;
    /**
     * The uid taken from config. It is used to join, returned by getStreamId and startPublish, and
     * compared in onUserOffline. The uid the engine actually reports on join is kept in localUid
     * instead.
     */
    private int agoraUid;
    private int pubCdnSwitch = 0;//0-默认关闭直推CDN功能；1-主动推送给CDN功能已打开
    private String rtmpCdnUrl;
    private Context context;
    private AgoraRtcThread engineThread;
    private boolean updateRtmpLayout = false;
    /**
     * Each key maps to itself. HashMap iteration order is unspecified, so the order of the small
     * windows follows hashing, not the order in which users joined.
     */
    private Map<Integer, Integer> remoteUidMap = new HashMap<Integer, Integer>();
    /**
     * Reset at the start of every updateTranscoding and set only when the screen-share uid takes
     * the main slot.
     */
    private volatile boolean mainUserAdded = false;
    /**
     * Filled in by onJoinChannelSuccess. Until then it is 0, which is also the uid used for local
     * preview views.
     */
    private int localUid = 0;
    /**
     * Lets a repeated joinChannel report success without joining again. Only leaveChannel clears
     * it.
     */
    private boolean joined = false;
    private boolean audioQualityMusic = false;
    /**
     * Written by setVideoMirrorMode and read by both preview methods. The default 0 produces
     * mirror value 1, the same as mode 1.
     */
    private  int mirrorMode;


    /**
     * Raw local quality codes from onNetworkQuality for uid 0, kept until the next onRtcStats
     * converts them with toQualityLevel.
     */
    private int lastTxQuality = 0;
    private int lastRxQuality = 0;
    /**
     * Collapses raw quality codes into four levels: 3 gives 1, 4 gives 2, 5 and 6 give 3, and
     * every other value, including 0, 1 and 2, gives 0.
     */
    private int toQualityLevel(int agoraQuality) {
        switch (agoraQuality) {
            case 0x0003:
                return 1;
            case 0x0004:
                return 2;
            case 0x0005:
            case 0x0006:
                return 3;
            default:
                return 0;
        }
    }
    /**
     * Per remote uid quality, built up from the audio, video and network callbacks. It is filled
     * lazily by getRemoteStats and cleared per uid on offline, or all at once in destroy.
     */
    private HashMap<Integer, QualityInfo> remoteStats = new HashMap<Integer, QualityInfo>();

    /**
     * Reads the Agora fields only when getAgoraInfo is non-null. Otherwise agoraUid stays 0, the
     * id, token and CDN URL stay null, and pubCdnSwitch stays 0, so CDN transcoding is never
     * triggered.
     */
    public AgoraLiveManager(Context context, LiveConfig config, LiveManagerListener listener){
        this.context = context;
        if (config != null){
            roomId      = config.getRoomId();
            role        = config.getRole();
            if (config.getAgoraInfo() != null) {
                agoraAppId  = config.getAgoraInfo().getAgoraAppId();
                agoraUid    = config.getAgoraInfo().getAgoraUid();
                agoraToken  = config.getAgoraInfo().getAgoraToken();
                //以下为自定义直播优化能力需要的参数项
                pubCdnSwitch = config.getAgoraInfo().getPubCdnSwitch();
                rtmpCdnUrl = config.getAgoraInfo().getAgoRtmpCdn();
                updateRtmpLayout = config.getAgoraInfo().isUpdateRtmpLayout();
            }
        }
        this.listener = listener;
        audioQualityMusic = config.isAudio_quality_music();
        Logger3.log(logTag, "AgoraInitSdk:roomId=" + roomId + ",agoraAppId=" + agoraAppId + ",agoraUid=" + agoraUid
                + ",pubCdnSwitch=" + pubCdnSwitch + ",agoRtmpCdn=" + rtmpCdnUrl + ",isUpdateRtmpLayout=" + updateRtmpLayout);

    }

    /**
     * 设置服务端合图的自定义布局并推送给引擎：
     * 1.版面大小width x height = 1280 x 720；帧率=15fps
     * 2.小视窗（连麦用户）规格为256 x 144
     */
    private void updateTranscoding() {
        // Reset first so a screen share from an earlier call cannot stop the local user from
        // taking the main slot now.
        mainUserAdded = false;
        LiveTranscoding.a mainuser = null;
        if (screenShareUid != 0) { //有屏幕共享
            mainuser = createTranscodingUser(screenShareUid,
            	/*zOrder*/0,
            	/*x*/0,
            	/*y*/0,
            	/*w*/1280,
            	/*h*/720);
            mainUserAdded = true;
            // With a screen share in the main slot, the local user is placed in the map so that it
            // appears among the small windows instead.
            remoteUidMap.put(localUid, localUid);
        }
        if (!mainUserAdded) { //加入自己的音视频流
            // Without a screen share, the local user fills a 426-wide, full-height column starting
            // at x 426, which covers x 426 to 851 of the 1280 canvas.
            mainuser = createTranscodingUser(localUid,
            	/*zOrder*/0,
            	/*x*/426,
            	/*y*/0,
            	/*w*/426,
            	/*h*/720);
            // Removed before getTranscodingUsers runs, so the local user is not drawn a second
            // time as a small window.
            remoteUidMap.remove(localUid); //由于已加入于上述的mainuser，不读入上麦的小窗口，因此从远端用户列表中移除
        }
        // Small windows get stacking indices from 1 upward, and the main entry has index 0.
        // Inserting it at position 0 makes it the first element of the list.
        ArrayList<LiveTranscoding.a> users = getTranscodingUsers();
        users.add(0, mainuser);
        pushTranscoding(users);
    }
    /**
     * Builds one layout entry from a uid, a rectangle and the stacking index that callers label
     * zOrder, with one extra field always set to 0.
     */
    private LiveTranscoding.a createTranscodingUser(int uid, int idx, int x, int y, int w, int h) {
        LiveTranscoding.a ret = new LiveTranscoding.a();
        ret.a      = uid;
        ret.b      = x;
        ret.c      = y;
        ret.d      = w;
        ret.e     = h;
        ret.f  = idx;
        ret.h      = 0;
        return ret;
    }
    /**
     * Fixes the output at 1280x720, 15 fps, 44.1 kHz stereo audio at 48, and the HIGH codec
     * profile. The whole user list is replaced on every push, so each call has to carry the
     * complete layout.
     */
    private void pushTranscoding(ArrayList<LiveTranscoding.a> users) {
        final int videoWidth = 1280;
        final int videoHeight = 720;
        final int videoFramerate = 15;
        final int audioBitrate = 48;
        final int audioChannels = 2;

        LiveTranscoding transcoding = new LiveTranscoding();

        transcoding.k = LiveTranscoding.AudioSampleRateType.TYPE_44100;
        transcoding.m = audioChannels;
        transcoding.l = audioBitrate;

        transcoding.a = videoWidth;
        transcoding.b = videoHeight;
        transcoding.d = videoFramerate;
        transcoding.o = LiveTranscoding.VideoCodecProfileType.HIGH;

        transcoding.setUsers(users);

        // Reads the field once, so the null check and the engine call use the same reference even
        // if destroy clears engineThread in between.
        AgoraRtcThread thread = engineThread;
        if (thread != null) {
            thread.getRtcEngine().setLiveTranscoding(transcoding);
        }
    }
    /**
     * transcodingEnabled true, as passed from onJoinChannelSuccess, makes the URL receive the
     * composite set by pushTranscoding rather than a single stream.
     */
    private void addPublishStreamUrl(String publishUrl, boolean transcodingEnabled) {
        AgoraRtcThread thread = engineThread;
        if (thread != null) {
            thread.getRtcEngine().addPublishStreamUrl(publishUrl, transcodingEnabled);
        }
    }
    /**
     * Uses the same single-read pattern as pushTranscoding, so a null engineThread turns this into
     * a no-op.
     */
    private void removePublishStreamUrl(String publishUrl) {
        AgoraRtcThread thread = engineThread;
        if (thread != null) {
            thread.getRtcEngine().removePublishStreamUrl(publishUrl);
        }
    }
    /**
     * Lays out windows 256x144 in five columns, which span exactly the 1280 width. Rows fill from
     * the bottom edge upward.
     */
    private synchronized ArrayList<LiveTranscoding.a> getTranscodingUsers() {
        final int startX = 0;
        final int startY = 0;
        final int subwindowWidth = 256;
        final int subwindowHeight = 144;
        final int column = 5;

        ArrayList<LiveTranscoding.a>usersList = new ArrayList<LiveTranscoding.a>();
        Iterator<Integer> iter = remoteUidMap.keySet().iterator();


        int idx = 0;
        while (iter.hasNext()) {
            // Since keys map to themselves, this returns the same uid as the key.
            int uid = remoteUidMap.get(iter.next());

            // The column is idx mod 5 and the row is idx divided by 5. For example, idx 7 gives x
            // = 2*256 = 512 and y = 720 - 2*144 = 432.
            int x = startX + ((idx % column) * subwindowWidth);
            // Five rows of 144 fill the 720 height. From idx 25 onward, y becomes negative, for
            // example 720 - 6*144 = -144.
            int y = startY + 720 - ((idx / column + 1) * subwindowHeight);
            // When updateRtmpLayout is set, each window keeps its computed position but shrinks to
            // 1x1.
            usersList.add(this.updateRtmpLayout ? createTranscodingUser(uid, 1+idx, x, y, 1, 1) : createTranscodingUser(uid, 1+idx, x, y, subwindowWidth, subwindowHeight));

            ++idx;
        }
        return usersList;
    }
    /**
     * Registered with the engine thread's dispatcher in init and removed in destroy. Several
     * branches call listener without checking it for null.
     */
    private AgoraEventHandler eventHandler = new AgoraEventHandler() {
        @Override
        public void onAudioVolumeIndication(RtcCallbackTypes.AudioVolumeInfo[] speakers, int totalVolume) {
            if (speakers != null){
                // A single entry with uid 0 is treated as the local capture level and reported
                // with an empty user id. Every other shape, including uid 0 among several
                // speakers, goes out as a list.
                if (speakers.length == 1 && 0 == speakers[0].uid) {
                    SoundLevelInfo soundInfo = new SoundLevelInfo();
                    soundInfo.setUserId("");
                    // Scales the 0 to 255 volume to 0 to 100 in float arithmetic. For example, 255
                    // gives 100.0 and 128 gives about 50.2.
                    soundInfo.setSoundLevel(1.0f * speakers[0].volume * 100 / 255);
                    listener.onCaptureSoundLevelUpdate(soundInfo);
                }else{
                    List<SoundLevelInfo> infoList = new ArrayList<SoundLevelInfo>();
                    for (int i = 0; i < speakers.length; i++) {
                        RtcCallbackTypes.AudioVolumeInfo info = speakers[i];
                        SoundLevelInfo soundInfo = new SoundLevelInfo();
                        soundInfo.setUserId(info.uid + "");
                        soundInfo.setSoundLevel(1.0f * info.volume * 100 / 255);
                        infoList.add(soundInfo);
                    }
                    listener.onSoundLevelUpdate(infoList);
                }
            }
        }

        @Override
        public void onError(int err){
            Logger3.log(logTag, "onError:  " + err);
            // Only these two codes are forwarded, both as join failure 2001. Every other error is
            // only logged.
            if (err == 17 || err == 102) {
                listener.onJoinFailure(2001);
            }
        }

        @Override
        public void onConnectionLost(){
            Logger3.log(logTag, "onConnectionLost");
            if (listener != null) {
                listener.onDisconnect();
            }
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed){
            Logger3.log(logTag, "onFirstRemoteAudioFrame");
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed){
            Logger3.log(logTag, "onFirstRemoteVideoDecoded");
            if (listener == null) {return;}

            listener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed){
            Logger3.log(logTag, "onFirstRemoteVideoFrame");
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed){
            Logger3.log(logTag, "onJoinChannelSuccess: " + channel + "uid: " + uid);
            // Stored before updateTranscoding, because the layout places localUid in the main
            // slot.
            localUid = uid;
            if (role == 0 && pubCdnSwitch == 1) {
                //角色为主播，且推流参数配置了打开推流CDN，在onJoinChannelSuccess的过程中通过设置服务端合图以及推流参数（+rtmpCdnUrl）进行推流。
                updateTranscoding();
                // Runs after updateTranscoding, so a layout has already been pushed when the URL
                // is added with transcoding on.
                addPublishStreamUrl(rtmpCdnUrl, true);
            }
            listener.onJoinChannelSuccess();
        }

        @Override
        public void onLastmileProbeResult(RtcCallbackTypes.LastmileProbeResult result){
            Logger3.log(logTag, "onLastmileProbeResult");
        }

        @Override
        public void onLastmileQuality(int quality){
            Logger3.log(logTag, "onLastmileQuality");
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality){
            // Local quality is stored raw and converted later in onRtcStats. Remote quality is
            // written into the cached QualityInfo unconverted.
            if(uid == 0){ //自身上下行
                lastTxQuality = txQuality;
                lastRxQuality = rxQuality;
            }else{ //远端用户
                QualityInfo qualityInfo = getRemoteStats(uid);
                qualityInfo.setTxQuality(txQuality);
                qualityInfo.setRxQuality(rxQuality);
                // Sends the cached object, which also carries the latest rtt, bitrates and loss
                // recorded by the remote audio and video stats callbacks.
                listener.onPlayQuality(uid+"", qualityInfo);
            }
        }

        @Override
        public void onRemoteAudioStats(RtcCallbackTypes.RemoteAudioStats remoteAudioStats) {
            int uid = remoteAudioStats.uid;
            int akbps = remoteAudioStats.receivedBitrate;
            int rtt = remoteAudioStats.networkDelay;
            // Only updates the cache and notifies no one. The values go out on the next
            // onNetworkQuality for this uid.
            QualityInfo qualityInfo = getRemoteStats(uid);
            qualityInfo.setRtt(rtt);
            qualityInfo.setAkbps(akbps);
        }

        @Override
        public void onRemoteVideoStats(RtcCallbackTypes.RemoteVideoStats remoteVideoStats) {
            int uid = remoteVideoStats.uid;
            int vkbps = remoteVideoStats.receivedBitrate;
            int pktLostRate = remoteVideoStats.packetLossRate;
            QualityInfo qualityInfo = getRemoteStats(uid);
            qualityInfo.setVkbps(vkbps);
            qualityInfo.setPktLostRate(pktLostRate);
        }

        @Override
        public void onRtcStats(RtcCallbackTypes.RtcStats rtcStats){
            if(listener != null){
                QualityInfo qualityInfo = new QualityInfo();
                qualityInfo.setRtt(rtcStats.rtt);
                qualityInfo.setPktLostRate(rtcStats.packetLossRate);
                // Combines the session stats with the latest local quality codes from
                // onNetworkQuality. Before any network report arrives, both levels are 0.
                qualityInfo.setTxQuality(toQualityLevel(lastTxQuality));
                qualityInfo.setRxQuality(toQualityLevel(lastRxQuality));
                qualityInfo.setAkbps(rtcStats.audioBitrate);
                qualityInfo.setVkbps(rtcStats.videoBitrate);
                listener.onPublishQuality(qualityInfo);
            }
        }

        /* remote user is come */
        @Override
        public void onUserJoined(int uid, int elapsed){
            Logger3.log(logTag, "onUserJoined: uid: " + uid);

            StreamInfo info = new StreamInfo();
            info.setUserInfo(uid);
            info.setStreamId(uid + "");
            info.setUserid(String.valueOf(uid));

            // A uid with fewer than ten decimal digits is reported as a video-only screen stream.
            // Such a uid is never added to remoteUidMap, so it gets no small window.
            if (String.valueOf(uid).length() < 10) {
                info.setHasVideo(true);
                info.setHasAudio(false);
                info.setScreenStream(true);
                info.setHasImprove(false);
            } else {
                //按uid个位区分流类型
                switch (uid % 10) {
                    // For uids of ten or more digits, the last digit picks the stream type. For
                    // example, 1000000002 ends in 2 and is reported as intercut video.
                    case 1: {
                        info.setHasVideo(true);
                        info.setHasAudio(false);
                        info.setScreenStream(true);
                        info.setHasImprove(false);
                        info.setInterCutVideo(false);
                        info.setInterCutAudio(false);
                        break;
                    }
                    case 2: {
                        info.setHasVideo(true);
                        info.setHasAudio(false);
                        info.setScreenStream(false);
                        info.setHasImprove(false);
                        info.setInterCutVideo(true);
                        info.setInterCutAudio(false);
                        break;
                    }
                    case 3: {
                        info.setHasVideo(true);
                        info.setHasAudio(false);
                        info.setScreenStream(false);
                        info.setHasImprove(false);
                        info.setInterCutVideo(false);
                        info.setInterCutAudio(true);
                        break;
                    }
                    case 4: {
                        info.setHasVideo(true);
                        info.setHasAudio(false);
                        info.setScreenStream(false);
                        info.setHasImprove(true);
                        info.setInterCutVideo(false);
                        info.setInterCutAudio(false);
                        break;
                    }
                    // Last digits 0 and 5 to 9 mean an ordinary audio and video user, whose role
                    // comes from the first two digits.
                    default: {
                        info.setRemoteIsLocal(false);
                        info.setHasVideo(true);
                        info.setHasAudio(true);
                        info.setScreenStream(false);
                        info.setHasImprove(false);

                        //按uid前两位确定角色
                        if (String.valueOf(uid) != null) {
                            // This branch only sees uids of ten or more digits, so the substring
                            // cannot go out of range. Positive ten-digit ints lie between
                            // 1000000000 and 2147483647, so the prefix is always 10 to 21. For
                            // example, 2012345678 gives role 0 and 1512345678 gives role 1.
                            String uidPrefix = String.valueOf(uid).substring(0, 2);
                            if (uidPrefix.equals("10")) {
                                info.setRole(1);
                            } else if (uidPrefix.equals("11")) {
                                info.setRole(4);
                            } else if (uidPrefix.equals("20")) {
                                info.setRole(0);
                            } else {
                                info.setRole(1);
                            }
                        }
                    }
                }
                // Every long uid gets a small window, including the screen, intercut and improve
                // types chosen above.
                remoteUidMap.put(uid, uid);
            }

            //主播且开启CDN推流时更新合图布局
            if (role == 0 && pubCdnSwitch == 1) {
                // Rebuilds the whole layout from the current map and pushes it again.
                updateTranscoding();
            }

            if(listener != null) {
                listener.onUserJoined(info);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason){
            Logger3.log(logTag, "onUserOffline: uid: " + uid);
            StreamInfo info = new StreamInfo();
            info.setUserid(String.valueOf(uid));
            info.setUserInfo(uid);
            info.setStreamId(uid + "");
            info.setRemoteIsLocal(false);
            info.setHasVideo(true);
            info.setHasAudio(true);
            info.setHasImprove(false);
            info.setScreenStream(false);
            // Mirrors onUserJoined: short uids are reported as screen streams and are not in
            // remoteUidMap.
            if (String.valueOf(uid).length() < 10) {
                info.setScreenStream(true);
            } else {
                // Removed before updateTranscoding below runs, so the departed user's window is
                // dropped from the rebuilt layout.
                remoteUidMap.remove(uid);
                // Last digits 0 and 5 to 9 keep the default audio and video flags set above.
                switch (uid % 10) {
                    case 1: {
                        info.setScreenStream(true);
                        break;
                    }
                    case 2: {
                        info.setInterCutVideo(true);
                        break;
                    }
                    case 3: {
                        info.setInterCutAudio(true);
                        break;
                    }
                    case 4: {
                        info.setHasImprove(true);
                        break;
                    }
                }
            }
            //按uid前两位确定角色
            if (String.valueOf(uid).length() >= 2) {
                // Unlike onUserJoined, this runs for short uids too; a one-digit uid keeps the
                // default role.
                String uidPrefix = String.valueOf(uid).substring(0, 2);
                if (uidPrefix.equals("10")) {
                    info.setRole(1);
                } else if (uidPrefix.equals("11")) {
                    info.setRole(4);
                } else if (uidPrefix.equals("20")) {
                    info.setRole(0);
                } else {
                    info.setRole(1);
                }
            }

            //主播且开启CDN推流时更新合图布局
            if (role == 0 && pubCdnSwitch == 1) {
                updateTranscoding();
            }

            if(listener != null) {
                // The second argument is true only when the departed uid equals the configured
                // agoraUid, not the engine-reported localUid.
                listener.onUserOffline(info, agoraUid == uid);
            }
            // Dropped after the listener call, so a later remote stats callback for this uid would
            // create a new, empty entry.
            remoteStats.remove(uid);
        }

        @Override
        public void onLeaveChannel(){
            Logger3.log(logTag, "OnLeaveChannel");
        }
    };

    /**
     * Returns the shared cached object and creates an empty one on first use. Callers mutate it in
     * place rather than replacing it.
     */
    private QualityInfo getRemoteStats(int uid){
        QualityInfo qualityInfo = remoteStats.get(uid);
        if(qualityInfo == null){
            qualityInfo = new QualityInfo();
            remoteStats.put(uid, qualityInfo);
        }
        return qualityInfo;
    }
    protected SurfaceView createRendererView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    @Override
    protected TextureView createTextureView(Context context) {
        return RtcEngine.CreateTextureView(context);
    }

    @Override
    public void closePlayer() {

    }

    @Override
    public void destroy(){
        Logger3.log(logTag, "destroy");
        // Only tears down when both the thread and its dispatcher exist. Otherwise only
        // remoteStats is cleared.
        if (engineThread != null && engineThread.getEventDispatcher() != null) {
            engineThread.stopPreview();
            // Leaves the channel that the engine config currently records, which is not
            // necessarily roomId.
            engineThread.leaveChannel(engineThread.getEngineConfig().channel);
            engineThread.getEventDispatcher().removeHandler(eventHandler);
            engineThread.exit();
            try {
                // Blocks until the engine thread has finished exiting. If interrupted, the stack
                // trace is printed and the field is cleared anyway.
                engineThread.join();
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
            engineThread = null;
        }

        if(remoteStats != null)
            remoteStats.clear();
    }

    @Override
    public int enableDualStreamMode(boolean enabled){
        Logger3.log(logTag, "enableDualStreamMode?enabled=" + enabled);
        // Uses engineThread without a null check, so it requires init and no later destroy. The
        // engine's return code is passed through unchanged.
        return engineThread.getRtcEngine().enableDualStreamMode(enabled);
    }

    @Override
    public void enableLocalAudio(boolean isAudioEnable) {
        Logger3.log(logTag, "enableLocalAudio:" + isAudioEnable);
        try {
            if (engineThread != null) {
                engineThread.getRtcEngine().enableLocalAudio(isAudioEnable);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void enableLocalVideo(boolean isAudioEnable) {
        Logger3.log(logTag, "enableLocalVideo:" + isAudioEnable);
        try {
            if (engineThread != null) {
                engineThread.getRtcEngine().enableLocalVideo(isAudioEnable);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String getStreamId() {
        return String.valueOf(agoraUid);
    }

    @Override
    public void init(){
        Logger3.log(logTag, "init");
        // The engine thread is created only once. A later init reuses it and only registers the
        // handler and reports success.
        if(engineThread == null) {
            engineThread = new AgoraRtcThread(context, agoraAppId);
            engineThread.start();
            engineThread.waitForReady();
        }
        // Runs after waitForReady, so the dispatcher is read from a thread that has been started
        // and waited on.
        engineThread.getEventDispatcher().addHandler(eventHandler);

        if(this.listener != null){
            listener.onInitSuccess();
        }
    }

    @Override
    public void joinChannel(){
        Logger3.log(logTag, "joinChannel");
        // A repeat call reports success again without touching the engine.
        if(joined) {
            listener.onJoinChannelSuccess();
            return;
        }
        // Set before the null check, so a call made before init still marks the manager as joined.
        joined = true;
        if(engineThread != null)
            engineThread.joinChannel(roomId, agoraUid + "", agoraToken, audioQualityMusic);
    }

    @Override
    public void leaveChannel(){
        Logger3.log(logTag, "leaveChannel");
        if(engineThread != null) {
            // joined stays true when there is no engine thread.
            joined = false;
            engineThread.leaveChannel(engineThread.getEngineConfig().channel);
        }
    }

    @Override
    public long mediaPlayerCurrentPosition() {
        // Both media-player queries return a fixed 0 regardless of state.
        return 0;
    }

    @Override
    public long mediaPlayerDuration() {
        return 0;
    }

    @Override
    public void muteRemoteAudioStream(StreamInfo info, boolean enabled) {
        Logger3.log(logTag, "muteRemoteAudioStream:stream=" + info.toString() + ",muted=" + enabled);
        try {
            if (engineThread != null) {
                // The flag is inverted before it reaches the engine: enabled true sends false, and
                // enabled false sends true.
                engineThread.getRtcEngine().muteRemoteAudioStream(info.getUserInfo(), !enabled);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void muteRemoteVideoStream(StreamInfo info, boolean enabled) {
        Logger3.log(logTag, "muteRemoteVideoStream:stream=" + info.toString() + ",muted=" + enabled);
        try {
            if (engineThread != null) {
                // Uses the same inversion as the audio variant.
                engineThread.getRtcEngine().muteRemoteVideoStream(info.getUserInfo(), !enabled);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSpeakAnswer(String peerId, String sdp) {

    }

    @Override
    public void onSpeakIceCandidate(String peerId, int label, String candidate) {

    }

    @Override
    public void onSpeakOffer(String peerId, String sdp) {

    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void receiveSpeakPeerList(List<String> list) {

    }

    @Override
    public void resumePlay() {

    }

    @Override
    public boolean rotateView(View view, int degree, int translateH, int translateV) {
        // Only a TextureView can be rotated, through the inherited helper. Any other view returns
        // false.
        if (view instanceof TextureView) {
            return rotateTextureView((TextureView)view, degree, translateH, translateV);
        }
        return false;
    }

    @Override
    public void seekToPlayer(long id) {

    }

    @Override
    public void setAppOrientation(int orientation) {
        Logger3.log(logTag, "setAppOrientation:orientation=" + orientation);
    }

    @Override
    public boolean setCameraType(boolean isFront) {
        // Returns true only when the engine accepts the new camera direction with result 0. It
        // returns false when there is no engine thread.
        return engineThread != null ? engineThread.getRtcEngine().setCameraCapturerConfiguration(
                new CameraCapturerConfiguration(CameraCapturerConfiguration.CAPTURER_OUTPUT_PREFERENCE.CAPTURER_OUTPUT_PREFERENCE_AUTO,
                        isFront ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR))
                == 0 : false;
    }

    @Override
    public void setLocalVideoMirrorMode(boolean enable) {
        Logger3.log(logTag, "setLocalVideoMirrorMode:" + enable);
        if (engineThread != null) {
            // true maps to engine value 1, and false maps to 2.
            engineThread.getRtcEngine().setLocalVideoMirrorMode(enable ? 1 : 2);
        }
    }

    @Override
    public void setRemoteVideoMirrorMode(StreamInfo info, boolean enable) {
        Logger3.log(logTag, "setRemoteVideoMirrorMode:stream=" + info.toString() + ",mirror" + enable);
    }

    @Override
    public int setRemoteVideoStream(String uid, int videoType) {
        Logger3.log(logTag, "setRemoteVideoStream?uid=" + uid + "&streamType=" + videoType);
        if (uid != null) {
            // A non-numeric uid makes Integer.parseInt throw NumberFormatException. A null uid
            // returns -1 without reaching the engine.
            int uidInt = Integer.parseInt(uid);
            return  engineThread.getRtcEngine().setRemoteVideoStreamType(uidInt, videoType);
        }
        return -1;
    }

    @Override
    public void setResolution(int width) {
        setResolution(width, true);
    }

    @Override
    public void setResolution(int width, boolean isTestMode) {
        Logger3.log(logTag, "setResolution:" + width);
        int pos = 0;
        // Translates a width into an index into VideoResolutions.DIMENSIONS. Widths not listed,
        // such as 360, keep index 0, the same as 720.
        switch(width) {
            case 1080:
                pos = 3;
                break;
            case 720:
                pos = 0;
                break;
            case 480:
                pos = 1;
                break;
            case 240:
                pos = 2;
                break;
        }
        if (engineThread != null) {
            engineThread.setVideoResolution(VideoResolutions.DIMENSIONS[pos]);
        }
    }

    @Override
    public void setVideoMirrorMode(int mode) {
        // Requires engineThread. Modes 1 and 3 turn on local mirroring. The engine mirror value is
        // 1 for modes 0 and 1 and 2 otherwise, so mode 3 gives mirroring on with engine value 2.
        engineThread.enableLocalMirror(mode == 1 || mode == 3);
        this.mirrorMode = mode;
        engineThread.getRtcEngine().setLocalVideoMirrorMode(mode != 1 && mode != 0 ? 2 : 1);
    }

    @Override
    public boolean setViewCorner(View view, int corner) {
        if (view instanceof TextureView) {
            return setTextureViewCorner((TextureView)view, corner);
        }
        return false;
    }

    @Override
    public void setVolume(int bgVolumn) {

    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, StreamInfo info, int renderType) {
        Logger3.log(logTag, "setupRemoteVideo:stream=" + info.toString() + ",renderMode=" + renderType);
        // The uid comes from parsing the user id string, so a non-numeric id throws before any
        // view is created.
        int uid = Integer.parseInt(info.getUserid());
        SurfaceView renderView = createRendererView(context);
        // Render type 2 is passed through as 2. Every other value becomes 1.
        if (renderType == 2) {
            engineThread.getRtcEngine().setupRemoteVideo(new ViewItem(renderView, 2, uid));
        } else {
            engineThread.getRtcEngine().setupRemoteVideo(new ViewItem(renderView, 1, uid));
        }
        // Success is reported to the listener as soon as the view is bound, before any remote
        // frame has arrived.
        listener.onRemoteStreamSuccess(info.getStreamId());
        return renderView;
    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, StreamInfo info, int renderMode, boolean mirror) {
        Logger3.log(logTag, "setupRemoteVideo:stream=" + info.toString() + ",renderMode=" + renderMode + ",mirror=" + mirror);
        int uid = Integer.parseInt(info.getUserid());
        SurfaceView renderView = createRendererView(context);
        if (renderMode == 2) {
            // mirror true maps to 1 and false to 2, the same encoding setLocalVideoMirrorMode
            // uses.
            engineThread.getRtcEngine().setupRemoteVideo(new ViewItem(renderView, 2, uid,
                    mirror ? 1 : 2));
        } else {
            engineThread.getRtcEngine().setupRemoteVideo(new ViewItem(renderView, 1, uid,
                    mirror ? 1 : 2));
        }
        listener.onRemoteStreamSuccess(info.getStreamId());
        return renderView;
    }

    @Override
    public View setupRemoteVideo2(Context context, StreamInfo info, int renderMode, boolean mirror) {
        Logger3.log(logTag, "setupRemoteVideo2:stream=" + info.toString() + ",renderMode=" + renderMode + ",mirror=" + mirror);
        int uid = Integer.parseInt(info.getUserid());
        // Same as the SurfaceView overload, except the engine renders into a TextureView. Only a
        // TextureView can later go through rotateView or setViewCorner.
        TextureView renderView = createTextureView(context);
        if (renderMode == 2) {
            engineThread.getRtcEngine().setupRemoteVideo(new ViewItem(renderView, 2, uid,
                    mirror ? 1 : 2));
        } else {
            engineThread.getRtcEngine().setupRemoteVideo(new ViewItem(renderView, 1, uid,
                    mirror ? 1 : 2));
        }
        listener.onRemoteStreamSuccess(info.getStreamId());
        return renderView;
    }

    @Override
    public boolean startPlay(View view, String mediaUrl, boolean isFillView, PlayConfig config) {
        // Returns true without using the view, URL or config.
        return true;
    }

    @Override
    public SurfaceView startPreview(Context context, int renderType) {
        Logger3.log(logTag, "startPreview:renderMode=" + renderType);
        if(engineThread != null) {
            // Role 1 is set on the engine thread before the local view is bound. stopPreview and
            // stopPublish set it back to 2.
            engineThread.setClientRole(1);
            SurfaceView renderView = createRendererView(context);
            ViewItem viewItem = new ViewItem(renderView, renderType == 2 ? 2 : 1, 0);
            // Uses the mirror value stored by setVideoMirrorMode: modes 0 and 1 give 1, and any
            // other mode gives 2.
            viewItem.mirrorMode = this.mirrorMode == 1 || mirrorMode == 0 ? 1 : 2;
            engineThread.getRtcEngine().setupLocalVideo(viewItem);
            // Uid 0 in the ViewItem and here refers to the local user. Returns null when there is
            // no engine thread.
            engineThread.preview(true, renderView, 0);
            return renderView;
        }
        return null;
    }

    @Override
    public View startPreview2(Context context, int renderMode) {
        Logger3.log(logTag, "startPreview:renderMode=" + renderMode);
        if(engineThread != null){
            TextureView renderView = createTextureView(context);
            engineThread.setClientRole(1);
            // Same sequence as startPreview, but it renders into a TextureView.
            ViewItem viewItem = new ViewItem(renderView, renderMode == 2 ? 2 : 1, 0);
            viewItem.mirrorMode = this.mirrorMode == 1 || mirrorMode == 0 ? 1 : 2;
            engineThread.getRtcEngine().setupLocalVideo(viewItem);
            engineThread.preview(true, renderView, 0);
            return renderView;
        }
        return null;
    }

    @Override
    public void startPublish() {
        Logger3.log(logTag, "startPublish");
        // Only reports success with agoraUid as the stream id. The stream itself goes out through
        // the channel joined earlier.
        listener.onPublishSuccess(agoraUid + "");
    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void stopPreview(){
        Logger3.log(logTag, "stopPreview");
        if(engineThread != null) {
            // Switches the role to 2 and stops capture. Unlike stopPublish, it also turns off
            // local audio through enableLocalAudio.
            engineThread.setClientRole(2);
            engineThread.stopPreview();
            enableLocalAudio(false);
        }
    }

    @Override
    public void stopPublish(){
        Logger3.log(logTag, "stopPublish");
        if(engineThread != null) {
            // Uses the same role switch and preview stop as stopPreview, but leaves local audio
            // enabled.
            engineThread.setClientRole(2);
            engineThread.stopPreview();
        }
    }

    @Override
    public void stopRemoteVideo(StreamInfo info){
        Logger3.log(logTag, "stopRemoteVideo:stream=" + info.toString());
    }

    @Override
    public boolean switchCamera() {
        Logger3.log(logTag, "switchCamera");
        // True only when the engine returns 0. False when there is no engine thread.
        return engineThread != null ? engineThread.getRtcEngine().switchCamera() == 0 : false;
    }

}
