package duia.living.sdk.record.chat.kit;

import java.util.ArrayList;
import java.util.List;

import duia.living.sdk.chat.tools.DuiaChatMessage;
import duia.living.sdk.record.play.contract.Contract;
import duia.living.sdk.record.play.playerkit.RecordDataBuilder;

/**
 * Links the replay's chat lines to its play time. The kit passes the replay's lines and their
 * times (milliseconds, sorted, one time per line) with each tick of the play time: while playing
 * on, each line whose time was passed since the last tick goes into the chat pool (the pool shows
 * it and flies it as a danmu); after a seek the pool is laid out again with the lines said before
 * the new place (the last of them, as many as the pool holds).
 */
public class RecordChatTimeLinkerKit {

    private final RecordChatPoolManager poolManager;
    /** The play time (ms) up to which lines have gone into the pool; -1 before the first tick. */
    private long linkedTime = -1;

    public RecordChatTimeLinkerKit(RecordChatPoolManager poolManager) {
        this.poolManager = poolManager;
    }

    public void linkChatMessage(long time, Contract.PlayModel playModel, RecordDataBuilder dataBuilder,
                                List<DuiaChatMessage> chatEntities, List<String> chatTimes) {
        if (poolManager == null || chatEntities == null || chatTimes == null) {
            return;
        }
        int count = Math.min(chatEntities.size(), chatTimes.size());
        if (playModel == Contract.PlayModel.PLAY_SEEKTOUCH || linkedTime < 0 || time < linkedTime) {
            List<DuiaChatMessage> before = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                if (timeOf(chatTimes.get(i)) <= time) {
                    before.add(chatEntities.get(i));
                }
            }
            int keep = Math.min(before.size(), poolManager.getPOOLMaxNum());
            poolManager.cleanPool(new ArrayList<>(before.subList(before.size() - keep, before.size())));
        } else {
            for (int i = 0; i < count; i++) {
                long lineTime = timeOf(chatTimes.get(i));
                if (lineTime > linkedTime && lineTime <= time) {
                    poolManager.addMessageToPool(chatEntities.get(i));
                }
            }
        }
        linkedTime = time;
    }

    private static long timeOf(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
