/*
 * Four void callbacks with no arguments; implementers react to each signal, since none returns a
 * result.
 */
package unnamed;

/**
 * 列表选择模式回调
 */
public interface SelectionModeCallback {
    void toModifyState();
    void toNormalState();
    void selectAll();
    void delCache();
}
