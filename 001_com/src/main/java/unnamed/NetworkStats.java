package unnamed;

/**
 * Network figures of a stream as the heartbeat log reads them (LiveLogReporter.heartLog): round
 * trip, send and receive packet loss, send and receive quality, audio and video bitrate and frame
 * rates. The media engines fill them as a QualityInfo.
 */
public class NetworkStats {

    protected int rtt;
    protected int pktLostRate;
    protected int downLostRate;
    protected int txQuality;
    protected int rxQuality;
    protected double akbps;
    protected double vkbps;
    protected double afps;
    protected double fps;

    public int getRtt() {
        return rtt;
    }

    public int getPktLostRate() {
        return pktLostRate;
    }

    public int getDownLostRate() {
        return downLostRate;
    }

    public int getTxQuality() {
        return txQuality;
    }

    public int getRxQuality() {
        return rxQuality;
    }

    public double getAkbps() {
        return akbps;
    }

    public double getVkbps() {
        return vkbps;
    }

    public double getFps() {
        return fps;
    }
}
