/*
 * A one-method callback that receives a view's new text.
 */
package unnamed;

/**
 * 文本变化回调（ViewClickUtils.setTextChangesListener）
 */
public interface TextViewChangesListener {
    void onTextViewChanges(CharSequence text);
}
