package unnamed;

import android.content.Context;

/**
 * Fetches a Gensee replay's chat for ChatCacheDownloader and hands it to the callback. The Gensee
 * VOD service is not reachable from this build (see the VodDownLoader stand-in), so the request
 * is answered as failed (code 1: no answer from the service).
 */
public class ChatDataRequest {
    private final ReplayChatDataCallback callback;
    private final Context context;

    public ChatDataRequest(ReplayChatDataCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void postHttpGetChatData(int type) {
        callback.chatDataFaile(null, 1);
    }
}
