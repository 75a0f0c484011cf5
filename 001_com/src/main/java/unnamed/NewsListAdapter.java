/*
 * Feeds a list of news beans to a list view, one row per bean, and reuses row views through a
 * holder kept in each view's tag. The two text colors are resolved once from the app context in
 * the constructor. Each row shows the notice, the content with HTML turned into text, and a
 * formatted date. It is styled by the bean's read sign, and the last row gets a different divider.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.MyNewsBean;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    // 数据源
    private List<MyNewsBean> newsList;
    //布局加载器
    private LayoutInflater inflater;
    private int primaryTextColor;
    private int secondaryTextColor;

    /**
     * The list is held by reference, so getCount and getView read whatever it holds when they run.
     */
    public NewsListAdapter(List<MyNewsBean> newsList) {
        this.newsList = newsList;
        inflater = LayoutInflater.from(AppContextHolder5.context());
        primaryTextColor = ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_333333);
        secondaryTextColor = ContextCompat.getColor(AppContextHolder5.context(), R.color.cl_999999);
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the bean, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.ai_item_mynews, null);
            //找出控件
            holder = new ViewHolder2(convertView);
            //给view设置个tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        //根据postion得到对应的数据
        MyNewsBean bean = newsList.get(position);
        holder.noticeText.setText(bean.getNotice());
        holder.contentText.setText(HtmlUtil.Html2Text(bean.getContent()));
        holder.dateText.setText(DateTimeUtils.getDateStr(bean.getDate()));
        // A read sign of 0 gets the dark text and colored icon; any other value, such as 1, gets
        // gray. Both branches set both, because a recycled row still carries the previous row's
        // styling.
        if (bean.getReadSign() == 0) {
            holder.noticeText.setTextColor(primaryTextColor);
            holder.leftImage.setImageResource(R.drawable.ai_v3_0_mynews_news);
        } else {
            holder.noticeText.setTextColor(secondaryTextColor);
            holder.leftImage.setImageResource(R.drawable.ai_v3_0_mynews_news_gray);
        }
        // Only the last position shows bottomLine1; for example, with 5 items position 4 does and
        // positions 0 to 3 show bottomLine. Each branch sets both views for the same recycling
        // reason.
        if (position == getCount() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
            holder.bottomLine1.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.bottomLine1.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's child views so a recycled row skips findViewById.
     */
    class ViewHolder2 {
        //所需要显示的数据
        public TextView noticeText;
        public TextView dateText;
        public TextView contentText;
        private View bottomLine;//底部分割线
        private View bottomLine1;//底部分割线
        private ImageView leftImage;

        public ViewHolder2(View view) {
            noticeText = (TextView) view.findViewById(R.id.tv_notice);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            bottomLine = view.findViewById(R.id.bottom_line);
            bottomLine1 = view.findViewById(R.id.bottom_line1);
            leftImage=(ImageView)view.findViewById(R.id.iv_left);
        }
    }

}
