/*
 * Wraps an idle handler and its ThreadUtils owner as a Runnable. Running it passes both to a
 * static ThreadUtils method, which does all of the work.
 */
package unnamed;

import android.os.MessageQueue;

final class IdleHandlerRunnable implements Runnable {
  private final ThreadUtils owner;
  private final MessageQueue.IdleHandler idleHandler;

  private IdleHandlerRunnable(ThreadUtils owner, MessageQueue.IdleHandler idleHandler) {
    this.owner = owner;
    this.idleHandler = idleHandler;
  }

  /**
   * Gives callers a Runnable without exposing the private constructor.
   */
  public static Runnable create(ThreadUtils owner, MessageQueue.IdleHandler idleHandler) {
    return new IdleHandlerRunnable(owner, idleHandler);
  }

  @Override public final void run() {
    ThreadUtils.access$12000(owner, idleHandler);
  }
}
