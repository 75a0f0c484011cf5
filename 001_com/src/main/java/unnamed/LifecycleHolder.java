package unnamed;

/** The lifecycle a {@link FlowAdapter} flow is tied to; its callers only name it. */
public interface LifecycleHolder {
}
