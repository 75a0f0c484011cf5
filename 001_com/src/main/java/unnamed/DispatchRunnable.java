/*
 * Runnable that, when run, passes its stored message to its dispatcher's handling method.
 */
package unnamed;

class DispatchRunnable implements Runnable {
    final MessageDispatcher owner;
    final Message2 request;

    DispatchRunnable(MessageDispatcher messageDispatcher, Message2 message2) {
        this.owner = messageDispatcher;
        this.request = message2;
    }

    @Override
    public void run() {
        MessageDispatcher.access$12300(this.owner, this.request);
    }
}
