/*
 * Maps event names to queues of callbacks and, on emit, first tells an optional catch-all listener
 * the event name and then calls each callback of that event in registration order. Callbacks are
 * added with on or once, where once wraps the callback so it removes itself before running. The
 * off overloads remove one callback, one event's queue, or all events. Concurrent collections let
 * registration, removal and emission come from different threads, and a callback may remove itself
 * during emit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

/**
 * 类描述：<br> 实现一个事件发射器，用于发出有用类型名称的事件，并使用一些参数。<br>
 */
public class EventEmitter {

    private ConcurrentMap<String, ConcurrentLinkedQueue<EventCallback>> listenersByEvent = new ConcurrentHashMap<>();
    private AllEventListener allEventListener;

    public interface EventCallback {
        void call(Object... args);
    }

    /**
     * Also matches a once-wrapper around the given callback, so off(event, original) removes a
     * callback that was registered through once.
     */
    private static boolean sameAs(EventCallback a, EventCallback b) {
        if (a.equals(b)) {
            return true;
        }

        if (b instanceof OnceListener) {
            return a.equals(((OnceListener) b).listener);
        }

        return false;
    }

    private class OnceListener implements EventCallback {
        public final String event;
        public final EventCallback listener;

        public OnceListener(String event, EventCallback listener) {
            this.event = event;
            this.listener = listener;
        }

        @Override
        public void call(Object... args) {
            // Removal comes first, so if the callback emits the same event again it is not run a
            // second time.
            off(event, this);
            listener.call(args);
        }
    }

    public EventEmitter emit(String event, Object... args) {
        // Read into a local so that a concurrent setAllEventListener(null) cannot clear the field
        // between the null check and the call.
        AllEventListener allEventListener = this.allEventListener;
        if (allEventListener != null) {
            allEventListener.call(event);
        }

        ConcurrentLinkedQueue<EventCallback> callbacks = listenersByEvent.get(event);
        if (callbacks != null) {
            for (EventCallback callback : callbacks) {
                callback.call(args);
            }
        }
        return this;
    }

    public boolean hasListeners(String event) {
        ConcurrentLinkedQueue<EventCallback> listeners = listenersByEvent.get(event);
        return listeners != null && !listeners.isEmpty();
    }

    public List<EventCallback> listeners(String event) {
        ConcurrentLinkedQueue<EventCallback> lis = listenersByEvent.get(event);
        // Returns a snapshot copy, so editing the list leaves registrations untouched; an unknown
        // event yields an empty list.
        return lis != null ? new ArrayList<>(lis) : new ArrayList<EventCallback>(0);
    }

    public EventEmitter off() {
        listenersByEvent.clear();
        return this;
    }

    public EventEmitter off(String event) {
        listenersByEvent.remove(event);
        return this;
    }

    public EventEmitter off(String event, EventCallback listener) {
        ConcurrentLinkedQueue<EventCallback> listeners = listenersByEvent.get(event);
        if (listeners != null) {
            Iterator<EventCallback> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                EventCallback next = iterator.next();
                if (sameAs(listener, next)) {
                    iterator.remove();
                    // Only the first match is removed, so a callback added twice needs two calls
                    // to off.
                    break;
                }
            }
        }
        return this;
    }

    public EventEmitter on(String event, EventCallback listener) {
        ConcurrentLinkedQueue<EventCallback> listeners = listenersByEvent.get(event);
        if (listeners == null) {
            ConcurrentLinkedQueue<EventCallback> newListeners = new ConcurrentLinkedQueue<>();
            // If another thread stored a queue first, putIfAbsent returns that queue and it is
            // used instead, so no registration is lost to an overwrite.
            listeners = listenersByEvent.putIfAbsent(event, newListeners);
            if (listeners == null) {
                listeners = newListeners;
            }
        }

        listeners.add(listener);
        return this;
    }

    public EventEmitter once(String event, EventCallback listener) {
        OnceListener onceListener = new OnceListener(event, listener);
        return on(event, onceListener);
    }

    public void setAllEventListener(AllEventListener allEventListener) {
        this.allEventListener = allEventListener;
    }

    public interface AllEventListener {
        void call(String event);
    }

}
