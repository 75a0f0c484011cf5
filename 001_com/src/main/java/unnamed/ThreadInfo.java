package unnamed;

/** The set-up a {@link DexClassLoaderBase} loader is made with; its callers only name it. */
public class ThreadInfo {
}
