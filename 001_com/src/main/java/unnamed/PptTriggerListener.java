/*
 * Callbacks for PPT animation, page-change and trigger events, each delivered as a string.
 */
package unnamed;

/**
 * PPT 事件监听
 */
public interface PptTriggerListener {

    void PPtAnimationListener(String pptNum);

    void PageChangeListener(String officeInfo);

    void onCCPPTTriggerListener(String ccPPtTrigger);
}
