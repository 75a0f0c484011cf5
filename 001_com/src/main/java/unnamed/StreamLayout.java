/*
 * Mutable description of one stream's placement (position, size, z-order) and its type, input,
 * render mode, audio flag, sound level and image. Constructors set defaults, copy another layout,
 * or take the placement directly; toString prints every field.
 */
package unnamed;

public class StreamLayout {

  public int streamType;

  public int x;

  public int y;

  public int width;

  public int height;

  public int zOrder;

  public int inputType;

  public int renderMode;

  public String userId;

  public String roomId;

  public boolean pureAudio;

  public int soundLevel;

  public String image;

  /**
   * userId starts empty and soundLevel at 100, while roomId stays null and pureAudio false.
   */
  public StreamLayout() {
    userId = "";
    x = 0;
    y = 0;
    width = 0;
    height = 0;
    zOrder = 0;
    streamType = 0;
    inputType = 0;
    renderMode = 0;
    soundLevel = 100;
    image = null;
  }

  /**
   * Copies field by field, so later assignments to either layout do not affect the other.
   */
  public StreamLayout(StreamLayout streamLayout) {
    userId = streamLayout.userId;
    roomId = streamLayout.roomId;
    x = streamLayout.x;
    y = streamLayout.y;
    width = streamLayout.width;
    height = streamLayout.height;
    zOrder = streamLayout.zOrder;
    streamType = streamLayout.streamType;
    pureAudio = streamLayout.pureAudio;
    inputType = streamLayout.inputType;
    renderMode = streamLayout.renderMode;
    soundLevel = streamLayout.soundLevel;
    image = streamLayout.image;
  }

  /**
   * roomId and pureAudio keep their defaults of null and false.
   */
  public StreamLayout(String userId, int x, int y, int width, int height, int zOrder) {
    this.userId = userId;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.zOrder = zOrder;
    streamType = 0;
    inputType = 0;
    renderMode = 0;
    soundLevel = 100;
    image = null;
  }

  @Override
  public String toString() {
    return "userId=" + userId + ", roomId=" + roomId + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", zOrder=" + zOrder + ", streamType=" + streamType + ", pureAudio=" + pureAudio + ", inputType=" + inputType + ", renderMode=" + renderMode + ", soundLevel=" + soundLevel + ", image=" + image;
  }
}
