package com.evdanix.module_frame.wulivideo;

/**
 * 承载师说全屏视频的页面：全屏播放时隐藏状态栏，退出时再显示。
 */
public interface IFullScreenVideoViewGet {

    void showStatusBar();

    void hidenStatusBar();
}
