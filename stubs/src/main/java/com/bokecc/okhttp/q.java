// Stand-in for the CC (bokecc) SDK's repackaged OkHttp route under its shrunk name (com.bokecc.okhttp.q; the SDK's
// binary is not served here): the route of a connection (address, proxy, socket address), held as a served
// okhttp3.Route; routes are equal when those are, which is all the callers (sets of failed routes) use.
package com.bokecc.okhttp;

public final class q {

    private final okhttp3.Route route;

    public q(okhttp3.Route route) {
        this.route = route;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof q && ((q) other).route.equals(route);
    }

    @Override
    public int hashCode() {
        return route.hashCode();
    }
}
