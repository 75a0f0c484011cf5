package unnamed;

import android.graphics.Color;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Highlight data set, indicating the support to highlight functionality.
 */
public abstract class HighlightDataSet<T extends Entry> extends DataSet<T> implements DataProvider<T> {

    /**
     * 数据点被高亮时显示的颜色
     */
    protected int highLightColor = Color.rgb(255, 187, 115);

    public HighlightDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Copies all values from this DataSet to the given data set. This is mainly used
     * for the "copy()" method to transfer all values to a new DataSet object of
     * the same type.
     */
    protected void copyTo(HighlightDataSet tyPeDataSet) {
        // Copies the base DataSet values and then the highlight color. Subclasses must call this
        // from copy(), or the copy falls back to the default color.
        super.copy(tyPeDataSet);
        tyPeDataSet.highLightColor = highLightColor;
    }

    /**
     * Returns the color that is used for highlighting a value from this
     * DataSet.
     */
    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    /**
     * 设置高亮颜色
     */
    public void setHighLightColor(int color) {
        // The new color applies to highlights drawn from then on.
        this.highLightColor = color;
    }
}
