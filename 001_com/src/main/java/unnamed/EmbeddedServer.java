/*
 * Contract for a server run inside the process: connectors are added and removed by host and port,
 * servlets are registered by path spec, and a thread pool can be supplied.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * 嵌入式服务器
 */
public interface EmbeddedServer {

    public int addConnector(String host, int port) throws IOException;

    public void registerServlet(String pathSpec, ServletHolder servletHolder);

    public void removeConnector(String host, int port);

    public void setExecutorService(ExecutorService executorService);

    void startIfNotRunning();

    void stopIfRunning();
}
