package unnamed;

/**
 * Told the result of OneKeyLoginSdk.getPhoneInfo (the carrier pre-fetch of the phone number); 1022 means
 * the number was fetched and the result holds it.
 */
public interface OneKeyPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
