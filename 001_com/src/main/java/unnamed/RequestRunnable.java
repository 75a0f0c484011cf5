/*
 * When run, passes its dispatcher and pending request to a static MessageDispatcher helper.
 */
package unnamed;

class RequestRunnable implements Runnable {
    final MessageDispatcher host;
    final PendingRequest request;

    RequestRunnable(MessageDispatcher host, PendingRequest request) {
        this.host = host;
        this.request = request;
    }

    @Override
    public void run() {
        MessageDispatcher.access$12400(host, request);
    }
}
