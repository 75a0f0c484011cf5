/*
 * Callback that receives a PptData whenever the slides are refreshed.
 */
package unnamed;

/**
 * 刷新ppt
 */
public interface PptRefreshListener2 {
    void onRefreshPPt(PptData pptData);
}
