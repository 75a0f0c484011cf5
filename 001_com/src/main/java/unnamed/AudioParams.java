package unnamed;

/** The audio format an {@link AudioFrameObserver} asks for; its callers only name it. */
public interface AudioParams {
}
