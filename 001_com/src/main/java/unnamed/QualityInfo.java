package unnamed;

/**
 * Network quality of a published or played stream as the media engines report it
 * (onPublishQuality, onPlayQuality): round trip, packet loss, send and receive quality, audio and
 * video bitrate and frame rate.
 */
public class QualityInfo {
    private int rtt;
    private int pktLostRate;
    private int txQuality;
    private int rxQuality;
    private double akbps;
    private double vkbps;
    private double afps;
    private double fps;

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public void setPktLostRate(int pktLostRate) {
        this.pktLostRate = pktLostRate;
    }

    public void setTxQuality(int txQuality) {
        this.txQuality = txQuality;
    }

    public void setRxQuality(int rxQuality) {
        this.rxQuality = rxQuality;
    }

    public void setAkbps(double akbps) {
        this.akbps = akbps;
    }

    public void setVkbps(double vkbps) {
        this.vkbps = vkbps;
    }

    public void setAfps(double afps) {
        this.afps = afps;
    }

    public void setFps(double fps) {
        this.fps = fps;
    }

}
