/*
 * Shows a PDF from the path given in the launching intent, restoring and saving reading position
 * through the TextDownBean row whose file path matches. initBeforeView reads the extras and looks
 * up the row, initView binds the views and builds the share popup, initAfterView checks the file
 * and starts loading, and initListener wires the clicks and the orientation listener. A tap
 * toggles the back, share and turn buttons, which also hide by themselves after three seconds.
 * Once they are hidden, the orientation listener waits for a turn of more than 30 degrees and then
 * hands rotation back to the sensor. Page changes update lastReadPage and maxReadPage, which
 * onPause writes back to the row.
 */
package com.evdanix.qbank.utils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.qbank.R;
import com.evdanix.qbank.base.QbankBaseActivity;
import com.evdanix.qbank.base.QbankBaseViewModel;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder;
import unnamed.CommonUtils2;
import unnamed.DaoManager;
import unnamed.DelayCallback;
import unnamed.LocalBroadcaster;
import unnamed.SettingsStore;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class OpenPdfActivity extends QbankBaseActivity implements View.OnClickListener {

    private PDFView pdfView;
    /**
     * Settings key for the tip flag. Tapping the tip sets it to true, and initView reads it to
     * choose between showing the tip with portrait locked or hiding it with sensor rotation.
     */
    private final String spKey = "spname_openpdf";
    private String filePath;
    private String fileName;
    /**
     * Baseline angle in degrees for the orientation listener. The value -2 marks that the next
     * reading becomes the new baseline; the field holds 0 until the first hide sets that marker.
     */
    private int lastOrientation;

    //提示
    private View tipView;

    /**
     * Row matching filePath, or null when none exists; without it, reading progress is neither
     * restored nor saved.
     */
    private TextDownBean pdfRecord;
    // 浏览页面数
    private int maxReadPage = 0;
    /**
     * Zero-based index of the page last shown; it is used as the default page on load and saved in
     * onPause.
     */
    private int lastReadPage = 0;

    private ImageButton backButton;
    private ImageButton shareButton;
    private ImageView turnButton;
    /**
     * Handle for the pending three-second hide timer, kept so that a hide by hand or onDestroy can
     * cancel it.
     */
    private Disposable disposable;
    private OrientationEventListener orientationListener;

    private PopupWindow sharePopup;
    private View sharePopView;
    private LinearLayout wxShareLayout;
    private LinearLayout qqShareLayout;
    private TextView cancelButton;

    @Override
    public int getLayoutId() {
        return R.layout.nqbank_activity_open_pdf;
    }

    @Override
    public void initBeforeView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        Intent intent = this.getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("filePath");
            fileName = intent.getStringExtra("fileName");
        }

        TextDownBeanDao textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        // Only the first matching row is used; when there is none, pdfRecord stays null.
        List<TextDownBean> textDownBeans = textDownBeanDao.queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(filePath)).build().list();
        if (textDownBeans != null && textDownBeans.size() > 0) {
            pdfRecord = textDownBeans.get(0);
        }
    }

    @Override
    public QbankBaseViewModel initViewModel() {
        return null;
    }

    @Override
    public void initView(View view) {
        pdfView = findViewById(R.id.pdfView);
        backButton = findViewById(R.id.ib_pdf_back);
        shareButton = findViewById(R.id.ib_pdf_share);
        turnButton = findViewById(R.id.iv_turn);
        tipView = findViewById(R.id.iv_tip);
        boolean showTip = SettingsStore.getInstance("qbank-setting").getBoolean(spKey, false);

        if (showTip) {
            tipView.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            tipView.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        initSharePop();
    }

    @Override
    public void initAfterView() {
        final File file = new File(filePath);
        // A missing or zero-length file returns without loading anything and without telling the
        // user.
        if (!file.exists() || file.length() <= 0) {
            return;
        }
        // The limit is 1024 * 1024 * 30 = 31,457,280 bytes (30 MiB); larger files only show a
        // toast.
        if (file.length() <= 1024 * 1024 * 30) {
            display(file);
        } else {
            ToastUtils.showShort("文件过大");
        }
    }

    private void display(File file) {
        if (pdfRecord != null) {
            // Saved progress is restored before loading so that useAsyncTask opens at the last
            // page read.
            lastReadPage = pdfRecord.getLastReadPageNum();
            maxReadPage = pdfRecord.getMaxReadPageNum();
        }
        useAsyncTask(file);
    }

    @Override
    public void initListener() {
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {

                // The first reading after a hide becomes the baseline, so the difference is 0 for
                // that call.
                if (lastOrientation == -2) {
                    lastOrientation = orientation;
                }

                int diffOrientation = Math.abs(lastOrientation - orientation);
                // Folds the difference onto the shorter way round the circle. For example, a
                // baseline of 350 and a reading of 20 give 330, folded to 30, which is not enough
                // to trigger.
                diffOrientation = diffOrientation <= 180 ? diffOrientation : 360 - diffOrientation;
                if (diffOrientation > 30) {
                    // Past 30 degrees from the baseline, rotation follows the sensor in every
                    // direction and the listener switches itself off until the next hide
                    // re-enables it.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);//恢复重力感应
                    disable();
                }
            }
        };
        tipView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        turnButton.setOnClickListener(this);
    }

    /**
     * 按下x坐标
     */
    float touchDownX = 0;
    /**
     * 抬起x坐标
     */
    float touchUpX = 0;
    /**
     * 按下y坐标
     */
    float touchDownY = 0;
    /**
     * 抬起y坐标
     */
    float touchUpY = 0;


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Both ends of a gesture are recorded here, before child views see them, so a tap is
        // detected wherever it lands, including on the PDF view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            touchDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpX = event.getX();
            touchUpY = event.getY();

            // A move of more than 20 pixels on either axis counts as a drag and leaves the buttons
            // as they are.
            if (Math.abs(touchDownY - touchUpY) > 20 || Math.abs(touchDownX - touchUpX) > 20) {

            } else {
                // A tap toggles the buttons. Hiding them by hand cancels the pending timer so that
                // it cannot fire later.
                if (backButton.getVisibility() == View.GONE) {
                    showBackButton();
                } else if (backButton.getVisibility() == View.VISIBLE) {
                    if (disposable != null) {
                        disposable.dispose();
                        disposable = null;
                    }

                    backButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                    turnButton.setVisibility(View.GONE);

                    // Does the same as the timed hide: it marks the baseline for reset and starts
                    // listening for rotation.
                    lastOrientation = -2;
                    //开启重力感应
                    orientationListener.enable();
                }
            }
        }

        // The event is always passed on, so the PDF view still scrolls and zooms.
        return super.dispatchTouchEvent(event);
    }

    private OnRenderListener renderListener = new OnRenderListener() {
        @Override
        public void onInitiallyRendered(int nbPages) {
            // After the first render, fits the page width and jumps to the saved page.
            pdfView.fitToWidth(lastReadPage);
        }
    };
    private OnLoadCompleteListener loadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            //文档加载完成
        }
    };

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageChanged(int page, int pageCount) {
            // maxReadPage only ever grows. For example, visiting pages 0, 5 and then 2 leaves
            // lastReadPage at 2 and maxReadPage at 5.
            lastReadPage = page;
            if (page > maxReadPage) {
                maxReadPage = page;
            }
        }
    };


    private void useAsyncTask(File file) {
        // defaultPage takes lastReadPage, which display has already set from the record before
        // this call.
        pdfView.fromFile(file)
                .defaultPage(lastReadPage)
                .enableAnnotationRendering(true)
                .onRender(renderListener)
                .onLoad(loadCompleteListener)
                .onPageChange(pageChangeListener)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    private void initSharePop() {
        sharePopView = getLayoutInflater().inflate(R.layout.nqbank_pop_share_pdf, null);

        wxShareLayout = sharePopView.findViewById(R.id.ll_share_wx);
        wxShareLayout.setOnClickListener(this);

        qqShareLayout = sharePopView.findViewById(R.id.ll_share_qq);
        qqShareLayout.setOnClickListener(this);

        cancelButton = sharePopView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);

        sharePopup = new PopupWindow(sharePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is built once here and reused for every share tap; clicks on its items go to
        // onClick.
        sharePopup.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View view) {
        // Tapping the tip stores the flag, hides the tip and unlocks sensor rotation.
        if (view.getId() == R.id.iv_tip) {
            SettingsStore.getInstance("qbank-setting").put(spKey, true);
            tipView.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            return;
        }

        // Back and turn fall through to the portrait request at the end when the screen is
        // landscape, while every other branch returns. So in landscape, back turns the screen
        // upright instead of finishing, and turn switches it back to portrait.
        if (view.getId() == R.id.ib_pdf_back) {
            //返回页面
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                finish();
                return;
            }
        } else if (view.getId() == R.id.iv_turn) {
            //屏幕横向展示
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // Only a configuration that is truly portrait is switched to landscape; any other
                // orientation just returns.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                return;
            }
        } else if (view.getId() == R.id.ib_pdf_share) {
            //打开分享弹窗
            sharePopup.showAtLocation(shareButton, Gravity.BOTTOM, 0, 0);
            return;
        } else if (view.getId() == R.id.tv_cancel) {
            //取消分享
            sharePopup.dismiss();
            return;
        } else if (view.getId() == R.id.ll_share_wx) {
            //微信分享
            if (CommonUtils2.isWeixinAvilible()) {
                shareWechat();
            } else {
                ToastUtils.showCenterMessage("未安装微信");
            }
            return;
        } else if (view.getId() == R.id.ll_share_qq) {
            //QQ分享
            if (CommonUtils2.isQQClientAvailable(OpenPdfActivity.this)) {
                shareQQ();
            } else {
                ToastUtils.showCenterMessage("未安装QQ");
            }
            return;
        } else {
            return;
        }
        // Reached only by back or turn while the screen is in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //分享到QQ
    private void shareQQ() {
        Intent intent = new Intent();
        // Sharing is handed off by a local broadcast on this action. The type extra is 10 here and
        // 9 in shareWechat, and the file path and name are attached.
        intent.setAction(AppContextHolder.context().getPackageName() + ".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 10);
        intent.putExtra("qbank_share_pdf", filePath);
        intent.putExtra("qbank_share_pdf_name", fileName);
        LocalBroadcaster.getInstance(AppContextHolder.context()).sendBroadcast(intent);

        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    //分享到微信
    private void shareWechat() {
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.context().getPackageName() + ".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 9);
        intent.putExtra("qbank_share_pdf", filePath);
        intent.putExtra("qbank_share_pdf_name", fileName);
        LocalBroadcaster.getInstance(AppContextHolder.context()).sendBroadcast(intent);

        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    //展示返回，分享等按钮，并开始计时
    private void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        turnButton.setVisibility(View.VISIBLE);

        // Hides the buttons after 3 seconds. The first callback hands over the subscription so
        // that a tap or onDestroy can cancel it.
        ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 3L, new ViewClickUtils.DelayDisposableCallback() {
            @Override
            public void getDisposable(Disposable disposableTemp) {
                disposable = disposableTemp;
            }
        }, new DelayCallback() {
            @Override
            public void onDelay(Long aLong) {
                // The visibility check skips re-hiding the buttons if they are already gone, but
                // the orientation reset below still runs.
                if (backButton != null && backButton.getVisibility() == View.VISIBLE) {
                    backButton.setVisibility(View.GONE);
                    shareButton.setVisibility(View.GONE);
                    turnButton.setVisibility(View.GONE);
                }

                // Arms the orientation listener with a fresh baseline, so rotation is only
                // reconsidered once the controls are gone.
                lastOrientation = -2;
                //开启重力感应
                orientationListener.enable();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // insertOrReplace writes the updated page counts over the row found in initBeforeView each
        // time the screen pauses.
        if (pdfRecord != null) {
            // 更新已读总页数和上次阅读的位置，以便下次打开时自动读取
            pdfRecord.setMaxReadPageNum(maxReadPage);
            pdfRecord.setLastReadPageNum(lastReadPage);
            TextDownBeanDao textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
            textDownBeanDao.insertOrReplace(pdfRecord);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the sensor callbacks and the pending timer so that neither acts on views after
        // destruction.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
