/*
 * Runs a ThrowingTask as a Runnable, passing any Exception from perform to ErrorReporter instead
 * of rethrowing it.
 */
package unnamed;

 final class QuietRunnable implements Runnable {
    final ThrowingTask delegate;

     QuietRunnable(ThrowingTask delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        try {
            this.delegate.perform();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

    }
}
