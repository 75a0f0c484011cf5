/*
 * Server side of an HTTP connection. A request is received as a header and then its entity, and a
 * response is sent as a header and then its entity; both response methods take an
 * HttpRequest-typed value. flush pushes buffered output.
 */
package unnamed;

import com.hd.http.HttpException;

import java.io.IOException;

public abstract interface HttpServerConnection
  extends HttpConnection
{
  @Override
  public abstract void close()
    throws IOException;

  public abstract void flush()
    throws IOException;

  @Override
  public abstract HttpMetrics getMetrics();

  @Override
  public abstract int getSocketTimeout();

  @Override
  public abstract boolean isOpen();

  @Override
  public abstract boolean isStale();

  public abstract void receiveRequestEntity(HttpRequestEntity request)
    throws HttpException, IOException;

  public abstract HttpRequestHeader receiveRequestHeader()
    throws HttpException, IOException;

  public abstract void sendResponseEntity(HttpRequest response)
    throws HttpException, IOException;

  public abstract void sendResponseHeader(HttpRequest response)
    throws HttpException, IOException;

  @Override
  public abstract void setSocketTimeout(int timeout);

  @Override
  public abstract void shutdown()
    throws IOException;
}
