package unnamed;

/** What a {@link PluginBridge} tells about itself; its callers only name it. */
public interface PluginInfo {
}
