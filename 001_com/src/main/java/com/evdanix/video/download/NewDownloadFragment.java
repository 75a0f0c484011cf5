/*
 * Shows the download records returned by VideoDownloadUtils.queryAllDowninginfo(0) in a ListView,
 * with a footer that compares cached size to storage space and an edit mode for selecting and
 * deleting rows. The adapter queries that singleton on every call, while downloadInfoBeans holds a
 * separate snapshot that the selection code marks. Edit mode is tracked only by whether edit_ll is
 * visible, and both the click handlers and the row holder read it. Tapping a paused or failed row
 * starts it again. A failed row can instead go through downloadVideoNode, then
 * getVideoDownloadUrl, then downloadVideo: this fetches a URL on a background thread, may retry on
 * the other line, and hands the updated bean back to VideoDownloadUtils.
 */
package com.evdanix.video.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.video.R;
import com.evdanix.video.base.BaseFragment;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.cache.NewHasCacheFragment;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.duiavideomiddle.base.RxBus;
import com.evdanix.video.http.HttpServer;
import com.evdanix.video.rxdownload.utils.VideoDownloadUtils;
import com.evdanix.video.utils.FileUtils;
import com.evdanix.video.utils.GetSharesUtils;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.NetworkUtils;
import com.evdanix.video.utils.SDcardUtil;
import com.evdanix.video.utils.SSXPathUtils;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description ：新的下载视频列表
 */

public class NewDownloadFragment extends BaseFragment {

    public TextView download_remove_tv;
    private LinearLayout edit_ll;

    /**
     * Snapshot that the selection loops mark. Each item click replaces it, and the select-all
     * branch of onClick fills it only when it is null. select_all_tv() and download_remove_tv()
     * iterate it directly, so one of those two must have run first.
     */
    private List<DownloadInfoBean> downloadInfoBeans;
    public LinearLayout action_bar_back;
    public TextView select_all_tv;
    private PopupWindow popDialog;
    private DownLoadVideoDao downLoadVideoDao;
    /**
     * Set once in initResources. onResume and reloadFootPro read it, so a card inserted later is
     * not seen until the fragment is set up again.
     */
    public boolean hasExtSDCard = false;//是否有外部存储卡
    /**
     * Toggled by the select-all handlers. onItemClick sets it from the selection tally, so the
     * next select-all tap flips from the state the user sees.
     */
    private boolean isSelected;//是否全选
    /**
     * Running tally for onItemClick, reset to 0 on every click. It adds 1 for each selected bean
     * and subtracts 1 for each unselected one.
     */
    private int num = 0;
    private TextView cache_size_text;//"已缓存123M,剩下200M可用";
    private ProgressBar foot_progress;
    public TextView start_all;//全部开始和全部停止
    public TextView stop_all;
    private RelativeLayout rl_select_all;
    private RelativeLayout rl_delete;
    private ImageView iv_allselected;
    private RelativeLayout rl_all;
    public ListView lv_download;
    private ImageView iv_line_bottom;
    private DownloadListAdapter downloadListAdapter;
    private NewHasCacheFragment.IHasCacheCallBack callBack;
    /**
     * Line read once in initResources. downloadVideoNode requests either this line or the other
     * one, where 1 maps to 2 and any other value maps to 1.
     */
    private int datares = 0;//下载时候选用的视频源
    private int videoType = 1;//下载视频的类型
    private Context mAppContext;
    /**
     * Counts repeated retry taps on the same failed video. Together with videoId it allows node
     * switching for the first four consecutive taps only.
     */
    private int reDownloadTime = 0;//点击重新下载的次数
    /**
     * Video ID of the last failed row tapped. It starts as "", so the first tap on any video
     * resets reDownloadTime to 0.
     */
    private String videoId = "";//视频ID
    /**
     * Shared by every URL request. onError sets it before retrying once on the other line, and the
     * next error or any onNext clears it. Two errors in a row therefore end the retry chain.
     */
    private boolean urlLineRetried = false;//出错后是否已换线路请求过
    private Dialog dialog;

    @Override
    public int setContentLayout() {
        return R.layout.video_fragment_download;
    }

    @Override
    public void initResources() {
        // Holds the hosting activity. It is used as the context for storage, DAO, analytics and
        // toast calls throughout.
        mAppContext = getActivity();
        hasExtSDCard = SDcardUtil.isSDCardExsit(mAppContext);//获取SD卡状态
        downLoadVideoDao = new DownLoadVideoDao(mAppContext);
        // Read here, before initOpration can start any URL request, so downloadVideoNode always
        // sees a loaded value.
        datares = VideoDownloadUtils.getInstance().getVideoLine(mAppContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The path results are discarded, so these calls run only for their side effects. The
        // external variant is called only when a card was found at init.
        if (SDcardUtil.isHasSdcard()) {
            SSXPathUtils.getVideoPath(mAppContext, null);
            if (hasExtSDCard)
                SSXPathUtils.getVideoPath(mAppContext, null, true);
        }
        // Page and duration analytics, paired with the matching calls in onPause.
        MobclickAgent.onPageStart("DownloadActivity"); //统计页面
        MobclickAgent.onResume(mAppContext); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DownloadActivity");
        MobclickAgent.onPause(mAppContext);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Binds every view the handlers and the footer use. rl_all later anchors the delete popup.
        cache_size_text = (TextView) view.findViewById(R.id.cache_size_text);
        foot_progress = (ProgressBar) view.findViewById(R.id.foot_progress);
        edit_ll = (LinearLayout) view.findViewById(R.id.edit_ll);
        lv_download = (ListView) view.findViewById(R.id.lv_download);
        action_bar_back = (LinearLayout) view.findViewById(R.id.action_bar_back);
        select_all_tv = (TextView) view.findViewById(R.id.select_all_tv);
        download_remove_tv = (TextView) view.findViewById(R.id.download_remove_tv);
        start_all = (TextView) view.findViewById(R.id.start_all);
        stop_all = (TextView) view.findViewById(R.id.stop_all);
        rl_select_all = (RelativeLayout) view.findViewById(R.id.rl_select_all);
        rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
        iv_allselected = (ImageView) view.findViewById(R.id.iv_allselected);//全选的gou
        iv_line_bottom = (ImageView) view.findViewById(R.id.iv_line_bottom);
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);//根布局
    }

    /**
     * 刷新底部
     */
    private void reloadFootPro() {
        // Without external storage, the footer text is cleared and the bar is left as it was.
        // Otherwise the text is built from size strings that carry unit letters, which the
        // progress code below parses.
        if (SDcardUtil.isHasSdcard()) {//如果有SD卡，
            String size = SDcardUtil.getSDTotalSize(mAppContext);//获取sd卡的大小
            String sdTotalSize = SDcardUtil.getSDAvailableSize(mAppContext);//获取sd卡的剩余量
            //如果有外置存储卡则sd卡总的大小或剩余量需要替换
            boolean needIsHasSDCard = GetSharesUtils.getDownloadChoose(mAppContext);
            // When the external card is preferred, getFreeString's result is split on "-". For
            // "X-Y", X becomes the free size shown in the text and Y becomes the total used for
            // the bar maximum.
            if (hasExtSDCard && needIsHasSDCard) {//有外置sd卡并且在设置中设置是要存储在外部sd卡
                String exSDTotalSize = SDcardUtil.getFreeString(SDcardUtil.isSDCardExsit1(mAppContext));
                if (!TextUtils.isEmpty(exSDTotalSize)) {
                    sdTotalSize = exSDTotalSize.split("-")[0];
                    size = exSDTotalSize.split("-")[1];//外置sd卡总大小
                }
            }
            // The cached amount is treated as megabytes. formatSizeNum turns 2048 into "2.00GB"
            // and 300 into "300.00MB".
            double usa = SSXPathUtils.getFileSize(mAppContext);
            String fileSize = formatSizeNum(usa);
            if (fileSize.equals("0.0Byte(s)")) {
                cache_size_text.setText("已缓存0MB,剩下" + sdTotalSize + "可用");
            } else {
                cache_size_text.setText("已缓存" + fileSize + ",剩下" + sdTotalSize + "可用");
            }
            /**
             * 开始实现底部进度
             */
            if (size.contains("G")) {
                if (fileSize.contains("G")) {
                    int footMaxSize = (int) ((Double.parseDouble(size.split("G")[0])) * 100);
                    foot_progress.setMax(footMaxSize);
                    foot_progress.setProgress((int) ((Double.parseDouble(fileSize.split("G")[0])) * 100));
                } else if (fileSize.contains("M")) {
                    int footMaxSize = (int) ((Double.parseDouble(size.split("G")[0])) * 100) * 1024;
                    foot_progress.setMax(footMaxSize);
                    foot_progress.setProgress((int) ((Double.parseDouble(fileSize.split("M")[0])) * 100));
                } else if (fileSize.contains("K")) {
                    int footMaxSize = (int) ((Double.parseDouble(size.split("G")[0])) * 100) * 1024 * 1024;
                    foot_progress.setMax(footMaxSize);
                    foot_progress.setProgress((int) ((Double.parseDouble(fileSize.split("K")[0])) * 100));
                }
            } else if (size.contains("M")) {
                if (fileSize.contains("M")) {
                    foot_progress.setMax((int) ((Double.parseDouble(size.split("M")[0])) * 100));
                    foot_progress.setProgress((int) ((Double.parseDouble(fileSize.split("M")[0])) * 100));
                } else if (fileSize.contains("K")) {
                    int footMaxSize = (int) ((Double.parseDouble(size.split("M")[0])) * 100) * 1024;
                    foot_progress.setMax(footMaxSize);
                    foot_progress.setProgress((int) ((Double.parseDouble(fileSize.split("K")[0])) * 100));
                }
            }

            /**
             * 结束实现底部进度
             */

        } else {
            cache_size_text.setText("");
        }

    }

    @Override
    public void initOpration() {
        // The adapter takes its rows from the singleton, not from downloadInfoBeans, so
        // notifyDataSetChanged always redraws the current query.
        downloadListAdapter = new DownloadListAdapter(mAppContext);
        lv_download.setAdapter(downloadListAdapter);
        lv_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is queried again so that position indexes the same list the adapter is
                // drawing.
                num = 0;
                downloadInfoBeans = VideoDownloadUtils.getInstance().queryAllDowninginfo(0);
                final DownloadInfoBean downloadInfoBean = downloadInfoBeans.get(position);
                // Edit mode is recognised only through edit_ll visibility, which the host changes
                // with setEditViewVisible.
                if (edit_ll.getVisibility() == View.VISIBLE) {//编辑模式的时候
                    if (downloadInfoBean.getSelected() == 1) {
                        downloadInfoBean.setSelected(0);
                    } else {
                        downloadInfoBean.setSelected(1);
                    }

                    // num equals the row count only when every bean is selected, and equals minus
                    // the count only when none is. Example: 3 rows with 2 selected give 2-1 = 1,
                    // so the else branch resets the header to "全选".
                    for (DownloadInfoBean bean : downloadInfoBeans) {//判断是否已选中
                        if (bean.getSelected() == 1) {
                            num++;
                        } else {
                            num--;
                        }
                    }

                    // When every row is selected, all flags are set again and the header switches
                    // to its cancel text and checked icon. The next select-all tap then clears the
                    // rows.
                    if (num > 0 && num == downloadListAdapter.getCount()) {//全选
                        isSelected = true;
                        select_all_tv.setText("取消");
                        iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                        for (DownloadInfoBean bean : downloadInfoBeans) {
                            bean.setSelected(1);
                        }
                    } else if (num < 0 && Math.abs(num) == downloadListAdapter.getCount()) {//全不选
                        isSelected = false;
                        select_all_tv.setText("全选");
                        iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                        for (DownloadInfoBean bean : downloadInfoBeans) {
                            bean.setSelected(0);
                        }
                    } else {
                        isSelected = false;
                        select_all_tv.setText("全选");
                        iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                    }
                    downloadListAdapter.notifyDataSetChanged();
                } else {//非编辑模式
                    // States 0 and 1 (labelled waiting and downloading in refresh) go to
                    // clickAction. Any error is only logged. States 3 and 5 fall through the
                    // switch and do nothing.
                    int stateInte = downloadInfoBean.getStateInte();
                    switch (stateInte) {
                        case 0:
                        case 1:
                            try {
                                VideoDownloadUtils.getInstance().clickAction(downloadInfoBean);
                            } catch (Exception e) {
                                Log.e("NewDownloadActivity", "initOpration downloadVideo Loading" + e.getMessage(), e);
                            }
                            downloadListAdapter.notifyDataSetChanged();
                            break;

                        // States 2 (paused label) and 4 (failed label) restart the download. This
                        // needs a network connection, and it also needs Wi-Fi unless the
                        // is_start_234cache preference is set.
                        case 2:
                        case 4:
                            if (!SSXUtils.hasNetWorkConection(mAppContext)) {
                                MyToast.showToast(mAppContext, getResources().getString(R.string.ssx_no_net), 0);
                                return;
                            }
                            boolean isStart = ShareUtil.getBooleanData(mAppContext, "is_start_234cache", false);
                            boolean isWifi = NetworkUtils.isWifi(mAppContext);
                            if (!isStart) {
                                if (!isWifi) {
                                    MyToast.showToast(mAppContext, getResources().getString(R.string.connect_break), 0);
                                    return;
                                }
                            }
                            try {
                                if (downloadInfoBean.getStateInte() == 4) {
                                    com.tencent.mars.xlog.Log.e("DownloadManager", " new download activity :" + downloadInfoBean.isSwitchNode());
                                    // switchNode 2 resets the flag to 0, rebuilds the save path
                                    // and starts at once without asking for a new URL. Any
                                    // exception, such as a non-numeric video ID or a missing
                                    // lecture, lands in the catch below and is only logged.
                                    if (downloadInfoBean.isSwitchNode() == 2) {
                                        downloadInfoBean.setSwitchNode(0);
                                        Lecture lectureByLectureId = VideoListDao.getInstence(mAppContext).getLectureByLectureId(mAppContext, Integer.parseInt(downloadInfoBean.getVideoId()));
                                        // Without an external card, the internal path is rewritten
                                        // only when getDownloadChoose is true. With a card, the
                                        // external path is persisted only when it differs from the
                                        // stored one or the file is missing.
                                        if (!SDcardUtil.isSDCardExsit(mAppContext)) {//如果没有外置存储卡
                                            boolean isDefaultStore = GetSharesUtils.getDownloadChoose(mAppContext);
                                            if (isDefaultStore) {
                                                String savePath = SSXPathUtils.getVideoPath(mAppContext, lectureByLectureId) + "/" + lectureByLectureId.getId() + ".mp4";
                                                downloadInfoBean.setFileSavePath(savePath);
                                                downLoadVideoDao.updateVideoPath(lectureByLectureId.getId(), savePath, false);
                                            }
                                        } else {
                                            String savePath = SSXPathUtils.getVideoPath(mAppContext, lectureByLectureId, true) + "/" + lectureByLectureId.getId() + ".mp4";
                                            File file = new File(downloadInfoBean.getFileSavePath());
                                            if (!downloadInfoBean.getFileSavePath().equals(savePath) || !file.exists()) {
                                                downloadInfoBean.setFileSavePath(savePath);
                                                downLoadVideoDao.updateVideoPath(lectureByLectureId.getId(), savePath, true);
                                            }
                                        }
                                        // Cleared before a direct start. downloadVideoNode sets
                                        // the same flag to true before fetching a new URL.
                                        ShareUtil.saveBooleanData(mAppContext, "isShowFeedBack", false);
                                        VideoDownloadUtils.getInstance().clickStart(downloadInfoBean);
                                    } else {
                                        //点击如果时一个视频重新连接次数加1，否则重新记录次数
                                        if (videoId.equals(downloadInfoBean.getVideoId()))
                                            reDownloadTime += 1;
                                        else
                                            reDownloadTime = 0;
                                        videoId = downloadInfoBean.getVideoId();
                                        Log.e("NewDownloadAcctivity", "点击下载视频失败重新连接节点：");
                                        // The row is set back to state 0 so refresh shows the
                                        // waiting label while the new URL is fetched.
                                        downloadInfoBean.setStateInte(0);//重新下载
                                        if (reDownloadTime <= 3) {
                                            downloadVideoNode(downloadInfoBean);
                                        }
                                    }
                                } else
                                {
                                    // Paused rows are marked with switchNode 1 and restarted
                                    // directly on their existing URL.
                                    downloadInfoBean.setSwitchNode(1);
                                    ShareUtil.saveBooleanData(mAppContext, "isShowFeedBack", false);
                                    VideoDownloadUtils.getInstance().clickStart(downloadInfoBean);
                                }
                            } catch (Exception e) {
                                Log.e("NewDownloadActivity", "downloadVideo FAILURE " + e.getMessage(), e);
                            }
                            // The tapped row's size text is shown at once, before the adapter
                            // redraw below rebinds it.
                            TextView textView = (TextView) view.findViewById(R.id.tv_download_speed);
                            textView.setVisibility(View.VISIBLE);
                            downloadListAdapter.notifyDataSetChanged();
                            break;
                    }

                }

            }


        });
    // Runs once at setup. Each row refresh also calls reloadFootPro, which keeps the footer
    // current while downloads progress.
    reloadFootPro();
}

    @Override
    public void initListener() {
        // All five controls go through onClick, which dispatches on the view ID.
        action_bar_back.setOnClickListener(this);
        start_all.setOnClickListener(this);
        stop_all.setOnClickListener(this);
        rl_select_all.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
    }

    /**
     * 全部暂停
     */
    public void stop_all() {
        // Pauses whatever the fresh query returns, not the downloadInfoBeans snapshot.
        List<DownloadInfoBean> downloadInfoBeans = VideoDownloadUtils.getInstance().queryAllDowninginfo(0);
        VideoDownloadUtils.getInstance().clickPauseAll(downloadInfoBeans);
        downloadListAdapter.notifyDataSetChanged();
    }

    /**
     * 全部开始
     */
    public void start_all(View view) {
        // Uses the same network and Wi-Fi gate as tapping a paused row. When start is blocked, a
        // toast is shown and the list is not redrawn.
        if (!SSXUtils.hasNetWorkConection(mAppContext)) {
            MyToast.showToast(mAppContext, getResources().getString(R.string.ssx_no_net), 0);
            return;
        }
        boolean isStart = ShareUtil.getBooleanData(mAppContext, "is_start_234cache", false);
        boolean isWifi = NetworkUtils.isWifi(mAppContext);
        if (!isStart) {
            if (!isWifi) {
                MyToast.showToast(mAppContext, getResources().getString(R.string.connect_break), 0);
                return;
            }
        }
        // The query runs three times here, and clickStartAll receives the result of the last one.
        if (VideoDownloadUtils.getInstance().queryAllDowninginfo(0) != null && VideoDownloadUtils.getInstance().queryAllDowninginfo(0).size() > 0) {
            VideoDownloadUtils.getInstance().clickStartAll(VideoDownloadUtils.getInstance().queryAllDowninginfo(0));
        }
        downloadListAdapter.notifyDataSetChanged();
    }


    /**
     * 点击下载切换节点
     *
     * @param downloadInfo 下载信息
     */
    private void downloadVideoNode(DownloadInfoBean downloadInfo) {
        // Nothing happens when no lecture matches, although the caller has already set the row to
        // state 0. A non-numeric video ID throws, and the caller catches and logs it.
        Lecture lecture = VideoListDao.getInstence(mAppContext).getLectureByLectureId(mAppContext, Integer.parseInt(downloadInfo.getVideoId()));
        if (lecture != null) {
            ShareUtil.saveBooleanData(mAppContext, "isShowFeedBack", true);
            if (downloadInfo.isSwitchNode() == 0) {//切换节点
                downloadInfo.setSwitchNode(1);
                int line = datares == 1 ? 2 : 1;
                getVideoDownloadUrl(downloadInfo, lecture.getCourseId(), lecture.getId(), line, videoType);
                com.tencent.mars.xlog.Log.e("NewDownloadActivity", "downloadVideoNode:" + downloadInfo.getCurrentNode() + " datares:" + datares + " isSwitchNode:" + downloadInfo.isSwitchNode());
            } else {
                downloadInfo.setSwitchNode(0);
                com.tencent.mars.xlog.Log.e("NewDownloadActivity", "downloadVideoNode:" + downloadInfo.getCurrentNode() + " datares:" + datares + " isSwitchNode:" + downloadInfo.isSwitchNode());
                getVideoDownloadUrl(downloadInfo, lecture.getCourseId(), lecture.getId(), datares, videoType);
            }

        }
    }

    /**
     * 全选与取消全选
     */
    public void select_all_tv() {
        // Alternative select-all toggle. It shows "取消全选" and leaves the icon alone, unlike the
        // rl_select_all branch of onClick.
        isSelected = !isSelected;
        if (isSelected) {
            select_all_tv.setText("取消全选");
            for (DownloadInfoBean bean : downloadInfoBeans) {
                bean.setSelected(1);
            }
        } else {
            select_all_tv.setText("全选");
            for (DownloadInfoBean bean : downloadInfoBeans) {
                bean.setSelected(0);
            }
        }
        downloadListAdapter.notifyDataSetChanged();
    }

    /**
     * 删除
     */
    public void download_remove_tv() {
        // Removes selected beans from the snapshot, deletes their database rows, passes them to
        // clickDelete and leaves edit mode.
        List<DownloadInfoBean> downloadInfoBeans1 = new ArrayList<DownloadInfoBean>();
        boolean flag = false;
        for (Iterator<DownloadInfoBean> downIterator = downloadInfoBeans.iterator(); downIterator.hasNext(); ) {
            DownloadInfoBean downloadBean = downIterator.next();
            if (downloadBean.getSelected() == 1) {
                // The removal and the add happen before Integer.valueOf. A bean with a non-numeric
                // video ID is therefore still handed to clickDelete and still counts toward the
                // success toast.
                try {
                    downIterator.remove();
                    downloadInfoBeans1.add(downloadBean);
                    downLoadVideoDao.deleteOneById(Integer.valueOf(downloadBean.getVideoId()));
                } catch (Exception e) {

                }
                flag = true;
            }
        }
        VideoDownloadUtils.getInstance().clickDelete(downloadInfoBeans1);
        // This path always asks the host to show its right-hand bar. The popup delete path only
        // hides it, and only once the list is empty.
        if (callBack != null)
            callBack.isShowRightbar(true);
        edit_ll.setVisibility(View.GONE);
        iv_line_bottom.setVisibility(View.GONE);
        downloadListAdapter.notifyDataSetChanged();
        if (flag) {
            MyToast.showToast(mAppContext,"删除成功", Toast.LENGTH_SHORT);
        } else {
            MyToast.showToast(mAppContext,"没有数据可以删除", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View view) {
        // Select-all loads the snapshot on first use. It toggles every flag along with the header
        // text and icon.
        if (view.getId() == R.id.rl_select_all) {//全选
            if (downloadInfoBeans == null) {
                downloadInfoBeans = VideoDownloadUtils.getInstance().queryAllDowninginfo(0);
            }
            isSelected = !isSelected;
            if (isSelected) {
                select_all_tv.setText("取消");
                iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                for (DownloadInfoBean videoCache : downloadInfoBeans) {
                    videoCache.setSelected(1);
                }
            } else {
                select_all_tv.setText("全选");
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                for (DownloadInfoBean videoCache : downloadInfoBeans) {
                    videoCache.setSelected(0);
                }
            }
            downloadListAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.rl_delete) {//删除
            // The fresh query is checked for any selected bean. The confirmation popup opens only
            // if at least one is found, otherwise a toast says there is nothing to delete.
            boolean isDelete = false;
            List<DownloadInfoBean> downloadLists = VideoDownloadUtils.getInstance().queryAllDowninginfo(0);
            for (DownloadInfoBean bean : downloadLists) {
                if (bean.getSelected() == 1) {
                    isDelete = true;
                }
            }
            if (isDelete) {
                openDialog();
            } else {
                Toast.makeText(mAppContext, "没有数据可以删除", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.start_all) {//全部开始
            start_all(view);
        } else if (view.getId() == R.id.stop_all) {//全部暂停
            stop_all();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 将大小转换为M或G
     */

    private String formatSizeNum(double size) {
        // Input is in megabytes. Zero returns "0MB", values above 1024 are shown in GB and the
        // rest in MB, both to two decimals. Example: 1536 gives "1.50GB", exactly 1024 gives
        // "1024.00MB" and 0.5 gives "0.50MB".
        String sizeStr;
        if (size == 0) {
            return "0MB";
        } else if (size > 1024) {
            DecimalFormat df = new DecimalFormat("0.00");
            sizeStr = df.format((double) size / 1024) + "GB";
            return sizeStr;
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            sizeStr = df.format(size) + "MB";
            return sizeStr;
        }
    }

    /**
     * 弹出对话框
     */
    private void openDialog() {
        // Inflated without a parent and shown full screen at 0,0 over rl_all, so it covers the
        // whole fragment.
        View cacheView = LayoutInflater.from(mAppContext).inflate(R.layout.video_dialog_cacheactdelete, null);
        TextView pop_confirm_tv = (TextView) cacheView.findViewById(R.id.pop_confirm_tv);
        TextView pop_concel_tv = (TextView) cacheView.findViewById(R.id.pop_concel_tv);
        // 获取PopupWindow实例
        popDialog = new PopupWindow(cacheView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // 设置好参数之后再show
        popDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);
        // pop_confirm_tv only dismisses the popup and deletes nothing.
        pop_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDialog.dismiss();
            }
        });
        // pop_concel_tv dismisses the popup and performs the deletion, working from a fresh query
        // rather than the snapshot.
        pop_concel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDialog.dismiss();

                List<DownloadInfoBean> selectInfo = VideoDownloadUtils.getInstance().queryAllDowninginfo(0);
                List<DownloadInfoBean> downloadInfoBeans1 = new ArrayList<DownloadInfoBean>();
                for (Iterator<DownloadInfoBean> it = selectInfo.iterator(); it.hasNext(); ) {
                    DownloadInfoBean next = it.next();
                    if (next.getSelected() == 1) {

                        try {
                            // The bean is added only after its database delete succeeds, so a bean
                            // whose ID fails to parse is not passed to clickDelete on this path.
                            downLoadVideoDao.deleteOneById(Integer.valueOf(next.getVideoId()));//删除一条开始加载数据
                            downloadInfoBeans1.add(next);
                        } catch (Exception e) {

                        }
                    }
                }
                VideoDownloadUtils.getInstance().clickDelete(downloadInfoBeans1);
                downloadListAdapter.notifyDataSetChanged();
                // Edit mode is left and the host bar hidden only when no records remain. Otherwise
                // edit mode stays open for further selection.
                int size1 = VideoDownloadUtils.getInstance().queryAllDowninginfo(0).size();
                if (size1 == 0) {
                    if (callBack != null)
                        callBack.isShowRightbar(false);
                    edit_ll.setVisibility(View.GONE);
                }
                Toast.makeText(mAppContext, "删除完毕", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 处理视频下载链接
     *
     * @param url
     * @param downloadInfo
     */
    private void downloadVideo(String url, DownloadInfoBean downloadInfo, int currentNode) {
        // When the URL comes from a different node, a non-empty partial file is deleted so the new
        // URL starts from an empty file.
        if (downloadInfo.getCurrentNode() != currentNode) {//切换了下载节点
            File downloadFile = new File(downloadInfo.getFileSavePath());
            long videoSize = 0;
            if (downloadFile.isFile() && downloadFile.exists()) {
                //获取文件大小
                videoSize = downloadFile.length();
            }
            if (videoSize > 0L) {
                FileUtils.deleteOneFile(downloadInfo.getFileSavePath());
            }
        }
        // The URL and node are stored on the bean before isHaveDowding reads it.
        downloadInfo.setDownloadUrl(url);
        downloadInfo.setCurrentNode(currentNode);
        //每次下载视频统计一下切换的节点umeng
        Map<String, String> countMap = new HashMap<String, String>();
        countMap.put("videoId", String.valueOf(downloadInfo.getVideoId()));
        countMap.put("skuId", String.valueOf(downloadInfo.getSkuId()));
        countMap.put("res", downloadInfo.getCurrentNode() == 1 ? "cc" : "letv");
        MobclickAgent.onEvent(mAppContext, "video_down_node", countMap);
        try {
            VideoDownloadUtils.getInstance().isHaveDowding(downloadInfo);
        } catch (Exception e) {
            com.tencent.mars.xlog.Log.e("NewDownloadActivity", " getLeDownloadUrl:" + e.toString());
        }

        downloadListAdapter.notifyDataSetChanged();
    }


    /**
     * 获取视频下载地址
     *
     * @param downloadInfo
     * @param skuId
     * @param videoId
     * @param dataRes      视频源
     */
    private void getVideoDownloadUrl(final DownloadInfoBean downloadInfo, final int skuId, final long videoId, final int dataRes,
                                    final int videoType) {
        // Requests the URL list for a lecture on the given line. The last argument is fixed at 2.
        Observable<BaseModel<List<VideoUrlBean>>> videoUrlAfter3 = HttpServer.getVideoHttp(mAppContext).getVideoUrl(skuId, videoId, dataRes, videoType, 2);
        Observer<BaseModel<List<VideoUrlBean>>> subscriber = new Observer<BaseModel<List<VideoUrlBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Every request registers its Disposable with RxBus under the same key.
                RxBus.getInstance().addSubscription("newdownloadVideoUrl", d);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("newvideopath", e.toString());
                if (!urlLineRetried) {
                    urlLineRetried = true;
                    int line = dataRes == 1 ? 2 : 1;
                    getVideoDownloadUrl(downloadInfo, skuId, videoId, line, videoType);
                } else {
                    urlLineRetried = false;
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseModel<List<VideoUrlBean>> videoSource) {
                urlLineRetried = false;
                int state = videoSource.getState();
                // State -1, or state 0 with an empty list, switches to the other line. Any other
                // state is ignored. These switches do not set urlLineRetried.
                if (state != -1) {
                    if (state == 0) {
                        if (videoSource.getResInfo() != null && videoSource.getResInfo().size() > 0) {
                            // Orders entries by getVideoDefinition, lowest first.
                            Comparator comp2 = new Comparator() {
                                public int compare(Object arg0, Object arg1) {
                                    VideoUrlBean person0 = (VideoUrlBean) arg0;
                                    VideoUrlBean person1 = (VideoUrlBean) arg1;
                                    if (person0.getVideoDefinition() < person1.getVideoDefinition()) {
                                        return -1;
                                    } else if (person0.getVideoDefinition() == person1.getVideoDefinition()) {
                                        return 0;
                                    } else if (person0.getVideoDefinition() > person1.getVideoDefinition()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            };
                            // The sort works on the response list in place. The second entry is
                            // chosen if its URL is non-empty, otherwise the first. Example:
                            // definitions 3, 1, 2 sort to 1, 2, 3, so the entry with 2 is chosen.
                            Collections.sort(videoSource.getResInfo(), comp2);
                            String retUrl = "";
                            if (videoSource.getResInfo().size() > 1) {
                                if (!TextUtils.isEmpty(videoSource.getResInfo().get(1).getVideoUrl())) {
                                    retUrl = videoSource.getResInfo().get(1).getVideoUrl();
                                } else {
                                    retUrl = videoSource.getResInfo().get(0).getVideoUrl();
                                }

                            } else {
                                retUrl = videoSource.getResInfo().get(0).getVideoUrl();
                            }
                            // The line that answered becomes the bean's current node, so a switch
                            // of line deletes the old partial file in downloadVideo.
                            downloadVideo(retUrl, downloadInfo, dataRes);
                        } else {
                            int line = dataRes == 1 ? 2 : 1;
                            getVideoDownloadUrl(downloadInfo, skuId, videoId, line, videoType);
                        }

                    }
                } else {
                    int line = dataRes == 1 ? 2 : 1;
                    getVideoDownloadUrl(downloadInfo, skuId, videoId, line, videoType);
                }
            }
        };

        // The request runs on the io scheduler, is bound to the fragment lifecycle and is observed
        // on the main thread, so the handlers can update the adapter.
        videoUrlAfter3.subscribeOn(Schedulers.io())
                .compose(this.<BaseModel<List<VideoUrlBean>>>bindToLifecycle()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }


    /**
     * Single-method callback for showing the host's right-hand bar. setCallBack takes the
     * same-shaped interface from NewHasCacheFragment, not this one.
     */
    public interface IHasCacheCallBack {
        void isShowRightbar(boolean isShow);
    }

    /**
     * The delete paths call the stored callback only when it is non-null.
     */
    public void setCallBack(NewHasCacheFragment.IHasCacheCallBack iHasCacheCallBack) {
        this.callBack = iHasCacheCallBack;
    }

    /**
     * Views may be unbound when the host calls these setters, so each one checks for null first.
     */
    public void setSelectAllTxt(String text){
        if(select_all_tv!=null) {
            select_all_tv.setText(text);
        }
    }

    public void setEditViewVisible(int visible){
        if(edit_ll!=null){
            edit_ll.setVisibility(visible);
        }
    }

    public void setLineTopVisible(int visible){
        if(iv_line_bottom!=null){
            iv_line_bottom.setVisibility(visible);
        }
    }

    /**
     * Redraws from a fresh query. It does nothing before initOpration has created the adapter.
     */
    public void updateDownloadList(){
        if(downloadListAdapter!=null){
            downloadListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when edit_ll exists and is visible, which is the same test the click
     * handler uses for edit mode.
     */
    public boolean isEditllShow(){
        if(edit_ll!=null&&edit_ll.getVisibility()==View.VISIBLE) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Holds one row's views and the bean it currently draws. getView stores it as the row's tag.
     */
    public class DownloadItemViewHolder {
        public ImageView down_rb_itemSelect;
        public TextView tv_download_title;
        public TextView download_state;
        public ProgressBar progressBar;
        public TextView tv_download_speed;
        public RelativeLayout download_stop_rl;
        public TextView down_tv_pr;
        private DownloadInfoBean downloadInfo;

        private long lastLength;


        public DownloadItemViewHolder(DownloadInfoBean downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        /**
         * Called for recycled rows, so the views show the bean now at that position.
         */
        public void update(DownloadInfoBean downloadInfo) {
            this.downloadInfo = downloadInfo;
            refresh();
        }


        /**
         * Recalculates the whole footer on every row draw before updating the row.
         */
        public void refresh() {
            reloadFootPro();
            // The selection icon appears only in edit mode and reflects the bean's selected flag.
            if (edit_ll.getVisibility() == View.VISIBLE) {
                if (downloadInfo.getSelected() == 1) {
                    down_rb_itemSelect.setImageResource(R.drawable.kchc_1_3x);
                } else {
                    down_rb_itemSelect.setImageResource(R.drawable.kchc_2_3x);
                }
                down_rb_itemSelect.setVisibility(View.VISIBLE);
            } else {
                down_rb_itemSelect.setVisibility(View.GONE);
            }
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getFileName())) {
                tv_download_title.setText(downloadInfo.getFileName());
            }

            // Example: 30 MB read of 120 MB gives 25%. The total is truncated to whole megabytes
            // before formatting, so 120.7 MB is shown as "120.00M".
            if (downloadInfo.getFileLength() > 0) {
                tv_download_speed.setVisibility(View.VISIBLE);
                int progress = (int) (downloadInfo.getReadLength() * 100 / downloadInfo.getCountLength());
                progressBar.setProgress(progress);
                down_tv_pr.setText(progress + "%");
                double readSize = (downloadInfo.getReadLength() / 1024d / 1024d);
                int liSize = (int) (downloadInfo.getCountLength() / 1024d / 1024d);
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String readSizeStr = decimalFormat.format(readSize);
                String countSizeStr = decimalFormat.format(liSize);
                if (readSizeStr.equals(".00")) {
                    readSizeStr = "0";
                }
                String filelengthString = readSizeStr + "M/" + countSizeStr + "M";
                tv_download_speed.setText(filelengthString);
            } else {
                // No length yet, so the row starts at 0% with the paused layout. The state switch
                // below can then replace the label.
                down_tv_pr.setText("0%");
                progressBar.setProgress(0);
                defaultUi();
            }


            // Labels by state: 0 waiting, 1 downloading, 2, 3 and any unknown value paused, 4
            // failed with a retry hint, and 5 success. State 5 also asks the adapter to redraw.
            int state = downloadInfo.getStateInte();
            switch (state) {
                case 0:
                    download_state.setText("等待下载");
                    down_tv_pr.setBackgroundResource(R.drawable.zhahc_3x);
                    break;
                case 3:
                case 2:
                    defaultUi();
                    break;
                case 1:
                    download_state.setText("正在下载");

                    tv_download_speed.setVisibility(View.VISIBLE);
                    down_tv_pr.setBackgroundResource(R.drawable.zhahc_3x);
                    break;

                case 4:
                    try {
                        down_tv_pr.setText("");
                        down_tv_pr.setBackgroundResource(R.drawable.zhahc3_3x);
                        download_state.setText("下载失败点击重试");
                        tv_download_title.setText(downloadInfo.getFileName());
                    } catch (Exception e) {

                    }

                    break;
                case 5:
                    download_state.setText("下载成功");
                    downloadInfo.setStateInte(5);
                    downloadListAdapter.notifyDataSetChanged();
                    break;

                default:
                    defaultUi();
                    break;
            }
            // Text colour and bar drawable are chosen by comparing the label with the paused text.
            // Only paused rows get the stop colour and the alternate progress drawable.
            String downloadTxt = download_state.getText().toString().trim();
            if (downloadTxt.equals("已经暂停")) {
                download_state.setTextColor(getResources().getColor(R.color.video_downloading_stop_tv_color));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.video_pro_gray_1));
            } else {
                download_state.setTextColor(getResources().getColor(R.color.explain_text));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.video_pro_gray));
            }
        }

        /**
         * Writes the size text with the same formatting as refresh, sets the pause background and
         * the paused label, and resets the title.
         */
        private void defaultUi() {
            double readSize = (downloadInfo.getReadLength() / 1024d / 1024d);
            int liSize = (int) (downloadInfo.getCountLength() / 1024d / 1024d);
            down_tv_pr.setBackgroundResource(R.drawable.video_down_pause);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String readSizeStr = decimalFormat.format(readSize);
            String countSizeStr = decimalFormat.format(liSize);
            if (readSizeStr.equals(".00")) {
                readSizeStr = "0";
            }
            String filelengthString = readSizeStr + "M/" + countSizeStr + "M";
            tv_download_speed.setText(filelengthString);
            download_state.setText("已经暂停");
            tv_download_title.setText(downloadInfo.getFileName());

        }

    }

    /**
     * 缓存页面下载列表的adapter
     */
    private class DownloadListAdapter extends BaseAdapter {
        private final Context mContext;
        private final LayoutInflater mInflater;

        private DownloadListAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            List<DownloadInfoBean> allDowninginfo = VideoDownloadUtils.getInstance().queryAllDowninginfo(0);
            if (allDowninginfo.size() == 0) {
                rl_select_all.setClickable(false);
                rl_delete.setClickable(false);
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
            }
            return allDowninginfo.size();
        }

        @Override
        public Object getItem(int position) {
            return VideoDownloadUtils.getInstance().queryAllDowninginfo(0).get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are positions, so they change when rows are deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row builds its holder and draws it. A recycled row rebinds the holder to the
            // bean now at this position.
            DownloadItemViewHolder viewHolder = null;
            View view = convertView;
            DownloadInfoBean downloadInfoBean = VideoDownloadUtils.getInstance().queryAllDowninginfo(0).get(position);
            if (view == null) {
                view = mInflater.inflate(R.layout.video_item_videodown, null);
                viewHolder = new DownloadItemViewHolder(downloadInfoBean);
                viewHolder.down_rb_itemSelect = (ImageView) view.findViewById(R.id.down_rb_itemSelect);
                viewHolder.tv_download_title = (TextView) view.findViewById(R.id.tv_download_title);
                viewHolder.download_state = (TextView) view.findViewById(R.id.download_state);
                viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.download_pro);
                viewHolder.tv_download_speed = (TextView) view.findViewById(R.id.tv_download_speed);
                viewHolder.download_stop_rl = (RelativeLayout) view.findViewById(R.id.download_stop_rl);
                viewHolder.down_tv_pr = (TextView) view.findViewById(R.id.down_tv_pr);
                view.setTag(viewHolder);
                viewHolder.refresh();
            } else {
                viewHolder = (DownloadItemViewHolder) view.getTag();

                viewHolder.update(downloadInfoBean);
            }
            return view;
        }

    }

}
