package unnamed;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** Base renderer that tracks the visible entry range of a data set. */
public abstract class ChartRenderer extends ChartBase {

    protected XBounds bounds = new XBounds();

    public ChartRenderer(o00 animator, ws5 viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * Returns true if the DataSet values should be drawn, false if not.
     */
    protected boolean shouldDraw(ChartDataSet data) {
        // Values are drawn only for a visible set with values or icons enabled.
        return data.isVisible() && (data.isDrawValuesEnabled() || data.isDrawIconsEnabled());
    }

    protected boolean isEntryInRange(Entry e, DataProvider dataProvider) {

        if(e==null)
            return false;

        final float entryIndex = dataProvider.getEntryIndex(e);
        final float entryCount = dataProvider.getEntryCount();

        // Example: 10 entries at phase 0.5 keep indices 0 to 4; a null entry is never in range.
        return !(entryIndex >= entryCount * animator.getPhaseX());
    }

    /**
     * Class representing the bounds of the current viewport in terms of indices in the values array
     * of a DataSet.
     */
    protected class XBounds {

        /** minimum and maximum visible entry index */
        public int min, max;

        /**
         * distance between the minimum and maximum index, scaled by the X phase
         */
        public int range;

        public void set(ChartView chart, DataProvider dataProvider) {

            // The phase is clamped to 0..1, so range never exceeds max - min.
            float phaseX = Math.max(0.f, Math.min(1.f, ChartRenderer.this.animator.getPhaseX()));

            float low         = chart.getLowestVisibleX();
            float high        = chart.getHighestVisibleX();

            // The low edge rounds down and the high edge rounds up, so partly visible entries at
            // both edges are included.
            final Entry entryFrom = dataProvider.getEntryForXValue(low, Float.NaN, DataSet.Rounding.DOWN);
            final Entry entryTo = dataProvider.getEntryForXValue(high, Float.NaN, DataSet.Rounding.UP);

            // When no entry is found the index is 0, so an empty set gives min, max and range of
            // 0.
            min = entryFrom == null ? 0 : dataProvider.getEntryIndex(entryFrom);
            max = entryTo == null ? 0 : dataProvider.getEntryIndex(entryTo);
            // The cast truncates: min 10, max 30 and phase 0.55 give 11.
            range = (int) ((max - min) * phaseX);
        }
    }
}
