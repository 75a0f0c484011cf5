/*
 * Static helpers for the live and replay player screens. They size the video and document views to
 * the playing area, format and compare time strings, map question-bank option ids to letters or
 * true/false text, and strip HTML wrapper tags. A few use reflection, on ViewPager and on the
 * framework's activity list. The class holds no mutable state of its own. changeCCVideoSize and
 * setRatioStatus read the current lesson from the LVDataTransfer singleton and share the same
 * portrait-height rule. seeLivingTime and setRatioStatus use the same named preferences file.
 */
package duia.living.sdk.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.widget.DocView;

import duia.living.sdk.core.guide.util.ScreenUtils;
import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.common.LoggerHelper;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.model.LivingPaper;
import duia.living.sdk.core.model.LivingTitle;
import duia.living.sdk.core.model.LivingTitleGroup;
import duia.living.sdk.core.widget.QuestionPostsView;

import java.io.File;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import unnamed.TimeUtils;
import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.AppContextHolder;

public class ToolUtils {
    /**
     * Three consecutive codes, 1, 2 and 3, each built from the one before.
     */
    public static final int RECORD_CC = 1;
    public static final int LIVING_CC = RECORD_CC + 1;
    public static final int RECORDOFFLINE_CC = LIVING_CC + 1;
    public static final String CS = "CS";

    /**
     * @explain 系统版本 >=24
     * @method name isInMultiWindowMode
     */
    public static boolean IsInMultiWindowMode(final Activity activity) {
        // Below API 24 the check is skipped and false is returned, as it is when the call throws.
        // In split screen the toast is shown here, before true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                if (activity.isInMultiWindowMode()) {
                    Toast.makeText(activity, "抱歉,当前页面不支持分屏", Toast.LENGTH_SHORT).show();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * @param objects 参数的对象
     * @method name NonNull 非空判断
     */
    public static boolean NonNull(Object... objects) {
        // An empty argument list returns true. Passing a null array makes the loop throw, and the
        // catch turns that into false.
        try {
            for (Object o : objects) {
                if (o == null) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * @param videoW    视频宽
     * @param videoH    视频高
     * @param changeCCw
     * @method name 按视频与播放区域的比例设置CC视频视图的内边距
     */
    public static void changeCCVideoSize(double videoW, double videoH, View changeCCw) {
        // A zero or negative dimension returns early and leaves the view's padding and background
        // unchanged.
        if (videoW <= 0 || videoH <= 0) {
            return;
        }
        double screenWidth = ScreenUtils.getScreenWidth(AppContextHolder.context());//屏幕宽度
        double screenHeight;
        // In portrait the playing area is 9/16 of the screen width high when the lesson's skuID is
        // 775 or ifZMGX is set, otherwise 10/16. On a 1080-wide screen the 10/16 case gives 675.
        if (LivingUtils.isPortrait()) {
            int scalcNum = LVDataTransfer.getInstance().getLvData().skuID == 775 || LVDataTransfer.getInstance().getDataBean().ifZMGX
                    ? 9 : 10;
            screenHeight = scalcNum * ScreenUtils.getScreenWidth(AppContextHolder.context()) / 16;//竖屏播放区域高度
        } else {
            screenHeight = ScreenUtils.getScreenHeight(AppContextHolder.context());//屏幕高度
        }
        int moveX = 0;
        int moveY = 0;
        // For an 800x600 video on that 1080x675 area, scra is 1.33, under 1.6, so the video is fit
        // to the height and moveX = |(int)(1.33*675 - 1080)|/2 = 90 on each side.
        if (videoW >= videoH) {
            //正常情况宽>高
            double scra = videoW / videoH;
            // A wider video, such as 640x360 with scra 1.78, takes the else branch. It is not
            // larger than the area in both directions, so moveY = (int)|675 - 1080/1.78| / 2 =
            // 67/2 = 33.
            if (scra <= screenWidth / screenHeight) {
                //满足适配
                moveX = Math.abs((int) (scra * screenHeight - screenWidth)) / 2;
            } else {
                //不满足适配
                if (videoW > screenWidth && videoH > screenHeight) {
                    //分辨率大于屏幕分辨率，不加内边距
                } else {
                    // The video fills the width, so its scaled height is screenWidth / scra, and
                    // this pads top and bottom by half the height left over.
                    moveY = Math.abs((int) (screenHeight - screenWidth / scra)) / 2;
                }
            }
        } else {
            // For a tall video that fits the area's height, it is centred at its raw pixel size,
            // padded by the leftover width and height. Otherwise only side padding is added, from
            // the width the video gets when scaled to the full height.
            if (videoH <= screenHeight) {
                //里面适配
                moveX = Math.abs((int) (screenWidth - videoW)) / 2;
                moveY = Math.abs((int) (screenHeight - videoH)) / 2;
            } else {
                //满足适配
                moveX = Math.abs((int) (screenWidth - screenHeight * (videoW / videoH))) / 2;
            }
        }
        // The padding is the same on opposite sides, so the content ends up centred. The black
        // background fills the padded bands.
        changeCCw.setPadding(moveX, moveY, moveX, moveY);
        changeCCw.setBackgroundColor(0xff000000);

    }

    /**
     * @param pager
     * @method name 动态取消ViewPager多余的margin
     */
    public static void clearGutterSize(ViewPager pager) {
        try {
            // mDefaultGutterSize is a private ViewPager field reached by reflection. Setting it to
            // 0 and requesting a layout makes the pager lay out again without it. A failure is
            // only logged, and the pager is left as it was.
            final Field defaultGutterSize = ViewPager.class.getDeclaredField("mDefaultGutterSize");
            defaultGutterSize.setAccessible(true);
            defaultGutterSize.set(pager, 0);
            pager.requestLayout();
        } catch (Exception ex) {
            Log.d("MyViewPager", "#clearGutterSize:", ex);
        }
    }

    /**
     * @param application
     * @method name 获取applicaction的众多activity <br>
     */
    public static List<Activity> getActivitiesByApplication(Application application) {
        // Walks hidden framework fields from Application.mLoadedApk to mActivityThread to
        // mActivities, then reads each record's activity field. Any failure along the way returns
        // null rather than an empty list. If mActivities is not a Map, the list comes back empty.
        List<Activity> list = new ArrayList<>();
        try {
            Field loadedApkField = Application.class.getDeclaredField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object mLoadedApk = loadedApkField.get(application);
            Field activityThreadField = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object mActivityThread = activityThreadField.get(mLoadedApk);
            Field mActivitiesField = mActivityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivities = mActivitiesField.get(mActivityThread);
            if (mActivities instanceof Map) {
                Map<?, ?> tmp = (Map) mActivities;
                for (Map.Entry<?, ?> entry : tmp.entrySet()) {
                    Object activityClientRecord = entry.getValue();
                    Class<?> activityClientRecordClass = activityClientRecord.getClass();
                    Field activityField = activityClientRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityClientRecord);
                    list.add(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    /**
     * @param c      传入 天 d、小时 h 或 分钟 m
     * @param stime
     * @param etime
     * @method name 比较两个时间相差的天数、小时或者分钟
     */
    public static long getContrastTime(String c, String stime, String etime) {
        //天 d  或者  小时 h  或者 分钟 m
        long diffDays = 0, diff2 = 0, diff1 = 0, diffMinutes = 0;
        // Both strings are parsed with the fixed pattern yyyy-MM-dd HH:mm:ss. If either parse
        // fails, the catch leaves every part at 0, so every unit returns 0.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = df.parse(stime);
            Date d2 = df.parse(etime);
            // The gap is stime minus etime, so it is positive when stime is later. It is split
            // into whole days, then the hours and minutes left over. For a gap of 1 day 2 h 30
            // min, d gives 1, h gives 2 and m gives 30, not the totals 26 h or 1590 min.
            diffDays = (d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000);//天
            diff1 = (d1.getTime() - d2.getTime()) - diffDays * (24 * 60 * 60 * 1000);
            diff2 = diff1 / (60 * 60 * 1000);//小时
            diff1 = diff1 - diff2 * (60 * 60 * 1000);
            diffMinutes = diff1 / (60 * 1000);//分钟
        } catch (Exception e) {

        }
        // Any unit other than d, h or m returns 0.
        if (c.equals("d")) {
            return diffDays;
        } else if (c.equals("h")) {
            return diff2;
        } else if (c.equals("m")) {
            return diffMinutes;
        } else {
            return 0;
        }
    }

    /**
     * @param time
     * @param type 日期格式，为空时用yyyy-MM-dd HH:mm:ss
     * @method name 格式化时间   日期格式yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime(long time, String type, boolean timeZoneBeijing) {
        String styTime = "yyyy-MM-dd HH:mm:ss";
        if (!TextUtils.isEmpty(type)) {
            styTime = type;
        }
        // Without the Beijing flag the formatter uses the device's default time zone, so the same
        // time value can print differently on devices set to other zones.
        SimpleDateFormat df = new SimpleDateFormat(styTime);
        if (timeZoneBeijing) {//北京时区
            df.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        }
        Date date = new Date(time);
        return df.format(date);
    }

    /**
     * @param type 日期格式，为空时用yyyy-MM-dd HH:mm:ss
     * @method name 获取当前时间   日期格式yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime(String type) {
        String styTime = "yyyy-MM-dd HH:mm:ss";
        if (!TextUtils.isEmpty(type)) {
            styTime = type;
        }
        // This reads the device clock in the default time zone, while getSystemTimeStamp takes its
        // time from TimeUtils.
        SimpleDateFormat df = new SimpleDateFormat(styTime);//设置日期格式
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * @param time
     * @param fromat
     * @method name 时间转为时间戳
     */
    public static long getStringToDate(String time, String fromat) {
        SimpleDateFormat sdf = new SimpleDateFormat(fromat);
        // date starts as the current time, so a string that does not match fromat yields the
        // current time stamp instead of an error.
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * @return
     * @method name 获取系统时间戳===毫秒
     */
    public static long getSystemTimeStamp() {
        // The value comes from the TimeUtils singleton, not directly from
        // System.currentTimeMillis.
        TimeUtils timeUtils = TimeUtils.getInstance();
        return timeUtils.currentTimeMillis();
    }

    /**
     * @param timeStamp
     * @param format
     * @return
     * @method name 当前日期
     */
    public static String timeStampDate(long timeStamp, String format) {
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        // A null or empty format falls back to yyyy-MM-dd HH:mm:ss, as in the getCurrentTime
        // overloads.
        if (format != null && !format.isEmpty()) {
            dateFormat = format;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 通过zip压缩包 得到解压目录
     *
     * @param zipPath
     * @return
     */
    public static String getUnzipDir(String zipPath) {
        // Returns an empty string when StringUtils.subStrNull gives an empty string for the path.
        if (StringUtils.subStrNull(zipPath).equals("")) {
            return "";
        }
        File f = new File(zipPath);
        String fileName = f.getName();
        // The directory sits beside the archive and is named up to the first dot, so
        // dir/pack.v2.zip gives dir/pack. A name without a dot is used whole.
        String unZipDir = f.getParent()
                + "/"
                + ((fileName.indexOf(".") != -1) ? (fileName.substring(0,
                fileName.indexOf("."))) : (fileName));
        return unZipDir;
    }

    /**
     * Only direct children are checked. The view is cast to ViewGroup, so a plain View throws
     * ClassCastException. The loop keeps going after a match, and the result is true if any child
     * is a QuestionPostsView.
     */
    public static boolean instanceofQuestionView(View view) {
        boolean flag = false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i) instanceof QuestionPostsView) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 创建直播用的广播过滤器
     *
     * @return
     */
    public static IntentFilter livingIntentFilter() {
        // A receiver registered with this filter gets only these action strings, so a new action
        // has to be added here to reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("duia.jump.LOGIN");//登录
        filter.addAction("duia.jump.CONSULTATION");
        filter.addAction("duia.living.SCORE");//分数
        filter.addAction("duia.living.CURRICULUM");//课程
        filter.addAction("to.balance");
        filter.addAction("duia.share.sina");//sina新浪
        filter.addAction("duia.share.WECHAT");//微信
        filter.addAction("duia.share.FRIENDCIRCLE");//微信朋友圈
        filter.addAction("duia.share.QQ");//QQ
        filter.addAction("duia.jump.REGISTER");//注册
        filter.addAction("duia.living.RWATCHTIME");//看课时间上传
        filter.addAction("duia.living.LWATCHTIME");//直播看课时间上传
        filter.addAction("duia.jump.REPORT");
        return filter;
    }

    /**
     * 获取应用版本名
     *
     * @param context
     * @return
     */
    public static String packageName(Context context) {
        // Despite the name, this returns the app's versionName from PackageManager, or null when
        // the package lookup throws.
        String versionName = null;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /** The two answers of a true/false question, by option id 1 and 2. */
    private static final String[] JUDGE_ANSWERS = {"正确", "错误"};

    /**
     * An option id (1 for A, 2 for B, ...) as its letter; 0 (nothing picked) or less gives "".
     */
    public static String getQbankOption(int optionId) {
        // Ids count from 1, so 3 gives C.
        return optionId > 0 ? String.valueOf((char) ('A' + optionId - 1)) : "";
    }

    /**
     * An option letter as its row (A is 0); anything else gives -1.
     */
    public static int getQbankOption(String option) {
        // This direction is 0-based: C gives 2, so mapping id 3 to C and back yields 2, and adding
        // 1 recovers the id. Only a single upper-case letter from A to Z is accepted. Lower case,
        // null or longer strings give -1.
        if (option == null || option.length() != 1 || option.charAt(0) < 'A' || option.charAt(0) > 'Z') {
            return -1;
        }
        return option.charAt(0) - 'A';
    }

    /**
     * A true/false option id (1 true, 2 false) as the answer text; anything else gives "".
     */
    public static String getQbankOptionJudge(int optionId) {
        // Id 1 gives the first entry and 2 the second. Zero, negatives and ids past the array
        // length give an empty string.
        return optionId > 0 && optionId <= JUDGE_ANSWERS.length ? JUDGE_ANSWERS[optionId - 1] : "";
    }

    /**
     * A true/false answer text as its row (true 0, false 1); anything else gives -1.
     */
    public static int getQbankOptionJudge(String answer) {
        // Matching is exact. Null or any other text returns -1. The row is 0-based, one less than
        // the id that getQbankOptionJudge(int) takes.
        for (int i = 0; i < JUDGE_ANSWERS.length; i++) {
            if (JUDGE_ANSWERS[i].equals(answer)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows a guide view, fading it in.
     */
    public static void guideShowAnim(Context context, View guide) {
        if (guide == null) {
            return;
        }
        // Alpha is set to 0 before the view becomes visible, so it does not show at full opacity
        // for a frame before the 300 ms fade starts.
        guide.setAlpha(0f);
        guide.setVisibility(View.VISIBLE);
        guide.animate().alpha(1f).setDuration(300).start();
    }

    /**
     * 去除所有的空格
     *
     * @param info
     * @return
     */
    public static String removeAllSpace(String info) {
        // Only the ordinary space character is removed; tabs, newlines and non-breaking spaces
        // stay. A null argument throws.
        return info.replace(" ", "");
    }


    /**
     * 替换较外层<p></p>
     *
     * @param info
     * @return
     */
    public static String removeOuterPTag(String info) {
        // The steps run in a fixed order, each removing at most one tag: leading <p>, trailing
        // </p>, leading <br>, trailing <br>, trailing </br>. For <p>text<br></p>, the first two
        // steps leave text<br> and the fourth leaves text. Null or empty input is returned as is.
        if (!TextUtils.isEmpty(info)) {
            if (info.startsWith("<p>")) {
                info = info.replaceFirst("<p>", "");
            }
        }
        if (!TextUtils.isEmpty(info)) {
            if (info.endsWith("</p>")) {
                info = info.substring(0, info.length() - 4);
            }
        }

        if (!TextUtils.isEmpty(info)) {
            if (info.startsWith("<br>")) {
                info = info.replaceFirst("<br>", "");
            }
        }

        if (!TextUtils.isEmpty(info)) {
            if (info.endsWith("<br>")) {
                info = info.substring(0, info.length() - 4);
            }
        }

        if (!TextUtils.isEmpty(info)) {
            if (info.endsWith("</br>")) {
                info = info.substring(0, info.length() - 5);
            }
        }
        return info;
    }

    /**
     * @param paper
     * @return
     * @method name 对问题组的问题类型和用户id赋值
     */
    public static List<LivingTitle> resetQuestionList(LivingPaper<LivingTitleGroup> paper) {
        List<LivingTitle> arr = new ArrayList<>();
        // Every title is stamped with the paper's id through setUserAnswerId and with its group's
        // type. The titles are then collected in group order into one new list, and the title
        // objects themselves are changed in place.
        String userid = paper.getPaperId();
        for (LivingTitleGroup group : paper.getTitleGroups()) {
            int questionType = group.getTitleGroupType();
            for (LivingTitle title : group.getTitles()) {
                title.setQuestionType(questionType);
                title.setUserAnswerId(userid);
                arr.add(title);
            }
        }

        return arr;
    }

    /**
     * @param context
     * @method name 看课时间计时
     */
    public static long seeLivingTime(Context context) {
        long timeMark = 0;
        try {
            // Keeps one counter per liveId in a preferences file and adds 30 on each call,
            // returning the new total. With an empty liveId, or an exception during the read, it
            // returns 0 without writing.
            if (!StringUtils.isEmpty(LVDataTransfer.getInstance().getLvData().liveId)) {
                SPUtils spUtils = new SPUtils(context, "duia_living_markTime");
                timeMark = spUtils.getLong(LVDataTransfer.getInstance().getLvData().liveId);
                spUtils.putLong(LVDataTransfer.getInstance().getLvData().liveId, timeMark += 30);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeMark;
    }


    /**
     * 设置CC Ppt静态图
     *
     * @param docView                        图片展示的View
     * @param SCREEN_W                       宽度
     * @param SCREEN_H                       高度
     * @param SCREEM_HORIZONTAL_DEVICE_ALL_H 竖屏高度
     */
    public static void setCCPPTFullScreen(DocView docView, int SCREEN_W, int SCREEN_H
            , int SCREEM_HORIZONTAL_DEVICE_ALL_H) {
        try {
            // The view is sized to SCREEN_W by SCREEN_H. When ScreenUtils.isOrientation() is
            // false, top and bottom are also padded by half of SCREEM_HORIZONTAL_DEVICE_ALL_H
            // minus SCREEN_H.
            ViewGroup.LayoutParams layoutParams = docView.getLayoutParams();
            layoutParams.width = SCREEN_W;
            layoutParams.height = SCREEN_H;
            if (!ScreenUtils.isOrientation()) {
                // With SCREEN_H at 800 and SCREEM_HORIZONTAL_DEVICE_ALL_H at 600, marginHeight is
                // -200 and each side gets -100, a negative padding. setClipChildren(false) below
                // lets children draw outside the view's bounds.
                int marginHeight = -(SCREEN_H - SCREEM_HORIZONTAL_DEVICE_ALL_H);
                docView.setPadding(0, marginHeight / 2, 0, marginHeight / 2);
            }
            docView.setClipChildren(false);
            docView.setLayoutParams(layoutParams);
            docView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 播放时设置对应状态
     *
     * @param status    状态从内部获取
     * @param docView   ppt视图
     * @param root_view:放置的第三层视图 如果是放置文档粒度，这里取swf
     */
    public static void setRatioStatus(int status, DocView docView, RelativeLayout root_view) {
        try {
            // playerType is the stored stretch mode, with 1 when nothing was saved. A root tagged
            // TAG_VIDEO forces mode 2 whatever was saved.
            int playerType = new SPUtils(AppContextHolder.context(), "duia_living_markTime")
                    .getInt("ppt_stretch_ratio", 1);
            if ("TAG_VIDEO".equals(root_view.getTag())) {//视频粒度容器布局是TAG_VIDEO粒度全屏
                playerType = 2;
            }
            // Portrait ignores playerType. The root is resized with the same 9/16 or 10/16 height
            // rule as changeCCVideoSize, and every status maps to FIT_XY. Status 3 sets the scale
            // type on the DWLiveLocalReplay singleton instead of on docView, and other status
            // values change nothing.
            if (LivingUtils.isPortrait()) {//竖屏状态判断
                root_view.getLayoutParams().width = ScreenUtils.getScreenWidth(AppContextHolder.context());
                int scale = LVDataTransfer.getInstance().getLvData().skuID == 775 || LVDataTransfer.getInstance().getDataBean().ifZMGX
                        ? 9 : 10;
                root_view.getLayoutParams().height = scale * ScreenUtils.getScreenWidth(AppContextHolder.context()) / 16;

                if (status == 2) {//选择的视频粒度 拉伸铺满全屏
                    docView.setDocScaleType(DocView.ScaleType.FIT_XY);
                } else if (status == 1) {//默认直接全屏
                    docView.setDocScaleType(DocView.ScaleType.FIT_XY);
                } else if (status == 3) {//全屏
                    DWLiveLocalReplay.getInstance().setDocScaleType(DocView.ScaleType.FIT_XY);
                }
            } else {
                //横屏状态下，文档粒度下选择全屏铺满全屏;否则选择默认模式
                RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

                ((RelativeLayout) docView.getParent()).setGravity(Gravity.CENTER);
                ((RelativeLayout) docView.getParent()).setLayoutParams(params);

                // In landscape, docView's parent must be a RelativeLayout; it is made to fill its
                // own parent and centre its children, and any other parent type throws into the
                // catch. playerType then picks CENTER_INSIDE for 1, FIT_XY for 2 or CROP_CENTER
                // for 3. Any other value leaves the scale type as it was.
                if (playerType == 1) {//全部会话默认状态文档视频粒度自适应不拉伸
                    // The log text includes a line number read from the current thread's stack
                    // trace.
                    LoggerHelper.e("setRatioStatus>>>>默认" + playerType + ">>type:" + status, "", false,
                            "直播ToolUtils>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (status == 2) {
                        docView.setDocScaleType(DocView.ScaleType.CENTER_INSIDE);
                    } else if (status == 1) {
                        docView.setDocScaleType(DocView.ScaleType.CENTER_INSIDE);
                    } else if (status == 3) {//全屏
                        DWLiveLocalReplay.getInstance().setDocScaleType(DocView.ScaleType.CENTER_INSIDE);
                    }
                } else if (playerType == 2) {//全部会话拉伸状态下文档|视频拉伸铺满
                    LoggerHelper.e("setRatioStatus>>>>拉伸" + playerType + ">>type:" + status, "", false,
                            "直播ToolUtils>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (status == 2) {
                        docView.setDocScaleType(DocView.ScaleType.FIT_XY);
                    } else if (status == 1) {
                        docView.setDocScaleType(DocView.ScaleType.FIT_XY);
                    } else if (status == 3) {
                        DWLiveLocalReplay.getInstance().setDocScaleType(DocView.ScaleType.FIT_XY);
                    }
                } else if (playerType == 3) {//全屏 各个会话文档|视频全部铺满全屏
                    LoggerHelper.e("setRatioStatus>>>>全屏" + playerType, "", false,
                            "直播ToolUtils>>行数:" + Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (status == 2) {
                        docView.setDocScaleType(DocView.ScaleType.CROP_CENTER);
                    } else if (status == 1) {
                        docView.setDocScaleType(DocView.ScaleType.CROP_CENTER);
                    } else if (status == 3) {
                        DWLiveLocalReplay.getInstance().setDocScaleType(DocView.ScaleType.CROP_CENTER);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and changes made before it stay applied.
            e.printStackTrace();
        }
    }
}
