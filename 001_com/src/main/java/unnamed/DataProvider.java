package unnamed;

import com.github.mikephil.charting.data.Entry;

/** A data set whose values can be highlighted, in the color it gives. */
public interface DataProvider<T extends Entry> {

    int getHighLightColor();
}
