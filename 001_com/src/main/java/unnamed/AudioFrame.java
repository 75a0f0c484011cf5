package unnamed;

/** One audio frame an {@link AudioFrameObserver} is handed; its callers only name it. */
public interface AudioFrame {
}
