package duia.living.sdk.chat.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the chat list (DuiaChatMessageAdapter): those shown, in order, and those that
 * came while the reader was scrolled away from the newest (unread), which join the shown ones
 * when the reader goes back to the bottom.
 */
public class DuiaConversation {

    /** Messages per page; the list keeps fewer than 500 before it is trimmed, so page 1 is all. */
    private static final int PAGE_SIZE = 500;

    private List<DuiaChatMessage> messageList = new ArrayList<>();
    private final List<DuiaChatMessage> unReadList = new ArrayList<>();

    public List<DuiaChatMessage> getMessageList() {
        return messageList;
    }

    /** The newest page * PAGE_SIZE messages, oldest first. */
    public List<DuiaChatMessage> getMessageList(int page) {
        int from = Math.max(0, messageList.size() - page * PAGE_SIZE);
        return new ArrayList<>(messageList.subList(from, messageList.size()));
    }

    public int messageSize() {
        return messageList.size();
    }

    public void addAppendDatas(List<DuiaChatMessage> list) {
        messageList.addAll(list);
    }

    public void set(List<DuiaChatMessage> list) {
        messageList = list;
    }

    public void addUnReadMessages(List<DuiaChatMessage> list) {
        unReadList.addAll(list);
    }

    /** How many messages wait unread. */
    public int getUnReadMessage() {
        return unReadList.size();
    }

    public List<DuiaChatMessage> getUnReadMessageDatas() {
        return new ArrayList<>(unReadList);
    }

    public void markAllMessageRead() {
        unReadList.clear();
    }

    public void cleanForDestroy() {
        messageList.clear();
        unReadList.clear();
    }
}
