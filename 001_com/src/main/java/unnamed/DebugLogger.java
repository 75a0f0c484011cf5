package unnamed;

/**
 * The classroom SDK's log helper under the name the document drawing uses; the same as Logger3.
 */
public class DebugLogger extends Logger3 {
}
