package unnamed;

/**
 * LiveLogReporter's name for the SDK's event logger, LogService (same business id 3001, init,
 * base info and log calls).
 */
public class AnalyticsClient extends LogService {
}
