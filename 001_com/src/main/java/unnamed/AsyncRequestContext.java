package unnamed;

import javax.servlet.ServletException;

/**
 * Controls one asynchronous request: its timeout, dispatch targets, listeners and completion.
 */
public interface AsyncRequestContext {
  public void setTimeout(long timeout);
  boolean hasOriginalRequestAndResponse();
  AsyncRequest getRequest();
  AsyncResponse getResponse();
  void dispatch(String path);
  void dispatch(DispatchTarget target, String path);
  void dispatch();
  void complete();
  <T extends AsyncListener> T createListener(Class<T> clazz) throws ServletException;
  void addListener(AsyncListener listener);
  void addListener(AsyncListener listener, AsyncRequest request, AsyncResponse response);
  long getTimeout();
  void start(Runnable run);
}
