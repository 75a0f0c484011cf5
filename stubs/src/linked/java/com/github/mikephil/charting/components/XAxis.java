// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components.XAxis; the library is not served
// here): the x axis settings, where its labels go and whether the first and last label are kept inside the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /** Width and height the widest label takes once turned by the rotation angle, in pixels; set by the chart. */
    public int mLabelRotatedWidth = 1;
    public int mLabelRotatedHeight = 1;

    private float labelRotationAngle = 0f;
    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping = false;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        this.avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** The angle the labels are turned by, in degrees. */
    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}
