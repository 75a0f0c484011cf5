package duia.living.sdk.core.view.control.living;

/**
 * Told by the chat input when its emoji panel or keyboard opens or closes, and which of the two
 * is showing.
 */
public interface EmjoyStatusCallBack {
    void OpenEmjoyOrKey();

    void CloseEmjoyAndKey();

    void emjoyKey(boolean isEmjoy, boolean isKey);
}
