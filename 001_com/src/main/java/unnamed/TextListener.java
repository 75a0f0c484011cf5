/*
 * Callback pair signalling the start and the finish of text.
 */
package unnamed;

public interface TextListener {
    /**
     * 文字开始回调
     */
    void onTextStart();

    /**
     * 文字结束回调
     */
    void onTextFinish();
}
