package unnamed;

/**
 * Data holder of the classroom SDK (one of its renamed internals): the values its callers set and
 * read.
 */
public class NetworkStats {
    private int pktLostRate;
    private int downLostRate;
    private int rtt;
    private int txQuality;
    private int rxQuality;
    private double akbps;
    private double vkbps;
    private double fps;

    public int getPktLostRate() {
        return pktLostRate;
    }

    public int getDownLostRate() {
        return downLostRate;
    }

    public int getRtt() {
        return rtt;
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
