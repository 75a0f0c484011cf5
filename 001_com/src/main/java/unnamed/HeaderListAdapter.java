package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 一个自定义适配器接口
 * 实现此接口可将Header（标题）添加到AdapterView
 *
 */

public interface HeaderListAdapter extends ListAdapter {

    /**
     * @param position 数据的位置
     * @return 获取header的id
     */
    long getHeaderId(int position);

    /**
     * @param position 获取显示哪个数据的View
     * @param convertView 可以为空或未初始化的视图,从中检索现有视图对象
     * @param type 父视图
     * @return 对应于指定头位置的视图
     */
    View getHeaderView(int position, View convertView, ViewGroup type);
}
