package unnamed;

/**
 * Posted (sticky) when an insurance, agreement or class operation done in the insurance web page succeeded.
 */
public class OperationSuccessEvent {
}
