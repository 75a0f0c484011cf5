package unnamed;

import com.github.mikephil.charting.data.Entry;

/**
 * 类描述：<br> 用于定制绘制到图表上的值。 <br>
 */
@Deprecated
public interface ChartValueFormatter2 {

    /**
     * 用点的值形成给定值。从这里您还可以访问整个条目对象以绘制定制值。
     *
     * @param value        要格式化的值
     * @param entry        绘制值的条目对象
     * @param dataSetIndex 该条目绘制到的数据集的索引
     * @param viewPortHandler 提供有关当前图表状态（比例、翻译…）的一些有用数据
     */
    @Deprecated
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
