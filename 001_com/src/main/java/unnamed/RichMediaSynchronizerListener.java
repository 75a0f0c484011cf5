package unnamed;

import com.tencent.thumbplayer.api.richmedia.ITPRichMediaSynchronizer;

/**
 * Adds setters for position, time source and playback rate to ITPRichMediaSynchronizer;
 * TimeProvider receives the synchronizer and reports the current time in milliseconds.
 */
public interface RichMediaSynchronizerListener extends ITPRichMediaSynchronizer {
  void setPosition(long positionMs);

  /**
   * 设置一个回调函数返回以毫秒为单位的当前时间。
   *
   * @param timeProvider 一个可以查询当前时间(以毫秒为单位)的回调。
   */
  void setTimeProvider(TimeProvider timeProvider);

  /**
   * 设置播放时间基准的速率。
   *
   * @param rate 播放速率。为1表示正常播放，0.5表示半速播放，2表示2倍速播放。
   */
  void setRate(float rate);

  interface TimeProvider {
    long getTimeMillis(ITPRichMediaSynchronizer iRichMediaSynchronizer);
  }
}
