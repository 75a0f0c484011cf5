/*
 * Contract for chat history keyed by class id: read a class and user's local messages or fetch
 * them over the network, both reporting through a ChatDataCallback, and save a whole message list
 * for a class.
 */
package unnamed;

import android.content.Context;

import com.evdanix.downtool.gensee.downchat.castchatbiz.vod.VodChatMessageItem;

import java.util.ArrayList;

public interface ChatDataSource {

    /**
     * 获取本地聊天数据
     *
     * @param callback 结果回调
     */
    void getOffLineChatData(String classId, String userId, ChatDataCallback callback);

    /**
     * 网络获取聊天数据
     */
    void postHttpGetChatData(final String classId, final String userId, Context context, ChatDataCallback callback);

    /**
     * 保存聊天数据
     *
     * @param saveList 所有的聊天记录数据
     */
    void saveChatData(String classId, ArrayList<VodChatMessageItem> saveList);

}
