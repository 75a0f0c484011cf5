/*
 * Binds a list of cached-download entries to list rows and tracks a check flag on each entry for a
 * selection mode. getView reuses rows through a holder, shows or hides the check icon from the
 * edit flag, and sends row taps either to toggling the entry's flag or to an external callback.
 * Select-all, clear and selection queries all read or write the flag stored on the entries
 * themselves, so the list passed to setData is shared state. Every notifyDataSetChanged also
 * reports to the offline cache screen, when that is the context, whether all entries are checked.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CacheDownAdapter extends BaseAdapter {
    /**
     * While true, rows show check icons and taps toggle selection instead of calling the click
     * callback.
     */
    private boolean editMode = false;
    private List<CacheDownBean> dataList;
    private Context context;

    public CacheDownAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CacheDownBean> data) {
        // The caller's list is kept as is, so check flags set here are written into the caller's
        // entries; rows are not redrawn until notifyDataSetChanged.
        dataList = data;
    }

    public void setEdit(boolean isEdit) {
        // Does not redraw on its own; check icons appear or disappear only after a
        // notifyDataSetChanged.
        editMode = isEdit;
    }

    public boolean isEdit() {
        return editMode;
    }

    public void clearAll() {
        // Only resets flags; the rows and the host's select-all control update on the next
        // notifyDataSetChanged.
        if (dataList != null) {
            for (CacheDownBean cacheCompleteBean : dataList) {
                cacheCompleteBean.setOnCheck(false);
            }
        }
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<CacheDownBean> getSelectList() {
        // Builds a new list in adapter order; it is empty when nothing is checked or no data is
        // set.
        List<CacheDownBean> selectedList = new ArrayList<>();
        if (dataList != null) {
            for (CacheDownBean bean : dataList) {
                if (bean.getOnCheck()) {
                    selectedList.add(bean);
                }
            }
        }
        return selectedList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder2 holder;
        // Inflates and looks up child views only for a new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_item_finish_download, parent, false);
            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        final CacheDownBean bean = dataList.get(position);
        if (position == 0) { //第一条数据不需要行驶
            holder.drivingView.setVisibility(View.GONE);
        } else {
            holder.drivingView.setVisibility(View.VISIBLE);
        }

        if (editMode) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(bean.getOnCheck() ? R.drawable.offline_cache_check : R.drawable.offline_cache_uncheck);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so it holds this position's entry; toggling
        // then notifies, which redraws and updates the host's select-all control.
        ViewClickUtils.setOnClickListener(holder.contentLayout, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    bean.setOnCheck(!bean.getOnCheck());
                    notifyDataSetChanged();
                } else {
                    if (clickCallback != null) {
                        clickCallback.onClick(v, bean);
                    }
                }
            }
        });
        // The cover comes from the entry's picture only when checkString accepts it; the branches
        // for types 3, 4, 5 and 6 then replace it with a fixed drawable.
        if (CommonUtils2.checkString(bean.getItemImg())) {
            FrescoImageUtils.setImageUri(holder.background, PicUrlHelper2.getPicUrl(bean.getItemImg(), ApiUrls.picHostURL()));
        }
        holder.className.setText(bean.getItemName() + "");
        if (bean.getCacheType() == 1) {
            // Example: 2 videos, 1 textbook, 0 tk items and 3 courses give a count of 6 files.
            int textbook = bean.getCountVideo() + bean.getCountTextbook() + bean.getCountTk() + bean.getCountCourse();
            holder.cacheDetail.setText("已缓存：" + textbook + "个文件");
        } else if (bean.getCacheType() == 2) {
            holder.cacheDetail.setText("已缓存：" + bean.getCountVideo() + "个文件");
        } else if (bean.getCacheType() == 3) {
            FrescoImageUtils.setImageUri(holder.background, Integer.valueOf(R.drawable.offline_cache_mock_cover));
            holder.className.setText("模考大赛");
            holder.cacheDetail.setText("已缓存：" + bean.getCountCourse() + "个文件");
        } else if (bean.getCacheType() == 4) {
            FrescoImageUtils.setImageUri(holder.background, Integer.valueOf(R.drawable.offline_cache_integral_cover));
            holder.className.setText(bean.getSkuName() + "电子教材");
            holder.cacheDetail.setText("已缓存：" + bean.getCountTextbook() + "个文件");
        } else if (bean.getCacheType() == 5) {
            FrescoImageUtils.setImageUri(holder.background, Integer.valueOf(R.drawable.offline_cache_tk_sku_ed));
            // The detail text is set only when the textbook count is positive.
            if (bean.getCountTextbook() > 0) {
                holder.cacheDetail.setText("已缓存：" + bean.getCountTextbook() + "个文件");
            }
        } else if (bean.getCacheType() == 6) {
            FrescoImageUtils.setImageUri(holder.background, Integer.valueOf(R.drawable.offline_cache_teacher_cover));
            holder.className.setText("佳课有约");
            holder.cacheDetail.setText("已缓存：" + bean.getCountCourse() + "个文件");
        }

        return convertView;
    }

    /**
     * 全选或者全部不选
     *
     * @return true代表全选
     */
    public boolean selectAll() {
        // If every entry is already checked, all are unchecked and false is returned; otherwise
        // all are checked and true is returned. Example: 3 entries with 1 checked gives
        // isSelectAll false, so all 3 become checked and true comes back. No refresh happens here.
        boolean isSelectAll = false;
        if (dataList != null) {
            isSelectAll = isSelectAll();
            for (CacheDownBean bean : dataList) {
                bean.setOnCheck(!isSelectAll);
            }
        }
        return !isSelectAll;
    }

    public boolean isSelectAll() {
        int selectCount = 0;
        for (CacheDownBean bean : dataList) {
            if (bean.getOnCheck()) {
                selectCount++;
            }
        }
        // An empty list never counts as fully selected, because selectCount must be nonzero.
        return selectCount != 0 && getCount() == selectCount;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The host receives the current select-all state after every refresh, including those
        // caused by row taps in edit mode.
        if (context != null && context instanceof OfflineCacheActivity) {
            ((OfflineCacheActivity) context).changeCheckControl(isSelectAll());
        }
    }

    /**
     * Holds a row's child views, found once when the row is inflated.
     */
    class ViewHolder2 {
        public View drivingView;
        public ImageView checkIcon;
        public SimpleDraweeView background;
        public TextView className;
        public TextView cacheDetail;
        public RelativeLayout contentLayout;

        public ViewHolder2(View view) {
            drivingView = view.findViewById(R.id.view_driving);
            background = (SimpleDraweeView) view.findViewById(R.id.sdv_class_bg);
            className = (TextView) view.findViewById(R.id.tv_classname);
            cacheDetail = (TextView) view.findViewById(R.id.tv_cache_detail);
            checkIcon = (ImageView) view.findViewById(R.id.iv_check);
            contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content_layout);
        }
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    private ClickCallback clickCallback;

    /**
     * Receives taps made outside edit mode, together with the tapped row's entry.
     */
    public interface ClickCallback {
        public void onClick(View v, CacheDownBean obj);
    }
}
