package unnamed;

/**
 * Portrait capture sizes for ZegoLiveManager.setResolution, by its index: 720p, 480p, 240p and
 * 1080p (landscape swaps width and height).
 */
public class ResolutionTable {
    public static final int[] widths = {720, 480, 240, 1080};
    public static final int[] heights = {1280, 640, 320, 1920};
}
