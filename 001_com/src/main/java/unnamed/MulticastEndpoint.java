package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Simple class for containing
 * multicast end point information
 */
public class MulticastEndpoint implements MulticastOptions {

    private InetAddress group;
    private int port;
    private int maxDatagramBytes;

    /**
     * Construct a new MulticastEndpoint with the given
     * details.
     * 
     * @param address Multicast address, either in String or InetAddress
     *            form.
     * @param port port to use.
     * @throws UnknownHostException for an invalid address.
     */
    public MulticastEndpoint(String address, int port) throws UnknownHostException {
        // Uses the default limit of 640 bytes per datagram.
        this(InetAddress.getByName(address), port, 640);
    }

    /**
     * Construct a new MulticastEndpoint with the given
     * details.
     * 
     * @param address Multicast address, either in String or InetAddress
     *            form.
     * @param port port to use.
     * @param maxDatagramBytes The maximum size of datagrams to accept on
     *            this endpoint.
     * @throws UnknownHostException for an invalid address.
     */
    public MulticastEndpoint(String address, int port, int maxDatagramBytes)
            throws UnknownHostException {
        // InetAddress.getByName resolves host names as well as literal addresses, so this may
        // block on a lookup.
        this(InetAddress.getByName(address), port, maxDatagramBytes);
    }

    /**
     * Construct a new MulticastEndpoint with the given
     * details.
     *
     * @param address Multicast address.
     * @param port port to use.
     */
    public MulticastEndpoint(InetAddress address, int port) {
        // Uses the same default limit of 640 bytes as the String constructor.
        this(address, port, 640);
    }

    /**
     * Construct a new MulticastEndpoint with the given
     * details.
     *
     * @param address Multicast address.
     * @param port port to use.
     * @param maxDatagramBytes The maximum size of datagrams to accept on
     *            this endpoint.
     */
    public MulticastEndpoint(InetAddress address, int port, int maxDatagramBytes) {
        // The address is stored as given; nothing checks that it is a multicast address.
        this.group = address;
        this.port = port;
        // The size limit is taken as given, with no check on zero or negative values.
        this.maxDatagramBytes = maxDatagramBytes;
    }

    @Override
    public InetAddress getGroup() {
        return group;
    }

    @Override
    public int getMaxDatagramBytes() {
        return maxDatagramBytes;
    }

    @Override
    public int getPort() {
        return port;
    }

    /**
     * Set the group.
     * 
     * @param group multicast address.
     */
    public void setGroup(InetAddress group) {
        this.group = group;
    }

    /**
     * Set the max datagram bytes accepted on this endpoint.
     * 
     * @param maxDatagramBytes max bytes.
     */
    public void setMaxDatagramBytes(int maxDatagramBytes) {
        this.maxDatagramBytes = maxDatagramBytes;
    }

    /**
     * Set the port.
     * 
     * @param port port.
     */
    public void setPort(int port) {
        this.port = port;
    }
}
