package unnamed;

/**
 * The settings a TaskScheduler is initialised with (only the type is named by its callers).
 */
public interface SchedulerConfig {
}
