/*
 * Callback pair for a phone info request; only failure carries an extra string that success lacks.
 */
package unnamed;

public interface PhoneInfoListener {
    void getPhoneInfoFailed(int code, int type, String message, String detail, int operator, String extra, long startTime, long endTime, long elapsed);

    void getPhoneInfoSuccessed(int code, int type, String message, String detail, int operator, long startTime, long endTime, long elapsed);
}
