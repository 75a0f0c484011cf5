/*
 * Lists the video downloads that VideoDownloadUtils.queryAllDowninginfo(0) returns and lets the
 * user start, pause, retry, select and delete them. Between onResume and onPause, a handler loop
 * on message 500 re-queries the list every second and redraws it. Each row's
 * DownloadItemViewHolder.refresh draws progress and state, and also recomputes the storage footer.
 * A tap outside edit mode passes the item to VideoDownloadUtils. For a failed item (state 4), the
 * tap instead goes through cutLineDownloadVideo, downloadVideoNode and getVideoDownloadUrl, which
 * asks the server for a URL on a chosen line, retries through retrymap and ends in downloadVideo.
 * Deletion removes database rows, tells VideoDownloadUtils and its listener, and then reloads the
 * list.
 */
package com.evdanix.video.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evdanix.video.base.BaseActivity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.bean.Lecture;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.download.api.VideoStorageUtils;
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
import com.evdanix.videotransfer.entity.ActionEventeinfo;
import com.gyf.immersionbar.ImmersionBar;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 下载管理页面
 */
public class NewDownloadActivity extends BaseActivity {
    public LinearLayout action_bar_back;
    private TextView back_title;
    private ImageView iv_bar_right;
    public TextView tv_bar_right;
    public TextView stop_all;
    public TextView start_all;
    private TextView cache_size_text;
    private ProgressBar foot_progress;
    private LinearLayout edit_ll;
    /**
     * Snapshot of queryAllDowninginfo(0) used by row taps, select-all and getItem. updateData
     * replaces it on each message 500 and after a delete, while getCount and getView query afresh
     * on every call, so the two can differ between updates.
     */
    private List<DownloadInfoBean> downloadInfoList;
    public ListView lv_download;
    private DownloadListAdapter downloadListAdapter;
    private Context mAppContext;
    public TextView select_all_tv;
    public TextView download_remove_tv;
    /**
     * Set in initResources from SDcardUtil. It decides whether onResume also prepares the
     * external-card video path and whether reloadFootPro may read free space from the card.
     */
    public boolean hasExtSDCard = false;
    private RelativeLayout rl_select_all;
    private RelativeLayout rl_delete;
    private ImageView iv_allselected;
    private RelativeLayout rl_all;
    private TextView bar_title;
    private ImageView iv_line_bottom;
    /**
     * Select-all state. The rl_select_all button and select_all_tv toggle it, and row taps in edit
     * mode set it when every row or no row is selected.
     */
    private boolean isSelected;
    private Dialog dialog;
    private View v_line;//是否显示titlebar下的分割线
    /**
     * Read from the "isShowline" intent extra, defaulting to true; when false, initView hides
     * v_line.
     */
    private boolean isShowtitlebarLine=true;
    private RemoveSDcardReceiver sDcardReceiver;
    /**
     * Net selection count rebuilt on each row tap: +1 for every selected item and -1 for every
     * unselected one. With 3 rows all selected it is 3, with none selected it is -3, and with 2 of
     * 3 selected it is 1.
     */
    private int num=0;
    /**
     * Line value from VideoDownloadUtils.getVideoLine. URL requests either use it or flip it,
     * where 1 becomes 2 and any other value becomes 1.
     */
    private int datares =0;
    /**
     * Passed unchanged to every getVideoUrl request.
     */
    private int videoType=1;
    /**
     * Failed URL request counts keyed by lecture id. downloadVideoNode sets the entry to 0,
     * getVideoDownloadUrl raises it on errors and empty replies, and removes it once a URL is
     * found.
     */
    private HashMap<Long,Integer> retrymap=new HashMap<>();
    /**
     * Two debounce stamps. clickTime guards the start-all button in onClick for 2 seconds;
     * lastClickTime guards start_all itself for FAST_CLICK_DELAY_TIME milliseconds.
     */
    private long lastClickTime = 0, clickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private DownLoadVideoDao downLoadVideoDao;
    DownloadItemViewHolder callBack;
    /**
     * Full-screen delete confirmation created by openDialog and dismissed by either of its two
     * buttons.
     */
    private PopupWindow popDialog = null;
    @Override
    public void setContentLayout() {
        ImmersionBar.with(this)  //必须调用方法，否则配置不生效
                .fitsSystemWindows(true)  //解决布局与状态栏重叠问题
                .statusBarDarkFont(true, 0.2f) //修改状态栏深色字体，并添加透明度
                .statusBarColor(R.color.white)  //修改状态栏颜色
                .navigationBarEnable(false)
                .init();
        setContentView(R.layout.video_activity_download);
        // Application context used for the DAO, preferences, toasts, path helpers and the
        // adapter's inflater.
        mAppContext=getApplicationContext();
        if(null!=getIntent() && null!=getIntent()) {
            isShowtitlebarLine = getIntent().getBooleanExtra("isShowline", true);
        }
    }

    @Override
    public void initResources() {
        // The isRegistered check keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hasExtSDCard =  SDcardUtil.isSDCardExsit(mAppContext);
        downLoadVideoDao = new DownLoadVideoDao(mAppContext);
        // Receiver for media eject broadcasts; onDestroy unregisters it.
        sDcardReceiver = new RemoveSDcardReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry a file: URI, so without this data scheme the filter would match
        // none of them.
        iFilter.addDataScheme("file");

        registerReceiver(sDcardReceiver, iFilter);

        // Read once per initResources; downloadVideoNode and getVideoDownloadUrl derive their line
        // from it.
        datares = VideoDownloadUtils.getInstance().getVideoLine(getBaseContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the one-second refresh loop handled by message 500. A finished item's refresh()
        // also sends 500, after dropping any pending one, so only one chain runs.
        handler.sendEmptyMessage(500);

        VideoDownloadUtils.getInstance();
        // Path preparation runs only when storage is present, and for the external card only when
        // one was detected in initResources; the returned paths are not used here.
        if (SDcardUtil.isHasSdcard()) {
            SSXPathUtils.getVideoPath(mAppContext, null);
            if (hasExtSDCard) {
                SSXPathUtils.getVideoPath(mAppContext, null, true);
            }
        }
        // Analytics page tracking, paired with onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart("DownloadActivity");
        MobclickAgent.onResume(this);

    } @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh loop while the page is not in front; onResume starts it again.
        handler.removeMessages(500);
        MobclickAgent.onPageEnd("DownloadActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        back_title = (TextView) findViewById(R.id.back_title);
        tv_bar_right = (TextView) findViewById(R.id.tv_bar_right);
        iv_bar_right = (ImageView) findViewById(R.id.iv_bar_right);
        cache_size_text = (TextView) findViewById(R.id.cache_size_text);
        foot_progress = (ProgressBar) findViewById(R.id.foot_progress);
        edit_ll = (LinearLayout) findViewById(R.id.edit_ll);
        lv_download = (ListView) findViewById(R.id.lv_download);

        action_bar_back = (LinearLayout) findViewById(R.id.action_bar_back);
        select_all_tv = (TextView) findViewById(R.id.select_all_tv);
        download_remove_tv = (TextView) findViewById(R.id.download_remove_tv);
        start_all = (TextView) findViewById(R.id.start_all);
        stop_all = (TextView) findViewById(R.id.stop_all);
        rl_select_all = (RelativeLayout) findViewById(R.id.rl_select_all);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        iv_allselected = (ImageView) findViewById(R.id.iv_allselected);
        iv_line_bottom = (ImageView) findViewById(R.id.iv_line_bottom);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        v_line=findViewById(R.id.v_line);
        // The divider under the title bar stays visible unless the intent asked to hide it.
        if(isShowtitlebarLine==false){
            v_line.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the footer text and storage bar from size strings. Total and free space default to
     * internal storage. The bar scales each number by 100 to keep two decimals as an int, and
     * multiplies the maximum by 1024 for each unit step between the total and the cache size.
     * Example: total "32G" and cache "500M" give max 3200 × 1024 = 3276800 and progress 50000,
     * about 1.5 percent. Size pairs not listed below, such as a cache shown in bytes, leave the
     * bar as it was.
     */
    private void reloadFootPro(){
        String all_sd = SDcardUtil.getSDTotalSize(mAppContext);
        String free_sd = SDcardUtil.getSDAvailableSize(mAppContext);
        boolean isSDcard=GetSharesUtils.getDownloadChoose(mAppContext);
        // Card figures replace the defaults only when a card was detected and the stored download
        // choice is true.
        if (hasExtSDCard&&isSDcard==true){
            String freesdcard=SDcardUtil.isSDCardExsit1(mAppContext);
            String freestr=SDcardUtil.getFreeString(freesdcard);
            // The card string is split on "-", taking part 0 as free space and part 1 as total; an
            // empty string keeps the internal figures.
            if(!TextUtils.isEmpty(freestr)){
                free_sd=freestr.split("-")[0];
                all_sd=freestr.split("-")[1];
            }
        }


        // When the formatted cache size is exactly that zero string, the footer shows 0MB instead.
        String file_sd = SDcardUtil.formatSizeNum(SSXPathUtils.getFileSize(mAppContext));
        if (file_sd.equals("0.0Byte(s)")) {
            cache_size_text.setText("已缓存0MB,剩下" + free_sd + "可用");
        } else {
            cache_size_text.setText("已缓存" + file_sd + ",剩下" + free_sd + "可用");
        }
        // Each branch cuts the number off at its unit letter before parsing, so the strings must
        // start with a decimal number followed by G, M or K.
        if (all_sd.contains("G")) {
            if (file_sd.contains("G")) {
                int all_d = (int) (Double.parseDouble(all_sd.split("G")[0]) * 100);
                int file_d = (int) (Double.parseDouble(file_sd.split("G")[0]) * 100);
                foot_progress.setMax(all_d);
                foot_progress.setProgress(file_d);
            } else if (file_sd.contains("M")) {
                int all_d = (int) (Double.parseDouble(all_sd.split("G")[0]) * 100);
                int file_d = (int) (Double.parseDouble(file_sd.split("M")[0]) * 100);
                foot_progress.setMax(all_d * 1024);
                foot_progress.setProgress(file_d);
            } else if (file_sd.contains("K")) {
                int all_d = (int) (Double.parseDouble(all_sd.split("G")[0]) * 100);
                int file_d = (int) (Double.parseDouble(file_sd.split("K")[0]) * 100);
                foot_progress.setMax(all_d * 1024 * 1024);
                foot_progress.setProgress(file_d);
            }
        } else if (all_sd.contains("M")) {
            if (file_sd.contains("M")) {
                int all_d = (int) (Double.parseDouble(all_sd.split("M")[0]) * 100);
                int file_d = (int) (Double.parseDouble(file_sd.split("M")[0]) * 100);
                foot_progress.setMax(all_d);
                foot_progress.setProgress(file_d);
            } else if (file_sd.contains("K")) {
                int all_d = (int) (Double.parseDouble(all_sd.split("M")[0]) * 100);
                int file_d = (int) (Double.parseDouble(file_sd.split("K")[0]) * 100);
                foot_progress.setMax(all_d * 1024);
                foot_progress.setProgress(file_d);
            }
        }
    }
    @Override
    public void initOpration() {

        bar_title.setText(getString(R.string.newdownloadtitle));
        iv_bar_right.setVisibility(View.INVISIBLE);
        back_title.setText(getString(R.string.newdownloadback));
        tv_bar_right.setVisibility(View.VISIBLE);
        tv_bar_right.setText(getString(R.string.newdownloadrigthbar));
        // The adapter draws rows from fresh queries; downloadInfoList is loaded here so that taps
        // and select-all have items before the first message 500 arrives.
        downloadListAdapter=new DownloadListAdapter(mAppContext);
        VideoDownloadUtils.getInstance();
        downloadInfoList = VideoDownloadUtils.queryAllDowninginfo(0);
        lv_download.setAdapter(downloadListAdapter);

        // In edit mode a tap toggles the row's selection; otherwise the tap acts on the download
        // according to its state.
        lv_download.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // Reset on every tap so the count reflects only the current selections.
                num=0;
                final DownloadInfoBean downloadInfo = downloadInfoList.get(position);
                if (edit_ll.getVisibility() == View.VISIBLE) {
                    if (downloadInfo.getSelected() == 1) {
                        downloadInfo.setSelected(0);
                    } else {
                        downloadInfo.setSelected(1);
                    }
                    //判断item的选择状态
                    for (DownloadInfoBean itemValue : downloadInfoList) {
                        if (itemValue.getSelected() == 1) {
                            num += 1;
                        } else {
                            num += -1;
                        }
                    }
                    // num equals the row count only when every item is selected. Select-all then
                    // turns on, its label and icon switch, and all items stay flagged.
                    if (num > 0 && num == downloadListAdapter.getCount()) {
                        isSelected = true;
                        if (isSelected == true) {
                            select_all_tv.setText("取消");
                            iv_allselected.setImageResource(R.drawable.dquancuan_13x);

                            for (DownloadInfoBean downInfo : downloadInfoList) {
                                downInfo.setSelected(1);
                            }
                        } else {
                            select_all_tv.setText("全选");
                            iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                            for (DownloadInfoBean downInfo : downloadInfoList) {
                                downInfo.setSelected(0);
                            }

                        }
                    } else if(num<0&& Math.abs(num)==downloadListAdapter.getCount()){
                        isSelected = false;
                        if (num > 0) {
                            select_all_tv.setText("取消");
                            iv_allselected.setImageResource(R.drawable.dquancuan_13x);

                            for (DownloadInfoBean downInfo : downloadInfoList) {
                                downInfo.setSelected(1);
                            }
                        } else {
                            select_all_tv.setText("全选");
                            iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                            for (DownloadInfoBean downInfo : downloadInfoList) {
                                downInfo.setSelected(0);
                            }

                        }
                    }else {
                        isSelected = false;
                        select_all_tv.setText("全选");

                            iv_allselected.setImageResource(R.drawable.dquancuan_23x);

                    }
                    downloadListAdapter.notifyDataSetChanged();
                } else {
                    // States 0, 1 and 2 go to VideoDownloadUtils.clickAction. State 4, the failed
                    // state, is retried only with a network connection plus either Wi-Fi or the
                    // stored flag under is_start_234cache. Other states, such as 3 and 5, do
                    // nothing on tap.
                    switch (downloadInfo.getStateInte()) {
                        case 0:
                        case 2:
                        case 1:
                            // 开始下载
                            VideoDownloadUtils.getInstance().clickAction(downloadInfo);
                            downloadListAdapter.notifyDataSetChanged();
                            break;
                        case 4:
                            if (!(SSXUtils.hasNetWorkConection(mAppContext))) {
                                MyToast.showToast(mAppContext, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT);
                            } else {
                                if (ShareUtil.getBooleanData(mAppContext, "is_start_234cache", false) || NetworkUtils.isWifi(mAppContext)) {
                                    Log.e("DownloadManager"," new download activity :"+downloadInfo.isSwitchNode());
                                    cutLineDownloadVideo(downloadInfo);

                                    // Shows the tapped row's size text at once; the notify that
                                    // follows redraws every row from the adapter.
                                    TextView textView = (TextView) view.findViewById(R.id.tv_download_speed);
                                    textView.setVisibility(View.VISIBLE);
                                    downloadListAdapter.notifyDataSetChanged();
                                } else {
                                    MyToast.showToast(mAppContext, getResources().getString(R.string.connect_break), Toast.LENGTH_SHORT);
                                    downloadListAdapter.notifyDataSetChanged();

                                }
                            }

                            break;
                    }

                }

            }
        });

        reloadFootPro();
    }
    /**
     * An item whose switch-node value is 2 is reset to 0, has its save path brought up to date,
     * and is started again directly. Any other value sends it to downloadVideoNode to fetch a
     * fresh URL. The video id must parse as an int, or parseInt throws.
     */
    private void cutLineDownloadVideo(DownloadInfoBean downloadInfo){
            if (downloadInfo.isSwitchNode() == 2) {
                //切换下载节点之后，将节点值重新置为默认值
                downloadInfo.setSwitchNode(0);
                //将以前未更换节点下载的视频路径更换为当前更换节点的视频路径
                Lecture currentLecture = VideoListDao.getInstence(getBaseContext()).getLectureByLectureId(mAppContext, Integer.parseInt(downloadInfo.getVideoId()));
                // Without an external card, the path is rebuilt only when the stored download
                // choice is true. The new path has the form directory + "/" + lecture id + ".mp4",
                // so lecture 42 ends in "/42.mp4".
                if (!SDcardUtil.isSDCardExsit(mAppContext)){

                    if (GetSharesUtils.getDownloadChoose(mAppContext) == true) {
                        //根据既定的规则 获取到视频的缓存路径
                        String videopathSD = SSXPathUtils.getVideoPath(mAppContext, currentLecture) + "/" + currentLecture.getId() + ".mp4";
                        //将重新获取的视频路径存入 downloadInfo，同时更改数据库中存储的缓存视频路径
                        downloadInfo.setFileSavePath(videopathSD);
                        downLoadVideoDao.updateVideoPath(currentLecture.getId(), videopathSD, false);
                    }
                }else {
                    // With a card, the path is rebuilt on the card. It is stored in the item and
                    // database only when it differs from the saved path or the saved file is
                    // missing; the last updateVideoPath argument is true in this branch and false
                    // in the other.
                    String videopathSD = SSXPathUtils.getVideoPath(mAppContext, currentLecture, true) + "/" + currentLecture.getId() + ".mp4";
                    File file = new File(downloadInfo.getFileSavePath());
                    if (!downloadInfo.getFileSavePath().equals(videopathSD) || !file.exists()) {
                        //将重新获取的视频路径存入 downloadInfo，同时更改数据库中存储的缓存视频路径
                        downloadInfo.setFileSavePath(videopathSD);
                        downLoadVideoDao.updateVideoPath(currentLecture.getId(), videopathSD, true);
                    }
                }

                // Set to false before a direct restart; downloadVideoNode sets the same flag to
                // true before requesting a new URL.
                ShareUtil.saveBooleanData(mAppContext, "isShowFeedBack",false);
                VideoDownloadUtils.getInstance().clickStart(downloadInfo);
            } else {
                Log.e("NewDownloadAcctivity","点击下载视频失败重新连接节点：");
                downloadVideoNode(downloadInfo);
            }
    }
    /**
     * The activity is the listener for all six controls, and onClick tells them apart by view id.
     */
    @Override
    public void initListener() {
        action_bar_back.setOnClickListener(this);
        tv_bar_right.setOnClickListener(this);
        start_all.setOnClickListener(this);
        stop_all.setOnClickListener(this);
        rl_select_all.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
    }




    /**
     * Pauses every item from a fresh query rather than from downloadInfoList.
     */
    public void stop_all(){
        VideoDownloadUtils.getInstance().clickPauseAll(VideoDownloadUtils.queryAllDowninginfo(0));
        downloadListAdapter.notifyDataSetChanged();
    }
    /**
     * Starts every queued item. Failed items (state 4) go through cutLineDownloadVideo; all others
     * go to clickStart. The network and Wi-Fi rule is the same one used for a single retry tap.
     */
    public void start_all(final View view){

        // Second debounce. The onClick path has already passed its 2-second check, and this one
        // drops calls within one second of the last accepted call.
        if(System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME){
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Log.e("startall","startall");
        if (!(SSXUtils.hasNetWorkConection(this))) {
            MyToast.showToast(this, getResources().getString(R.string.ssx_no_net), Toast.LENGTH_SHORT) ;
        } else {
            if (ShareUtil.getBooleanData(mAppContext, "is_start_234cache", false) || NetworkUtils.isWifi(mAppContext)) {

                // A null or empty list skips the loop, but the adapter is still notified.
                List<DownloadInfoBean> downList= VideoDownloadUtils.queryAllDowninginfo(0);
                if(null!=downList && downList.size()>0) {
                    for (DownloadInfoBean downInfo : downList) {
                        if(downInfo.getStateInte()==4){
                            cutLineDownloadVideo(downInfo);
                        }else {
                            VideoDownloadUtils.getInstance().clickStart(downInfo);
                        }

                    }
                   }
                downloadListAdapter.notifyDataSetChanged();

            } else {
                MyToast.showToast(this,getResources().getString(R.string.connect_break), Toast.LENGTH_SHORT) ;
            }
        }


    }

    private void downloadVideoNode(DownloadInfoBean downloadInfo) {
        Lecture lecturebean = VideoListDao.getInstence(getBaseContext()).getLectureByLectureId(mAppContext, Integer.parseInt(downloadInfo.getVideoId()));

        // A lecture missing from VideoListDao means no request is made and the item is left as it
        // is.
        if (lecturebean != null) {
            if (retrymap == null) {
                retrymap = new HashMap<Long, Integer>();
            }
            // Resets this lecture's failure count, so each tap or start-all gets a fresh retry
            // budget in getVideoDownloadUrl.
            retrymap.put(lecturebean.id, 0);

            ShareUtil.saveBooleanData(mAppContext, "isShowFeedBack",true);
            // A value of 0 here means the alternate line is asked first; after that the item is
            // marked 1.
            if (downloadInfo.isSwitchNode() == 0) {
                //切换 下载节点之后 将节点值 置为1
                downloadInfo.setSwitchNode(1);
                Log.e("NewDownloadActivity","downloadVideoNode:"+downloadInfo.getCurrentNode()+" datares:"+datares+" isSwitchNode:"+downloadInfo.isSwitchNode());
                getVideoDownloadUrl(downloadInfo,lecturebean.getCourseId(), lecturebean.getId(), datares ==1?2:1, videoType);
            } else {
                downloadInfo.setSwitchNode(0);
                Log.e("NewDownloadActivity","downloadVideoNode:"+downloadInfo.getCurrentNode()+" datares:"+datares+" isSwitchNode:"+downloadInfo.isSwitchNode());
                getVideoDownloadUrl(downloadInfo,lecturebean.getCourseId(), lecturebean.getId(), datares , videoType);
            }
        }

    }

    /**
     * Toggles isSelected and flags or clears every item in downloadInfoList. Unlike the
     * rl_select_all branch of onClick, it leaves the icon unchanged and uses a longer cancel
     * label.
     */
    public void select_all_tv(){
        if ((isSelected = !isSelected) == true) {
            select_all_tv.setText("取消全选");
            for (DownloadInfoBean downInfo : downloadInfoList) {
                downInfo.setSelected(1);
            }


        } else {
            select_all_tv.setText("全选");
            for (DownloadInfoBean downInfo : downloadInfoList) {
                downInfo.setSelected(0);
            }


        }
        downloadListAdapter.notifyDataSetChanged();
    }
    /**
     * Deletes the selected items without asking. Each selected item is taken out of a freshly
     * queried list, collected, and its database row is removed. The view then leaves edit mode and
     * a toast reports whether anything was selected.
     */
    public void download_remove_tv(){

            List<DownloadInfoBean> downList = VideoDownloadUtils.queryAllDowninginfo(0);
            Iterator<DownloadInfoBean> iterator = downList.iterator();
            List<DownloadInfoBean> downInfolit = new ArrayList<>();
            boolean hasSelect = false;
            while (iterator.hasNext()) {
                DownloadInfoBean value = iterator.next();
                if (value.getSelected() == 1) {
                    hasSelect = true;
                    try {
                        // Removal and collection happen before the database delete, so an item
                        // whose id fails Integer.valueOf is still passed to clickDelete; the
                        // exception is swallowed.
                        iterator.remove();
                        downInfolit.add(value);
                        downLoadVideoDao.deleteOneById(Integer.valueOf(value.getVideoId()).intValue());
                    } catch (Exception e) {
                    }
                }
        }
            // VideoDownloadUtils handles the collected items. The optional listener then receives
            // them converted by VideoStorageUtils.videoTotrasnferList, and receives an empty list
            // when nothing was selected.
            VideoDownloadUtils.getInstance().clickDelete(downInfolit);
            if (VideoDownloadUtils.getInstance().listener != null) {
            VideoDownloadUtils.getInstance().listener.onDel(VideoStorageUtils.getInstance().videoTotrasnferList(downInfolit));
            }

            // Leaves edit mode the same way the title-bar button does.
            tv_bar_right.setText("编辑");

            edit_ll.setVisibility(View.GONE);
            iv_line_bottom.setVisibility(View.GONE);
            downloadListAdapter.notifyDataSetChanged();
            if (hasSelect) {
                MyToast.showToast(mAppContext, "删除成功", 0) ;
            } else {
                MyToast.showToast(mAppContext, "没有数据可以删除", Toast.LENGTH_SHORT) ;
            }

    }
    /**
     * Handles every control registered in initListener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_bar_back) {
            finish();
        }else if(v.getId()==R.id.tv_bar_right){
            // The right title-bar button toggles edit mode. Rows read edit_ll's visibility in
            // refresh, so notifying the adapter shows or hides their check marks.
            if (edit_ll.getVisibility() == View.VISIBLE) {
                if (!isSelected) {
                    select_all_tv.setText("全选");
                } else {
                    select_all_tv.setText("取消");
                }
                tv_bar_right.setText("编辑");

                edit_ll.setVisibility(View.GONE);
                iv_line_bottom.setVisibility(View.GONE);
                downloadListAdapter.notifyDataSetChanged();
            } else {
                tv_bar_right.setText("完成");
                edit_ll.setVisibility(View.VISIBLE);
                iv_line_bottom.setVisibility(View.VISIBLE);
                downloadListAdapter.notifyDataSetChanged();
            }
        }else if(v.getId()==R.id.rl_select_all){
            // Flips isSelected, then sets label, icon and every item's flag in downloadInfoList to
            // match.
            if ((isSelected = !isSelected) == true) {
                select_all_tv.setText("取消");
                iv_allselected.setImageResource(R.drawable.dquancuan_13x);
                for (DownloadInfoBean downInfo : downloadInfoList) {
                    downInfo.setSelected(1);
                }


            } else {
                select_all_tv.setText("全选");
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
                for (DownloadInfoBean downInfo : downloadInfoList) {
                    downInfo.setSelected(0);
                }


            }
            downloadListAdapter.notifyDataSetChanged();
        }else if(v.getId()==R.id.rl_delete){
            List<DownloadInfoBean> downList = VideoDownloadUtils.queryAllDowninginfo(0);
            boolean hasSelect = false;
            for (DownloadInfoBean value : downList) {
                if (value.getSelected() == 1) {
                    hasSelect = true;
                    break;
                } else {
                    hasSelect = false;
                }
        }
            if(hasSelect){
                openDialog();
            }else{
                Toast.makeText(mAppContext, "没有数据可以删除", Toast.LENGTH_SHORT).show();
            }


        }else if(v.getId()==R.id.start_all){
            // Taps within 2 seconds of the last accepted one only show a toast.
            long nowClickTime = System.currentTimeMillis();
            if(nowClickTime - clickTime < 2000){
                MyToast.showToast(getBaseContext(),"别着急，别点那么快...", 0);
                return;
            }
            clickTime = nowClickTime;
            start_all(v);
        }else if(v.getId()==R.id.stop_all){
            stop_all();
            downloadListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped and any error is only logged.
        try {
            if (sDcardReceiver != null) {
                unregisterReceiver(sDcardReceiver);
            }
        } catch (Exception e) {
            Log.e("NewDownloadActivity", "onDestroy " + e.getMessage(), e);
        }
        // Clears every pending message and runnable, including the 500 loop and the delayed no-op
        // from onActionEventeinfo, so nothing runs after destruction.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }
    /**
     * 自定义dialog
     */
    private void openDialog() {
        // Inflated with the application context and shown full screen over rl_all.
        final View top_viewDialog = LayoutInflater.from(mAppContext).inflate(R.layout.video_dialog_cacheactdelete,
                null);

        TextView confirmTv = ((TextView) top_viewDialog
                .findViewById(R.id.pop_confirm_tv));
        TextView concelTv = ((TextView) top_viewDialog
                .findViewById(R.id.pop_concel_tv));
        popDialog = new PopupWindow(top_viewDialog, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .MATCH_PARENT);
        popDialog.showAtLocation(rl_all, Gravity.NO_GRAVITY, 0, 0);


        // pop_confirm_tv only closes the popup; the deletion runs from pop_concel_tv below.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialog.dismiss();
            }
        });
        concelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               popDialog.dismiss();
                // The whole deletion is wrapped, so a failure in the query, clickDelete or the
                // listener is logged and the list reload below still runs.
                try {
                    List<DownloadInfoBean> downList= VideoDownloadUtils.queryAllDowninginfo(0);
                    Iterator<DownloadInfoBean> iterator=downList.iterator();
                    List<DownloadInfoBean> downInfoList=new ArrayList<>();
                    while (iterator.hasNext()){
                        DownloadInfoBean comVideo=iterator.next();
                        // Here an item is collected only after its database row was deleted
                        // without an exception.
                        boolean isDelete = comVideo.getSelected() == 1;
                        if (isDelete) {
                            try {
                                downLoadVideoDao.deleteOneById(Integer.valueOf(comVideo.getVideoId()).intValue());
                                downInfoList.add(comVideo);
                            } catch (Exception e) {
                            }
                        }
        }
                    VideoDownloadUtils.getInstance().clickDelete(downInfoList);
                    if (VideoDownloadUtils.getInstance().listener != null) {
                    VideoDownloadUtils.getInstance().listener.onDel( VideoStorageUtils.getInstance().videoTotrasnferList(downInfoList));
                    }
                } catch (Exception e) {
                    Log.e("NewDownloadActivity", "delete video error:" + e.toString());
                }

               // Reloads downloadInfoList from a fresh query so that taps and select-all match the
               // remaining rows.
               downloadListAdapter.updateData(VideoDownloadUtils.queryAllDowninginfo(0));
                downloadListAdapter.notifyDataSetChanged();
            // This check uses the no-argument query. When it is empty, the edit button and edit
            // bar are hidden.
            if (VideoDownloadUtils.queryAllDowninginfo().size() == 0) {
                tv_bar_right.setVisibility(View.GONE);
                edit_ll.setVisibility(View.GONE);
            }
            Toast.makeText(mAppContext, "删除完毕", Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Row holder stored as the row view's tag. It keeps the row's views and the bean currently
     * bound to it, and refresh redraws the row from that bean.
     */
    public class  DownloadItemViewHolder {
   public ImageView down_rb_itemSelect;//勾选状态框
    public TextView download_state;//下载状态
    public TextView tv_download_title;//下载视频名称
    public TextView tv_download_speed;//已下载大小/总大小
    public ProgressBar progressBar;//下载进度条
    public RelativeLayout download_stop_rl;
    public TextView down_tv_pr;//下载过程显示的占比，下载失败与暂停的状态显示的标志
        private DownloadInfoBean downloadInfo;
        private long lastLength;

        /**
         * The view fields are assigned by getView after construction, so refresh must not run
         * before then.
         */
        public DownloadItemViewHolder(DownloadInfoBean downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        /**
         * Rebinds a recycled row to another item and redraws it.
         */
        public void update(DownloadInfoBean downloadInfo) {
            this.downloadInfo = downloadInfo;
            this.refresh();
        }

        /**
         * Runs for every row drawn on each update, so the footer is recomputed once per visible
         * row.
         */
        public void refresh() {
            reloadFootPro();

            // Check marks appear only in edit mode, filled for items whose selected flag is 1.
            if (NewDownloadActivity.this.edit_ll.getVisibility() == View.VISIBLE ) {
                if(downloadInfo!=null &&  downloadInfo.getSelected()==1){
                    down_rb_itemSelect.setImageResource(R.drawable.kchc_1_3x);
                }else {
                    down_rb_itemSelect.setImageResource(R.drawable.kchc_2_3x);
                }
                down_rb_itemSelect.setVisibility(View.VISIBLE);
            } else {
                down_rb_itemSelect.setVisibility(View.GONE);
            }

            if(downloadInfo!=null) {
                if (!TextUtils.isEmpty(downloadInfo.getFileName())) {
                    tv_download_title.setText(downloadInfo.getFileName());
                }
                // A known total length gives percent = readLength × 100 / countLength with integer
                // division; a failed item (state 4) shows 0. Example: 31457280 of 125829120 bytes
                // gives 25, shown as "25%".
                if(downloadInfo.getCountLength()>0) {
                    tv_download_speed.setVisibility(View.VISIBLE);
                    long readLength=downloadInfo.getReadLength();
                    if(downloadInfo.getStateInte()==4){
                        readLength=0;
                    }
                    // readLength × 100 is computed in long, so large files do not overflow before
                    // the division.
                    int progress = (int) ((readLength * 100)/downloadInfo.getCountLength());
                    progressBar.setProgress(progress);
                    down_tv_pr.setText(progress + "%");
                    // Read size in MiB with two decimals. The total is cut to whole MiB by the int
                    // cast, so 1.5 MiB of 120.7 MiB shows "1.50M/120.00M". The text uses the real
                    // read length even in state 4, where the bar shows 0.
                    double reckon_mb= downloadInfo.getReadLength() / 1024.0 / 1024.0;
                    int file_kb = (int) (downloadInfo.getCountLength() / 1024.0 / 1024.0);
                    String mb_value = new DecimalFormat("0.00").format(reckon_mb);
                    String kb_value = new DecimalFormat("0.00").format(file_kb);
                    if (mb_value.equals(".00")) {
                        mb_value = "0";
                    }
                    tv_download_speed.setText(mb_value + "M/" + kb_value + "M");
                }else {
                    // Without a known total, the bar and percent start at 0 and the paused look is
                    // drawn. The state switch below then overrides the label for states 0, 1, 4
                    // and 5.
                    down_tv_pr.setText( "0%");
                    progressBar.setProgress(0);
                    defaultUi();

                }
                // Sets the label and percent background by state. States 2 and 3, and any code not
                // listed, get the paused look from defaultUi.
                switch (downloadInfo.getStateInte()) {
                    // A finished item triggers an immediate list reload instead of waiting out the
                    // rest of the one-second delay.
                    case 5:
                        download_state.setText("下载成功");
                        downloadInfo.setStateInte(5);
                        handler.removeMessages(500);
                        handler.sendEmptyMessage(500);
                        break;
                    case 0:
                        download_state.setText("等待下载");
                        down_tv_pr.setBackgroundResource(R.drawable.zhahc_3x);
                        break;
                    case 1:
                        download_state.setText("正在下载");
                        tv_download_speed.setVisibility(View.VISIBLE);
                        down_tv_pr.setBackgroundResource(R.drawable.zhahc_3x);

                        break;
                    case 2:
                    case 3:
                       defaultUi();
                        break;
                    // Failure look: the percent text is cleared, the retry icon and label are
                    // shown, and the title is redrawn; any exception here is ignored.
                    case 4:
                        //下载失败
                        try {
                            down_tv_pr.setText("");
                            down_tv_pr.setBackgroundResource(R.drawable.zhahc3_3x);
                            download_state.setText("下载失败点击重试");
                            tv_download_title.setText(downloadInfo.getFileName());
                        } catch (Exception e) {
                        }
                        break;
                    default:
                        defaultUi();
                        break;
                }


            }
            // The colour depends on the label text that defaultUi writes, so the gray look follows
            // every path that calls it. With no bound item, the label left from the previous
            // binding decides.
            if(download_state.getText().toString().trim().equals("已经暂停")){
                download_state.setTextColor(NewDownloadActivity.this.getResources().getColor(R.color.video_downloading_stop_tv_color));
                progressBar.setProgressDrawable(NewDownloadActivity.this.getResources().getDrawable(R.drawable.video_pro_gray_1));
            }else {
                download_state.setTextColor(NewDownloadActivity.this.getResources().getColor(R.color.explain_text));
                progressBar.setProgressDrawable(NewDownloadActivity.this.getResources().getDrawable(R.drawable.video_pro_gray));
            }
        }
        /**
         * Paused look shared by several states. It reads downloadInfo without a null check, and
         * both callers in refresh run only inside the non-null branch.
         */
        private void defaultUi(){
            double reckon_mb= downloadInfo.getReadLength() / 1024.0 / 1024.0;
            down_tv_pr.setBackgroundResource(R.drawable.video_down_pause);
            int file_kb = (int) (downloadInfo.getCountLength() / 1024.0 / 1024.0);
            String mb_value = new DecimalFormat("0.00").format(reckon_mb);
            String kb_value = new DecimalFormat("0.00").format(file_kb);
            if (mb_value.equals(".00")) {
                mb_value = "0";
            }
            tv_download_speed.setText(mb_value + "M/" + kb_value + "M");
            download_state.setText("已经暂停");
            tv_download_title.setText(downloadInfo.getFileName());
        }
    }

    /**
     * Created during activity construction on the main thread, so its messages run there. Message
     * 0 only redraws the list; message 500 runs the refresh loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (downloadListAdapter != null) {
                        downloadListAdapter.notifyDataSetChanged();
                    }
                    break;
                // Reloads and redraws, and schedules the next tick only while the list is
                // non-empty. An empty list ends the loop until onResume or a finished row's
                // refresh starts it again.
                case 500:
                    List<DownloadInfoBean> videoDownloadingList = VideoDownloadUtils.queryAllDowninginfo(0);
                    if (null != videoDownloadingList && videoDownloadingList.size() > 0) {
                        handler.sendEmptyMessageDelayed(500, 1000);
                        if (downloadListAdapter != null) {
                            downloadListAdapter.updateData(videoDownloadingList);

                            downloadListAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * getCount and getView query VideoDownloadUtils on every call, so rows always reflect current
     * data. getItem reads downloadInfoList instead.
     */
    private class DownloadListAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;
        private final Context mContext;

        private DownloadListAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * With no items, it also disables the select-all and delete controls and resets the
         * select-all icon.
         */
        @Override
        public int getCount() {
            if( VideoDownloadUtils.queryAllDowninginfo(0).size()==0){
                rl_select_all.setClickable(false);
                rl_delete.setClickable(false);
                iv_allselected.setImageResource(R.drawable.dquancuan_23x);
            }


            return VideoDownloadUtils.queryAllDowninginfo(0).size();
        }

        @Override
        public Object getItem(int i) {
            return downloadInfoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Position i comes from getCount's size, so a change to the list between the two queries
         * could make this get fail.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The bean for this position comes from a fresh query on every call.
            DownloadInfoBean downloadingnfo= VideoDownloadUtils.queryAllDowninginfo(0).get(i);
            if (view == null) {
                 view = mInflater.inflate(R.layout.video_item_videodown, null);
                 DownloadItemViewHolder callBack= new DownloadItemViewHolder(downloadingnfo);
                callBack.down_rb_itemSelect = (ImageView) view.findViewById(R.id.down_rb_itemSelect);
                callBack.tv_download_title = (TextView) view.findViewById(R.id.tv_download_title);
                callBack.download_state = (TextView) view.findViewById(R.id.download_state);
                callBack.progressBar = (ProgressBar) view.findViewById(R.id.download_pro);
                callBack.tv_download_speed = (TextView) view.findViewById(R.id.tv_download_speed);
                callBack.download_stop_rl = (RelativeLayout) view.findViewById(R.id.download_stop_rl);
                callBack.down_tv_pr = (TextView) view.findViewById(R.id.down_tv_pr);
                view.setTag(callBack);

                // A new row is drawn immediately; a recycled row is drawn through update in the
                // branch below.
                callBack.refresh();

            } else {
                DownloadItemViewHolder downloadHolder = (DownloadItemViewHolder) view.getTag();
                downloadHolder.update(downloadingnfo);

            }
            return view;

        }

        /**
         * Only swaps the list reference; callers notify the adapter afterwards.
         */
        public void updateData(List<DownloadInfoBean> videoDownloadingList) {
            downloadInfoList = videoDownloadingList;
        }
    }
    /**
     * Asks the server for this lecture's video URLs on the given line, passing a fixed final
     * argument of 2. Work runs on the io scheduler, and results arrive on the main thread. A
     * usable reply leads to downloadVideo; failures re-request on the other line within the budget
     * kept in retrymap.
     */
    private void getVideoDownloadUrl(final DownloadInfoBean downloadInfo, int subjectId, final long videoId,
                                     final int datares, final int videoType){

        Observable<BaseModel<List<VideoUrlBean>>> observable = HttpServer.getVideoHttp(getBaseContext()).getVideoUrl(subjectId,videoId,datares,videoType,2);
        Observer<BaseModel<List<VideoUrlBean>>> observer = new Observer<BaseModel<List<VideoUrlBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                RxBus.getInstance().addSubscription("newdownloadVideoUrl", d);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("newvideopath", e.toString());
                // Trace from downloadVideoNode's 0: the first error finds 0, stores 1 and then 2,
                // and re-requests on the flipped line. A second error finds 2 and stops, so an
                // error gets one retry.
                if(retrymap.get(videoId)==null||retrymap.get(videoId)<=1){
                    if(retrymap.get(videoId)==null){
                        retrymap.put(videoId,1);
                    }else {
                        retrymap.put(videoId,retrymap.get(videoId)+1);
                    }
                    retrymap.put(videoId,retrymap.get(videoId)+1);

                    getVideoDownloadUrl(downloadInfo,subjectId,videoId,datares==1?2:1,videoType);
                }
            }

            @Override
            public void onComplete() {

            }

            // Only a reply whose state is 0 is handled; any other state ends the attempt with no
            // retry.
            @Override
            public void onNext(BaseModel<List<VideoUrlBean>> listBaseModle) {
                int maxNum = 0;
                String downloadUrl = "";

                // Sorted from lowest to highest definition, the list yields the second entry's URL
                // when it exists and is non-empty, otherwise the first. Definitions [3, 1, 2] sort
                // to [1, 2, 3], and definition 2 is chosen.
                if (listBaseModle.getState() == 0) {

                    if (null != listBaseModle.getResInfo() && listBaseModle.getResInfo().size() > 0) {

                        //按清晰度从低到高排序
                        Comparator comparator = new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                VideoUrlBean p1 = (VideoUrlBean) o1;
                                VideoUrlBean p2 = (VideoUrlBean) o2;
                                if (p1.getVideoDefinition() < p2.getVideoDefinition())
                                    return -1;
                                if (p1.getVideoDefinition() == p2.getVideoDefinition())
                                    return 0;
                                if (p1.getVideoDefinition() > p2.getVideoDefinition())
                                    return 1;
                                return 0;
                            }
                        };

                        Collections.sort(listBaseModle.getResInfo(), comparator);


                        // A one-item list, or a second item with an empty URL, falls back to the
                        // lowest definition.
                        if (listBaseModle.getResInfo().size() > 1 && listBaseModle.getResInfo().get(1) != null &&
                                !TextUtils.isEmpty(listBaseModle.getResInfo().get(1).getVideoUrl())) {
                            downloadUrl = listBaseModle.getResInfo().get(1).getVideoUrl();
                        } else {
                            downloadUrl = listBaseModle.getResInfo().get(0).getVideoUrl();
                        }
                        // Success clears the failure count and downloads on the line this request
                        // used.
                        retrymap.remove(videoId);
                        downloadVideo(downloadUrl, downloadInfo, datares);


                    } else {
                        // A missing entry counts as 0. From 0, an empty reply stores 1 and
                        // retries; the next stores 2 and retries; a third finds 2 and stops.
                        if(retrymap.get(videoId)==null){
                            maxNum=0;
                        }else {
                            maxNum=retrymap.get(videoId);
                        }
                        // An empty or missing URL list also counts as a failure and switches
                        // lines. Like onError, it re-requests only while the count is 1 or less.
                        retrymap.put(videoId,maxNum+1);
                        if (maxNum <= 1) {
                            getVideoDownloadUrl(downloadInfo,subjectId,videoId,datares==1?2:1,videoType);
                        }

                    }
                }
            }
        };

        // compose(bindToLifecycle()) ties the request to the activity's lifecycle before results
        // are delivered.
        observable.subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(observer);
    }
    /**
     * 下载视频
     *
     * @param downloadUrl
     * @param courseDownloadingnfo
     * @param datares
     */

    private void downloadVideo(String downloadUrl, DownloadInfoBean courseDownloadingnfo, int datares) {
        // The length read in this block is not used afterwards.
        File file = new File(courseDownloadingnfo.getFileSavePath());
        if (file.isFile() && file.exists()) {
            long file_kb = file.length();
        }
        // The file at the old save path is passed to FileUtils.deleteOneFile before the item gets
        // its new URL and line.
        FileUtils.deleteOneFile(courseDownloadingnfo.getFileSavePath());
        retrymap.remove(courseDownloadingnfo.getVideoId());
        courseDownloadingnfo.setDownloadUrl(downloadUrl);
        // Records which line supplied the URL; the analytics label below and later log lines read
        // it.
        courseDownloadingnfo.setCurrentNode(datares);
        Map<String, String> map_net = new HashMap<>();
        map_net.put("videoId", String.valueOf(courseDownloadingnfo.getVideoId()));
        map_net.put("skuId", String.valueOf(courseDownloadingnfo.getSkuId()));
        map_net.put("res", courseDownloadingnfo.getCurrentNode() == 1 ? "cc" : "letv");
        MobclickAgent.onEvent(mAppContext, "video_down_node", map_net);
        try {
            // Hands the updated item to VideoDownloadUtils; any exception is logged and the list
            // is redrawn anyway.
            VideoDownloadUtils.getInstance().isHaveDowding(courseDownloadingnfo);
        } catch (Exception e) {
            Log.e("NewDownloadActivity", " getLeDownloadUrl:" + e.toString());
        }

        // Message 0 redraws the list on the handler.
        handler.sendEmptyMessage(0);
    }

    /**
     * Any ActionEventeinfo posted on the default EventBus redraws the list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEventeinfo(ActionEventeinfo actionEventeinfo){
        Log.e("newcache","finish");
        if(downloadListAdapter!=null){
            downloadListAdapter.notifyDataSetChanged();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1500);
    }

}
