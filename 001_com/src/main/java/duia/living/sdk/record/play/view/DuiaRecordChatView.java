package duia.living.sdk.record.play.view;

import android.view.View;

/**
 * The replay page's chat panel as its bottom menu sees it: the panel's right part, the menu whose
 * guide bubbles (share, night, light) the menu points at.
 */
public class DuiaRecordChatView {

    public View rightView;

    public DuiaRecordChatView(View rightView) {
        this.rightView = rightView;
    }
}
