/*
 * Shows downloaded textbooks for one class type in a GridView through the inner BookAdapter2,
 * which reads the fragment's books list directly for its count and rows. TextDownPresenter loads
 * either exchange PDFs for classId or textbook data for classType, and setTbookDataToList refills
 * books in place. Edit-mode states from MyClassRecordEventBean toggle the adapter's checkMode and
 * each book's onCheck flag, and state 10 deletes the checked books from the database and disk.
 * Finished downloads of type 1 are marked done and appended when their class type matches.
 */
package com.evdanix.duia_offline.ui.offlinecache.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.other.MyClassRecordEventBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

import unnamed.ActivityNavigator;
import unnamed.DaoManager;
import unnamed.DownloadEvent;
import unnamed.EncryptPathUtils;
import com.evdanix.tool_core.helper.EventBusHelper;
import unnamed.CommonUtils2;
import unnamed.TextDownPresenter;
import unnamed.FileUtils3;
import unnamed.FrescoImageUtils;
import unnamed.ToastUtils;
import unnamed.DownloadListView;

public class MyTBookFragment extends DFragment implements DownloadListView {

    /**
     * Assigned in both initView and initDataAfterView; the grid and the event handlers use
     * whichever assignment ran last, and both instances read the same books list.
     */
    private BookAdapter2 adapter;
    private GridView gridView;
    private int classId = 0;
    private int classType = 0;
    private boolean isExchangePdf = false;
    /**
     * Single list behind the grid: BookAdapter2 reads it through the outer instance, so changes
     * here show after norifyData.
     */
    private List<TextDownBean> books = new ArrayList<>();
    /**
     * Working list rebuilt from the books' onCheck flags on each check tap and before deleting.
     */
    List<TextDownBean> selectedBooks = new ArrayList<>();
    private TextDownPresenter presenter;
    private ProgressFrameLayout stateLayout;
    /**
     * 班级图片
     */
    private String classImg;

    /**
     * Collects the books whose onCheck is 1, deletes each record through the DAO together with its
     * file and the encrypted path from EncryptPathUtils, then removes them from books. With
     * nothing checked a toast is shown and the grid is redrawn unchanged.
     */
    @Override
    public void delCache() {
        selectedBooks.clear();
        if (books != null) {
            for (int i = 0; i < books.size(); i++) {
                if (books.get(i).getOnCheck() == 1) {
                    selectedBooks.add(books.get(i));
                }
            }
            for (int i = 0; i < selectedBooks.size(); i++) {
                // The DAO is fetched on first use and kept in textDownDao.
                if (textDownDao == null) {
                    textDownDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
                }
                textDownDao.delete(selectedBooks.get(i));
                FileUtils3.deleteFile(selectedBooks.get(i).getFilepath());
                FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(selectedBooks.get(i).getFilepath()));
            }
            if (selectedBooks.size() == 0) {
                ToastUtils.showShort("请选择需要删除的内容！");
            }
            // The removed instances are the ones collected from books above, so they match even
            // under plain reference equality.
            books.removeAll(selectedBooks);
            adapter.norifyData(stateLayout, true);
        }
    }

    @Override
    public void findView(View view, Bundle bundle) {
        gridView = (GridView) FBIF(R.id.gv_textbooks_content);
        stateLayout = (ProgressFrameLayout) FBIF(R.id.state_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.offline_fragment_downed_textbook;
    }

    @Override
    public void initDataAfterView() {
        presenter = new TextDownPresenter(this);
        // Exchange PDFs are requested by classId as a string; otherwise textbooks are loaded by
        // classType.
        if (isExchangePdf) {
            presenter.getExchangePdf(classId + "");
        } else {
            presenter.getTBookData(classType);
        }
        adapter = new BookAdapter2(getActivity(), books);
        gridView.setAdapter(adapter);
        adapter.norifyData(stateLayout, true);
    }

    /**
     * Set on the first onPause and never reset, so each later resume reloads the data.
     */
    boolean paused = false;

    @Override
    public void initDataBeforeView() {
        // Without arguments classId and classType stay 0 and isExchangePdf stays false, so
        // textbooks for class type 0 are loaded.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            classId = arguments.getInt("classId");
            classType = arguments.getInt("classType");
            classImg = arguments.getString("classImg");
            isExchangePdf = arguments.getBoolean("isExchangePdf");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, Bundle bundle) {
        adapter = new BookAdapter2(getActivity(), books);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//第position项被单击时
                // checkMode is a private field of the inner adapter; it is readable here because
                // both sit in the same outer class.
                if (adapter.checkMode) {
                    // Checking recounts all checked books, and state 7 is posted only when every
                    // book is checked. Example: 4 books with 3 checked; tapping the last gives 4
                    // == 4 and posts 7.
                    if (books.get(position).getOnCheck() == 0) {
                        books.get(position).setOnCheck(1);
                        selectedBooks.clear();
                        for (int i = 0; i < books.size(); i++) {
                            if (books.get(i).getOnCheck() == 1) {
                                selectedBooks.add(books.get(i));
                            }
                        }
                        if (selectedBooks.size() == books.size()) {
                            MyClassRecordEventBean bean = new MyClassRecordEventBean(7);
                            EventBusHelper.post(bean);
                        }
                    } else {
                        // Unchecking any book posts state 6, whether or not all were checked
                        // before.
                        books.get(position).setOnCheck(0);
                        MyClassRecordEventBean bean = new MyClassRecordEventBean(6);
                        EventBusHelper.post(bean);
                    }
                    adapter.norifyData(stateLayout, true);
                } else {
                    // Outside check mode, opens the book through a scheme intent with its title,
                    // classId, file path and pack id.
                    Intent intent = ActivityNavigator.getSchemeIntent(61569, null);
                    intent.putExtra("fileName", books.get(position).getTitle());
                    intent.putExtra("classId", classId);
                    intent.putExtra("filePath", books.get(position).getFilepath());
                    intent.putExtra("packId", books.get(position).getPackId());
                    getActivity().startActivity(intent);
                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
    }


    @Subscribe
    public void onEvent(DownloadEvent event) {
        if (event != null) {
            if (event.getEventtype() == 0) {
                // Only down type 1 is handled here; MyCwareFragment takes down type 0.
                if (event.getCurrentfinishInfo().getDownType() == 1) {
                    if (textDownDao == null) {
                        textDownDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
                    }
                    QueryBuilder<TextDownBean> queryBuilder = textDownDao.queryBuilder();
                    queryBuilder.where(TextDownBeanDao.Properties.Filepath.eq(event.getCurrentfinishInfo().getFilepath()));
                    List<TextDownBean> list = queryBuilder.list();
                    if (list != null && list.size() > 0) {
                        // The first record with the finished file path is marked with downState 1
                        // and saved, whatever its class type.
                        list.get(0).setDownState(1);
                        textDownDao.update(list.get(0));
                        // Matched by classType, not classId; the book is appended at the end of
                        // the grid.
                        if (list.get(0).getClasstype() == classType) {
                            books.add(list.get(0));
                            adapter.norifyData(stateLayout, true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is null until initDataAfterView and paused is false until the first pause, so
        // this reload runs only on later resumes.
        if (presenter != null && paused) {
            if (isExchangePdf) {
                presenter.getExchangePdf(classId + "");
            } else {
                presenter.getTBookData(classType);
            }
        }
    }

    /**
     * Priority 100 orders this subscriber ahead of lower-priority ones, and ThreadMode.MAIN keeps
     * the adapter calls on the UI thread.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(MyClassRecordEventBean event) {
        Log.e("MyTBookFragment", "MyClassRecordEventBean" + event.getState());
        int state = event.getState();
        // Delete is state 10 here where MyCwareFragment uses 9, so each delete state reaches only
        // one of the two lists; states not listed are ignored.
        switch (state) {
            case 2:
                toModifyState();
                break;
            case 1:
                toNormalState();
                break;
            case 3:
                selectAll();
                break;
            case 5:
                unselectAll();
                break;
            case 10:
                delCache();
                break;
        }
    }


    TextDownBeanDao textDownDao = null;

    /**
     * Sets every book's onCheck to 1 and redraws; unlike a tap on the last unchecked book, this
     * posts no state 7.
     */
    @Override
    public void selectAll() {
        if (books != null) {
            for (int i = 0; i < books.size(); i++) {
                books.get(i).setOnCheck(1);
            }
        }
        adapter.norifyData(stateLayout, true);
    }

    @Override
    public void setDataToList(List<TextDownBean> downloadBeans) {

    }

    @Override
    public void setTbookDataToList(List<TextDownBean> downloadBeans) {
        // books is cleared and refilled in place because the adapter reads this instance; a list
        // that fails checkList leaves it empty.
        books.clear();
        if (CommonUtils2.checkList(downloadBeans)) {
            books.addAll(downloadBeans);
        }
        adapter.setData(books);
        adapter.norifyData(stateLayout, true);
    }

    @Override
    public void toAddOfflineActivity(int currentClassId) {

    }

    @Override
    public void toModifyState() {
        // Entering check mode clears every flag, so selection starts empty.
        adapter.setCheck(true);
        if (books != null) {
            for (int i = 0; i < books.size(); i++) {
                books.get(i).setOnCheck(0);
            }
        }
        adapter.norifyData(stateLayout, true);
    }

    @Override
    public void toNormalState() {
        // Leaving check mode also clears the flags, so the next edit session starts with nothing
        // checked.
        adapter.setCheck(false);
        if (books != null) {
            for (int i = 0; i < books.size(); i++) {
                books.get(i).setOnCheck(0);
            }
        }
        adapter.norifyData(stateLayout, true);
    }

    public void unselectAll() {
        if (books != null) {
            for (int i = 0; i < books.size(); i++) {
                books.get(i).setOnCheck(0);
            }
        }
        adapter.norifyData(stateLayout, true);
    }


    /**
     * Reads the outer fragment's books for count, items and rows, and its checkMode decides
     * whether the check icons are shown.
     */
    class BookAdapter2 extends BaseAdapter {
        private Context context;
        /**
         * True in edit mode; set through setCheck and read by getView and the fragment's click
         * listener.
         */
        private boolean checkMode;

        public BookAdapter2(Context context, List<TextDownBean> cwares) {
            this.context = context;
        }

        public void setCheck(boolean isCheck) {
            this.checkMode = isCheck;
        }


        public void setData(List<TextDownBean> cwares) {

        }

        @Override
        public int getCount() {
            return books == null ? 0 : books.size();
        }

        @Override
        public Object getItem(int position) {
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder2 = null;
            // Rows are recycled: a row is inflated only when convertView is null, and its
            // ViewHolder2 is kept in the view tag so reuse skips the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.offline_classdown_view_textbook_gridview_item, null);
                viewHolder2 = new ViewHolder2(convertView);
                convertView.setTag(viewHolder2);
            } else {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            }
            final TextDownBean textDownBean = books.get(position);
            if (null != textDownBean) {
                // The check icon is shown only in check mode, with the checked drawable when
                // onCheck is 1 and the unchecked one otherwise.
                if (checkMode) {
                    viewHolder2.checkIcon.setVisibility(View.VISIBLE);
                    if (textDownBean.getOnCheck() == 1) {
                        viewHolder2.checkIcon.setImageResource(R.drawable.offline_cache_check);
                    } else {
                        viewHolder2.checkIcon.setImageResource(R.drawable.offline_cache_uncheck);
                    }
                } else {
                    viewHolder2.checkIcon.setVisibility(View.GONE);
                }

                viewHolder2.title.setText(textDownBean.getTitle());
                String fUrl = CommonUtils2.getFileUrl(textDownBean.getCoverUrl());
                FrescoImageUtils.setImageUri(viewHolder2.cover, fUrl, R.drawable.offline_tbook_def);
                // Label priority: any maxReadPageNum above -1 shows the read page as
                // lastReadPageNum + 1, so 4 displays 5. Otherwise a downState other than 1 gives a
                // grey label, and a finished book with maxReadPageNum -1 gives another grey label.
                // A finished book with maxReadPageNum below -1 gets no new text and keeps what the
                // recycled row showed.
                if (textDownBean.getMaxReadPageNum() > -1) {
                    String readPage = "已读到第" + (textDownBean.getLastReadPageNum() + 1) + "页";
                    viewHolder2.pageInfo.setTextColor(ContextCompat.getColor(MyTBookFragment.this.getContext(), R.color.offline_topic_cl));
                    viewHolder2.pageInfo.setText(readPage);
                } else if (textDownBean.getDownState() != 1) {
                    viewHolder2.pageInfo.setText("下载中");
                    viewHolder2.pageInfo.setTextColor(ContextCompat.getColor(MyTBookFragment.this.getContext(), R.color.cl_999999));
                } else if (textDownBean.getDownState() == 1 && textDownBean.getMaxReadPageNum() == -1) {
                    viewHolder2.pageInfo.setText("已缓存");
                    viewHolder2.pageInfo.setTextColor(ContextCompat.getColor(MyTBookFragment.this.getContext(), R.color.cl_999999));
                }
            }

            return convertView;
        }

        /**
         * Switches the state layout to content when books has items and to the empty view
         * otherwise, then redraws the grid.
         */
        public void norifyData(ProgressFrameLayout stateLayout, boolean isClear) {
            if (books != null && books.size() > 0) {
                stateLayout.showContent();
            } else {
                stateLayout.showEmpty(R.drawable.offline_cache_empty_download, "暂无缓存", "", null);
            }
            notifyDataSetChanged();
        }

        class ViewHolder2 {
            SimpleDraweeView cover;
            ImageView checkIcon;
            TextView title;
            TextView pageInfo;

            /**
             * Looks up the four row views once per inflated row.
             */
            public ViewHolder2(View itemView) {
                cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_textbook_img);
                checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
                title = (TextView) itemView.findViewById(R.id.tv_textbook_name);
                pageInfo = (TextView) itemView.findViewById(R.id.tv_textbook_page);
            }
        }

    }
}
