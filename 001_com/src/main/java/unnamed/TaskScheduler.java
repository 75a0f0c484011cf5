/*
 * Declares configuration through a SchedulerConfig, scheduling after a delay, start and stop.
 */
package unnamed;

/**
 * 任务调度
 */
public interface TaskScheduler {

    void init(SchedulerConfig config);

    void schedule(long delay);

    void start();

    void stop();


}
