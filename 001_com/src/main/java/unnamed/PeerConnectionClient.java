package unnamed;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

import java.util.List;

/**
 * One WebRTC peer of RtcPlayer (the remote peer peerId). The WebRTC library here has no peer
 * connections, so no offer is made: createOffer reports that the connection failed, and the
 * remote description and candidates are dropped.
 */
public class PeerConnectionClient {

    public interface Listener {
        void onAddStream(String peerId, VideoTrack videoTrack);

        void onRemoveStream(String peerId);

        void onPeerSdp(String peerId, SessionDescription sessionDescription);

        void onPeerIceCandidate(String peerId, IceCandidate iceCandidate);

        void onIceConnected();

        void onIceCompleted();

        void onIceConnectFailed();
    }

    private final String peerId;
    private final boolean initiator;
    private MediaStream localStream;
    private Listener listener;

    public PeerConnectionClient(PeerConnectionFactory factory, List<PeerConnection.IceServer> iceServers, String peerId, boolean initiator) {
        this.peerId = peerId;
        this.initiator = initiator;
    }

    public void addLocalStream(MediaStream localStream) {
        this.localStream = localStream;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void createOffer() {
        if (listener != null) {
            listener.onIceConnectFailed();
        }
    }

    public void setRemoteDescription(SessionDescription description) {
    }

    public void addIceCandidate(IceCandidate candidate) {
    }

    public void dispose() {
        localStream = null;
        listener = null;
    }
}
