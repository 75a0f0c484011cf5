package unnamed;

/** The activity an {@link ActivityAware} follows, as handed to it; its callers only name it. */
public interface ActivityPluginBinding {
}
