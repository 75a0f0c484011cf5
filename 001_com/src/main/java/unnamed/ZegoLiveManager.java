/*
 * Adapts the Zego live-room SDK to the BaseLiveManager contract, through singleton helper managers
 * for setup, configuration, publishing and playback. The constructor only copies settings. init
 * must report success before joinChannel, because joinChannel checks isInitSuccess and otherwise
 * reports onInitFailure(1000). Login completion registers the room callback and starts sound-level
 * monitoring, and the anonymous callbacks at the end turn SDK events into LiveManagerListener
 * calls. Stream ids are split on "-", and the second field picks the kind of stream.
 * playingStreams and player are shared state: the first decides whether remote setup restarts or
 * re-targets a stream, and the second serves the media-file playback methods.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.bokecc.stream.zego.ZegoApiManager;
import com.bokecc.stream.zego.ZegoConfigManager;
import com.bokecc.stream.zego.ZegoPlayManager;
import com.bokecc.stream.zego.ZegoPublishManager;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZegoLiveManager  extends BaseLiveManager {

    private final String TAG = "ZegoLiveManager";

    /**
     * Copied from config.isAudio_quality_music(). When true, init switches off the high-pass
     * filter and selects the high audio profile, and each joinChannel runs applyAudioConfig before
     * login.
     */
    private boolean musicQuality = false;

    private Context context;

    /**
     * The camera side this class believes is active. It starts as front and is changed only by
     * switchCamera, and only after setFrontCam reports success.
     */
    private boolean frontCamera = true;

    private final int defaultRenderMode = 2;
    /**
     * Root path plus "/examplevendor/zg". It is passed as the cache directory to setupEnvironment
     * in init, before any SDK call.
     */
    private final String cacheDir =  Logger3.getRootPath() +"/examplevendor"+ "/" + "zg";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, passed with cacheDir to setupEnvironment.
     */
    private final long cacheSize = 10 * 1024 * 1024;
    /**
     * Applied on every setResolution call, whatever resolution is chosen.
     */
    private final int frameRate = 15;

    private String roomId;
    private String userId;
    private String zegoToken;
    private String streamId;// the streamId to publish.
    /**
     * appId and appSign are read from the config's Zego info and used only by initSDK in init.
     */
    private long appId;
    private byte[] appSign;

    /**
     * Assigned inside the initSDK callback on both the success and the failure path, so it stays
     * null until init has completed. Playback methods null-check it, except startPlay.
     */
    private VideoPlayer player;

    /**
     * Keys are remote stream ids started by a setupRemoteVideo variant, and the value is always
     * stored as true. A missing key counts as not playing. Entries are removed by stopRemoteVideo
     * and cleared by destroy.
     */
    private Map<String,Boolean> playingStreams = new HashMap<>();

    /**
     * Starts true and is cleared by setAppOrientation for orientation values 1 and 3.
     * setResolution(int) reads it to decide whether width or height comes first.
     */
    private boolean portraitMode = true;

    /**
     * Returns a bitrate in kbps for a vertical resolution, and setResolution multiplies it by
     * 1000. For example, 720 gives 800, which becomes 800000. Any unlisted value, such as 360,
     * falls to the default of 250, the same as 240.
     */
    private int bitrateForResolution(int resolution) {
        switch (resolution) {
            case 240:
                return 250;
            case 480:
                return 500;
            case 720:
                return 800;
            case 1080:
                return  2000;
            default:
                return 250;
        }
    }

    /**
     * Only copies configuration and touches no SDK state, so init must be called next.
     * config.getZegoInfo() is dereferenced four times and must not be null.
     */
    public ZegoLiveManager(Context context, LiveConfig config, LiveManagerListener eventListener) {
        this.context = context;

        roomId = config.getRoomId();
        userId = config.getUserId();
        zegoToken = config.getZegoInfo().getZegoToken();
        streamId = config.getZegoInfo().getZegoStreamId();
        appId = config.getZegoInfo().getZegoAppId();
        appSign = config.getZegoInfo().getZegoAppSign();
        listener = eventListener;
        musicQuality = config.isAudio_quality_music();

        Logger3.log(TAG,"initSDK:" +
                "roomId=" +roomId+
                ",userId=" +userId+
                ",zegoStreamId=" +streamId+
                ",zegoAppId=" +appId);

    }

    @Override
    public void init() {
        // The environment and the static setConfig strings are applied before initSDK is called.
        // The outcome arrives asynchronously in onInitSDK, not as a return value.
        ZegoApiManager.getInstance().setupEnvironment(userId, cacheDir, null, cacheSize,context );

        if(musicQuality){
            ZegoLiveRoom.setConfig("prep_high_pass_filter=false");
            ZegoLiveRoom.setConfig("audio_profile=high");
        }
        ZegoLiveRoom.setConfig("camera_orientation_mode=auto");
        Logger3.log(TAG, "camera_orientation_mode=auto");

        ZegoApiManager.getInstance().initSDK(appId, appSign, false, new InitCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                // Error code 0 is success. Any other code is passed unchanged to onInitFailure.
                if (errorCode == 0) {
                    Logger3.log(TAG, "initSDK-success");
                    if (listener != null) {
                        listener.onInitSuccess();
                    }
                } else {
                    Logger3.log(TAG, "initSDK-fail:" + errorCode);
                    if (listener != null) {
                        listener.onInitFailure(errorCode);
                    }
                }
                // These run whether or not init succeeded, so player becomes non-null even after a
                // failed init.
                player = VideoPlayer.getInstance();
                ZegoApiManager.getInstance().getZegoLiveRoom();
                ZegoLiveRoom.setAudioDeviceMode(6);
            }
        });
    }

    /**
     * Does nothing unless musicQuality is set. It runs before each loginRoom, so the audio
     * settings are in place before the room session starts: hardware encoding, a single audio
     * channel, and echo cancellation with headset and automatic gain control both switched off.
     */
    private void applyAudioConfig() {
        if (musicQuality) {
            ZegoApiManager.getInstance().getZegoLiveRoom();
            ZegoLiveRoom.setAudioDeviceMode(6);
            ZegoApiManager.getInstance().getZegoLiveRoom();
            ZegoLiveRoom.requireHardwareEncoder(true);
            ZegoApiManager.getInstance().getZegoLiveRoom().setAudioBitrate(128000);
            ZegoApiManager.getInstance().getZegoLiveRoom().setLatencyMode(4);
            ZegoApiManager.getInstance().getZegoLiveRoom().setAudioChannelCount(1);
            ZegoApiManager.getInstance().getZegoLiveRoom().enableAECWhenHeadsetDetected(false);
            ZegoApiManager.getInstance().getZegoLiveRoom().enableAGC(false);
            ZegoApiManager.getInstance().getZegoLiveRoom().setAVConfig(new AvConfig(2));
        }
    }

    @Override
    public void joinChannel() {
        Logger3.log(TAG, "joinChannel");
        // Without a successful init, no login is attempted and the caller gets onInitFailure(1000)
        // instead of a join result.
        if (ZegoApiManager.getInstance().isInitSuccess()) {
            applyAudioConfig();
            // A false return means the login request was not accepted. The completion callback's
            // failure path uses the same code, 1001, so callers cannot tell the two apart.
            boolean result = ZegoApiManager.getInstance().loginRoom(zegoToken, roomId, 2, new LoginCallback() {
                @Override
                public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
                    Logger3.log(TAG, "loginZegoRoom:" + errorCode + ",zegoStreamInfos:" + zegoStreamInfos.length);
                    // The room callback is registered after the login completes, on both the
                    // success and the failure path, so room events before completion are not
                    // forwarded.
                    ZegoApiManager.getInstance().setZegoRoomCallback(roomCallback);
                    if (errorCode == 0) {
                        if (listener != null) {
                            listener.onJoinChannelSuccess();
                        }

                        // Sound-level monitoring starts only after a successful login and is
                        // stopped in destroy.
                        ZegoSoundLevelMonitor.getInstance().setCallback(soundLevelCallback);
                        ZegoSoundLevelMonitor.getInstance().start();

                        // SDK live events are forwarded with their code and map unchanged.
                        ZegoApiManager.getInstance().setLiveEventCallback(new LiveEventListener3() {
                            @Override
                            public void onLiveEvent(int i, HashMap<String, String> hashMap) {
                                if (listener != null) {
                                    listener.onLiveEvent(i, hashMap);
                                }
                            }
                        });
                        // Each stream already in the room at login is announced through
                        // onUserJoined, so the caller handles existing streams the same way as
                        // streams added later through onStreamUpdated.
                        for (ZegoStreamInfo streamInfo2 : zegoStreamInfos) {
                            StreamInfo streamInfo = new StreamInfo();
                            streamInfo.setUserid(streamInfo2.userId);
                            // stream id parts: [1] stream type, [2] role
                            String[] splitTag = streamInfo2.streamId.split("-");

                            if(splitTag[1].equals("1")){
                                streamInfo.setHasVideo(true);
                                streamInfo.setHasAudio(false);
                                streamInfo.setScreenStream(true);
                                streamInfo.setHasImprove(false);
                            }else if(splitTag[1].equals("10")){
                                streamInfo.setHasVideo(true);
                                streamInfo.setHasAudio(false);
                                streamInfo.setScreenStream(false);
                                streamInfo.setHasImprove(true);
                            }else if(splitTag[1].equals("2")){
                                streamInfo.setHasVideo(true);
                                streamInfo.setHasAudio(true);
                                streamInfo.setInterCutVideo(true);
                            } else if(splitTag[1].equals("3")){
                                streamInfo.setHasVideo(true);
                                streamInfo.setHasAudio(true);
                                streamInfo.setInterCutVideo(false);
                                streamInfo.setInterCutAudio(true);
                            } else{
                                // Only camera streams, the default branch, get a role and the
                                // remote-is-local flag. The other kinds leave them at StreamInfo's
                                // defaults.
                                streamInfo.setRemoteIsLocal(false);
                                streamInfo.setHasVideo(true);
                                streamInfo.setHasAudio(true);
                                streamInfo.setScreenStream(false);
                                streamInfo.setHasImprove(false);
                                streamInfo.setRole(getRoleInt(splitTag[2]));
                            }
                            streamInfo.setStreamId(streamInfo2.streamId);

                            listener.onUserJoined(streamInfo);

                        }
                    }else{
                        if (listener != null) {
                            listener.onJoinFailure(1001);
                        }
                    }
                }
            });
            if (!result && listener != null) {
                listener.onJoinFailure(1001);
            }
        } else {
            if (listener != null) {
                listener.onInitFailure(1000);
            }
        }
    }

    @Override
    public void leaveChannel() {
        Logger3.log(TAG, "leaveChannel");
        // Only the local preview is stopped. The room, publisher and player are released in
        // destroy.
        ZegoPublishManager.getInstance().stopPreview();
    }

    @Override
    public void enableLocalVideo(boolean enableVideo) {
        Logger3.log(TAG, "enableLocalVideo:" + enableVideo);
        ZegoConfigManager.getInstance().enableCamera(enableVideo);
    }

    @Override
    public void enableLocalAudio(boolean enableAudio) {
        Logger3.log(TAG, "enableLocalAudio:" + enableAudio);
        ZegoConfigManager.getInstance().enableMic(enableAudio);
    }

    @Override
    public boolean switchCamera() {
        Logger3.log(TAG, "switchCamera:" + frontCamera);
        // Requests the opposite side of the recorded one. For example, with frontCamera true it
        // calls setFrontCam(false) and flips the flag to false only if that returns true;
        // otherwise the flag stays and an error is logged.
        boolean ret = ZegoConfigManager.getInstance().setFrontCam(!frontCamera);
        if (ret) {
            frontCamera = !frontCamera;
        } else {
            Log.e("switchCamera", "error: -90001");
        }
        return ret;
    }

    @Override
    public void setAppOrientation(int orientation) {
        Logger3.log(TAG, "setAppOrientation:" + orientation);
        // Values 1 and 3 mean landscape; any other value, including 0 and 2, means portrait. The
        // stored flag affects only later setResolution(int) calls.
        portraitMode = !(orientation == 1 || orientation == 3);
        ZegoConfigManager.getInstance().setAppOrientation(orientation);
    }

    @Override
    public boolean rotateView(View view, int degrees, int px, int py) {
        // Only TextureView rotation is supported, through the base class's rotateTexture.
        // SurfaceView and other views return false without change.
        if(view instanceof TextureView){
            return rotateTexture((TextureView)view,degrees,px,py);
        }
        return false;
    }

    @Override
    public void muteRemoteAudioStream(StreamInfo streamInfo, boolean mute) {
        Logger3.log(TAG, "muteRemoteAudioStream:" + streamInfo.getStreamId() + "-" + mute);
        // The flag is forwarded unchanged, keyed by stream id. No local state records it.
        ZegoConfigManager.getInstance().activateAudioPlayStream(streamInfo.getStreamId(), mute);
    }

    @Override
    public void muteRemoteVideoStream(StreamInfo streamInfo, boolean mute) {
        Logger3.log(TAG, "muteRemoteVideoStream:" + streamInfo.getStreamId() + "-" + mute);
        ZegoConfigManager.getInstance().activateVideoPlayStream(streamInfo.getStreamId(), mute);

    }

    @Override
    public String getStreamId() {
        return streamId;
    }

    protected SurfaceView createRendererView(Context context) {
        Logger3.log(TAG, "createRendererView");
        // A new SurfaceView is made on every call, so every preview or remote setup returns a
        // fresh view. RelativeLayout match-parent params let it fill its container.
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        surfaceView.setVisibility(View.VISIBLE);
        return surfaceView;
    }


    @Override
    public void startPublish() {
        Logger3.log(TAG, "startPublish");
        try {
            // The publish callback must be registered before publishing starts, because success or
            // failure is reported only through it. The boolean below is only logged.
            ZegoPublishManager.getInstance().setPublishCallback(publishCallback);
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("platform", 1);
            // The audio and video values come from the state map that setResolution fills with
            // true and true. After setResolution the extra info is
            // {"platform":1,"audio":true,"video":true}. If the map has no entry, org.json's put
            // with null leaves the key out.
            extraInfo.put("audio", ZegoConfigManager.getInstance().getStreamMediaState().get("audio"));
            extraInfo.put("video", ZegoConfigManager.getInstance().getStreamMediaState().get("video"));
            boolean result = ZegoPublishManager.getInstance().startPublishing(streamId, "", 0, extraInfo.toString());
            Logger3.log(TAG, "startPublish:" + result);
        } catch (JSONException e) {
            // On a JSON error, startPublishing is not called and nothing is reported to the
            // listener.
            e.printStackTrace();
        }
    }

    @Override
    public void stopPublish() {
        Logger3.log(TAG, "stopPublish");
        ZegoPublishManager.getInstance().stopPublishing();
    }

    @Override
    public void pausePlay() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public int enableDualStreamMode(boolean enable) {
        return 0;
    }

    @Override
    public void resumePlay() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void stopPlay() {
        // Stops the media file and the stream published for it by startPlay. Nothing is done when
        // player is still null.
        if (player != null) {
            player.stop();
            ZegoPublishManager.getInstance().stopMediaPublishing();
        }
    }
    @Override
    public void closePlayer() {
        // Same pairing as stopPlay: the player is closed and its published media stream stopped
        // together.
        if (player != null) {
            player.closePlayer();
            ZegoPublishManager.getInstance().stopMediaPublishing();
        }
    }

    @Override
    public void destroy() {
        Logger3.log(TAG, "destroy");
        // Teardown order: the sound monitor first, then publisher, player and room, then the API
        // manager itself. Local state follows: the stream map is cleared and the media player
        // released.
        ZegoSoundLevelMonitor.getInstance().stop();
        ZegoApiManager.getInstance().releasePublisher();
        ZegoApiManager.getInstance().releasePlayer();
        ZegoApiManager.getInstance().releaseRoom();
        ZegoApiManager.getInstance().release();
        playingStreams.clear();
        if(player != null){
            player.release();
        }
    }

    @Override
    public void stopRemoteVideo(StreamInfo streamInfo) {
        Logger3.log(TAG, "stopRemoteVideo");
        // Removing the id means a later setupRemoteVideo starts the stream again instead of only
        // moving it to a new view.
        ZegoPlayManager.getInstance().stopPlayingStream(streamInfo.getStreamId());
        if(playingStreams.containsKey(streamInfo.getStreamId())) {
            playingStreams.remove(streamInfo.getStreamId());
        }
    }

    @Override
    public void stopPreview() {
        Logger3.log(TAG, "stopPreview");
        ZegoPublishManager.getInstance().stopPreview();
    }

    @Override
    public boolean startPlay(View view,String url,boolean needRotate,PlayConfig config) {
        try {
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("platform", 1);
            extraInfo.put("audio", ZegoConfigManager.getInstance().getStreamMediaState().get("audio"));
            extraInfo.put("video", ZegoConfigManager.getInstance().getStreamMediaState().get("video"));

            boolean check = isMp4(url);
            // Derives a second stream id from this client's own streamId, which needs at least
            // four "-" fields.
            String[] splitTag = streamId.split("-");

            // An MP4 URL gets kind "2" and anything else kind "3", the values onStreamUpdated
            // treats as intercut video and intercut audio. For example, own id "u1-0-2-r" gives
            // "u1-2-2-r" for "a.mp4" and "u1-3-2-r" for "a.mp3".
            String sStreamID = check?splitTag[0]+"-2-"+splitTag[2]+"-"+splitTag[3]:splitTag[0]+"-3-"+splitTag[2]+"-"+splitTag[3];

            // A non-MP4 source is published at once. An MP4 source is published only when the
            // player reports a frame size in onSize, which also runs for non-MP4 sources and calls
            // startPublishing2 again.
            if(!check){
                ZegoPublishManager.getInstance().startPublishing2(sStreamID, "", 0, extraInfo.toString(),1);
            }

            // player is set only in the init callback, so calling this before init finishes
            // throws; the catch below logs it and the method returns false.
            player.startPlayer(view, url, needRotate, config, new VideoPlayer.SizeListener() {
                @Override
                public void onSize(int w, int h) {
                    // The player's frame size goes to the config manager before the publish call.
                    // For example, a 1280x720 file sets 1280x720 first, then publishes.
                    ZegoConfigManager.getInstance().setMediaPlayerVideoSize(w,h);
                    ZegoPublishManager.getInstance().startPublishing2(sStreamID, "", 0, extraInfo.toString(),1);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The result is true unless parsing, publishing or playing threw.
        return true;
    }

    @Override
    public int setRemoteVideoStream(String s, int i) {
        return 0;
    }

    @Override
    public boolean setCameraType(boolean cameraType) {
        // frontCamera is not updated here, so a later switchCamera flips from its last recorded
        // value, not from this setting.
        boolean isSuccess = ZegoConfigManager.getInstance().setFrontCam(cameraType);
        return isSuccess;
    }

    @Override
    public void setVolume(int volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public void setVideoMirrorMode(int videoMirrorMode) {
        ZegoApiManager.getInstance().getZegoLiveRoom().setVideoMirrorMode(videoMirrorMode,0);
    }

    @Override
    public void setLocalVideoMirrorMode(boolean setmMirror) {
        Logger3.log(TAG, "setLocalVideoMirrorMode:" + setmMirror);
        ZegoApiManager.getInstance().getZegoLiveRoom().enablePreviewMirror(setmMirror);
    }

    @Override
    public void setRemoteVideoMirrorMode(StreamInfo streamInfo, boolean setmMirror) {
        // Only logs. Remote mirroring is applied through the setmMirror argument of
        // setupRemoteVideo and setupRemoteVideo2.
        Logger3.log(TAG, "setRemoteVideoMirrorMode:" + setmMirror);
    }

    @Override
    public void setResolution(int resolution) {
        // Uses the orientation last set by setAppOrientation, which is portrait by default.
        setResolution(resolution,portraitMode);
    }

    @Override
    public void setResolution(int resolution, boolean portrait) {
        Logger3.log(TAG, "setResolution:" + resolution);

        // Stays 0 for any unlisted resolution, so for example 360 selects the same table row as
        // 720 but gets the default 250 kbps bitrate.
        int resolutionIndex = 0;

        switch (resolution) {
            case 240:
                resolutionIndex = 2;
                break;
            case 480:
                resolutionIndex = 1;
                break;
            case 720:
                resolutionIndex = 0;
                break;
            case 1080:
                resolutionIndex = 3;
                break;
        }
        // Portrait passes width then height, and landscape swaps them. For example, 480 in
        // landscape passes heights[1] then widths[1].
        if(portrait){
            ZegoConfigManager.getInstance().setVideoResolution(ResolutionTable.widths[resolutionIndex],ResolutionTable.heights[resolutionIndex]);
        }else{
            ZegoConfigManager.getInstance().setVideoResolution(ResolutionTable.heights[resolutionIndex],ResolutionTable.widths[resolutionIndex]);
        }
        ZegoConfigManager.getInstance().setFrameRate(frameRate);
        // For example, 1080 gives 1000 * 2000 = 2000000.
        ZegoConfigManager.getInstance().setVideoBitrate(1000 * bitrateForResolution(resolution));

        // Both flags are always set to true here. startPublish and startPlay copy them into their
        // extra info JSON.
        HashMap<String, Boolean> params = new HashMap<>();
        params.put("audio", true);
        params.put("video", true);
        ZegoConfigManager.getInstance().setStreamMediaState(params);

    }
    @Override
    public boolean setViewCorner(View view, int radius) {
        // As in rotateView, only a TextureView can have its corners rounded. Other views return
        // false.
        if(view instanceof TextureView){
            return setTextureCorner((TextureView) view,radius);
        }
        return false;
    }
    @Override
    public void seekToPlayer(long timePosition) {
        if (player != null) {
            player.seekTo(timePosition);
        }
    }

    @Override
    public long mediaPlayerCurrentPosition() {
        // Both position and duration return -1 while no player exists, which callers can use to
        // detect that init has not completed.
        if (player != null) {
            return player.getCurrentDuration();
        }
        return -1;
    }

    @Override
    public long mediaPlayerDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return -1;
    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, StreamInfo streamInfo, int renderMode) {
        Logger3.log(TAG, "setupRemoteVideo:" + streamInfo.getStreamId());
        // A new view is made on every call. If the stream is already playing, updatePlayView
        // re-targets it to this view without touching the view mode; otherwise play starts on it.
        SurfaceView surfaceView = createRendererView(context);
        ZegoPlayManager.getInstance().setPlayCallback(playCallback);
        // The containsKey guard keeps a missing id from unboxing a null Boolean.
        boolean playing = playingStreams.containsKey(streamInfo.getStreamId())?playingStreams.get(streamInfo.getStreamId()):false;
        if(playing){
            boolean result = ZegoApiManager.getInstance().getZegoLiveRoom().updatePlayView(streamInfo.getStreamId(), surfaceView);
            if (!result) {
                surfaceView = null;
            }
            return surfaceView;

        }else{
            boolean ret = ZegoPlayManager.getInstance().startPlayingStream(streamInfo.getStreamId(), surfaceView);
            // renderMode 2 selects view mode 0, and any other renderMode selects 1. startPreview
            // uses the same mapping.
            if (renderMode == 2) {
                ZegoConfigManager.getInstance().setPlayViewMode(0,streamInfo.getStreamId());
            } else {
                ZegoConfigManager.getInstance().setPlayViewMode(1, streamInfo.getStreamId());
            }
            // The id is recorded as playing whether or not startPlayingStream succeeded, so the
            // next call for it takes the updatePlayView path. A failed start returns null instead
            // of the view.
            playingStreams.put(streamInfo.getStreamId(),true);
            if (!ret) {
                surfaceView = null;
            }
            return surfaceView;
        }

    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, StreamInfo streamInfo, int renderMode,boolean setmMirror) {
        Logger3.log(TAG, "setupRemoteVideo:" + streamInfo.getStreamId());
        SurfaceView surfaceView = createRendererView(context);
        ZegoPlayManager.getInstance().setPlayCallback(playCallback);

        boolean playing = playingStreams.containsKey(streamInfo.getStreamId())?playingStreams.get(streamInfo.getStreamId()):false;
        if(playing){
            boolean result = ZegoApiManager.getInstance().getZegoLiveRoom().updatePlayView(streamInfo.getStreamId(), surfaceView);
            // Mirroring is applied on both paths, after the view is attached, keyed by stream id.
            ZegoApiManager.getInstance().getZegoLiveRoom().enableViewMirror(setmMirror, streamInfo.getStreamId());
            if (!result) {
                surfaceView = null;
            }
            return surfaceView;
        }else{
            boolean ret = ZegoPlayManager.getInstance().startPlayingStream(streamInfo.getStreamId(), surfaceView);
            if (renderMode == 2) {
                ZegoConfigManager.getInstance().setPlayViewMode(0,streamInfo.getStreamId());
            } else {
                ZegoConfigManager.getInstance().setPlayViewMode(1, streamInfo.getStreamId());
            }
            ZegoApiManager.getInstance().getZegoLiveRoom().enableViewMirror(setmMirror, streamInfo.getStreamId());
            playingStreams.put(streamInfo.getStreamId(),true);
            if (!ret) {
                surfaceView = null;
            }
            return surfaceView;
        }
    }

    /**
     * Same flow as setupRemoteVideo with mirroring, but on a TextureView from the base class. The
     * update and start results are ignored, so the view is returned even when playback fails.
     */
    @Override
    public View setupRemoteVideo2(Context context, StreamInfo streamInfo, int renderMode, boolean setmMirror) {
        Logger3.log(TAG, "setupRemoteVideo:" + streamInfo.getStreamId());
        ZegoPlayManager.getInstance().setPlayCallback(playCallback);

        boolean playing = playingStreams.containsKey(streamInfo.getStreamId())?playingStreams.get(streamInfo.getStreamId()):false;

        TextureView textureView = createTextureView(context);
        if(playing){
            ZegoApiManager.getInstance().getZegoLiveRoom().updatePlayView(streamInfo.getStreamId(), textureView);
            ZegoApiManager.getInstance().getZegoLiveRoom().enableViewMirror(setmMirror, streamInfo.getStreamId());
        }else{
            ZegoPlayManager.getInstance().startPlayingStream(streamInfo.getStreamId(), textureView);
            if (renderMode == 2) {
                ZegoConfigManager.getInstance().setPlayViewMode(0, streamInfo.getStreamId());
            } else {
                ZegoConfigManager.getInstance().setPlayViewMode(1, streamInfo.getStreamId());
            }
            ZegoApiManager.getInstance().getZegoLiveRoom().enableViewMirror(setmMirror, streamInfo.getStreamId());
            playingStreams.put(streamInfo.getStreamId(),true);

        }

        return textureView;
    }

    @Override
    public SurfaceView startPreview(Context context, int renderMode) {
        Logger3.log(TAG, "startPreview:renderMode=" + renderMode);
        SurfaceView surfaceView = createRendererView(context);
        // The view mode is set before startPreview is given the view, using the same renderMode
        // mapping as remote playback.
        if (renderMode == 2) {
            ZegoConfigManager.getInstance().setPreviewViewMode(0);
        } else {
            ZegoConfigManager.getInstance().setPreviewViewMode(1);
        }
        ZegoPublishManager.getInstance().startPreview(surfaceView);
        return surfaceView;
    }

    @Override
    public View startPreview2(Context context, int renderMode) {
        Logger3.log(TAG, "startPreview:renderMode=" + renderMode);

        if (renderMode == 2) {
            ZegoConfigManager.getInstance().setPreviewViewMode(0);
        } else {
            ZegoConfigManager.getInstance().setPreviewViewMode(1);
        }

        // The TextureView counterpart of startPreview. It is created after the view mode is set,
        // and its return value is not checked.
        TextureView textureView = createTextureView(context);
        ZegoPublishManager.getInstance().startPreview(textureView);
        return textureView;
    }

    @Override
    public void onSpeakIceCandidate(String type, int iceCandidate, String sdp) {

    }

    @Override
    public void onSpeakOffer(String streamID, String sdp) {

    }

    @Override
    public void onSpeakAnswer(String streamID, String sdp) {

    }

    @Override
    public void receiveSpeakPeerList(List<String> arr) {

    }

    /**
     * Null returns false. The three-character comparison ignores case, so "movie.MP4" is MP4 and
     * "song.mp3" is not.
     */
    private boolean isMp4(String path) {
        if (path != null) {
            int index = path.lastIndexOf(".");
            // The three characters after the last dot are compared, so "clip.mp4?x=1" counts as
            // MP4. A path whose last dot has fewer than three characters after it, or with no dot
            // at all shorter than three characters, is not MP4.
            if (path.regionMatches(true, index + 1, "mp4", 0, 3)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Registered by startPublish. Code 0 reports success with the published id; any other code
     * reports failure and passes the stream id as both the id and the message argument.
     */
    private PublishCallback  publishCallback = new PublishCallback() {
        @Override
        public void onPublishStateUpdate(int errorCode, String streamID, HashMap<String, Object> streamInfo) {
            Logger3.log(TAG, "onPublishStateUpdate:" + errorCode);
            if (errorCode == 0) {
                listener.onPublishSuccess(streamID);
            } else {
                listener.onPublishFailure(streamID, errorCode, streamID);
            }
        }

        @Override
        public void onPublishQualityUpdate(String s, PublishQualityStats zegoApiPublishStats) {
            if (listener != null) {
                QualityInfo qualityInfo = new QualityInfo();
                qualityInfo.setRtt(zegoApiPublishStats.rtt);
                // Packet loss is rescaled by 100/255, so 255 maps to 100 and 51 maps to 20.
                qualityInfo.setPktLostRate(zegoApiPublishStats.pktLost * 100 / 255);
                // The single quality value is reported as both transmit and receive quality.
                qualityInfo.setTxQuality(zegoApiPublishStats.quality);
                qualityInfo.setRxQuality(zegoApiPublishStats.quality);
                qualityInfo.setAkbps(zegoApiPublishStats.audioBitrate);
                qualityInfo.setVkbps(zegoApiPublishStats.videoBitrate);
                qualityInfo.setAfps(zegoApiPublishStats.audioFps);
                qualityInfo.setFps(zegoApiPublishStats.videoFps);
                listener.onPublishQuality(qualityInfo);
            }
        }

        @Override
        public void onJoinLiveRequest(int i, String s, String s1, String s2) {
            Logger3.log(TAG, "onJoinLiveRequest");
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int i, int i1) {
            Logger3.log(TAG, "onCaptureVideoSizeChangedTo:i=" + i + ";i1=" + i1);
        }

        @Override
        public void onCaptureVideoFirstFrame() {
            Logger3.log(TAG, "onCaptureVideoFirstFrame");
        }

        @Override
        public void onCaptureAudioFirstFrame() {
            Logger3.log(TAG, "onCaptureAudioFirstFrame");
        }

    };

    /**
     * Registered after login completes. Disconnect, reconnect and temporary-break events map to
     * onDisconnect, onReconnect and onTryToConnection, and the other room events are only logged
     * or ignored.
     */
    private RoomCallback roomCallback = new RoomCallback() {

        @Override
        public void onKickOut(int i, String s, String s1) {
            Logger3.log(TAG, "onKickOut");
        }

        @Override
        public void onDisconnect(int i, String s) {
            Logger3.log(TAG, "onDisconnect");
            if (listener != null) {
                listener.onDisconnect();
            }
        }

        @Override
        public void onReconnect(int i, String s) {
            Logger3.log(TAG, "onReconnect");
            if (listener != null) {
                listener.onReconnect();
            }
        }

        @Override
        public void onTempBroken(int i, String s) {
            Logger3.log(TAG, "onTempBroken");
            if (listener != null) {
                listener.onTryToConnection();
            }
        }

        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
            Logger3.log(TAG, "onStreamExtraInfoUpdated");
        }

        @Override
        public void onRoomInfoUpdated(RoomInfo zegoRoomInfo, String s) {

        }

        @Override
        public void onTokenWillExpired(String s, int i) {

        }

        @Override
        public void onNetworkQuality(String userID, int txQuality, int rxQuality) {

        }

        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String roomID) {
            // Each stream in one update is handled separately, so a batch of several ids produces
            // one listener call per id.
            for (ZegoStreamInfo streamInfo2 : zegoStreamInfos) {
                Logger3.log(TAG, "onStreamUpdated: type=" + type + ",streamID=" + streamInfo2.streamId);
                String[] splitTag = streamInfo2.streamId.split("-");

                // Type 2001 is announced as a joined stream and 2002 as an offline stream. Other
                // types are only logged.
                if (type == 2001) {
                    StreamInfo streamInfo = new StreamInfo();
                    streamInfo.setUserid(streamInfo2.userId);
                    streamInfo.setStreamId(streamInfo2.streamId);
                    // Unlike the login path, here the intercut kinds "2" and "3" are reported with
                    // hasAudio false, and all six flags are set explicitly for every kind.
                    if(splitTag[1].equals("1")){
                        streamInfo.setHasVideo(true);
                        streamInfo.setHasAudio(false);
                        streamInfo.setScreenStream(true);
                        streamInfo.setHasImprove(false);
                        streamInfo.setInterCutVideo(false);
                        streamInfo.setInterCutAudio(false);
                    } else if(splitTag[1].equals("2")){
                        streamInfo.setHasVideo(true);
                        streamInfo.setHasAudio(false);
                        streamInfo.setScreenStream(false);
                        streamInfo.setHasImprove(false);
                        streamInfo.setInterCutVideo(true);
                        streamInfo.setInterCutAudio(false);
                    }else if(splitTag[1].equals("3")){
                        streamInfo.setHasVideo(true);
                        streamInfo.setHasAudio(false);
                        streamInfo.setScreenStream(false);
                        streamInfo.setHasImprove(false);
                        streamInfo.setInterCutVideo(false);
                        streamInfo.setInterCutAudio(true);
                    }else if(splitTag[1].equals("10")){
                        streamInfo.setHasVideo(true);
                        streamInfo.setHasAudio(false);
                        streamInfo.setScreenStream(false);
                        streamInfo.setHasImprove(true);
                        streamInfo.setInterCutVideo(false);
                        streamInfo.setInterCutAudio(false);
                    } else {
                        streamInfo.setRemoteIsLocal(false);
                        streamInfo.setHasVideo(true);
                        streamInfo.setHasAudio(true);
                        streamInfo.setScreenStream(false);
                        streamInfo.setHasImprove(false);
                        streamInfo.setInterCutVideo(false);
                        streamInfo.setInterCutAudio(false);
                        streamInfo.setRole(getRoleInt(splitTag[2]));

                    }
                    if (listener != null) {
                        listener.onUserJoined(streamInfo);
                    }
                } else if (type == 2002) {
                    // The offline notice starts from camera-stream defaults and then sets the one
                    // flag for the kind. The role is parsed from the third field for every kind,
                    // so removed ids need three fields.
                    StreamInfo streamInfo = new StreamInfo();
                    streamInfo.setUserid(streamInfo2.userId);
                    streamInfo.setStreamId(streamInfo2.streamId);
                    streamInfo.setRole(getRoleInt(splitTag[2]));
                    streamInfo.setRemoteIsLocal(false);
                    streamInfo.setHasVideo(true);
                    streamInfo.setHasAudio(true);
                    streamInfo.setScreenStream(false);
                    streamInfo.setHasImprove(false);

                    if(splitTag[1].equals("1")){
                        streamInfo.setScreenStream(true);
                    }else if(splitTag[1].equals("2")){
                        streamInfo.setInterCutVideo(true);
                    }else if(splitTag[1].equals("3")){
                        streamInfo.setInterCutAudio(true);
                    }else if(splitTag[1].equals("10")){
                        streamInfo.setHasImprove(true);
                    }

                    if (listener != null) {
                        // The second argument is true only when the removed id equals this
                        // client's own published streamId, for example when the server drops its
                        // own stream.
                        listener.onUserOffline(streamInfo, streamId.equals(streamInfo2.streamId));
                    }
                }
            }
        }

        @Override
        public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
            Logger3.log(TAG, "onRecvCustomCommand");
        }
    };

    /**
     * Registered by each setupRemoteVideo variant. Quality reports carry the stream id s and use
     * the same packet-loss rescaling as publishing.
     */
    private PlayCallback  playCallback = new PlayCallback() {

        @Override
        public void onPlayQualityUpdate(String s, PlayQualityStats zegoApiPlayStats) {
            QualityInfo qualityInfo = new QualityInfo();
            qualityInfo.setRtt(zegoApiPlayStats.rtt);
            qualityInfo.setPktLostRate(zegoApiPlayStats.pktLost * 100 / 255);
            qualityInfo.setTxQuality(zegoApiPlayStats.quality);
            qualityInfo.setRxQuality(zegoApiPlayStats.quality);
            qualityInfo.setAkbps(zegoApiPlayStats.audioBitrate);
            qualityInfo.setVkbps(zegoApiPlayStats.videoBitrate);
            qualityInfo.setAfps(zegoApiPlayStats.audioFps);
            qualityInfo.setFps(zegoApiPlayStats.videoFps);
            listener.onPlayQuality(s, qualityInfo);
        }

        @Override
        public void onPlayStateUpdate(int i, String s) {
            // Code 0 reports the remote stream as started. Any other code is passed through with
            // an empty message.
            if (i == 0) {
                listener.onRemoteStreamSuccess(s);
            } else {
                listener.onRemoteStreamFailure(s, i, "");
            }

        }
        @Override
        public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {
            Logger3.log(TAG, "onInviteJoinLiveRequest");
        }

        @Override
        public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {
            Logger3.log(TAG, "onRecvEndJoinLiveCommand");
        }

        @Override
        public void onVideoSizeChangedTo(String s, int i, int i1) {
            Logger3.log(TAG, "onVideoSizeChangedTo");
        }

    };

    /**
     * Registered and started after a successful login. Any exception, including a malformed id, is
     * printed and the whole update is dropped.
     */
    private SoundLevelCallback soundLevelCallback = new SoundLevelCallback() {

        @Override
        public void onSoundLevelUpdate(SoundLevelSample[] soundLevelSamples) {
            try {
                List<SoundLevelInfo> soundLevels = new ArrayList<>();
                for (int i = 0; i < soundLevelSamples.length; i++) {
                    SoundLevelSample sample = soundLevelSamples[i];
                    String streamid = sample.streamId;
                    SoundLevelInfo soundLevelInfo = new SoundLevelInfo();
                    // The user id is taken as the stream id's first field. For example, "u7-0-2-x"
                    // gives "u7", and an id without "-" gives the whole id.
                    String[] groups = streamid.split("-");
                    soundLevelInfo.setUserId(groups[0]);
                    soundLevelInfo.setSoundLevel(sample.soundLevel);
                    soundLevels.add(soundLevelInfo);
                }
                listener.onSoundLevelUpdate(soundLevels);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCaptureSoundLevelUpdate(SoundLevelSample soundLevelSample) {
            try {
                SoundLevelInfo soundLevelInfo = new SoundLevelInfo();
                // Locally captured audio is reported with an empty user id, which separates it
                // from the per-stream levels above.
                soundLevelInfo.setUserId("");
                soundLevelInfo.setSoundLevel(soundLevelSample.soundLevel);
                listener.onCaptureSoundLevelUpdate(soundLevelInfo);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    };
}
