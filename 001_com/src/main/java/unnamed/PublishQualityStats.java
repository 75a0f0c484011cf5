package unnamed;

/**
 * Quality of the stream being published: round trip (ms), lost packets (0-255), a quality grade,
 * bitrates (kbps) and frame rates.
 */
public class PublishQualityStats {

    public int rtt;
    public int pktLost;
    public int quality;
    public double audioBitrate;
    public double videoBitrate;
    public double audioFps;
    public double videoFps;
}
