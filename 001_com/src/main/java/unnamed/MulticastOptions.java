package unnamed;

import java.net.InetAddress;

/**
 * Settings for multicasting messages: target group address, its port, and datagram size cap.
 */
public interface MulticastOptions {
    /**
     * @return the group to which to multicast the messages.
     */
    InetAddress getGroup();

    /**
     * @return the port of the group to which to multicast the messages.
     */
    int getPort();

    /**
     * @return the maximum number of bytes of a datagram.
     */
    int getMaxDatagramBytes();
}
