package unnamed;

/** One room user a {@link RoomMessageListener} is told about; its callers only name it. */
public interface RoomUser {
}
