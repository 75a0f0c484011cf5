/*
 * Two callbacks the video page implements to toggle its status bar.
 */
package unnamed;

/**
 * 承载师说视频的页面：全屏播放时隐藏状态栏，退出时再显示。
 */
public interface ITSpeakView {

    void showStatusBar();

    void hidenStatusBar();
}
