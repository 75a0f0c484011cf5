package unnamed;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

/**
 * Abstracted swipe state listener.
 */
public interface SwipeStateListener {
    /**
     * Consumer has been attached to wrapper.
     *
     * @param wrapper  swipe wrapper
     * @param consumer swipe consumer
     */
    void onConsumerAttachedToWrapper(SmartSwipeWrapper wrapper, SwipeConsumer consumer);

    /**
     * Consumer has been detached from wrapper.
     *
     * @param wrapper  swipe wrapper
     * @param consumer swipe consumer
     */
    void onConsumerDetachedFromWrapper(SmartSwipeWrapper wrapper, SwipeConsumer consumer);

    /**
     * Notified when swipe processing is started.
     *
     * @param wrapper        swipe wrapper
     * @param consumer       swipe consumer
     * @param absOrientation the actual orientation
     */
    void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int absOrientation);

    /**
     * Notified when the swipe action is processing.
     *
     * @param wrapper        swipe wrapper
     * @param consumer       swipe consumer
     * @param absOrientation the actual orientation
     * @param byUser         true for process started by user; otherwise caused by scroller
     * @param progress       progress
     */
    void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int absOrientation, boolean byUser, float progress);

    /**
     * Notified when the swipe is released.
     *
     * @param wrapper        swipe wrapper
     * @param consumer       swipe consumer
     * @param absOrientation the actual orientation
     * @param velocityX      X velocity
     * @param velocityY      Y velocity
     * @param dragDistance   drag distance
     */
    void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int absOrientation, float velocityX, float velocityY, float dragDistance);

    /**
     * Notified when swipe is opened.
     *
     * @param wrapper        swipe wrapper
     * @param consumer       swipe consumer
     * @param absOrientation the actual orientation
     */
    void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int absOrientation);

    /**
     * Notified when swipe is closed.
     *
     * @param wrapper        swipe wrapper
     * @param consumer       swipe consumer
     * @param absOrientation the actual orientation
     */
    void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int absOrientation);

    /**
     * Notified when swipe state has been changed.
     *
     * @param wrapper      swipe wrapper
     * @param consumer     swipe consumer
     * @param oldState     from state
     * @param newState     to state
     * @param progress     movement progress
     */
    void onSwipeStateChanged(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int oldState, int newState, float progress);
}
