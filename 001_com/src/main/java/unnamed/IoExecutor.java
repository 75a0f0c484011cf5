/*
 * A process-wide executor that hands every task to one shared thread pool, which is created the
 * first time getInstance is called. The pool has no core threads and uses a SynchronousQueue, so
 * each task goes straight to an idle worker or to a new thread named io-pool-N. Under load the
 * number of threads has no fixed limit.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Io线程池
 */
public class IoExecutor implements Executor {
  private final ThreadPoolExecutor executor;

  private IoExecutor() {
    executor =
        new ThreadPoolExecutor(
            // 初始最小0个线程
            0,
            // 全部使用非核心线程
            Integer.MAX_VALUE,
            // 非核心线程60秒不活跃， 销毁
            60L,
            TimeUnit.SECONDS,
            // 同步队列
            // 当前没有线程空闲，会在队列中阻塞等待，然后新创建线程处理
            new SynchronousQueue<>(),
            new com.google.common.util.concurrent.ThreadFactoryBuilder().setNameFormat("io-pool-%d").build());
  }

  public static IoExecutor getInstance() {
    return SingletonHolder.instance;
  }

  private static class SingletonHolder {
    private static IoExecutor instance = new IoExecutor();
  }

  @Override
  public void execute(@NonNull Runnable command) {
    executor.execute(command);
  }
}
