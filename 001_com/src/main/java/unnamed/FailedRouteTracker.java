/*
 * Remembers routes whose connections failed so callers can postpone them, and forgets a route once
 * it connects; every method synchronizes on the tracker.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FailedRouteTracker {
    private final Set<com.bokecc.okhttp.q> routes = new LinkedHashSet<>();

    public synchronized void connected(com.bokecc.okhttp.q route) {
        routes.remove(route);
    }

    public synchronized void failed(com.bokecc.okhttp.q route) {
        routes.add(route);
    }

    public synchronized boolean shouldPostpone(com.bokecc.okhttp.q route) {
        return routes.contains(route);
    }
}
