/*
 * Callback receiving a block of media side-information bytes and its size.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface MediaSideInfoListener {
  void onMediaSideInfo(ByteBuffer data, int size);
}
