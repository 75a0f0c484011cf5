/*
 * Contract for switching a component's debug mode on or off.
 */
package unnamed;

public interface DebugConfig {
    void setDebug(boolean debug);
}
