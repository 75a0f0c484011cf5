package duia.living.sdk.living.play.manager;

import duia.living.sdk.core.model.LivingSendGiftEntity;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The live room's gift notices, one at a time: a gift from the chat (DuiaChatPresenter.treatGiftShow)
 * is shown at once when none is showing, else it waits in the queue (at most 150; more are dropped).
 * When the shown gift's animation has ended, resumeGift(1) shows the next one.
 */
public class LivingGiftNoticeManager {

    private static final int MAX_QUEUED = 150;

    /** Told to show one gift. */
    public interface NotiGiftShowLisenter {
        void showGift(LivingSendGiftEntity entity);
    }

    private static class NoticeGift {
        final LivingSendGiftEntity entity;
        final NotiGiftShowLisenter lisenter;

        NoticeGift(LivingSendGiftEntity entity, NotiGiftShowLisenter lisenter) {
            this.entity = entity;
            this.lisenter = lisenter;
        }
    }

    /** The gifts waiting to be shown. */
    public static final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();
    private static boolean showing;

    public static synchronized void produceGift(LivingSendGiftEntity entity, NotiGiftShowLisenter lisenter) {
        if (queue.size() >= MAX_QUEUED) {
            return;
        }
        queue.offer(new NoticeGift(entity, lisenter));
        if (!showing) {
            showNext();
        }
    }

    /** The shown gift is done; code 1 goes on with the next one. */
    public static synchronized void resumeGift(int code) {
        showing = false;
        if (code == 1) {
            showNext();
        }
    }

    public static synchronized void destroy() {
        queue.clear();
        showing = false;
    }

    private static void showNext() {
        Object next = queue.poll();
        if (next instanceof NoticeGift) {
            showing = true;
            NoticeGift gift = (NoticeGift) next;
            gift.lisenter.showGift(gift.entity);
        }
    }
}
