/*
 * Drives a one-to-one WebRTC call behind the live-manager interface and reports progress through
 * the inherited listener. init fills the ICE server list and audio constraints. joinChannel then
 * builds the PeerConnectionFactory and the local stream, with camera video only for the initiator
 * and audio always. receiveSpeakPeerList connects to the first peer id and starts an offer. Local
 * SDP and candidates go to the listener for signalling, and remote answers and candidates come
 * back through onSpeakAnswer and onSpeakIceCandidate. Peer setup, remote input and destroy run on
 * one single-thread executor, so they apply in queue order.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturerAndroid;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * 音视频sdk管理类
 */
public class RtcPlayer extends BaseLiveManager implements PeerConnectionClient.Listener {
    private final String logTag = "sdk_sample_RTC";
    /**
     * Each setupRemoteVideo call replaces remoteView, and it must exist before onAddStream
     * attaches a remote track. localView is created only by startLocalCapture.
     */
    protected SurfaceViewRenderer remoteView, localView;
    private PeerConnectionFactory factory;
    private VideoSource videoSource;
    private AudioSource audioSource;
    private VideoCapturerAndroid videoCapturer;
    private Context context;
    /**
     * When true, joinChannel opens the camera and adds a video track, and the flag is also passed
     * to each PeerConnectionClient.
     */
    private boolean initiator;
    private MediaStream localStream;
    /**
     * A single thread serializes peer creation, remote SDP, remote candidates and teardown, so an
     * answer queued after a peer list reaches the client that list created.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Filled by initConfig and handed to every PeerConnectionClient built in receiveSpeakPeerList.
     */
    private final LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<PeerConnection.IceServer>();
    private final MediaConstraints pcConstraints = new MediaConstraints();
    /**
     * Used when joinChannel creates the audio source, so init must run before joinChannel for
     * these flags to apply.
     */
    private final MediaConstraints audioConstraints = new MediaConstraints();
    private PeerConnectionClient peerClient;
    protected String remoteId;
    private VideoTrack localVideoTrack;
    /**
     * One EGL context is shared by the local and remote renderers. It is created in the
     * constructor and released only in releaseResources.
     */
    private EglBase eglBase;
    private VideoRenderer localRenderer;

    /**
     * No WebRTC objects exist until joinChannel. The constructor only stores the listener, context
     * and role and creates the EGL context.
     */
    public RtcPlayer(Context context, LiveManagerListener liveEventListener, boolean initiator) {
        this.listener = liveEventListener;
        this.context = context;
        eglBase = EglBase.create();
        this.initiator = initiator;

    }

    /**
     * Builds the device name in the form the WebRTC camera enumerator uses, for example "Camera 1,
     * Facing front, Orientation 270", so one string selects the camera both in
     * VideoCapturerAndroid.create and in getSupportedFormats. The argument is used directly as the
     * Camera index.
     */
    private String describeCamera(int radioBtnId) {
        int cameraId = radioBtnId;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return "Camera "
                + cameraId
                + ", Facing "
                + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front"
                : "back") + ", Orientation " + info.orientation;
    }

    /**
     * Opens camera index 1, starts capture, wraps the capture in a video track added to
     * localStream, and creates the mirrored localView that renders it. It relies on factory and
     * localStream, which joinChannel sets up before calling it.
     */
    private void startLocalCapture() {
        videoCapturer = VideoCapturerAndroid.create(describeCamera(1), new CameraVideoCapturer.CameraEventsHandler() {

            @Override
            public void onCameraOpening(String s) {
                Log.e(logTag, "onCameraOpening" + s);
            }

            @Override
            public void onFirstFrameAvailable() {
                Log.d(logTag, "onFirstFrameAvailable");
            }

            @Override
            public void onCameraError(String s) {
                // A camera error reaches the listener as an init failure with code -1.
                if (listener != null) {
                    listener.onInitFailure(-1);
                }
            }

            @Override
            public void onCameraDisconnected() {
                Log.e(logTag, "onCameraDisconnected");
            }

            @Override
            public void onCameraFreezed(String s) {
                Log.e(logTag, "onCameraFreezed" + s);
            }

            @Override
            public void onCameraClosed() {
                Log.d(logTag, "onCameraClosed");
            }
        });
        if (videoCapturer == null) {
            LogUtil.log(logTag, "videoCapturerAndroid is null");
        }
        videoSource = factory.createVideoSource(videoCapturer);
        if (videoSource == null) {
            LogUtil.log(logTag, "localVideoSource = null");
        }
        Camera1Enumerator enumerator = new Camera1Enumerator();
        List<CameraEnumerationAndroid.CaptureFormat> supportedFormats = enumerator.getSupportedFormats(describeCamera(1));

        // The first supported format sets the capture size. If that entry is 1280x720, capture
        // starts at 1280x720 and 30 fps and onCameraOpen receives the same size. An empty list
        // makes get(0) throw.
        int videoHeight = supportedFormats.get(0).height;
        int videoWidth = supportedFormats.get(0).width;
        videoCapturer.startCapture(videoWidth, videoHeight, 30);

        // ARDAMSv0 is the video track id inside the stream labelled ARDAMS, and joinChannel uses
        // ARDAMSa0 for audio.
        localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
        localVideoTrack.setEnabled(true);
        localStream.addTrack(localVideoTrack);

        localView = new SurfaceViewRenderer(context);
        localView.init(eglBase.getEglBaseContext(), null);//初始化render
        localView.setMirror(true);// 设置镜像
        localView.setZOrderMediaOverlay(true);// 设置预览在顶层
        localView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // The renderer is kept in a field so stopPreview can detach it later.
        localRenderer = new VideoRenderer(localView);
        // 添加渲染器
        localVideoTrack.addRenderer(localRenderer);
        if (listener != null) {
            listener.onCameraOpen(videoWidth, videoHeight);
        }


    }

    /**
     * This runs on the executor, after any peer work already queued. The peer connection is
     * disposed before the views and the EGL context. An InterruptedException from stopCapture is
     * rethrown unchecked and skips the rest, including disposing videoSource. The factory is
     * disposed last.
     */
    private void releaseResources() {
        if (peerClient != null) peerClient.dispose();
        if (localView != null) localView.release();
        if (remoteView != null) remoteView.release();
        if (eglBase != null) {
            eglBase.releaseSurface();
            eglBase.release();
        }
        LogUtil.log(logTag, "Closing audio source.");
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        LogUtil.log(logTag, "Stopping capture.");
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            videoCapturer.dispose();
            // With videoCapturer nulled, later switchCamera calls return false.
            videoCapturer = null;
        }
        LogUtil.log(logTag, "Closing video source.");
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        LogUtil.log(logTag, "Closing peerConnection connection factory.");
        if (factory != null) {
            factory.dispose();
            factory = null;
        }

    }

    @Override
    public void init() {
        // Only prepares configuration; no native WebRTC call happens until joinChannel.
        initConfig();
    }

    private void initConfig() {
        // The TURN and STUN entries share a host, port and credentials. Each initConfig call
        // appends them again, so repeated init duplicates both servers and constraints.
        iceServers.add(new PeerConnection.IceServer("turn:turn.rtc.example:3478", "TURN_USERNAME", "TURN_PASSWORD"));
        iceServers.add(new PeerConnection.IceServer("stun:turn.rtc.example:3478", "TURN_USERNAME", "TURN_PASSWORD"));
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("levelControl", "true"));
    }

    @Override
    public void closePlayer() {

    }

    @Override
    public void destroy() {
        // Teardown is queued so it follows any peer setup or remote SDP already waiting on the
        // executor, and destroy returns before release finishes.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                releaseResources();
            }
        });

    }

    @Override
    public void enableLocalAudio(boolean enabled) {

    }

    @Override
    public void enableLocalVideo(boolean enabled) {

    }

    @Override
    public String getStreamId() {

        return null;
    }

    @Override
    public void joinChannel() {
        // Initializes the native library with audio, video and hardware acceleration on. On
        // failure with a listener present, it reports -1 and returns before any factory exists.
        if (!PeerConnectionFactory.initializeAndroidGlobals(context, true, true, true)) {
            if (listener != null) {
                listener.onInitFailure(-1);
                return;
            }
        }
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        factory = new PeerConnectionFactory(options);
        // The stream exists before capture starts so startLocalCapture can add its video track,
        // while a non-initiator's stream carries only audio.
        localStream = factory.createLocalMediaStream("ARDAMS");
        if (initiator) {
            startLocalCapture();
        }
        audioSource = factory.createAudioSource(audioConstraints);
        AudioTrack localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        localStream.addTrack(localAudioTrack);
        localAudioTrack.setEnabled(true);
        if (listener != null) {
            // Success is reported on the calling thread once the local tracks exist, before any
            // peer connection is made.
            listener.onJoinChannelSuccess();
        }
    }

    @Override
    public void leaveChannel() {

    }

    @Override
    public long mediaPlayerCurrentPosition() {
        return 0;
    }

    @Override
    public long mediaPlayerDuration() {
        return 0;
    }

    @Override
    public void muteRemoteAudioStream(StreamInfo streamInfo, boolean mute) {

    }

    @Override
    public void muteRemoteVideoStream(StreamInfo streamInfo, boolean mute) {

    }

    @Override
    public void onAddStream(String peerId, VideoTrack videoTrack) {
        // Draws on whichever view the most recent setupRemoteVideo created, so that call must come
        // first.
        videoTrack.addRenderer(new VideoRenderer(remoteView));
    }

    @Override
    public void onIceCompleted() {

    }

    @Override
    public void onIceConnectFailed() {
        if (listener != null) {
            // An ICE failure reaches the listener as a remote-stream failure with code -1.
            listener.onRemoteStreamFailure("onIceConnectFailed", -1, "onIceConnectFailed");
        }
    }

    @Override
    public void onIceConnected() {
        if (listener != null) {
            // ICE connection is the point treated as remote-stream success, and the stream id
            // passed is empty.
            listener.onRemoteStreamSuccess("");

        }
    }

    @Override
    public void onPeerIceCandidate(String peerId, IceCandidate iceCandidate) {
        if (listener != null) {
            // Each locally gathered candidate is split into mid, line index and SDP text for the
            // listener to send over signalling. The peer's candidates come back through
            // onSpeakIceCandidate.
            listener.onWebrtcSendIceCandidate(peerId, iceCandidate.sdpMid, iceCandidate.sdpMLineIndex, iceCandidate.sdp);
        }
    }

    @Override
    public void onPeerSdp(String peerId, SessionDescription sessionDescription) {
        if (listener != null) {
            // canonicalForm gives the lowercase type, such as "offer" or "answer", alongside the
            // SDP text.
            listener.onWebrtcSendSdp(peerId, sessionDescription.type.canonicalForm(), sessionDescription.description);
        }
    }

    @Override
    public void onRemoveStream(String peerId) {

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
        // Runs on the caller's thread, so a null list throws here before anything is queued.
        Log.d(logTag, "receiveSpeakPeerList:" + list.size());
        // The list reference is captured, not copied, so the task sees the list as it stands when
        // it runs.
        final List<String> peerIds = list;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // An empty list does nothing, and when there are several ids only the first
                // becomes the remote peer.
                if (peerIds.size() > 0) {
                    remoteId = peerIds.get(0);
                    Log.d(logTag, "_remoteId:" + remoteId);
                    // A new peer list replaces any existing connection, and the old client is
                    // disposed before the new one is built.
                    if (peerClient != null) peerClient.dispose();
                    // Uses factory and localStream from joinChannel, which are still null if the
                    // peer list arrives first.
                    peerClient = new PeerConnectionClient(factory, iceServers, remoteId, initiator);
                    peerClient.addLocalStream(localStream);
                    // The listener is registered before createOffer so the resulting offer SDP and
                    // candidates reach onPeerSdp and onPeerIceCandidate.
                    peerClient.setListener(RtcPlayer.this);
                    peerClient.createOffer();
                }

            }
        });

    }

    @Override
    public void resumePlay() {

    }

    @Override
    public boolean rotateView(View view, int angle, int width, int height) {
        return false;
    }

    @Override
    public void seekToPlayer(long position) {

    }

    @Override
    public void setAppOrientation(int appOrientation) {

    }

    @Override
    public boolean setCameraType(boolean front) {
        return false;
    }

    @Override
    public void setLocalVideoMirrorMode(boolean mirror) {

    }

    @Override
    public void setRemoteVideoMirrorMode(StreamInfo streamInfo, boolean mirror) {

    }

    @Override
    public void setResolution(int resolution, boolean isVertical) {

    }

    @Override
    public void setResolution(int resolution) {

    }

    @Override
    public void setVideoMirrorMode(int localVideoMirrorMode) {

    }

    @Override
    public boolean setViewCorner(View view, int showType) {
        return false;
    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, StreamInfo streamInfo, int showType) {
        // Both overloads ignore the stream info, showType and isSmall, and replace remoteView with
        // a new renderer on the shared EGL context. An earlier view is not released here, and
        // releaseResources releases only the latest one.
        remoteView = new SurfaceViewRenderer(context);
        remoteView.init(eglBase.getEglBaseContext(), null);
        return remoteView;
    }

    @Override
    public SurfaceView setupRemoteVideo(Context context, StreamInfo streamInfo, int showType, boolean isSmall) {
        remoteView = new SurfaceViewRenderer(context);
        remoteView.init(eglBase.getEglBaseContext(), null);
        return remoteView;
    }

    @Override
    public View setupRemoteVideo2(Context context, StreamInfo streamInfo, int showType, boolean isSmall) {
        return null;
    }

    @Override
    public boolean startPlay(View playView, String streamId, boolean play_width_video, PlayConfig playConfig) {
        return false;
    }

    @Override
    public SurfaceView startPreview(Context context, int showType) {
        // Returns null unless startLocalCapture has run, which joinChannel does only for an
        // initiator.
        return localView;
    }

    @Override
    public View startPreview2(Context context, int showType) {
        return null;
    }

    @Override
    public void startPublish() {

    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void stopPreview() {
        // Only detaches the local renderer. The camera keeps capturing and the track stays in the
        // local stream.
        if (localRenderer != null && localVideoTrack != null) {
            localVideoTrack.removeRenderer(localRenderer);
        }
    }

    @Override
    public void stopPublish() {

    }

    @Override
    public void stopRemoteVideo(StreamInfo streamInfo) {

    }

    @Override
    public boolean switchCamera() {
        // There is no capturer for a non-initiator, before joinChannel, or after releaseResources.
        if (videoCapturer == null) {
            return false;
        }
        videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean b) {
                LogUtil.log(logTag, "onCameraSwitchDone?b=" + b);
            }

            @Override
            public void onCameraSwitchError(String s) {
                LogUtil.log(logTag, "onCameraSwitchError?error=" + s);
            }
        });
        // True means a switch was requested; its outcome arrives later and is only logged.
        return true;
    }

    /**
     * 收到远端speakOffer消息回调
     */
    public void onSpeakOffer(SessionDescription sdp) {
    }

    /**
     * 收到远端speakAnswer消息回调
     */
    public void onSpeakAnswer(SessionDescription sdp) {
        // Applied on the executor, so an answer that follows a peer list reaches the client that
        // list created. With no client yet, the answer is dropped.
        final SessionDescription description = sdp;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerClient != null) {
                    peerClient.setRemoteDescription(description);
                }
            }
        });
    }

    /**
     * 收到远端speakCandidate消息回调
     */
    public void onSpeakIceCandidate(IceCandidate iceCandidate) {
        // Follows the same ordering as onSpeakAnswer: the candidate is queued behind client
        // creation and ignored when no client exists.
        final IceCandidate candidate = iceCandidate;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (peerClient != null) {
                    peerClient.addIceCandidate(candidate);
                }
            }
        });
    }
}
