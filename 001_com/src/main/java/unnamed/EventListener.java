package unnamed;

/**
 * Told of each report item an EventDispatcher sends.
 */
public interface EventListener {
    void onEvent(BaseReportItem event);
}
