package unnamed;

/**
 * Base of the bang module's repositories (BangRepository, KeTangRepository); it adds nothing they
 * call.
 */
public class BangBaseRepository {
}
