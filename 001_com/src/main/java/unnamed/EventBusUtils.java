/*
 * Thin wrappers over EventBus.getDefault(). register and unregister check the current state first,
 * so repeated calls do nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 默认实例的注册与发送。
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber is registered twice, and this check avoids that.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
