package unnamed;

/** One big-room message a {@link RoomMessageListener} receives; its callers only name it. */
public interface BigRoomMessage {
}
