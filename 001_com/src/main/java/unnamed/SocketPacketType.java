/*
 * Packet type names plus nested contracts: one dispatches a packet with an acknowledgement
 * callback, the other is a socket that takes text or binary data and reports incoming packets to a
 * listener.
 */
package unnamed;

public interface SocketPacketType {
    /**
     * Seven names in a fixed order: index 0 holds CONNECT and index 6 holds BINARY_ACK.
     */
    public static final String[] EVENT_TYPES = new String[]{"CONNECT", "DISCONNECT", "EVENT", "ACK", "ERROR", "BINARY_EVENT", "BINARY_ACK"};

    public interface PacketHandler {
        void dispatch(SocketPacket packet, AckCallback callback);

        interface AckCallback {
            void call(Object[] args);
        }
    }

    interface Socket2 {
        void setListener(SocketListener listener);
        void add(String data);
        void add(byte[] data);
        void destroy();

        interface SocketListener {
            void onPacket(SocketPacket packet);
        }
    }
}
