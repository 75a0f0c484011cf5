package unnamed;

/** Receives the answer of a {@link PluginBridge} asynchronous request; its callers only name it. */
public interface PluginCallback {
}
