/*
 * Receives HttpSessionBindingEvent callbacks when a value is bound to or unbound from a session.
 */
package unnamed;

import java.util.EventListener;

import javax.servlet.http.HttpSessionBindingEvent;

public interface SessionValueListener extends EventListener {
    void valueBound(HttpSessionBindingEvent event);

    void valueUnbound(HttpSessionBindingEvent event);
}
