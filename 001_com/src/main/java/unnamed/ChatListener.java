package unnamed;

import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatMsg;

/**
 * @hide
 */
public interface ChatListener {
    /**
     * 接收消息
     */
    void onReceived(CCUser ccUser, CCUser toCCUser, ChatMsg chatMsg, boolean isPrivate);

    /**
     * 禁言所有人
     */
    void onChatGagAll(boolean result);

    /**
     * 禁言指定的人
     */
    void onChatGagOne(String userId, boolean unGag);

    /**
     * 出错回调
     */
    void onError(String errorMsg);


}
