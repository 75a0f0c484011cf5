/*
 * Callback handed a log message string through onLogHook.
 */
package unnamed;

public interface LogHook {
    void onLogHook(String message);
}
