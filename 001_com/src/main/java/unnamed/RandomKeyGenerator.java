package unnamed;

/**
 * The one-use key HttpRequestSender encrypts a request body with: 32 random characters, the first
 * 16 the AES key and the other 16 the IV.
 */
public class RandomKeyGenerator {

    public static String generateKey() {
        return QuickLoginKeyGenerator.generate() + QuickLoginKeyGenerator.generate();
    }
}
