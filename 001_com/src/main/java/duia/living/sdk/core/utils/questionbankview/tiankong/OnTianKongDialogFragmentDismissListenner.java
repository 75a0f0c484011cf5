/*
 * Callback that receives the typed answer text when the fill-in dialog closes.
 */
package duia.living.sdk.core.utils.questionbankview.tiankong;

public interface OnTianKongDialogFragmentDismissListenner {
    void onDissmi(String theInputOfAnswer);
}
