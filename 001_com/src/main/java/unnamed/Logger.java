package unnamed;

/**
 * The classroom SDK's log helper under the name the request callbacks use; the same as Logger3.
 */
public class Logger extends Logger3 {
}
