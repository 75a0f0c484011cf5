/*
 * Immutable host and port pair, parsed from "host:port" text, equal when the trimmed host and the
 * port match, and convertible to an InetSocketAddress.
 */
package unnamed;

import java.net.InetSocketAddress;

public class HostPort {
    private final String host;
    private final int port;

    public HostPort(String host, int port) {
        if (host == null) {
            throw new IllegalArgumentException("Host is null");
        }
        // The host is stored trimmed, so " a " and "a" give equal values with the same hash.
        this.host = host.trim();
        this.port = port;
    }

    public static HostPort from(String hostPort) {
        // Splits at the first colon: "db:8080" gives host "db" and port 8080, text with no colon
        // gives port 0, and non-numeric or space-padded port text makes parseInt throw
        // NumberFormatException.
        int indexOfColon = hostPort.indexOf(':');
        String host;
        int port;
        if (indexOfColon >= 0) {
            host = hostPort.substring(0, indexOfColon);
            port = Integer.parseInt(hostPort.substring(indexOfColon + 1));
        } else {
            host = hostPort;
            port = 0;
        }

        return new HostPort(host, port);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final HostPort that = (HostPort) other;
        if (!host.equals(that.host)) {
            return false;
        }
        if (port != that.port) {
            return false;
        }
        return true;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public int hashCode() {
        int result = host.hashCode();
        result = 31 * result + port;
        return result;
    }

    public InetSocketAddress toSocketAddress() {
        // This InetSocketAddress constructor tries to resolve the host name and throws
        // IllegalArgumentException for ports outside 0 to 65535.
        return new InetSocketAddress(getHost(), getPort());
    }

    @Override
    public String toString() {
        return host + ':' + port;
    }
}
