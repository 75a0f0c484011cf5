/*
 * Formats the value labels drawn on MPAndroidChart bars as a grouped number with a fixed count of
 * decimals plus a suffix. When showTotal is false, a stacked bar is labelled only on its top
 * segment, with the whole stack's value.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/**
 * 这是 MPAndroidChart-BarChart 标签格式化工具类，用于格式化柱状图上面的数据
 */

public class BarValueFormatter extends ValueFormatter {

    //<editor-fold desc="私有变量">
    private DecimalFormat formatter;
    private boolean showTotal;
    private String suffix;
    //</editor-fold>

    /**
     * 第一个参数为是否显示Total，第二个参数为显示的数据的字符串（比如“0.00%”，"0.0分"等等），第三个参数为格式化小数位
     */
    public BarValueFormatter(boolean _showTotal, String _suffix, int _decimalDigits) {
        showTotal = _showTotal;
        suffix = _suffix;

        StringBuffer sbBuf = new StringBuffer();
        for (int i = 0; i < _decimalDigits; i++) {
            if (i == 0) sbBuf.append(".");
            sbBuf.append("0");
        }
        // With 2 decimal digits the pattern is "###,###,###,##0.00"; with 0 no decimal point is
        // added, so values print as whole numbers.
        formatter = new DecimalFormat("###,###,###,##0" + sbBuf.toString());
    }

    /**
     * 设置要在每个图表条目上绘制的“标签”文本
     */
    @Override
    public String getBarStackedLabel(float value, BarEntry entry) {
        if (!showTotal) {
            float[] vals = entry.getYVals();
            if (vals != null) {
                // A segment is labelled only when its value equals the last stack value, and the
                // label shows entry.getY(); a lower segment with the same value also gets the
                // label.
                if (vals[vals.length - 1] == value) {
                    return formatter.format(entry.getY()) + suffix;
                } else {
                    return "";
                }
            }
        }
        return formatter.format(value) + suffix;
    }
}
