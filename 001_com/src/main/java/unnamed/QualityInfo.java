package unnamed;

/**
 * Network quality of a published or played stream as the media engines report it (onPublishQuality,
 * onPlayQuality), read by the heartbeat log as NetworkStats.
 */
public class QualityInfo extends NetworkStats {

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public void setPktLostRate(int pktLostRate) {
        this.pktLostRate = pktLostRate;
    }

    public void setDownLostRate(int downLostRate) {
        this.downLostRate = downLostRate;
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
