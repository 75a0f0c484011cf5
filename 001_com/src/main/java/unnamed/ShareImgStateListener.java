/*
 * Callback through which an implementer receives an integer share-image state.
 */
package unnamed;

public interface ShareImgStateListener {
    void setShareImgState(int shareImgState);
}
