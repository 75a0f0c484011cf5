package duia.living.sdk.living.chat.view.autorecycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat list: start scrolls to the newest message after a batch is added (at once for the
 * first batch, gliding after), and tells its listener when the scroll has ended; stop drops the
 * scroll that is pending or running.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /** Told true when the list has scrolled to the message it was started for. */
    public interface ScrollAnimListener {
        void scrollAnimListener(boolean isAnimEnd);
    }

    /** The message count the list has scrolled to. */
    private int index;
    private boolean scrolling;
    private ScrollAnimListener scrollAnimListener;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (index > 0) {
                scrolling = true;
                smoothScrollToPosition(index - 1);
            }
        }
    };

    public AutoPollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AutoPollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollAnimListener(ScrollAnimListener scrollAnimListener) {
        this.scrollAnimListener = scrollAnimListener;
    }

    /**
     * @param isFirst    the first batch: shown at once, without gliding
     * @param count      how many messages the batch added
     * @param totalSize  how many messages the list holds now
     * @param isLoadMore whether older messages may still be pulled in above
     */
    public void start(boolean isFirst, int count, int totalSize, boolean isLoadMore) {
        index = totalSize;
        removeCallbacks(scrollTask);
        if (isFirst) {
            if (totalSize > 0) {
                scrollToPosition(totalSize - 1);
            }
            if (scrollAnimListener != null) {
                scrollAnimListener.scrollAnimListener(true);
            }
        } else {
            post(scrollTask);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && scrolling) {
            scrolling = false;
            if (scrollAnimListener != null) {
                scrollAnimListener.scrollAnimListener(true);
            }
        }
    }

    public void resetIndex(int index) {
        this.index = index;
    }

    /** Drops the pending and the running scroll. */
    public void stop() {
        removeCallbacks(scrollTask);
        scrolling = false;
        stopScroll();
    }

    public void stopForDestroy() {
        stop();
        scrollAnimListener = null;
    }
}
