package com.evdanix.module_frame.wulivideo;

import unnamed.ITSpeakView;

/**
 * 承载师说全屏视频的页面，同 unnamed.ITSpeakView。
 */
public interface IFullScreenVideoViewGet extends ITSpeakView {
}
