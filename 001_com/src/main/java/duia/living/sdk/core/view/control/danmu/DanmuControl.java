/*
 * Drives a DanmakuView for scrolling chat danmaku. The constructor converts sizes to pixels and
 * builds one DanmakuContext. setDanmakuView binds a view and prepares it with an empty parser, and
 * addDanmu turns each Danmu into a styled BaseDanmaku added at the view's current time. Playback
 * starts from the listener's prepared() callback. show, hide, clean, pause, resume and destroy act
 * only while a view is bound, and after destroy a new setDanmakuView call is needed.
 */
package duia.living.sdk.core.view.control.danmu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import duia.living.sdk.R;
import duia.living.sdk.core.model.Danmu;

import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.a;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import unnamed.AppContextHolder;
import unnamed.BaseDanmaku;
import unnamed.DanmakuCacheStuffer;
import unnamed.DanmakuEngine;
import unnamed.DanmakuView;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import unnamed.DeltaTracker;
import unnamed.DensityUtils;

/**
 * @描述：弹幕控制
 */
public class DanmuControl {

    private static final String      TAG            = "DanmuControl";
    private static final long        ADD_DANMU_TIME = 1;
    /**
     * Used only to read the display refresh rate when the frame interval is configured.
     */
    private              WindowManager windowManager;
    /**
     * 弹幕上下边距
     */
    private              int         DANMU_PADDING  = 8;
    /**
     * 内容四个边距
     */
    private              int         DANMU_PADDING_INNER = 7;
    /**
     * 边框圆角
     */
    private int DANMU_RADIUS = 11;
    /**
     * 默认文字大小
     */
    private float DANMU_TEXT_SIZE = 15;

    /**
     * Null until setDanmakuView is called and again after destroy. The public control methods
     * check it before use.
     */
    private DanmakuView            mDanmakuView;//弹幕view
    /**
     * Built once in initDanmuView and reused on later binds; destroy clears it so the next bind
     * builds a new one.
     */
    private DanmakuEngine.DanmakuEventListener callback;
    private DanmakuContext        mDanmakuContext;

    private Context mContext;

    private final a.a_2 mDisplayConfig = new a.a_2();

    /** For the page of the given context (the chat fragments): its window manager. */
    public DanmuControl(Context context) {
        // Reads WINDOW_SERVICE from the given context and delegates to the two-argument
        // constructor.
        this(context, (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
    }

    public DanmuControl(Context context, WindowManager windowManager) {
        super();
        this.mContext = context;
        this.windowManager = windowManager;
        // setSize converts the dp and sp fields in place and is called only here, so each instance
        // converts them exactly once.
        setSize(context);
        initDanmuConfig();
    }

    /**
     * 设置控件宽高
     */
    private void setSize(Context context) {
        // dip2px and sp2px turn the dp and sp defaults into pixels for the current density, and
        // the results overwrite the fields.
        DANMU_PADDING = DensityUtils.dip2px(DANMU_PADDING);
        DANMU_PADDING_INNER = DensityUtils.dip2px(DANMU_PADDING_INNER);
        DANMU_RADIUS = DensityUtils.dip2px(DANMU_RADIUS);
        DANMU_TEXT_SIZE = DensityUtils.sp2px(DANMU_TEXT_SIZE);
    }

    /**
     * 图文混排的缓存代理
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        // Replacing spanned text with a plain empty string drops the danmaku's reference to the
        // ImageSpan and its drawable when the library releases the item.
        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清理含有ImageSpan的text中占用内存的资源，例如drawable
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };

    /**
     * @param drawable
     * @desc 将内容中[...]部分替换为图片
     */
    private SpannableStringBuilder createSpannable(Drawable drawable, String content) {
        // A null drawable returns null. That leaves the danmaku's text null, so addDanmu does not
        // add it.
        if (drawable == null) {
            return null;
        }
        // The gift image is drawn at a fixed 24 by 25 dp.
        drawable.setBounds(0, 0, DensityUtils.dip2px(24), DensityUtils.dip2px(25));
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        try {
            ImageSpan span = new ImageSpan(drawable);
            // The span runs from the first "[" through the first "]". For "X给老师送了 [礼物]" that
            // covers the trailing "[礼物]". If a bracket is missing, the range is invalid and
            // setSpan throws; the catch prints the error and the plain text is returned.
            spannable.setSpan(span, content.indexOf("["), content.indexOf("]")+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            e.printStackTrace();
        }

        return spannable;
    }

    /**
     * 设置弹幕配置信息
     */
    private void initDanmuConfig() {
        /**
         * @desc: 设置最大显示行数
         */
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 3); // 滚动弹幕最大显示3行
        /**
         * @desc: 设置是否禁止重叠
         */
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        mDanmakuContext = DanmakuContext.create();
        // The frame interval is 1000 ms divided by the refresh rate, truncated: 16 ms at 60 Hz and
        // 11 ms at 90 Hz.
        float fps = windowManager.getDefaultDisplay().getRefreshRate();

        mDanmakuContext.setFrameUpateRate((int) (1000 / fps));

        // The cache stuffer is paired with mCacheStufferAdapter so spanned text can be drawn and
        // later released. The two maps above set per-key line limits and overlap rules.
        mDanmakuContext.setDanmakuStyle(1, 4).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f).setCacheStuffer(new DanmakuCacheStuffer(), mCacheStufferAdapter) // 图文混排处理
                .setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(40); // 设置间距
    }

    /**
     * 初始化弹幕view
     */
    private void initDanmuView() {
        // Does nothing without a bound view. Because prepared() starts the view, display begins
        // only once the engine has finished preparing.
        if (mDanmakuView != null) {
            if(callback==null){
                callback = new DanmakuEngine.DanmakuEventListener() {
                    @Override
                    public void prepared() {
                        mDanmakuView.start();
                    }

                    @Override
                    public void updateTimer(DeltaTracker timer) {

                    }

                    @Override
                    public void danmakuShown(BaseDanmaku danmaku) {

                    }

                    @Override
                    public void drawingFinished() {

                    }
                };
            }

            mDanmakuView.setCallback(callback);
            // The parser returns an empty Danmakus, so nothing is preloaded and every item arrives
            // through addDanmu.
            mDanmakuView.prepare(new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            }, mDanmakuContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * 添加一条弹幕
     *
     * @param danmu
     * @param flag
     */
    public void addDanmu(Danmu danmu, int flag) {
        // An item is created only in landscape orientation, read from the application context. In
        // portrait the call returns without doing anything.
        Configuration mConfiguration = AppContextHolder.context().getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏模式
            BaseDanmaku danmaku = mDanmakuContext.J.createDanmaku(1);
            if (danmaku == null) {
                return;
            }
            if (!TextUtils.isEmpty(danmu.contentSsb)) {
                danmaku.text = danmu.contentSsb;
            }
            danmaku.padding = DANMU_PADDING;
            danmaku.priority = 0;
            danmaku.isLive = true;
            try {
                // Uses the view's current time so the item appears immediately. If this throws,
                // for example a NullPointerException when no view is bound, the error is only
                // printed.
                danmaku.setTime(mDanmakuView.getCurrentTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            danmaku.textSize = DANMU_TEXT_SIZE;
            // Type 3 items get white text, no padding and priority 1 instead of the default 0.
            // Type 5 items get the lv_cl_47c88a border, and any other type gets a white border.
            if (danmu.type == 3) {
                danmaku.textColor = ContextCompat.getColor(AppContextHolder.context(), R.color.cl_ffffff);//填充颜色:文字颜色
                danmaku.borderColor = Color.WHITE;//边框颜色
                danmaku.padding = 0;
                danmaku.priority = 1;
            } else if (danmu.type == 5) {
                danmaku.borderColor = ContextCompat.getColor(AppContextHolder.context(), R.color.lv_cl_47c88a);//边框颜色
            } else {
                danmaku.borderColor = Color.WHITE;//边框颜色
            }
            // A gift message overrides the border color and appends " [礼物]" to the caller's own
            // contentSsb, changing that Danmu. createSpannable then replaces the bracket text with
            // giftDrawable. Items that are not gifts get a black text shadow instead.
            if (danmu.contentSsb != null && danmu.contentSsb.toString().contains("给老师送了")) {
                danmaku.borderColor = ContextCompat.getColor(AppContextHolder.context(), R.color.cl_f8c469);
                danmu.contentSsb.append(" [礼物]");
                danmaku.text = createSpannable(danmu.giftDrawable, danmu.contentSsb.toString());
            } else {
                danmaku.textShadowColor = ContextCompat.getColor(AppContextHolder.context(), R.color.cl_000000);//阴影颜色：文字阴影
            }
            // An item is added only if its text was set and a view is still bound.
            if (danmaku.text != null && mDanmakuView != null) {
                mDanmakuView.addDanmaku(danmaku);
            }
        }
    }

    /**
     * Items are added in list order on a new background thread, with each list index passed as
     * flag. The thread reads the same list object the caller passed in.
     */
    public void addDanmuList(final List<Danmu> pooledDanmus) {
        new Thread(new Runnable() {// 在子线程中逐条添加弹幕
            @Override
            public void run() {
                for (int i = 0; i < pooledDanmus.size(); i++) {
                    addDanmu(pooledDanmus.get(i), i);
                }
            }
        }).start();

    }

    /**
     * 清空
     */
    public void clean() {
        if (mDanmakuView != null) {
            mDanmakuView.clearDanmakusOnScreen();
        }
    }

    /**
     * 显示
     */
    public void show() {
        if (mDanmakuView != null) {
            mDanmakuView.show();
        }
    }

    /**
     * 隐藏
     */
    public void hide() {
        if (mDanmakuView != null) {
            mDanmakuView.hide();
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Releasing and nulling the view turns later show, hide, clean, pause and resume calls
        // into no-ops until setDanmakuView binds a view again.
        if (mDanmakuView != null) {
            if (null != callback) {
                callback = null;
            }
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    public void pause() {
        // pause requires a prepared view. resume also requires the view to be currently paused.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    public void resume() {
        if (mDanmakuView != null && mDanmakuView.isPrepared()
                && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }


    /**
     * Binding a view immediately prepares it with this instance's DanmakuContext and listener.
     */
    public void setDanmakuView(DanmakuView danmakuView) {
        this.mDanmakuView = danmakuView;
        initDanmuView();
    }
}
