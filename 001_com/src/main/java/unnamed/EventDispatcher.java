/*
 * Delivers each event to registered listeners held only through weak references, so registering
 * does not keep a listener alive. The copy-on-write list lets dispatch iterate over a snapshot
 * while listeners are added. Cleared references are skipped but never removed.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {

    private CopyOnWriteArrayList<WeakReference<EventListener>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(EventListener listener) {
        if(listener == null){ return; }
        if(listeners!=null){
            // the list holds weak references, so compare the referents
            for (WeakReference<EventListener> iter : listeners) {
                // The same instance is already registered, so no duplicate entry is added.
                if (iter.get() == listener) { return; }
            }
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void dispatchEvent(BaseReportItem event) {
        if(listeners != null){
            for (WeakReference<EventListener> iter : listeners) {
                EventListener eventListener = iter.get();
                if (eventListener != null)
                    eventListener.onEvent(event);
            }
        }
    }
}
