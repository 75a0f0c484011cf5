/*
 * Jetty lifecycle component that issues session ids and keeps track of live HttpSession objects. A
 * new id is derived from the request and a creation time, and idInUse checks whether an id is
 * already taken. Ids can be mapped to cluster and node forms, the latter also using the request.
 * Sessions are registered and unregistered through addSession and removeSession.
 */
package unnamed;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.util.component.LifeCycle;

/**
 * SessionManager
 * <p>
 * Creates and tracks session ids.
 */
public interface SessionManager extends LifeCycle {

    String getWorkerName();

    String getClusterId(String id);

    String getNodeId(String id, HttpServletRequest request);

    void invalidateAll(String id);

    void addSession(HttpSession session);

    void removeSession(HttpSession session);

    String newSessionId(HttpServletRequest request, long created);

    boolean idInUse(String sessionId);

    /**
     * These members are redeclared from LifeCycle without changing their signatures, so
     * implementations follow Jetty's start, stop and state-query contract.
     */
    @Override
    void start() throws Exception;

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

    @Override
    void addLifeCycleListener(LifeCycle.Listener listener);

    @Override
    void removeLifeCycleListener(LifeCycle.Listener listener);
}
