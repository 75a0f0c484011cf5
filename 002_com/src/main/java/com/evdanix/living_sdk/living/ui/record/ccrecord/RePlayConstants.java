/*
 * Holds integer codes for replay messages, the end-of-play signal and which share or Q&A controls
 * to show.
 */
package com.evdanix.living_sdk.living.ui.record.ccrecord;

public class RePlayConstants {
    public interface CCVODMSG {
        int CCSTART = 0;//cc开始情求
        int PLAYERPOS = 1;//播放位置
        int CCOFFLINESTART = 2;//录播获取离线评论
        int CCOFFLINEPOS = 3;//录播离线评论发送结束
        int CCRECORDEND = 4;//录播结束购买直播倍播课

        int CCRECORDSTATE = 5;//录播状态视频还是文档

        int CCDG_ONLINE = 6;//答疑的在线
        int CCDG_OFFLINE = 7;//答疑离线
        /**
         * Shares value 1 with PLAYERPOS, so only the message context tells them apart.
         */
        int CCCHAT_ONLINE = 1;//聊天的在线
        int CCCHAT_OFFLINE = -1;//聊天离线
    }

    public static final int PLAYEREND = 9;//播放结束


    public interface RePlayShowControl{
        int SHOW_SHARE_XN = 0;
        int SHOW_DG = 1;
        int SHOW_SHARE = 2;
        int SHOWE_XN = 3;
    }
}
