// Stand-in for com.bradabex.executor.TaskBlockingQueue (an SDK class that is not in the tree): the work
// queue of a thread pool, here a plain unbounded first-in first-out queue.
package com.bradabex.executor;

import java.util.concurrent.LinkedBlockingQueue;

public class TaskBlockingQueue<E> extends LinkedBlockingQueue<E> {
}
