package unnamed;

/**
 * Address of the CC classroom API; InteractManager sets it from the room's domain when a room is joined.
 */
public class ApiConfig {
    public static String baseUrl;
}
