package duia.living.sdk.living.chat.view;

/**
 * Told by the chat input when its keyboard or emoji panel is shown (with the panel height in
 * pixels) or hidden.
 */
public interface DuiaKeyBordLisenter {
    void showKB(float height);

    void hideKB();
}
