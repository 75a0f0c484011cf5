package unnamed;

/**
 * A player engine behind the player, as {@link PlayerAdapterFactory} picks it.
 */
public interface MediaPlayerAdapter {
}
