package unnamed;

import com.bokecc.sskt.base.bean.ChatPublic;

import java.util.ArrayList;

/**
 * The chat messages of a room so far, oldest first.
 */
public class ChatHistory {
    private ArrayList<ChatPublic> chatHistoryData;

    public void setChatHistoryData(ArrayList<ChatPublic> chatHistoryData) {
        this.chatHistoryData = chatHistoryData;
    }
}
