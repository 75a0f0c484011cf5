package com.evdanix.module_frame.living;

import java.util.Map;

/**
 * 串播：回放播完后由宿主上报这一节的观看记录，并找出、打开下一节。
 */
public interface PlayTheNextListener {

    /**
     * @param video 本节的 videoDuration、playProgress、videoType
     */
    void playNow(Map<String, Object> video);

    /**
     * @return 下一节的名称，没有下一节时为 null
     */
    String nexePlayNext();

    boolean isOverAll();
}
