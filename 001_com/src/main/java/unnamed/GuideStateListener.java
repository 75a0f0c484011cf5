/*
 * Callback pair that receives the guide controller when a guide is shown and when it is removed.
 */
package unnamed;

public interface GuideStateListener {
    /**
     * 显示时调用
     *
     */
    void onShowed(com.evdanix.duiba.duiabang_core.view.newGuide.core.GuideController guideHelper);

    /**
     * 移除时调用
     *
     */
    void onRemoved(com.evdanix.duiba.duiabang_core.view.newGuide.core.GuideController guideHelper);
}
