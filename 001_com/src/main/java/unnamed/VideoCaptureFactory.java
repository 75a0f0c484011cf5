package unnamed;

/**
 * Hands the streaming SDK's external video capture the one source it should take frames from.
 */
public class VideoCaptureFactory {

    private final CaptureSource source;

    public VideoCaptureFactory(CaptureSource source) {
        this.source = source;
    }
}
