package unnamed;

/**
 * What a streaming room reports about itself when it changes.
 */
public class RoomInfo {
}
