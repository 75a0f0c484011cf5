package unnamed;

import org.eclipse.jetty.util.component.LifeCycle;

/**
 * <p>A container for handler instances</p>
 */
public interface HandlerContainer
    extends LifeCycle
{
    /**
     * @return all contained handler instances
     */
    ChildHandler[] getHandlers();

    /**
     * @return the contained child handler instances
     */
    ChildHandler[] getChildHandlers();

    /**
     * @return all contained handler instances that are or extend/implement the given byclass
     */
    ChildHandler[] getChildHandlersByClass(Class<?> byclass);

    /**
     * @return the first contained handler that is or extend/implement the given byclass
     * @param <T> the type of the class
     * @param byclass the class to check against
     */
    <T extends ChildHandler> T getChildHandlerByClass(Class<T> byclass);

    /**
     * These lifecycle methods restate LifeCycle with the same signatures and add no
     * contract here.
     */
    @Override
    void start() throws Exception;

    /**
     * start and stop may throw any checked Exception, which callers must catch or declare.
     */
    @Override
    void stop() throws Exception;

    @Override
    boolean isRunning();

    @Override
    boolean isStarted();

    @Override
    boolean isStarting();

    @Override
    boolean isStopping();

    @Override
    boolean isStopped();

    @Override
    boolean isFailed();

    /**
     * Listeners are of type LifeCycle.Listener, shared with the parent interface.
     */
    @Override
    void addLifeCycleListener(LifeCycle.Listener listener);

    @Override
    void removeLifeCycleListener(LifeCycle.Listener listener);
}
