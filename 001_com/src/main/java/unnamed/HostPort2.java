/*
 * Splits a "host:port" string at its last colon into a host and a port, falling back to a default
 * port, and can turn the result into an InetSocketAddress.
 */
package unnamed;

import java.net.InetSocketAddress;

/**
 * 地址对象
 *
 */
public final class HostPort2 {

    private String host;
    private int port;

    public HostPort2(String h, int port) {
        this.host = h;
        this.port = port;
    }

    public static InetSocketAddress toSocketAddress(String hostPort, int defaultPort) {
        HostPort2 hp = parse(hostPort, defaultPort);
        return new InetSocketAddress(hp.getHost(), hp.getPort());
    }

    public static HostPort2 parse(String hostPort, int defaultPort) {
        String h = hostPort;
        // The last colon is used, so "h:80" gives host "h" and port 80; with no colon the whole
        // string is the host and defaultPort is kept.
        int i = h.lastIndexOf(":");
        if (i != -1) {
            h = hostPort.substring(0, i);
            try {
                int p = Integer.parseInt(hostPort.substring(i + 1));
                // A non-numeric or non-positive part keeps defaultPort: "h:x" and "h:0" both give
                // host "h" with defaultPort.
                if (p > 0) {
                    defaultPort = p;
                }
            } catch (NumberFormatException e) {
            }
        }
        return new HostPort2(h, defaultPort);
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    @Override
    public String toString() {
        // A port of zero or less prints the host alone.
        if (port > 0) {
            return host + ":" + port;
        }
        return host;
    }

}
