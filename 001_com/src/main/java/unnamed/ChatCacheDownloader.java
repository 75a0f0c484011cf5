/*
 * Downloads a live class's chat replay once and caches it as a JSON text file under the app's
 * internal path, named after the class ID. startDown returns early when that file already exists.
 * Otherwise it builds a ChatDataRequest whose callback supplies both IDs. When the result is a
 * non-empty list, the callback serializes it with Gson and writes it to the file.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

/**
 * 直播时 聊天回放下载
 */

public class ChatCacheDownloader {

    private String webcastId; //课堂ID
    private String reliveId; // 直播间id
    private Context context;

    /**
     * 直播回放下载文件
     *
     * @param context
     * @param webcastId 课堂ID
     * @param reliveId  直播间id
     */
    public ChatCacheDownloader(Context context,String webcastId, String reliveId) {
        this.webcastId = webcastId;
        this.reliveId = reliveId;
        this.context = context;
    }

    /**
     * http请求 获取聊天数据
     */
    public void startDown() {
        // Example: webcastId "123" gives internalPath + "duialiving" + separator +
        // "0/chatcache/123.txt". A null webcastId yields a file named "null.txt".
        final String path = FileUtils3.internalPath + "duialiving" + File.separator + "0/chatcache/" + webcastId + ".txt";

        if (FileUtils3.isFileExsit(path)) {   //本地 存在聊天数据缓存 不重复下载
            return;
        }
        new ChatDataRequest(new ReplayChatDataCallback() {
            @Override
            public String getreLiveId() {
                return reliveId;
            }

            @Override
            public String getwebcastId() {
                return webcastId;
            }

            @Override
            public void chatDataOK(Object object) {
                if (object == null) {
                    return;
                }
                List chatBeen = (List) object;
                if (chatBeen == null || chatBeen.size() <= 0) {
                    return;
                }
                String json = new Gson().toJson(chatBeen);
                // The file is checked again because the response arrives later, and another
                // download for the same class may have created the file in the meantime.
                boolean fileExists = FileUtils3.isFileExsit(path);
                if (!fileExists) {
                    FileUtils3.writeFileFromString(path, json, false);
                }

            }

            // Failures are ignored. No file is written, so a later startDown call will request the
            // data again.
            @Override
            public void chatDataFaile(Object object, int errorType) {
            }

        }, context).postHttpGetChatData(0);
    }
}
