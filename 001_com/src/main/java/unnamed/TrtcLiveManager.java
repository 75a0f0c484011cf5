/*
 * Adapts a TrtcCloud engine to the BaseLiveManager interface. The constructor copies identity and
 * credentials from LiveConfig, init obtains the engine and registers trtcListener, and joinChannel
 * enters the room. Other overrides either turn app calls into engine calls or are stubs that
 * return fixed values. Many of them use cloud without a null check, so init must run before them.
 * Encoder and local render settings are kept in fields, and applyVideoEncoder or applyLocalRender
 * pushes the whole set again whenever one changes. Engine callbacks arrive on trtcListener, which
 * parses remote ids of the form userId-type-role into StreamInfo objects and reports them to
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class TrtcLiveManager extends BaseLiveManager {
    private final String logTag = "TrtcLiveManager";
    private TrtcCloud cloud;
    private Context context;
    /**
     * Engine resolution code read by applyVideoEncoder. It starts at 62, the code setResolution
     * assigns for 480, and bitrateForResolution maps 62 to 600.
     */
    private int resolutionCode = 62;
    /**
     * Sent as resMode in every encoder update; nothing in this class changes it from 0.
     */
    private int videoMode = 0;
    private final int frameRate = 15;
    /**
     * When true, joinChannel builds a record id from liveInfo, so liveInfo must then be non-null.
     */
    private boolean useLiveId;
    private LiveIdentifiable liveInfo;
    /**
     * Read only when a preview starts. Neither setCameraType nor switchCamera restarts a running
     * preview through this field.
     */
    private boolean frontCamera = true;
    /**
     * True from the moment joinChannel starts entering a room. While it is set, another
     * joinChannel call reports success at once instead of entering again.
     */
    private boolean joined = false;
    /**
     * Picks the quality passed to startLocalAudio: 3 when true, 2 otherwise.
     */
    private boolean musicAudioMode = false;
    /**
     * Sent as the local render rotation; it stays 0 in this class.
     */
    private int renderRotation = 0;
    /**
     * applyLocalRender maps this to mirrorType 1 when true and 2 when false.
     */
    private boolean localMirror = false;
    /**
     * Last mode given to a preview method. A value of 2 selects fillMode 1, and any other value
     * selects fillMode 0.
     */
    private int renderMode = 2;
    private String userId;
    private String roomId;
    private int sdkAppId;
    /**
     * Read from the config's TRTC info and passed as userSig when entering the room.
     */
    private String secretKey;
    private int role;
    /**
     * Latest network quality, folded into 0-3 by mapNetworkQuality. onNetworkQuality writes it and
     * onStatistics copies it into each QualityInfo it builds.
     */
    private int txQuality = 0;
    private int rxQuality = 0;

    /**
     * Copies every config value up front, so liveConfig and its TRTC info must be non-null. The
     * engine is not created here, only in init.
     */
    public TrtcLiveManager(Context context, LiveConfig liveConfig, boolean useLiveId, LiveManagerListener listener, LiveIdentifiable liveInfo) {
        this.context = context;
        this.listener = listener;
        this.useLiveId = useLiveId;
        this.liveInfo = liveInfo;
        this.userId = liveConfig.getUserId();
        this.roomId = liveConfig.getRoomId();
        this.role = liveConfig.getRole();
        this.sdkAppId = liveConfig.getTrtcInfo().getSdkAppId();
        this.secretKey = liveConfig.getTrtcInfo().getSecretkey();
        this.musicAudioMode = liveConfig.isAudio_quality_music();
        Logger3.log(logTag, "TrtcLiveManager?userId=" + userId + "&roomId=" + roomId + "&role=" + role);
    }

    @Override
    public void init() {
        // Registering trtcListener here, before joinChannel, is what lets onEnterRoom and the
        // other callbacks reach the listener.
        cloud = TrtcCloud.sharedInstance(context);
        cloud.setListener(trtcListener);
        // listener may be null. When it is set, onInitSuccess is reported synchronously once the
        // engine exists.
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    /**
     * Rebuilds the whole parameter set from the fields on each call, so the bitrate always matches
     * the current resolutionCode. Example: code 112 gives bitrate 1200 at 15 fps. cloud must be
     * non-null.
     */
    private void applyVideoEncoder() {
        TrtcVideoEncParam encParam = new TrtcVideoEncParam();
        encParam.videoResolution = resolutionCode;
        encParam.videoFps = frameRate;
        encParam.videoBitrate = bitrateForResolution(resolutionCode);
        encParam.resMode = videoMode;
        encParam.enableAdjustRes = true;
        cloud.setVideoEncoderParam(encParam);
    }

    /**
     * Pushes the mirror, fill mode and rotation for the local view, then starts local audio. As a
     * result, every mirror or preview change also calls startLocalAudio.
     */
    private void applyLocalRender() {
        TrtcRenderParams trtcRenderParams = new TrtcRenderParams();
        trtcRenderParams.mirrorType = localMirror ? 1 : 2;
        if (renderMode == 2) {
            trtcRenderParams.fillMode = 1;
        } else {
            trtcRenderParams.fillMode = 0;
        }
        trtcRenderParams.rotation = renderRotation;
        cloud.setLocalRenderParams(trtcRenderParams);
        // Example: musicAudioMode true gives audio quality 3, and false gives 2.
        int audioQualityType = musicAudioMode ? 3 : 2;
        cloud.startLocalAudio(audioQualityType);
    }

    @Override
    public void joinChannel() {
        Logger3.log(logTag, "joinChannel");
        // A repeated call skips enterRoom and reports success straight away; listener must be
        // non-null on this path.
        if (joined) {
            listener.onJoinChannelSuccess();
            return;
        }
        // The flag is set before enterRoom has a result; a failed entry resets it in onEnterRoom,
        // and leaveChannel resets it too.
        joined = true;
        TXTRTCParams param = new TXTRTCParams();
        param.sdkAppId = sdkAppId;
        param.userId = userId;
        param.userSig = secretKey;
        param.strRoomId = roomId;
        // The room is always entered with role 21. startPublish later switches to 20, and
        // stopPublish switches back to 21.
        param.role = 21;
        if (useLiveId) {
            // Example: live id L1 and userId u9 give the record id L1-u9.
            param.userDefineRecordId = liveInfo.getLiveid() + "-" + userId;
        }
        // Turns on volume reports with an interval of 200; these reports feed onUserVoiceVolume.
        cloud.enableAudioVolumeEvaluation(200);
        // The outcome is not returned here; it arrives later through onEnterRoom.
        cloud.enterRoom(param, 1);

        //设置视频静音图片
        int LEN = 100;
        // The mute image is a 100x100 bitmap built from a zero-filled pixel array and passed with
        // argument 5.
        int color[] = new int[LEN * LEN];
        Bitmap bmp = Bitmap.createBitmap(color, LEN, LEN, Bitmap.Config.ARGB_4444);
        cloud.setVideoMuteImage(bmp, 5);
    }

    @Override
    public void leaveChannel() {
        Logger3.log(logTag, "leaveChannel");
        if (cloud != null) {
            cloud.exitRoom();
        }
        // joined is cleared even when cloud is null, so the next joinChannel performs a full
        // entry.
        joined = false;
    }

    @Override
    public void destroy() {
        Logger3.log(logTag, "destroy");
        // Exits the room only when the engine exists; joined is left as it was.
        if (cloud != null) {
            cloud.exitRoom();
        }
    }

    @Override
    public void setResolution(int value) {
        // Delegates with apply set to true.
        setResolution(value, true);
    }

    @Override
    public void setResolution(int value, boolean apply) {
        Logger3.log(logTag, "setResolution:" + value);
        // Maps a pixel height to an engine code: 240 to 56, 480 to 62, 720 to 112 and 1080 to 114.
        // Any other height leaves resolutionCode unchanged, and the encoder parameters are pushed
        // in every case.
        switch (value) {
            case 240:
                resolutionCode = 56;
                break;
            case 480:
                resolutionCode = 62;
                break;
            case 720:
                resolutionCode = 112;
                break;
            case 1080:
                resolutionCode = 114;
                break;
        }
        applyVideoEncoder();
    }

    /**
     * Takes an engine resolution code, not a pixel height. Unknown codes fall back to 250, the
     * same bitrate as code 56.
     */
    private int bitrateForResolution(int value) {
        switch (value) {
            case 56:
                return 250;
            case 62:
                return 600;
            case 112:
                return 1200;
            case 114:
                return 2000;
            default:
                return 250;
        }
    }

    @Override
    public void setAppOrientation(int orientation) {
        // The orientation value is only logged; the call just re-sends the current encoder
        // parameters.
        Logger3.log(logTag, "setAppOrientation:" + orientation);
        applyVideoEncoder();
    }

    @Override
    public void setVideoMirrorMode(int mode) {
        Logger3.log(logTag, "setVideoMirrorMode?mode=" + mode);
        // Modes 0 and 1 turn local mirroring on, and any other mode turns it off. Example: mode 2
        // gives mirrorType 2. Local audio is also started again through applyLocalRender.
        if (mode == 0 || mode == 1) {
            localMirror = true;
        } else {
            localMirror = false;
        }
        applyLocalRender();
    }

    @Override
    public String getStreamId() {
        Logger3.log(logTag, "getStreamId");
        // The local stream is identified by userId alone, the same value
        // onSendFirstLocalVideoFrame passes to onPublishSuccess.
        return userId;
    }

    @Override
    public void startPublish() {
        if (cloud == null) {
            return;
        }
        Logger3.log(logTag, "startPublish");
        // Publishing starts by switching to role 20. Success is reported later by
        // onSendFirstLocalVideoFrame, and a negative result is reported by onSwitchRole as
        // onPublishFailure.
        cloud.switchRole(20);
    }

    @Override
    public void stopPublish() {
        if (cloud == null) {
            return;
        }
        Logger3.log(logTag, "stopPublish");
        // Switches back to role 21, the role joinChannel enters with.
        cloud.switchRole(21);
    }

    @Override
    public void setRemoteVideoMirrorMode(StreamInfo stream, boolean enabled) {
        Logger3.log(logTag, "setRemoteVideoMirrorMode?userId=" + stream.getUserid() + "&mirror=" + enabled);
        // Addresses the remote user by getUserid() with stream type 1 and sets only the mirror
        // type: 1 when enabled, 2 otherwise.
        TrtcRenderParams trtcRenderParams = new TrtcRenderParams();
        trtcRenderParams.mirrorType = enabled ? 1 : 2;
        cloud.setRemoteRenderParams(stream.getUserid(), 1, trtcRenderParams);
    }

    @Override
    public boolean setCameraType(boolean front) {
        Logger3.log(logTag, "setCameraType");
        // Only records the choice for the next startPreview or startPreview2 and always returns
        // false; the engine is not told.
        frontCamera = front;
        return false;
    }

    @Override
    public void enableLocalAudio(boolean enabled) {
        Logger3.log(logTag, "enableLocalAudio?b=" + enabled);
        // The engine takes a mute flag, so enabled is inverted: true unmutes and false mutes.
        cloud.muteLocalAudio(!enabled);
    }

    @Override
    public void setVolume(int index) {
    }

    @Override
    public void stopRemoteVideo(StreamInfo stream) {
        Logger3.log(logTag, "stopRemoteVideo?uid=" + stream.getStreamId());
        // Stops the view that setupRemoteVideo started, using the same stream id and type 0.
        cloud.stopRemoteView(stream.getStreamId(), 0);
    }

    @Override
    public int setRemoteVideoStream(String uid, int type) {
        return 0;
    }

    @Override
    public void enableLocalVideo(boolean enabled) {
        Logger3.log(logTag, "enableLocalVideo?b=" + enabled);
        // Inverted in the same way as enableLocalAudio.
        cloud.muteLocalVideo(!enabled);
    }

    @Override
    public void muteRemoteVideoStream(StreamInfo stream, boolean enabled) {
        Logger3.log(logTag, "muteRemoteVideoStream?uid=" + stream.getStreamId() + "&b=" + enabled);
        // enabled is inverted into the engine's mute flag, so true keeps the remote video playing
        // and false mutes it.
        cloud.muteRemoteVideoStream(stream.getStreamId(), !enabled);
    }

    @Override
    public void muteRemoteAudioStream(StreamInfo stream, boolean enabled) {
        Logger3.log(logTag, "muteRemoteAudioStream?uid=" + stream.getStreamId() + "&b=" + enabled);
        // Uses the same inversion as muteRemoteVideoStream. onRemoteUserEnterRoom calls this with
        // false to mute the audio of type 2 and type 3 streams.
        cloud.muteRemoteAudio(stream.getStreamId(), !enabled);
    }

    @Override
    public void onSpeakOffer(String seiInfo, String sdpOfferStr) {

    }

    @Override
    public void onSpeakIceCandidate(String candidate, int sdpMLineIndex, String sdpMid) {

    }

    @Override
    public void onSpeakAnswer(String sdpAnswerStr, String strAccessIP) {

    }

    @Override
    public void receiveSpeakPeerList(List<String> list) {

    }

    @Override
    public boolean switchCamera() {
        Logger3.log(logTag, "switchCamera");
        // Switches the engine camera but leaves frontCamera unchanged, so a later preview still
        // starts with the stored choice. Always returns false.
        cloud.switchCamera();
        return false;
    }

    @Override
    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    @Override
    public void closePlayer() {

    }

    @Override
    public void stopPlay() {

    }

    @Override
    public boolean rotateView(View view, int type, int rotationLeft, int rotationRight) {
        // Only a TXCloudVideoView is handled, by passing its inner video view to the inherited
        // rotateVideoView; any other view returns false.
        boolean result = false;
        if (view instanceof TXCloudVideoView) {
            result = rotateVideoView(((TXCloudVideoView) view).getVideoView(), type, rotationLeft, rotationRight);
        }
        return result;
    }

    @Override
    public boolean setViewCorner(View view, int cornor) {
        boolean result = false;
        // Like rotateView, only a TXCloudVideoView is handled, through its inner view; any other
        // view returns false.
        if (view instanceof TXCloudVideoView) {
            return setVideoViewCorner(((TXCloudVideoView) view).getVideoView(), cornor);
        }
        return result;
    }

    @Override
    public void seekToPlayer(long pos) {

    }

    @Override
    public boolean startPlay(View view, String url, boolean autoPlay, PlayConfig config) {
        return false;
    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void resumePlay() {

    }

    @Override
    public long mediaPlayerDuration() {
        return 0;
    }

    @Override
    public long mediaPlayerCurrentPosition() {
        return 0;
    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, StreamInfo stream, int renderMode) {
        // Creates a fresh SurfaceView, wraps it in a TXCloudVideoView for the engine, and returns
        // the SurfaceView for the caller to place. Example: renderMode 1 gives fillMode 0, and
        // renderMode 2 gives fillMode 1.
        Logger3.log(logTag, "setupRemoteVideo?uid=" + stream.getStreamId() + "&renderMode=" + renderMode);
        SurfaceView renderer = createRendererView(context);
        cloud.startRemoteView(stream.getStreamId(), 0, new TXCloudVideoView(renderer));
        TrtcRenderParams trtcRenderParams = new TrtcRenderParams();
        if (renderMode == 2) {
            trtcRenderParams.fillMode = 1;
        } else {
            trtcRenderParams.fillMode = 0;
        }
        cloud.setRemoteRenderParams(stream.getStreamId(), 0, trtcRenderParams);
        return renderer;
    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, StreamInfo stream, int renderMode, boolean mirrorMode) {
        // Same as the three-argument form, plus mirrorType 1 when mirrorMode is true and 2
        // otherwise.
        Logger3.log(logTag, "setupRemoteVideo?uid=" + stream.getStreamId() + "&renderMode=" + renderMode + "&mirror=" + mirrorMode);
        SurfaceView renderer = createRendererView(context);
        cloud.startRemoteView(stream.getStreamId(), 0, new TXCloudVideoView(renderer));
        TrtcRenderParams trtcRenderParams = new TrtcRenderParams();
        if (renderMode == 2) {
            trtcRenderParams.fillMode = 1;
        } else {
            trtcRenderParams.fillMode = 0;
        }
        if (mirrorMode) {
            trtcRenderParams.mirrorType = 1;
        } else {
            trtcRenderParams.mirrorType = 2;
        }
        cloud.setRemoteRenderParams(stream.getStreamId(), 0, trtcRenderParams);
        return renderer;
    }

    @Override
    public View setupRemoteVideo2(Context context, StreamInfo stream, int renderMode, boolean mirrorMode) {
        // Returns the TXCloudVideoView wrapper itself, holding a view from the inherited
        // createVideoView, instead of a bare SurfaceView. Render settings match the four-argument
        // setupRemoteVideo.
        Logger3.log(logTag, "setupRemoteVideo?uid=" + stream.getStreamId() + "&renderMode=" + renderMode + "&mirror=" + mirrorMode);
        TXCloudVideoView renderer = new TXCloudVideoView(context);
        renderer.addVideoView(createVideoView(context));
        cloud.startRemoteView(stream.getStreamId(), 0, renderer);
        TrtcRenderParams trtcRenderParams = new TrtcRenderParams();
        if (renderMode == 2) {
            trtcRenderParams.fillMode = 1;
        } else {
            trtcRenderParams.fillMode = 0;
        }
        if (mirrorMode) {
            trtcRenderParams.mirrorType = 1;
        } else {
            trtcRenderParams.mirrorType = 2;
        }
        cloud.setRemoteRenderParams(stream.getStreamId(), 0, trtcRenderParams);
        return renderer;
    }

    @Override
    public SurfaceView startPreview(Context context, int mode) {
        // Returns null when init has not run.
        if (cloud == null) {
            return null;
        }
        Logger3.log(logTag, "startPreview?renderMode=" + mode);
        SurfaceView renderer = createRendererView(context);
        cloud.startLocalPreview(frontCamera, new TXCloudVideoView(renderer));
        // renderMode must be stored before applyLocalRender, which reads it to pick the fill mode
        // and also starts local audio.
        renderMode = mode;
        applyLocalRender();
        return renderer;
    }

    @Override
    public View startPreview2(Context context, int mode) {
        // Same flow as startPreview, except that it returns the TXCloudVideoView wrapper.
        if (cloud == null) {
            return null;
        }
        Logger3.log(logTag, "startPreview?renderMode=" + mode);
        TXCloudVideoView renderer = new TXCloudVideoView(context);
        renderer.addVideoView(createVideoView(context));
        cloud.startLocalPreview(frontCamera, renderer);
        renderMode = mode;
        applyLocalRender();
        return renderer;
    }

    @Override
    public void stopPreview() {
        Logger3.log(logTag, "stopPreview");
        // Stops local audio together with video, because local audio is started by
        // applyLocalRender when a preview starts.
        if (cloud != null) {
            cloud.stopLocalPreview();
            cloud.stopLocalAudio();
        }
    }

    @Override
    public void setLocalVideoMirrorMode(boolean enabled) {
        Logger3.log(logTag, "setLocalVideoMirrorMode:" + enabled);
        // Takes the flag directly, unlike setVideoMirrorMode's mode value, and also restarts local
        // audio through applyLocalRender.
        localMirror = enabled;
        applyLocalRender();
    }

    /**
     * Folds the engine's quality value into 0-3: 3 becomes 1, 4 becomes 2, 5 and 6 become 3, and
     * any other value becomes 0.
     */
    private int mapNetworkQuality(int quality) {
        int result = 0;
        switch (quality) {
            case 3:
                result = 1;
                break;
            case 4:
                result = 2;
                break;
            case 5:
            case 6:
                result = 3;
                break;
        }
        return result;
    }

    protected SurfaceView createRendererView(Context context) {
        Logger3.log(logTag, "createRendererView");
        // The view is visible and uses RelativeLayout parameters that fill its parent in both
        // dimensions.
        SurfaceView v = new SurfaceView(context);
        RelativeLayout.LayoutParams remoteLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(remoteLayoutParams);
        v.setVisibility(View.VISIBLE);
        return v;
    }

    /**
     * Some callbacks check listener for null and some do not. onSwitchRole, onEnterRoom,
     * onSendFirstLocalVideoFrame and onUserVoiceVolume require it to be non-null.
     */
    private TrtcListener trtcListener = new TrtcListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // extraInfo must be non-null, because toString is called on it.
            Logger3.log(logTag, "onError" + "?errCode=" + errCode + "&errMsg=" + errMsg + "&extraInfo=" + extraInfo.toString());
        }

        @Override
        public void onConnectionLost() {
            Logger3.log(logTag, "onConnectionLost");
        }

        @Override
        public void onTryToReconnect() {
            Logger3.log(logTag, "onTryToReconnect");
            if (listener != null) {
                listener.onTryToConnection();
            }
        }

        @Override
        public void onConnectionRecovery() {
            Logger3.log(logTag, "onConnectionRecovery");
            if (listener != null) {
                listener.onReconnect();
            }
        }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
            Logger3.log(logTag, "onSwitchRole" + "?errCode=" + errCode + "&errMsg=" + errMsg);
            // Non-negative codes report nothing. Only negative codes become onPublishFailure, with
            // errMsg passed as both message arguments.
            if (errCode >= 0) {
                return;
            }
            listener.onPublishFailure(errMsg, errCode, errMsg);
        }

        // result > 0 时为进房成功
        @Override
        public void onEnterRoom(long result) {
            Logger3.log(logTag, "onEnterRoom" + "?result=" + result);
            if (result > 0) {
                listener.onJoinChannelSuccess();
            } else {
                // Clearing joined lets the next joinChannel try enterRoom again. The failure is
                // reported with the fixed code 4001.
                joined = false;
                listener.onJoinFailure(4001);
            }
        }

        @Override
        public void onExitRoom(int reason) {
            Logger3.log(logTag, "onExitRoom" + "?reason=" + reason);
        }

        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            Logger3.log(logTag, "onSendFirstLocalVideoFrame" + "?result=" + streamType);
            // Publish success is tied to the first local video frame sent, with userId as the
            // stream id, matching getStreamId.
            listener.onPublishSuccess(userId);
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            Logger3.log(logTag, "onSendFirstLocalAudioFrame");
        }

        @Override
        public void onNetworkQuality(TrtcQualityData trtcQuality, ArrayList<TrtcQualityData> array) {
            // Both fields come from the local quality entry, and the per-user array is not read.
            // Example: quality 4 stores 2 in each.
            txQuality = mapNetworkQuality(trtcQuality.quality);
            rxQuality = mapNetworkQuality(trtcQuality.quality);
            Logger3.log(logTag, "onNetworkQuality");
        }

        @Override
        public void onStatistics(TrtcStatistics trtcStatistics) {
            Logger3.log(logTag, "onStatistics");
            // A statistics object with a null list throws inside this block; the exception is
            // printed and not passed back to the engine.
            try {
                if (listener != null) {
                    QualityInfo qualityInfo = new QualityInfo();
                    qualityInfo.setRtt(trtcStatistics.rtt);
                    qualityInfo.setPktLostRate(trtcStatistics.pktLostRate);
                    qualityInfo.setDownLostRate(trtcStatistics.downLostRate);
                    qualityInfo.setTxQuality(txQuality);
                    qualityInfo.setRxQuality(rxQuality);
                    ArrayList<TrtcStatistics.TrtcLocalStatistics> listLocal = trtcStatistics.localArray;
                    // Bitrate and fps come only from the first local entry and stay unset when the
                    // list is empty. The publish report is sent in either case.
                    if (listLocal.size() > 0) {
                        TrtcStatistics.TrtcLocalStatistics local = listLocal.get(0);
                        qualityInfo.setAkbps(local.audioBitrate);
                        qualityInfo.setVkbps(local.videoBitrate);
                        qualityInfo.setFps(local.fps);
                        qualityInfo.setAfps(local.fps);
                    }

                    listener.onPublishQuality(qualityInfo);

                    //播放
                    ArrayList<TrtcStatistics.TrtcStreamStatistics> listRemote = trtcStatistics.remoteArray;
                    for (int i = 0; i < listRemote.size(); i++) {
                        TrtcStatistics.TrtcStreamStatistics remoteStatics = listRemote.get(i);
                        QualityInfo qualityInfoPlay = new QualityInfo();
                        qualityInfoPlay.setRtt(trtcStatistics.rtt);
                        qualityInfoPlay.setPktLostRate(remoteStatics.finalLossRate);
                        qualityInfoPlay.setDownLostRate(remoteStatics.finalLossRate);
                        qualityInfoPlay.setTxQuality(txQuality);
                        qualityInfoPlay.setRxQuality(rxQuality);
                        qualityInfoPlay.setAkbps(remoteStatics.audioBitrate);
                        qualityInfoPlay.setVkbps(remoteStatics.videoBitrate);
                        qualityInfoPlay.setFps(remoteStatics.fps);
                        qualityInfoPlay.setAfps(remoteStatics.fps);
                        listener.onPlayQuality(remoteStatics.userId, qualityInfoPlay);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserEnter(String userId) {
            Logger3.log(logTag, "onUserEnter?userId=" + userId);
        }

        @Override
        public void onUserExit(String userId, int reason) {
            Logger3.log(logTag, "onUserExit?uid=" + userId);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Logger3.log(logTag, "onUserVideoAvailable?userId=" + userId + "&available=" + available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Logger3.log(logTag, "onUserAudioAvailable?userId=" + userId + "&available=" + available);
        }

        // uid 格式：userId-流类型-角色
        @Override
        public void onRemoteUserEnterRoom(String uid) {
            Logger3.log(logTag, "onRemoteUserEnterRoom?userId=" + uid);
            try {
                // Example: u7-0-r splits into user u7, type 0 and role part r. An id with no dash
                // throws on info[1], and a default-type id without a role part throws on info[2].
                // The catch then prints the exception, and onUserJoined is not called.
                String[] info = uid.split("-");
                StreamInfo streamInfo = new StreamInfo();
                streamInfo.setUserid(info[0]);
                streamInfo.setStreamId(uid);
                // Types 1, 2, 3 and 10 are video-only streams, each with one flag on: screen,
                // inter-cut video, inter-cut audio or improve. Types 2 and 3 also have their
                // remote audio muted at once.
                if (info[1].equals("1")) {
                    streamInfo.setHasVideo(true);
                    streamInfo.setHasAudio(false);
                    streamInfo.setScreenStream(true);
                    streamInfo.setHasImprove(false);
                    streamInfo.setInterCutVideo(false);
                    streamInfo.setInterCutAudio(false);
                } else if (info[1].equals("2")) {
                    streamInfo.setHasVideo(true);
                    streamInfo.setHasAudio(false);
                    streamInfo.setScreenStream(false);
                    streamInfo.setHasImprove(false);
                    streamInfo.setInterCutVideo(true);
                    streamInfo.setInterCutAudio(false);
                    muteRemoteAudioStream(streamInfo, false);
                } else if (info[1].equals("3")) {
                    streamInfo.setHasVideo(true);
                    streamInfo.setHasAudio(false);
                    streamInfo.setScreenStream(false);
                    streamInfo.setHasImprove(false);
                    streamInfo.setInterCutVideo(false);
                    streamInfo.setInterCutAudio(true);
                    muteRemoteAudioStream(streamInfo, false);
                } else if (info[1].equals("10")) {
                    streamInfo.setHasVideo(true);
                    streamInfo.setHasAudio(false);
                    streamInfo.setScreenStream(false);
                    streamInfo.setHasImprove(true);
                    streamInfo.setInterCutVideo(false);
                    streamInfo.setInterCutAudio(false);
                } else {
                    // Any other type is a regular stream with audio and video, and only this
                    // branch reads the role part.
                    streamInfo.setRemoteIsLocal(false);
                    streamInfo.setHasVideo(true);
                    streamInfo.setHasAudio(true);
                    streamInfo.setScreenStream(false);
                    streamInfo.setHasImprove(false);
                    streamInfo.setInterCutVideo(false);
                    streamInfo.setInterCutAudio(false);
                    streamInfo.setRole(getRoleInt(info[2]));
                }

                if (listener != null) {
                    listener.onUserJoined(streamInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String uid, int reason) {
            Logger3.log(logTag, "onRemoteUserLeaveRoom?userId=" + uid + "&reason=" + reason);
            try {
                // Leave parsing always reads info[2], so every type needs all three parts here.
                // The flags start at the regular-stream values, and then the type switches one of
                // them on.
                String[] info = uid.split("-");
                StreamInfo streamInfo = new StreamInfo();
                streamInfo.setUserid(info[0]);
                streamInfo.setStreamId(uid);
                streamInfo.setRole(getRoleInt(info[2]));
                streamInfo.setRemoteIsLocal(false);
                streamInfo.setHasVideo(true);
                streamInfo.setHasAudio(true);
                streamInfo.setScreenStream(false);
                streamInfo.setHasImprove(false);
                streamInfo.setInterCutVideo(false);
                streamInfo.setInterCutAudio(false);
                if (info[1].equals("1")) {
                    streamInfo.setScreenStream(true);
                } else if (info[1].equals("2")) {
                    streamInfo.setInterCutVideo(true);
                } else if (info[1].equals("3")) {
                    streamInfo.setInterCutAudio(true);
                } else if (info[1].equals("10")) {
                    streamInfo.setHasImprove(true);
                }
                if (listener != null) {
                    // userId here is the manager's field, since this callback's parameter is named
                    // uid. The flag is true only when the leaving id equals it exactly.
                    listener.onUserOffline(streamInfo, userId.equals(uid));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 音量回调：本地用户的音量单独上报，其余用户汇总后上报
        @Override
        public void onUserVoiceVolume(ArrayList<TrtcVolumeInfo> userVolumes, int totalVolume) {
            // A null or empty list produces no report at all, not an empty onSoundLevelUpdate.
            if (userVolumes == null || userVolumes.size() <= 0) {
                return;
            }
            List<SoundLevelInfo> miclist = new ArrayList<>();
            for (int i = 0; i < userVolumes.size(); i++) {
                TrtcVolumeInfo userInfo = userVolumes.get(i);
                String uid = userInfo.userId;
                int vol = userInfo.volume;
                // userId is the manager's field here. The local level is reported on its own, with
                // an empty user id.
                if (uid.equals(userId)) {//自己
                    SoundLevelInfo soundLevelInfo = new SoundLevelInfo();
                    soundLevelInfo.setUserId("");
                    soundLevelInfo.setSoundLevel(vol);
                    listener.onCaptureSoundLevelUpdate(soundLevelInfo);
                } else {
                    SoundLevelInfo soundLevelInfo = new SoundLevelInfo();
                    // Remote ids are cut at the first dash, so u7-1-r and u7-0-r both appear as u7
                    // in the list.
                    String[] uids = uid.split("-");
                    soundLevelInfo.setUserId(uids[0]);
                    soundLevelInfo.setSoundLevel(vol);
                    miclist.add(soundLevelInfo);
                }
            }
            // Sent once after the loop, even when the only entry was the local user, in which case
            // the list is empty.
            listener.onSoundLevelUpdate(miclist);
        }
    };
}
