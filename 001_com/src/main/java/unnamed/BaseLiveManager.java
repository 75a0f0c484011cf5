/*
 * Every operation defaults to a no-op or a neutral result (null, false or 0), so any of them may
 * be called on any engine. Subclasses override only what their engine offers and report through
 * listener. The protected helpers at the end give texture-based engines shared ways to create,
 * rotate and round off a video view, and to turn a stream tag's role name into its number.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.util.List;

/**
 * Base of the classroom's media engines (Zego, Agora, TRTC, the WebRTC player): the engine
 * reports to listener. The operations below do nothing here; each engine overrides the ones it
 * supports.
 */
public abstract class BaseLiveManager {

    /**
     * Nothing in this class assigns it; whoever sets it receives the engine's events.
     */
    protected LiveManagerListener listener;

    public void init() {}

    public void joinChannel() {}

    public void leaveChannel() {}

    public void destroy() {}

    public void setResolution(int resolution) {}

    public void setResolution(int resolution, boolean portrait) {}

    public void setAppOrientation(int orientation) {}

    public void setVideoMirrorMode(int mode) {}

    public String getStreamId() {
        return null;
    }

    public void startPublish() {}

    public void stopPublish() {}

    public void setLocalVideoMirrorMode(boolean mirror) {}

    public void setRemoteVideoMirrorMode(StreamInfo streamInfo, boolean mirror) {}

    public boolean setCameraType(boolean front) {
        return false;
    }

    public boolean switchCamera() {
        return false;
    }

    public void enableLocalAudio(boolean enabled) {}

    public void enableLocalVideo(boolean enabled) {}

    public void setVolume(int volume) {}

    public void stopRemoteVideo(StreamInfo streamInfo) {}

    public int setRemoteVideoStream(String uid, int streamType) {
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    public void muteRemoteVideoStream(StreamInfo streamInfo, boolean mute) {}

    public void muteRemoteAudioStream(StreamInfo streamInfo, boolean mute) {}

    public void onSpeakOffer(String peerId, String sdp) {}

    public void onSpeakIceCandidate(String peerId, int label, String candidate) {}

    public void onSpeakAnswer(String peerId, String sdp) {}

    public void receiveSpeakPeerList(List<String> list) {}

    /**
     * The base answers false: no player is started and the view is left untouched.
     */
    public boolean startPlay(View view, String url, boolean needRotate, PlayConfig config) {
        return false;
    }

    public void pausePlay() {}

    public void resumePlay() {}

    public void stopPlay() {}

    public void closePlayer() {}

    public void seekToPlayer(long position) {}

    /**
     * Both duration and position report 0 from the base, so a progress ratio of position over
     * duration would divide by zero here.
     */
    public long mediaPlayerDuration() {
        return 0;
    }

    public long mediaPlayerCurrentPosition() {
        return 0;
    }

    public boolean rotateView(View view, int degrees, int px, int py) {
        return false;
    }

    public boolean setViewCorner(View view, int radius) {
        return false;
    }

    public SurfaceView setupRemoteVideo(Context context, StreamInfo streamInfo, int renderMode) {
        return null;
    }

    public SurfaceView setupRemoteVideo(Context context, StreamInfo streamInfo, int renderMode, boolean mirror) {
        return null;
    }

    public View setupRemoteVideo2(Context context, StreamInfo streamInfo, int renderMode, boolean mirror) {
        return null;
    }

    public SurfaceView startPreview(Context context, int renderMode) {
        return null;
    }

    public View startPreview2(Context context, int renderMode) {
        return null;
    }

    public void stopPreview() {}

    /**
     * Gives engines that render into a texture a plain TextureView, the kind of view that
     * rotateTexture and setTextureCorner work on.
     */
    protected TextureView createTextureView(Context context) {
        return new TextureView(context);
    }

    /**
     * Turns the texture's content by degrees about (px, py).
     */
    protected boolean rotateTexture(TextureView view, int degrees, int px, int py) {
        Matrix matrix = new Matrix();
        // The turn pivots on (px, py). For example, 180 degrees about (width/2, height/2) flips
        // the content in place, while the same turn about (0, 0) moves it outside the view.
        matrix.setRotate(degrees, px, py);
        // setTransform replaces any earlier matrix, so rotations do not add up across calls.
        view.setTransform(matrix);
        return true;
    }

    /**
     * Clips the texture view to a rectangle with corners of the given radius.
     */
    protected boolean setTextureCorner(TextureView view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Width and height are read when the outline is built, not when the provider is
                // created, so a view that is not yet laid out still gets its rounded corners once
                // it has a size.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipToOutline the outline only shapes shadows; with it, drawing is cut to the
        // rounded corners.
        view.setClipToOutline(true);
        return true;
    }

    /**
     * The role number of a role name in a stream tag, as InteractManager.getRoleName maps them;
     * -1 for a name it does not know.
     */
    protected int getRoleInt(String role) {
        // For example, "talker" gives 1 and "aum" gives 8, and 5 and 6 never come from here. A
        // null role throws NullPointerException, because a switch on a String calls hashCode.
        switch (role) {
            case "presenter":
                return 0;
            case "talker":
                return 1;
            case "auditor":
                return 2;
            case "inspector":
                return 3;
            case "assistant":
                return 4;
            case "aul":
                return 7;
            case "aum":
                return 8;
            case "auh":
                return 9;
            default:
                return -1;
        }
    }
}
