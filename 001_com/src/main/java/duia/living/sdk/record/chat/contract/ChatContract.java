package duia.living.sdk.record.chat.contract;

import java.util.List;

import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.record.play.contract.Contract;

/**
 * The replay's chat (RecordChatFragment) as the replay tells it its lines: the whole set once it
 * is loaded, the set for the new place after a seek, or one line as the replay passes it.
 */
public interface ChatContract {

    interface ChatImpl {

        void notifyChatDataByComplete(List<DuiaChatMessage> messages);

        void notifyChatDataBySeenk(List<DuiaChatMessage> messages, Contract.PlayModel playMode);

        void notifyChatDataOneByOne(DuiaChatMessage messages);
    }
}
