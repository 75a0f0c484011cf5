/*
 * Plain holder for one encoded video frame: codec, size, frame type, rotation, render time and the
 * encoded bytes with their length.
 */
package unnamed;

import java.nio.ByteBuffer;

public class VideoEncodedFrame
{
    public int codecType;
    
    /**
     * 宽
     */
    public int width;
    
    /**
     * 高
     */
    public int height;
    
    /**
     * 编码后的图像数据
     */
    public ByteBuffer imageBuffer;
    
    /**
     * 码流长度
     */
    public int length;
    
    public int frameType;
    
    /**
     * 图像旋转角度
     */
    public int rotation;
    
    public long renderTimeMs;

    /**
     * Argument order differs from field order: the buffer and length come right after the codec
     * type, before width and height.
     */
    public VideoEncodedFrame(int codecType, ByteBuffer imageBuffer, int length, int width, int height, int frameType, int rotation, long renderTimeMs)
    {
        super();
        this.codecType = codecType;
        this.width = width;
        this.height = height;
        this.imageBuffer = imageBuffer;
        this.length = length;
        this.frameType = frameType;
        this.rotation = rotation;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public String toString()
    {
        // The buffer prints through ByteBuffer.toString, which shows position, limit and capacity
        // rather than the frame bytes.
        return "VideoEncodedFrame{" +
                "codecType=" + codecType +
                ", width=" + width +
                ", height=" + height +
                ", frameType=" + frameType +
                ", rotation=" + rotation +
                ", renderTimeMs=" + renderTimeMs +
                ", imageBuffer=" + imageBuffer +
                ", length=" + length +
                '}';
    }
}
