/*
 * Single-method callback through which its caller passes a new int route value.
 */
package unnamed;

/**
 * 音频播放设备切换监听
 */
public interface AudioRouteListener {
    void onAudioRouteChange(int route);
}
