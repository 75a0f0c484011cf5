/*
 * An adapter for a sticky-header list. It keeps its own copy of today's sessions, builds each row
 * through the generated TodayItemView_ builder with that list, this adapter and the navigator, and
 * groups rows under headers keyed by the formatted start date. update and removeAll change the
 * copy and notify, and mNotifyDataSetChanged lets anything holding the adapter as AdapterControl
 * ask for a redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.zhibo.bean.VideoList;
import com.evdanix.zhibo.zhibo.today.TodayNavigator;
import com.evdanix.zhibo.zhiboadapter.itemview.TodayItemView;
import com.evdanix.zhibo.zhiboadapter.itemview.TodayItemView_;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Today's live sessions, one TodayItemView row each (its live and recording buttons go to the page),
 * under a sticky header with the day.
 */
public class TodayAdapter extends BaseAdapter implements StickyListHeadersAdapter, AdapterControl {

    private final Context context;
    /**
     * The constructor and update copy the caller's elements, so later edits to the caller's list
     * are not seen until update is called.
     */
    private final List<VideoList> list = new ArrayList<>();
    private final TodayNavigator navigator;
    /**
     * May be null. It is set again on every getView call, so recycled rows always carry the
     * current listener.
     */
    private TodayItemView.OnStateClickListener stateClickListener;

    public TodayAdapter(Context context, List<VideoList> list, TodayNavigator navigator) {
        this.context = context;
        this.navigator = navigator;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void setOnStateClickListener(TodayItemView.OnStateClickListener listener) {
        this.stateClickListener = listener;
    }

    public void update(List<VideoList> videoList) {
        // The list is changed in place rather than replaced, so rows built earlier with this same
        // list reference read the new data when bind is called.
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
        // A convertView is reused only when it is a TodayItemView; anything else causes a new row
        // to be built.
        TodayItemView row = convertView instanceof TodayItemView
                ? (TodayItemView) convertView : TodayItemView_.build(context, list, this, navigator);
        row.setOnStateClickListener(stateClickListener);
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
        // This is the same date string the header shows, so sessions whose start dates format
        // alike share one header.
        return CommonUtils.getStringDateFromMilliseconds(list.get(position).getStartDate()).hashCode();
    }
}
