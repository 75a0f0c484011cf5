/*
 * Callback receiving either an operation's result or its error code, message and details.
 */
package unnamed;

public interface OperationResult {

    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

}
