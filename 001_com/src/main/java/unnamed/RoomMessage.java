package unnamed;

/** One room message a {@link RoomMessageListener} receives; its callers only name it. */
public interface RoomMessage {
}
