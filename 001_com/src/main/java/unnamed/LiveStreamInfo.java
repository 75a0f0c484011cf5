/*
 * Mutable holder for a live stream's status code, host list, audio stream list, live id and stream
 * name, each with a plain getter and setter. The getters return the stored list references, so
 * changes made through a returned list show up in this object.
 */
package unnamed;

import com.bokecc.robust.ChangeQuickRedirect;

import java.util.List;

public class LiveStreamInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No values are defined for status here; it stays 0 until set.
     */
    private int status;
    private List<String> host;
    private List<String> audioStream;
    private String liveId;
    private String stream;

    public List<String> getAudioStream() {
        return audioStream;
    }

    public List<String> getHost() {
        return host;
    }

    public String getLiveId() {
        return liveId;
    }

    public int getStatus() {
        return status;
    }

    public String getStream() {
        return stream;
    }

    public void setAudioStream(List<String> audioStream) {
        this.audioStream = audioStream;
    }

    public void setHost(List<String> host) {
        this.host = host;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
