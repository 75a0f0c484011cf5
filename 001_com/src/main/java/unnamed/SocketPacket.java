package unnamed;

/** One decoded socket packet of a {@link SocketPacketType} handler; its callers only name it. */
public interface SocketPacket {
}
