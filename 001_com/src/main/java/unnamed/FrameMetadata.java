package unnamed;

/**
 * Size, row stride, rotation and pixel format of one raw video frame.
 */
public class FrameMetadata {

    public int width;
    public int height;
    public int stride;
    public int rotation;
    public int format;
}
