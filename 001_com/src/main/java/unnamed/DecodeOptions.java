package unnamed;

/**
 * The options a {@link ResourceDecoder} is given with each decode; the decoders here use none of them.
 */
public final class DecodeOptions {
}
