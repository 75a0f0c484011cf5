package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blog.www.guideview.Component;
import com.evdanix.duiba.luntan.R;

/**
 * The tip shown beside a highlighted view by the GuideView overlay (the topic detail's first-time
 * hint on its comment button); its caller sets the anchor side, the fit along it and the offsets.
 */
public class GuideHighlightComponent implements Component {

    private int anchor = Component.ANCHOR_BOTTOM;
    private int fitPosition = Component.FIT_CENTER;
    private int xOffset;
    private int yOffset;

    @Override
    public View getView(LayoutInflater inflater) {
        TextView tip = new TextView(inflater.getContext());
        tip.setText(R.string.lt_topic_detail_guide_reply_tip);
        tip.setTextColor(0xFFFFFFFF);
        return tip;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setFitPosition(int fitPosition) {
        this.fitPosition = fitPosition;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    @Override
    public int getFitPosition() {
        return fitPosition;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
