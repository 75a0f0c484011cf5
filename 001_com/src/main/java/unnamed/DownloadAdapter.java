/*
 * Backs a list of cached course downloads, one row per TextDownBean, with an optional chapter
 * header, a course name and, in edit mode, a check icon. The shared state is the editMode flag and
 * each bean's onCheck value, where 1 means checked and 0 means not. The selection methods set that
 * state and call notifyDataSetChanged, and getView reads it on each redraw. delCache removes
 * checked beans from the database, from disk and from the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.duia_offline.R;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tool_core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加缓存
 */

public class DownloadAdapter extends BaseAdapter {
    //选择全部
    private boolean selectAllFlag = false;

    /**
     * Keeps the caller's list by reference, so delCache's removals show up in that same list
     * object. The context comes from AppContextHolder5 and is used only to inflate rows.
     */
    public DownloadAdapter(List<TextDownBean> data) {
        this.data = data;
        context = AppContextHolder5.context();
    }

    //下载数据
    private List<TextDownBean> data;
    private Context context;

    /**
     * Fetched from DaoManager on the first deletion and then reused for later deletions.
     */
    TextDownBeanDao textDownDao = null;


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view requests no rows from it.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Swaps the list without calling notifyDataSetChanged, so follow it with norifyData or another
     * refreshing call to keep the view in step.
     */
    public void setData(List<TextDownBean> data) {
        this.data = data;
    }

    /**
     * 获取列表中的非空项
     *
     * @return
     */
    public List<TextDownBean> getSelectList() {
        // Ignores onCheck, so the result holds checked and unchecked rows alike. It is a new list,
        // so changing it leaves data untouched.
        List<TextDownBean> list = new ArrayList<>();
        if (data != null) {
            for (TextDownBean bean : data) {
                if (bean != null) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows keep the previous row's state, which is why the visibilities below are set
        // again on every call.
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.offline_item_addoffline_cache, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TextDownBean bean = data.get(i);
        holder.downloadState.setVisibility(View.GONE);
        if (bean != null) {
            //判断是否有章节名称
            if (CommonUtils2.checkString(bean.getChapterNameSource())) {
                holder.chapterLayout.setVisibility(View.VISIBLE);
                // Row 0 hides the divider above its chapter header, while later header rows show
                // it to separate chapters.
                if (i == 0) {
                    holder.topLine.setVisibility(View.GONE);
                } else {
                    holder.topLine.setVisibility(View.VISIBLE);
                }
                holder.chapterName.setText(bean.getChapterNameSource());
            } else {
                holder.chapterLayout.setVisibility(View.GONE);
            }
            //如果是编辑模式
            if (editMode) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                // Only an onCheck of exactly 1 shows the checked image; any other value shows the
                // unchecked one.
                if (bean.getOnCheck() == 1) {
                    holder.checkIcon.setImageResource(R.drawable.offline_cache_check);
                } else {
                    holder.checkIcon.setImageResource(R.drawable.offline_cache_uncheck);
                }
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }

            holder.courseName.setText(bean.getCourseName());
        }
        holder.courseIcon.setImageResource(R.drawable.offline_cache_courseware);
        return view;
    }

    //是否是编辑模式
    private boolean editMode;

    public boolean isEdit() {
        return editMode;
    }

    public void setEdit(boolean edit) {
        editMode = edit;
    }

    /**
     * 修改状态
     *
     * @return
     */
    public List<TextDownBean> toModifyState() {
        // Enters edit mode with nothing checked. Returns the adapter's own list, not a copy.
        editMode = true;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setOnCheck(0);
            }
        }
        this.notifyDataSetChanged();
        return data;
    }

    /**
     * 选择所有
     */
    public List<TextDownBean> selectAll() {
        // Checks every row without changing editMode, so the check icons appear only if edit mode
        // is already on.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setOnCheck(1);
            }
        }
        this.notifyDataSetChanged();
        return data;
    }

    /**
     * 全不选
     */
    public List<TextDownBean> unselectAll() {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setOnCheck(0);
            }
        }
        this.notifyDataSetChanged();
        return data;
    }

    /**
     * 清空所有
     */
    public List<TextDownBean> clearAll() {

        // Leaves edit mode and clears every check, which reverses toModifyState.
        editMode = false;

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setOnCheck(0);
            }
        }
        this.notifyDataSetChanged();
        return data;
    }

    /**
     * 删除缓存
     */
    public List<TextDownBean> delCache() {
        // Checked rows are collected first and removed only after the loop, so indices stay valid
        // while row i + 1 is read.
        List<TextDownBean> delList = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getOnCheck() == 1) {
                    delList.add(data.get(i));
                    //判断是否有章节名称
                    if (CommonUtils2.checkString(data.get(i).getChapterNameSource())) {
                        if (data.size() > (i + 1)) {
                            data.get(i + 1).setChapterNameSource(data.get(i + 1).getChapterName());
                            data.get(i + 1).setChapterId(data.get(i + 1).getChapterOrder());
                        }
                    }
                }
            }
            for (int i = 0; i < delList.size(); i++) {
                if (textDownDao == null) {
                    textDownDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
                }
                // For each checked bean, the database row is deleted first, then its file, then
                // the encrypted copy at the path EncryptPathUtils derives from it.
                textDownDao.delete(delList.get(i));
                FileUtils3.deleteFile(delList.get(i).getFilepath());
                FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(delList.get(i).getFilepath()));
            }
            data.removeAll(delList);
            // With nothing checked, nothing is deleted and a toast asks the user to choose items,
            // but the view is still refreshed.
            if (delList.size() == 0) {
                ToastUtils.showShort("请选择需要删除的内容！");
            }
            this.notifyDataSetChanged();
        }
        return data;
    }

    public boolean isSelectAll() {
        return false;
    }

    //根据数据显示内容或空页面
    public void norifyData(ProgressFrameLayout frameLayout, boolean isLocal) {
        // Shows the list when it has at least one row. Otherwise it shows the empty state with the
        // no-cache text. It refreshes the rows in both cases.
        if (data != null && data.size() > 0) {
            frameLayout.showContent();
        } else {
            frameLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        public TextView downloadState;
        public TextView courseName;
        public TextView chapterName;
        public ImageView checkIcon;
        public ImageView courseIcon;
        public LinearLayout chapterLayout;
        private View topLine;

        public ViewHolder(View rootView) {
            this.courseName = rootView.findViewById(R.id.tv_course_name);
            this.downloadState = rootView.findViewById(R.id.tv_download_state);
            this.chapterName = rootView.findViewById(R.id.tv_chapter_name);
            this.checkIcon = rootView.findViewById(R.id.iv_check);
            this.courseIcon = rootView.findViewById(R.id.icon_kj);
            this.chapterLayout = rootView.findViewById(R.id.ll_chapter_layout);
            this.topLine = rootView.findViewById(R.id.top_line);
        }
    }
}
