/*
 * Feeds a sticky-header list. getView reuses or builds a JinqiItemView and binds it to its
 * position. getHeaderView and getHeaderId both turn a session's start date into the same day
 * string, so adjacent sessions on one day share a header. The adapter holds its own list, which
 * update(...) replaces and removeAll() empties, and every change calls notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.zhibo.bean.VideoList;
import com.evdanix.zhibo.zhiboadapter.itemview.JinqiItemView;
import com.evdanix.zhibo.zhiboadapter.itemview.JinqiItemView_;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The recent live sessions, one JinqiItemView row each, under a sticky header per start day.
 */
public class JinqiAdapter extends BaseAdapter implements StickyListHeadersAdapter, AdapterControl {

    private final Context context;
    /**
     * Filled by copying the caller's elements, so later changes to the caller's list reach the
     * adapter only through update(...).
     */
    private final List<VideoList> list = new ArrayList<>();

    public JinqiAdapter(Context context, List<VideoList> list) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void update(List<VideoList> videoList) {
        list.clear();
        if (videoList != null) {
            list.addAll(videoList);
        }
        notifyDataSetChanged();
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public void mNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VideoList getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled JinqiItemView is reused; anything else is replaced by a new row built
        // over this adapter's list, then bound by position.
        JinqiItemView row = convertView instanceof JinqiItemView
                ? (JinqiItemView) convertView : JinqiItemView_.build(context, list, this);
        row.bind(position);
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        header.setText(CommonUtils.getStringDateFromMilliseconds(list.get(position).getStartDate()));
        return header;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the hashCode of the same day text the header shows, so the library groups
        // adjacent rows whose day strings are equal.
        return CommonUtils.getStringDateFromMilliseconds(list.get(position).getStartDate()).hashCode();
    }
}
