/*
 * Receives an HttpCall's outcome: a failure throwable or an HttpResponse3.
 */
package unnamed;

public interface ClassroomHttpCallback {
    void onFailure(HttpCall call, Throwable t);
    void onResponse(HttpCall call, HttpResponse3 response);
}
