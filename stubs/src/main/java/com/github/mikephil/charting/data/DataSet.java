// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data.DataSet; the library is not served
// here): the entries of one data set, in the order given, and its label.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    /** Which entry a search for an x value takes when no entry has that x: the next above, the next below, or the nearest. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    protected List<T> mValues;
    private String label;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<T>() : values;
        this.label = label;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public String getLabel() {
        return label;
    }

    /** Copies this set's settings (its label) to the given set; the entries are not copied. */
    protected void copy(DataSet dataSet) {
        dataSet.label = label;
    }
}
