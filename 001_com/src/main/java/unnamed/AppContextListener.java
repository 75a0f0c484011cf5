/*
 * Listener contract receiving servlet context initialization and destruction events.
 */
package unnamed;

import java.util.EventListener;

import javax.servlet.ServletContextEvent;

public interface AppContextListener extends EventListener {
  void contextInitialized(ServletContextEvent pTce);

  void contextDestroyed(ServletContextEvent pTce);
}
