/*
 * Groups the interfaces that tie the recorded-chat screen together: the model delivers chat data
 * through OnChatDataCallBack, and the presenter turns that into view.chatDataOK or
 * view.chatDataFaile with a FAILETYPE code. It also holds listener interfaces and view constants
 * for page size, load modes and player position.
 */
package com.evdanix.living_sdk.living.ui.record.chat.castchatbiz;

import android.content.Context;

import com.evdanix.living_sdk.living.duiachat.record.chat.VodChatMessageItem;

import java.util.ArrayList;

public class VODFragmentContract {

    /**
     * VODFragmentModel calls onSuccess with null when the server returned no usable data, so null
     * here is not a failure.
     */
    interface OnChatDataCallBack {
        /**
         * 关于聊天数据的请求 成功的读取都走这个接口Data已经被整理
         */
        void onSuccess(Object data);

        /**
         * 关于聊天数据的请求 任何原因的读取失败都走这个接口t是错误信息
         */
        void onFaile(Object t);
    }

    public interface view {
        String getwebcastId();

        String getreLiveId();

        /**
         * The presenter passes T1 when the network call failed with no response, T2 when the
         * server answered with an error response, and T3 for every offline-cache failure.
         */
        int FAILETYPE_T1 = 1;
        int FAILETYPE_T2 = 2;
        int FAILETYPE_T3 = 3;
        enum VodChatLoadTay{
            VOD_CHATLISTADAPTER_SEEKTO,//跳转
            VOD_CHATLISTADAPTER_REFRESH,//刷新
            VOD_CHATLISTADAPTER_LOADMORE,//加载更多
            VOD_CHATLISTADAPTER_ONEBYONE//一条一条
        }
        int ONEPAGESIZE = 10;
        int VOD_PLAYERLOCATION_UP =0;
        int VOD_PLAYERLOCATION_DOWN = 1;
        void chatDataOK(Object o);//返回聊天数据

        /**
         * failType is one of the FAILETYPE constants above; t is the error response or null.
         */
        void chatDataFaile(Object t, int failType);
    }

    /**
     * 加载更多。监听器
     */
    public interface loadMoreClickListener {
        void onLoadMoreClick();
    }

    public interface dagangOrxnListener {
        void dgOrxn(int index);
    }

    public interface DGItemClickListener {
        void onDGItemCLick(int position);
    }

    /**
     * 当前播放器的位置发生变化监听
     */
    public interface OnPlayerLocationListener
    {
        void playerChanged(int oldLocation,int newLocation);
    }

    public interface model {
        void postHttpGetChatData(String webcastId, String reLiveId, Context context, OnChatDataCallBack callBack);

        void getOffLineChatData(String chatJsonPath, String charsetName, OnChatDataCallBack callBack);

        void saveChatData(String chatJsonPath, ArrayList<VodChatMessageItem> list);

    }

    public interface saveSignListener {
        void saveSignFromLOCF();
    }

    public interface presenter {

    }
}
