package unnamed;

/**
 * Base of the SDK's constant holders (NetworkConstants); it adds nothing of its own.
 */
public class BaseConstants {
}
