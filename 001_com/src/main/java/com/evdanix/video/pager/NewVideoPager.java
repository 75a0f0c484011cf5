/*
 * Shows the list of lectures for the course being played and switches playback when a row is
 * tapped. initView inflates the layout and creates the lists. initData flattens the chapters into
 * newLecturesList, sets each lecture's lock state and binds MyAdapter, which draws pinned chapter
 * header rows and lecture rows with status icon, cache state, length and progress. A tap goes
 * through playOtherVideo, which saves the current lecture's progress, applies the login, VIP and
 * focus checks, and then has playParams load the lecture into the hosting VideoPlayActivity. The
 * Context is always cast to VideoPlayActivity, and initView must run before initData or any
 * playback call.
 */
package com.evdanix.video.pager;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.UserInfoHelper;
import com.evdanix.onlineconfig.api.OnlineConfigAgent;
import com.evdanix.video.R;
import com.evdanix.video.VideoPlayActivity;
import com.evdanix.video.api.VideoConstans;
import com.evdanix.video.base.BasePager;
import com.evdanix.video.bean.Course;
import com.evdanix.video.bean.Lecture;
import com.evdanix.video.bean.PlayStateChapterByUser;
import com.evdanix.video.bean.UploadBean;
import com.evdanix.video.bean.UserVideoInfo;
import com.evdanix.video.db.DownLoadVideoDao;
import com.evdanix.video.db.PlayStateDao;
import com.evdanix.video.db.UploadBeanDao;
import com.evdanix.video.db.UserVideoInfoDao;
import com.evdanix.video.db.VideoListDao;
import com.evdanix.video.utils.FrescoUtil;
import com.evdanix.video.utils.MyToast;
import com.evdanix.video.utils.SSXUtils;
import com.evdanix.video.utils.ShareUtil;
import com.evdanix.video.utils.UploadServiceManager;
import com.evdanix.video.utils.VideoHelper;
import com.evdanix.video.utils.VideoUtils;
import com.evdanix.video.view.PinnedSectionListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 讲次列表的界面
 */
public class NewVideoPager extends BasePager {
    /**
     * Id of the video the activity is playing. initData reads it and matches it against lecture
     * ids to find position_current.
     */
    public String video_Id;
    private ListView lv_video;
    private ImageView iv_notnet;
    public MyAdapter adapter;
    /**
     * Index into newLecturesList of the playing lecture. It equals the adapter position because
     * header rows have placeholders in the list. It drives row highlighting, progress saving and
     * scrolling.
     */
    public int position_current;
    /**
     * Time of the last accepted item click, in milliseconds, used to reject clicks that come less
     * than 2000 ms later.
     */
    private long clickTime = 0;// 点击时间
    public DownLoadVideoDao downLoadVideoDao;
    private UserVideoInfo userInfo;
    private Course course;
    private AnimatorSet animation;
    private SimpleDraweeView sv_xn;
    private SimpleDraweeView sv_xn_line;
    /**
     * Lets the bottom-of-list reveal of sv_xn_line fire once per arrival at the bottom. It is
     * cleared after firing and set again once the last row leaves the screen.
     */
    private boolean bhandler = true;
    /**
     * Set by setXnButton only for non-VIP users, and cleared when the online config value
     * video_xn_lineshow is "false".
     */
    private boolean showxnline = false;

    /**
     * Flat list aligned with adapter positions. In chapter mode each chapter adds an empty Lecture
     * at its header position, followed by that chapter's lectures.
     */
    public List<Lecture> newLecturesList;
    /**
     * Header text per chapter; entry i belongs to chapter i+1.
     */
    public List<String> titleList;
    /**
     * Running header positions. With chapters of 3 and 2 lectures the entries are 4 and 7:
     * position 4 is the second header, and 7 equals getCount, so it is never reached.
     */
    public List<Integer> countList;
    /**
     * Number of lectures, not counting header rows.
     */
    public int count;
    /**
     * Count of entries with non-zero id seen so far while lock state is assigned in initData.
     */
    public int realLectureCount;
    private View view;

    /**
     * 记录看过的课件
     */
    public List<String> watchedTitles;

    public NewVideoPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // Must come first: it loads userInfo and downLoadVideoDao, which the click and bind code
        // later reads.
        initDB();
        // Loaded once here; the handler re-targets it to sv_xn each time message 1 arrives.
        animation = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.xn_scale);
        view = View.inflate(context, R.layout.video_viewpager_video2, null);
        lv_video = (ListView) view.findViewById(R.id.lv_video);
        iv_notnet = (ImageView) view.findViewById(R.id.iv_notnet);
        sv_xn = (SimpleDraweeView) view.findViewById(R.id.sv_xn);
        sv_xn_line = (SimpleDraweeView) view.findViewById(R.id.sv_xn_line);
        // Both promo views do the same thing: record a click event, then broadcast code 5 with
        // POS_VIDEO_DATA.
        sv_xn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"video_xn_ziliao","视频领取资料的点击次数");
                VideoUtils.getInstence().sendBroadCastToApp(5, null, null, VideoConstans.POS_VIDEO_DATA);
            }
        });
        sv_xn_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"video_xn_ziliao","视频领取资料的点击次数");
                VideoUtils.getInstence().sendBroadCastToApp(5, null, null, VideoConstans.POS_VIDEO_DATA);
            }
        });
        // The lists are created only here, so initData and playOtherVideo depend on initView
        // having run.
        newLecturesList = new ArrayList<>();
        titleList = new ArrayList<>();
        countList = new ArrayList<>();
        watchedTitles = new ArrayList<>();
        return view;
    }

    /**
     * Reloads the user from the DAO before redrawing, so login and VIP changes show in the rows.
     * Does nothing until initData has created the adapter.
     */
    public void listViewUpdate() {
        if(adapter != null) {
            userInfo = UserVideoInfoDao.getInstence().getUser(context);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds from scratch: refreshVideoList is inherited, then initData clears and refills all
     * lists and counters.
     */
    public void refresh() {
        refreshVideoList();
        initData();
    }

    /**
     * Switches playback to the row at otherPosition. It returns at once if the index is past the
     * list. The current lecture's progress is saved before anything else, and a network check is
     * queued. A type 1 lecture stops here for a logged-out user (broadcast 1) or a non-VIP user
     * (study screen plus popup). A locked lecture under the focus config sends the focus
     * broadcast; otherwise playParams starts it.
     */
    public void playOtherVideo(int otherPosition) {
        if (otherPosition >= newLecturesList.size()){
            return;
        }
        // Must run before playParams moves position_current, because saveUpdateVideo writes into
        // the entry at the old position.
        saveUpdateVideo(((VideoPlayActivity) context).mVideoView.getWatchTime());
        // Message 3 runs isNetworkOr234 later on the handler's looper. It is sent even when the
        // checks below refuse to play.
        Message message = new Message();
        message.what = 3;
        message.arg1 = otherPosition;
        handler.sendMessage(message);
        if (userInfo != null && newLecturesList.get(otherPosition).getType() == 1) {
            if(userInfo.getUserId() <= 0){
                // The requested index is stored under playVipOtherPosition before control is
                // handed to the app through broadcast 1.
                ShareUtil.saveIntegerData(context, "playVipOtherPosition", otherPosition);
                VideoUtils.getInstence().sendBroadCastToApp(1, null, null, "");
                return;
            } else if(!userInfo.isVipUser()) {
                // A logged-in non-VIP user gets the playVipVideoPop flag, the study screen, and
                // message 4, which opens the VIP course popup.
                ShareUtil.saveBooleanData(context,"playVipVideoPop",true);
                ShareUtil.saveIntegerData(context, "playVipOtherPosition", otherPosition);
                ((VideoPlayActivity)context).showStudy();
                handler.sendEmptyMessage(4);
                return;
            }
        }
        // Applies only when the focus config is on, the user has not yet focused, and initData
        // marked this lecture locked.
        if(VideoUtils.getInstence().isConfigNeedFocusOnLearningPlanner(context) && !VideoHelper.getInstance().isAlreadyFocusOn() && newLecturesList.get(otherPosition).isLock){
            ShareUtil.saveIntegerData(context, "playVipOtherPosition", otherPosition);
            //需要去关注界面
            VideoUtils.getInstence().sendFocusOnLPBroadCast(2);
        }else {
            playParams(otherPosition);
        }
    }

    /**
     * Warns before mobile-data playback. It acts only when the network is present, its name is not
     * "WIFI", the runoffgoon preference is false, and the lecture is not downloaded. With no
     * network it does nothing.
     */
    private void isNetworkOr234(int otherPosition) {
        boolean hasNet = SSXUtils.hasNetWorkConection(context);// 先判读是否有网络
        if (hasNet) {// 有网络状态
            String netName = SSXUtils.getNetworkName(context);
            if (!"WIFI".equals(netName) && !ShareUtil.getBooleanData(context, "runoffgoon", false)) {
                // Only the exact string "true" from the download DAO counts as downloaded, the
                // same rule getView uses for the cached label.
                if (!downLoadVideoDao.find(newLecturesList.get(otherPosition).id).equals("true")) {
                    MyToast.showToast(context, context.getString(R.string.allow234_warn4), Toast.LENGTH_LONG);
                    ((VideoPlayActivity) context).mVideoView.showRunoffDialog();
                }
            }
        }
    }

    /**
     * Copies the chosen lecture's id, chapter, name and index into the activity. videoIndex is
     * reset to 0, and the resume offset comes from lecture.videoPosition, which saveUpdateVideo
     * filled when the lecture was last left.
     */
    public void playParams(int otherPosition) {
        this.position_current = otherPosition;
        Lecture lecture = newLecturesList.get(otherPosition);
        ((VideoPlayActivity) context).video_Id = String.valueOf(lecture.id);
        ((VideoPlayActivity) context).int_id = lecture.id;
        ((VideoPlayActivity) context).chapterId = lecture.chapterId;
        ((VideoPlayActivity) context).videoName = lecture.lectureName;
        ((VideoPlayActivity) context).lecture_Position = otherPosition;
        ((VideoPlayActivity) context).videoIndex = 0;
        ((VideoPlayActivity) context).video_position = lecture.videoPosition;
        ((VideoPlayActivity) context).resetChangedata();
        ((VideoPlayActivity) context).playDuiaVideo(String.valueOf(lecture.id));
        ((VideoPlayActivity) context).rollPinnerListView();
        ((VideoPlayActivity) context).resetSpeed();
        // Redraws so the playing highlight moves to the new row.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Scrolls so the new row is visible, with one row above it.
        rollPosition();
    }

    /**
     * Stores the player's position and a percentage in the current lecture. For example, 90000 of
     * 360000 gives 25. When the videoisComple flag is set, progress becomes 100 and the flag is
     * cleared. Then an upload record is saved with vpp as watch time, and history is uploaded when
     * the user id is positive.
     */
    public void saveUpdateVideo(long vpp) {
        if (position_current < newLecturesList.size()) {
            newLecturesList.get(position_current).videoPosition = ((VideoPlayActivity) context).mVideoView.currentPosition;
            Log.e("NewVideoPager", "saveUpdateVideo videoPosition:" + newLecturesList.get(position_current).videoPosition + " vp:" + vpp + " totalDuration：" + ((VideoPlayActivity) context).mVideoView.totalDuration);
            if (ShareUtil.getBooleanData(context, "videoisComple", false)) {
                newLecturesList.get(position_current).setProgress(100);
                ShareUtil.saveBooleanData(context, "videoisComple", false);
            } else if (((VideoPlayActivity) context).mVideoView.totalDuration != 0) {
                // Multiplies before dividing, in long arithmetic, and the division truncates:
                // 359999*100/360000 gives 99, not 100.
                int progres = (int) (((VideoPlayActivity) context).mVideoView.currentPosition * 100 / ((VideoPlayActivity) context).mVideoView.totalDuration);
                newLecturesList.get(position_current).setProgress(progres);
            }
            ((VideoPlayActivity) context).mVideoView.currentPosition = 0;
            ((VideoPlayActivity) context).mVideoView.totalDuration = 0;
            Log.e("NewVideoPager", "saveUpdateVideo progress:" + newLecturesList.get(position_current).getProgress());
            UploadServiceManager.getUploadManager(context).saveUploadData(((VideoPlayActivity) context).course, newLecturesList.get(position_current), vpp, userInfo.getUserId(), userInfo.getRskuId());
            if (userInfo != null && userInfo.getUserId() > 0) {
                //只有登录了就可以上传了
                UploadServiceManager.getUploadManager(context).uploadVideoHistory(userInfo.getUserId());
            }
        }
    }

    @Override
    public void initData() {
        // Everything is reset first so repeated refreshes don't append duplicate rows or inflate
        // the counts.
        realLectureCount = 0;
        count = 0;
        countList.clear();
        titleList.clear();
        newLecturesList.clear();
        if (null != iv_notnet){
            iv_notnet.setVisibility(View.GONE);
        }
        // Chapter mode builds header and lecture rows from the inherited videoList. Otherwise the
        // lectures come flat from VideoListDao.
        if (userInfo.isShowChapterName()) {
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).lectures != null) {
                    count += videoList.get(i).lectures.size();
                }
                // Header position of the next chapter: lectures so far plus one slot per header.
                // With chapter sizes 3 and 2 this gives 4 and 7.
                countList.add(count + i + 1);
                titleList.add("第" + (i + 1) + "章：" + videoList.get(i).chapterName);
                if (userInfo != null && userInfo.isShowChapterName()) {
                    //占位使用，不会显示，但是需要占位
                    newLecturesList.add(new Lecture());
                }
                if (videoList.get(i).lectures != null && videoList.get(i).lectures.size() > 0) {
                    newLecturesList.addAll(videoList.get(i).lectures);
                }
            }
        } else {
            // Flat mode. A null result leaves the list empty and count at 0, so the adapter shows
            // no rows.
            List<Lecture> lectures = VideoListDao.getInstence(context).getData(context, userInfo).getLectures();
            if (null != lectures) {
                newLecturesList.addAll(lectures);
                count = newLecturesList.size();
            }
        }

        // Locking applies only when the focus config is on and the user is logged in. If the user
        // has already focused, every entry is unlocked. Otherwise the first three entries with
        // non-zero id stay unlocked, and every entry after the third is locked, including id-0
        // ones.
        if(VideoUtils.getInstence().isConfigNeedFocusOnLearningPlanner(context) && UserInfoHelper.isLogin()){
            for(Lecture lecture : newLecturesList){
                if(lecture.id != 0){
                    realLectureCount ++;
                }
                if(VideoHelper.getInstance().isAlreadyFocusOn()){
                    //已关注学习规划 页面内全部解锁
                    lecture.isLock = false;
                    continue;
                }
                if(realLectureCount > 3){
                    //没有关注学习规划
                    lecture.isLock = true;
                }else {
                    lecture.isLock = false;
                }
            }
        }

        // Retry tap on the no-network image: only when a connection now exists does it ask the
        // activity to load and play, then swap the image for the list.
        iv_notnet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean hasNet = SSXUtils.hasNetWorkConection(context);// 先判读是否有网络
                if (hasNet) {// 有网络状态
                    ((VideoPlayActivity) context).netAndPlay();
                    iv_notnet.setVisibility(View.GONE);
                    lv_video.setVisibility(View.VISIBLE);
                }
            }
        });

        boolean hasNet = SSXUtils.hasNetWorkConection(context);// 先判读是否有网络
        // The no-network image shows only when there is no connection and nothing was loaded.
        // Cached lectures still show offline.
        if (!hasNet && newLecturesList.size() <= 0) {
            iv_notnet.setVisibility(View.VISIBLE);
            lv_video.setVisibility(View.GONE);
        } else {
            iv_notnet.setVisibility(View.GONE);
            lv_video.setVisibility(View.VISIBLE);
            // Finds the playing lecture by id; the last match wins. If nothing matches,
            // position_current keeps its earlier value.
            video_Id = ((VideoPlayActivity) context).get_VideoId();
            for (int i = 0; i < newLecturesList.size(); i++) {
                if (video_Id.equals(String.valueOf(newLecturesList.get(i).id))) {
                    position_current = i;
                    ((VideoPlayActivity) context).lecture_Position = i;
                }
            }

            ((VideoPlayActivity) context).uploadVideoLecture(newLecturesList);
            // The adapter is created once and bound; later rebuilds only notify it, since it reads
            // the shared lists directly.
            if (adapter == null) {
                adapter = new MyAdapter();
                lv_video.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            rollPosition();
            // 设置监听
            course = VideoListDao.getInstence(context).getCourseById(context, ((VideoPlayActivity) context).diccodeId, userInfo.getCourseId());
            // In chapter mode, taps on the playing row, on position 0 or on any header position
            // are ignored. Then clicks are debounced, login is required, and locked rows send
            // focus broadcast 2 instead of playing.
            lv_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (userInfo != null && userInfo.isShowChapterName()) {
                        if (position_current == position || position == 0) {
                            return;
                        } else {
                            for (int i = 0; i < countList.size(); i++) {
                                if (countList.get(i) == position) {
                                    return;
                                }
                            }
                        }
                    }
                    long currentClickTime = System.currentTimeMillis();// 记录最近一次点击的时间
                    // A rejected click does not move clickTime. Clicks at 1000, 2500 and 3100 ms:
                    // the second is refused (1500 < 2000), the third is accepted (2100).
                    if ((currentClickTime - clickTime) < 2000) {
                        MyToast.showToast(context, "别着急，别点那么快...", 0);
                        return;
                    }
                    // Updated before the login check, so a logged-out tap also starts the 2000 ms
                    // window.
                    clickTime = currentClickTime;// 再赋值给clickTime，作为下次点击用的
                    if(userInfo!=null&&userInfo.getUserId()>0){
                        if (position < newLecturesList.size()) {
                            if(newLecturesList.get(position).isLock){
                                VideoUtils.getInstence().sendFocusOnLPBroadCast(2);
                            }else {
                                // Clears the study flag for this lecture's course id, closes the
                                // speed panel and resets hasChangeDf before the switch.
                                ShareUtil.saveBooleanData(context, "study" + newLecturesList.get(position).getCourseId(), false);
                                ((VideoPlayActivity) context).dissmissSpeed();
                                ((VideoPlayActivity) context).mVideoView.hasChangeDf = false;
                                playOtherVideo(position);
                            }
                        }
                    }else {
                        //发送广播  让登录界面弹出
                        VideoUtils.getInstence().sendBroadCastToApp(14, null, null, "r_spbftczc_videoregister");
                    }
                }
            });

            // Shows sv_xn_line briefly when the user scrolls to the very end. Nothing changes
            // while the first row is visible.
            lv_video.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem != 0) {//判断有没有露出头部
                        if (firstVisibleItem + visibleItemCount == totalItemCount) {//最后一项是否显示出来
                            if (!showxnline) return; //是否设置显示出来
                            if (userInfo.isVipUser()) return;//vip就不需要显示了
                            View lastVisibleChild = lv_video.getChildAt(lv_video.getChildCount() - 1);
                            int lastVisPos = lv_video.getHeight();
                            // The last child's bottom must equal the list height exactly, meaning
                            // the list is scrolled fully to its end; a partly visible last row
                            // doesn't count.
                            if (lastVisibleChild != null && lastVisibleChild.getBottom() == lastVisPos) {//最后一项在最底部
                                if (bhandler) {
                                    sv_xn_line.setVisibility(View.VISIBLE);
                                    // Message 2 hides the line again two seconds later.
                                    handler.sendEmptyMessageDelayed(2, 2000);
                                }
                                bhandler = false;//处理了就置为false  等到手指滑上去后再置为true
                            }
                        } else {
                            bhandler = true;
                        }
                    }
                }
            });

        }

    }

    /**
     * Created without an explicit Looper, so it runs on the thread that built the pager. Message 1
     * (from the timer thread) animates sv_xn, 2 hides sv_xn_line, 3 runs the network check for
     * arg1, and 4 opens the VIP popup.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    animation.setTarget(sv_xn);
                    animation.setInterpolator(new DecelerateInterpolator());
                    animation.start();
                    break;
                case 2:
                    if(null != sv_xn_line){
                        sv_xn_line.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    isNetworkOr234(msg.arg1);
                    break;
                case 4:
                    ((VideoPlayActivity) context).showVipCoursePopwindow();
                    break;
            }
        }
    };

    /**
     * Keeps one row above the playing one in view; position 5 selects 4. Positions 0 and below
     * leave the scroll alone, and nothing happens before the adapter exists.
     */
    public void rollPosition() {
        if (adapter != null) {
            if (position_current > 0)
                lv_video.setSelection(position_current - 1);
        }
    }

    /**
     * Reads the user from the DAO and shares the activity's download DAO rather than opening a new
     * one.
     */
    private void initDB() {
        userInfo = UserVideoInfoDao.getInstence().getUser(context);
        downLoadVideoDao = ((VideoPlayActivity) context).downLoadVideoDao;
    }

    /**
     * Cached views of a chapter header row, stored as the row's tag.
     */
    private class ViewHolder_Title {
        TextView tv_video_title;
        ImageView iv_show_chapter;
    }

    /**
     * Cached views of a lecture row, stored as the row's tag.
     */
    private class ViewHolder_Content {
        TextView tv_video_title;
        ImageView iv_show;
        TextView tv_show_videoCacheState;
        TextView tv_videolist_timelengthl;
        TextView tv_videolist_pernum;
        TextView tv_videolist_progress;
        ImageView iv_padding_point;
    }


    /**
     * Serves two row types: type 0 headers, which PinnedSectionListView pins, and type 1 lectures.
     * Row positions match newLecturesList indexes.
     */
    private class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        private LayoutInflater mInflater;

        public MyAdapter() {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Lectures plus one header per chapter; chapters of 3 and 2 lectures give 7, the size
            // of newLecturesList.
            if (userInfo != null && userInfo.isShowChapterName()) {
                return count + titleList.size();
            } else {
                return count;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not a Lecture; callers index newLecturesList instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A header is position 0 or any position listed in countList. Without chapter mode
            // every row is content.
            if (userInfo != null && userInfo.isShowChapterName()) {
                if (position == 0) {
                    return 0;//标题栏的type
                } else {
                    for (int i = 0; i < countList.size(); i++) {
                        if (position == countList.get(i)) {
                            return 0;//标题栏的type
                        }
                    }
                    return 1;//正常内容的type
                }
            } else {
                return 1;
            }
        }

        /*
         * getView重用的就是不同的viewtype之间要分开，
         * 如果 converView 为空，
         * 就要去加载不同界面了。
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder_Title holderTitle = null;
            ViewHolder_Content holderContent = null;
            // The type is computed before reuse, so a recycled view always matches its tag's
            // holder class; getViewTypeCount of 2 makes the list recycle per type.
            int type = getItemViewType(position);
            if (convertView == null) {
                if (type == 0) {//type等于0是title
                    holderTitle = new ViewHolder_Title();
                    convertView = mInflater.inflate(R.layout.video_pager_title_lv_item, parent, false);
                    holderTitle.tv_video_title = (TextView) convertView.findViewById(R.id.tv_video_title);
                    holderTitle.iv_show_chapter = (ImageView) convertView.findViewById(R.id.iv_show_chapter);
                    convertView.setTag(holderTitle);
                } else if (type == 1) {//type等于1是正常的内容信息
                    holderContent = new ViewHolder_Content();
                    convertView = mInflater.inflate(R.layout.video_lv_videopager_item, parent, false);
                    holderContent.tv_video_title = (TextView) convertView.findViewById(R.id.tv_video_title);
                    holderContent.iv_show = (ImageView) convertView.findViewById(R.id.iv_show);
                    holderContent.tv_show_videoCacheState = (TextView) convertView.findViewById(R.id.tv_show_videoCacheState);
                    holderContent.tv_videolist_timelengthl = (TextView) convertView.findViewById(R.id.tv_videolist_timelength);
                    holderContent.tv_videolist_pernum = (TextView) convertView.findViewById(R.id.tv_videolist_pernum);
                    holderContent.tv_videolist_progress = (TextView) convertView.findViewById(R.id.tv_videolist_progress);
                    holderContent.iv_padding_point = (ImageView) convertView.findViewById(R.id.iv_padding_point);
                    convertView.setTag(holderContent);
                }
            } else {
                if (type == 0) {
                    holderTitle = (ViewHolder_Title) convertView.getTag();
                } else if (type == 1) {
                    holderContent = (ViewHolder_Content) convertView.getTag();
                }
            }
            if (type == 0) {//是标题就显示标题的内容
                // Position 0 takes title 0, and the header at countList entry i takes title i+1.
                if (position == 0) {
                    holderTitle.tv_video_title.setText(titleList.get(0));
                } else {
                    for (int i = 0; i < countList.size(); i++) {
                        if (position == countList.get(i)) {
                            holderTitle.tv_video_title.setText(titleList.get(i + 1));
                        }
                    }
                }
                //只有登录了才去判断是否看完
                if(userInfo.getUserId() > 0){
                    if (position + 1 < newLecturesList.size()) {
                      PlayStateChapterByUser chapterState = PlayStateDao.getInstence().getChapterState(context,newLecturesList.get(position + 1).getChapterId());
                      if(chapterState != null && chapterState.getIsSeeFinish() == 1){
                          holderTitle.iv_show_chapter.setVisibility(View.VISIBLE);
                      }else {
                          holderTitle.iv_show_chapter.setVisibility(View.GONE);
                      }
                    }
                }else {
                    holderTitle.iv_show_chapter.setVisibility(View.GONE);
                }
            } else if (type == 1) {
                if (position < newLecturesList.size()) {
                    // Looks up the upload record for this lecture and user on every bind.
                    UploadBean upid = UploadBeanDao.getInstance().findUploadBeanByLectureId(newLecturesList.get(position).getId(), userInfo.getUserId(), context);//根据讲次id查询上传记录
                    holderContent.tv_video_title.setText(newLecturesList.get(position).lectureName);
                    // The playing row gets its own icon and colour. For other rows a finished
                    // upload record wins over the lock icon, and the lock icon wins over the
                    // default one.
                    if (position == position_current) {// 当前播放的讲次
                        holderContent.iv_show.setVisibility(View.VISIBLE);
                        holderContent.iv_show.setImageResource(R.drawable.xiazai_4_3x);
                        holderContent.tv_video_title.setTextColor(context.getResources().getColor(R.color.videolist_section_name_ing_tv_color));

                    } else {
                        holderContent.tv_video_title.setTextColor(context.getResources().getColor(R.color.videolist_section_name_tv_color));
                        holderContent.iv_show.setVisibility(View.VISIBLE);
                        if (upid != null) {
                            if (upid.getIsFinish() == 1) {
                                holderContent.iv_show.setImageResource(R.drawable.xiazai_1_3x);
                            } else if (newLecturesList.get(position).isLock) { //讲次为加锁状态
                                holderContent.iv_show.setImageResource(R.drawable.video_lock);
                            } else {
                                holderContent.iv_show.setImageResource(R.drawable.xiazai_2_3x);
                            }
                        } else if (newLecturesList.get(position).isLock) {   //讲次为加锁状态
                            holderContent.iv_show.setImageResource(R.drawable.video_lock);
                        } else {
                            holderContent.iv_show.setImageResource(R.drawable.xiazai_2_3x);
                        }
                    }
                    boolean isVipCourse;
                    // With appUrlType 2 every course counts as paid, and the user is flagged with
                    // it. Otherwise a course is paid when its type is neither 0 nor 3; a null
                    // course means not paid.
                    if (VideoConstans.appUrlType == 2) {
                        userInfo.setIsVipCourse(1);//是不是付费
                        isVipCourse = true;
                    } else {
                        if (course != null && course.getType() != 0 && course.getType() != 3) {
                            isVipCourse = true;
                        } else {
                            isVipCourse = false;
                        }
                    }
                    //如果是一个不是vip的小节，显示为试听
                    if (newLecturesList.get(position).getType() == 0 && !userInfo.isVipUser() && isVipCourse) {
                        holderContent.tv_show_videoCacheState.setVisibility(View.VISIBLE);
                        holderContent.tv_show_videoCacheState.setTextColor(context.getResources().getColor(R.color.videolist_section_shiting_tv_color));
                        holderContent.tv_show_videoCacheState.setText("试听");
                    }else {
                        holderContent.tv_show_videoCacheState.setVisibility(View.INVISIBLE);
                    }
                    // Download state overrides the trial label: "true" shows cached and "false"
                    // shows downloading. Any other state leaves the label as set above.
                    if (downLoadVideoDao.findBoolean(newLecturesList.get(position).id)) {
                        String state = downLoadVideoDao.find(newLecturesList.get(position).id);
                        if (state.equals("true")) {//已下载
                            holderContent.tv_show_videoCacheState.setVisibility(View.VISIBLE);
                            holderContent.tv_show_videoCacheState.setTextColor(context.getResources().getColor(R.color.video_state_yilixian_bg));
                            holderContent.tv_show_videoCacheState.setText("已缓存");

                        } else if (state.equals("false")) {//下载中
                            holderContent.tv_show_videoCacheState.setVisibility(View.VISIBLE);
                            holderContent.tv_show_videoCacheState.setTextColor(context.getResources().getColor(R.color.video_state_dowing_bg));
                            holderContent.tv_show_videoCacheState.setText("下载中");
                        } else {
                            if (holderContent.tv_show_videoCacheState.getVisibility() == View.INVISIBLE) {//如果原本为invisible，就继续invisible
                                holderContent.tv_show_videoCacheState.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // A length containing ":" is shown as is. Otherwise it is read as seconds, so
                    // "90" becomes 90000 ms for the formatter, and a non-numeric value makes
                    // parseLong throw.
                    if (!TextUtils.isEmpty(newLecturesList.get(position).getVideoLength())) {
                        if (newLecturesList.get(position).getVideoLength().contains(":")) {
                            holderContent.tv_videolist_timelengthl.setText(newLecturesList.get(position).getVideoLength() + "时长");
                        } else {
                            holderContent.tv_videolist_timelengthl.setText(com.evdanix.video.videoplay.VideoUtils.converLongTimeToStr(Long.parseLong(newLecturesList.get(position).getVideoLength()) * 1000) + "时长");
                        }
                    }
                    // A zero study count hides both the count and its separator dot.
                    if (newLecturesList.get(position).getStudyNum() == 0) {
                        holderContent.tv_videolist_pernum.setVisibility(View.GONE);
                        holderContent.iv_padding_point.setVisibility(View.GONE);
                    } else {
                        holderContent.tv_videolist_pernum.setVisibility(View.VISIBLE);
                        holderContent.iv_padding_point.setVisibility(View.VISIBLE);
                        holderContent.tv_videolist_pernum.setText(newLecturesList.get(position).getStudyNum() + "人学习");
                    }
                    // Progress 0 shows "未学习"; any other value shows the stored percentage, which
                    // saveUpdateVideo sets.
                    int progress = newLecturesList.get(position).getProgress();
                    if (progress == 0) {
                        holderContent.tv_videolist_progress.setText("未学习");
                    } else {
                        holderContent.tv_videolist_progress.setText("播放至" + progress + "%");
                    }
                }
            }

            return convertView;
        }

        /**
         * Only header rows pin at the top while scrolling.
         */
        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 0;
        }

    }

    /**
     * Call only after initData has created the adapter.
     */
    public void refreshAdapter(){
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the user the adapter and click checks read; rows change on the next redraw.
     */
    public void setUserInfo(UserVideoInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Timer that repeatedly posts message 1 to animate sv_xn; replaced by initXnTimer and
     * cancelled in onDestroy.
     */
    private TimerTask mXnTask;
    private Timer mXnTimer;
    /**
     * Animation interval in seconds, read from the video_xn_time config; 0 means no animation.
     */
    private int xnTime = 0;

    /**
     * Does nothing for VIP users. Otherwise it shows the promo image, shows the line unless config
     * says "false", loads xnImage, reads the interval, starts the timer, and hides the line after
     * two seconds.
     */
    public void setXnButton(String xnImage) {
        if (!userInfo.isVipUser()) {
            showxnline = true;
            String showxnline_s = OnlineConfigAgent.getInstance().getConfigParams(context, "video_xn_lineshow");
            if (!TextUtils.isEmpty(showxnline_s) && showxnline_s.equals("false")) {
                showxnline = false;
            }
            sv_xn.setVisibility(View.VISIBLE);
            if (showxnline) {
                sv_xn_line.setVisibility(View.VISIBLE);
            }
            FrescoUtil.loadNetImageByWH(context, sv_xn, xnImage);
            String xn_Time = OnlineConfigAgent.getInstance().getConfigParams(context, "video_xn_time");
            if (TextUtils.isEmpty(xn_Time)) {
                xnTime = 0;
            } else {
                // A non-empty config value must be an integer, or Integer.valueOf throws.
                xnTime = Integer.valueOf(xn_Time);
            }
            initXnTimer();
            handler.sendEmptyMessageDelayed(2, 2000);
        }
    }

    /**
     * Cancels any previous timer, so repeated calls never stack timers. It acts only while sv_xn
     * is visible: VIP users get both promo views hidden, others get a new timer.
     */
    public void initXnTimer() {
        if (mXnTimer != null && mXnTask != null) {
            mXnTimer.cancel();
            mXnTask.cancel();
            mXnTimer = null;
            mXnTask = null;
        }
        if (sv_xn.getVisibility() == View.VISIBLE) {
            if (userInfo.isVipUser()) {
                sv_xn.setVisibility(View.GONE);
                sv_xn_line.setVisibility(View.GONE);
            } else {
                mXnTimer = new Timer();
                mXnTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(1);
                    }
                };
                // With xnTime 5, the first animation comes after 5000 ms and then every 5000 ms.
                // With 0, the timer is created but nothing is scheduled.
                if (xnTime > 0) {
                    mXnTimer.schedule(mXnTask, xnTime * 1000, xnTime * 1000);
                }
            }
        }
    }


    /**
     * Stops the timer thread and drops every pending handler message, so no animation or delayed
     * hide runs on views after teardown.
     */
    public void onDestroy() {
        if (mXnTimer != null && mXnTask != null) {
            mXnTimer.cancel();
            mXnTask.cancel();
            mXnTimer = null;
            mXnTask = null;
        }
        if(null != handler){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
