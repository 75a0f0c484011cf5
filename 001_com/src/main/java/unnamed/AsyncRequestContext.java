/*
 * Declares the operations of an asynchronous servlet request: reaching its request and response,
 * setting and reading a timeout, dispatching to a path or another context, completing, creating
 * and registering listeners, and running a task.
 */
package unnamed;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import javax.servlet.ServletException;

public interface AsyncRequestContext {
  public void setTimeout(long timeout);
  boolean hasOriginalRequestAndResponse();
  ServletRequest getRequest();
  ServletResponse getResponse();
  void dispatch(String path);
  void dispatch(ServletContext target, String path);
  void dispatch();
  void complete();
  <T extends AsyncListener> T createListener(Class<T> clazz) throws ServletException;
  void addListener(AsyncListener listener);
  void addListener(AsyncListener listener, ServletRequest request, ServletResponse response);
  long getTimeout();
  void start(Runnable run);
}
