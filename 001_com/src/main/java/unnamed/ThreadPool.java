/*
 * Contract for a worker pool that accepts Runnable tasks through dispatch, which returns a
 * boolean. It reports total and idle thread counts and whether threads are low. Its join method
 * may block and throw InterruptedException.
 */
package unnamed;

public interface ThreadPool {
    public boolean dispatch(Runnable task);

    public int getIdleThreads();

    public int getThreads();

    public boolean isLowOnThreads();

    public void join() throws InterruptedException;

    /**
     * Adds readable and settable minimum and maximum thread counts to the base contract and
     * re-declares the inherited methods.
     */
    public static interface ConfigurableThreadPool
    extends ThreadPool {
        @Override
        public boolean dispatch(Runnable task);

        @Override
        public int getIdleThreads();

        public int getMaxThreads();

        public int getMinThreads();

        @Override
        public int getThreads();

        @Override
        public boolean isLowOnThreads();

        @Override
        public void join() throws InterruptedException;

        public void setMaxThreads(int maxThreads);

        public void setMinThreads(int minThreads);
    }
}
