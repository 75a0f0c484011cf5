/*
 * Displays an encrypted handout PDF and keeps track of how far the reader has got.
 * initDataBeforeView reads filePath and packId from the intent, finds the matching TextDownBean in
 * the local database and fetches a reading record from the mock callback. display then chooses the
 * opening and furthest pages from the record or the bean, and useAsyncTask decodes the file off
 * the main thread before handing the bytes to PDFView. The PDFView listeners keep lastReadPageNum
 * and maxReadPageNum current and fill in the page count, and onPause writes both back to the bean
 * and uploads a progress record. Taps show a back button and a rotate button that hide themselves
 * after three seconds, and a first-run tip holds the screen in portrait until it is dismissed.
 */
package com.evdanix.mock.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.evdanix.mock.entity.MockPdfRecordBean;
import com.evdanix.mock.entity.MockPdfUploadEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix_mock.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DaoManager;
import unnamed.DelayCallback;
import unnamed.EncryptPathUtils;
import unnamed.MockExamManager;
import com.evdanix.living_sdk.core.util.SPUtils;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;

public class OpenTextActivity extends DActivity {
    /**
     * Preference file name passed to SPUtils; spTipKey inside it records that the tip was
     * dismissed, and is written in onClick and read in initView.
     */
    private final String spName = "spname_openbook";
    private final String spFirstKey = "sp_openbook_first";
    private final String spTipKey = "sp_tip_has_show";
    private ImageButton backButton;
    private ImageView turnButton;
    private View tipView;
    private PDFView pdfView;
    private TextDownBean textDownBean;
    private MockPdfRecordBean pdfRecord;
    /**
     * Furthest page reached, which page changes only ever raise; it is seeded in display and saved
     * in onPause, where it decides the finish flag.
     */
    private int maxReadPageNum = 0;
    /**
     * Page currently shown; it is used as the opening page and zoom target, and is uploaded as
     * progress.
     */
    private int lastReadPageNum = 0;
    private int packId;
    private String filePath;
    /**
     * Handle to the pending three-second auto-hide, kept so that hiding the controls by hand can
     * cancel it.
     */
    private Disposable delayDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate, so the window already has it
        // while the handout is read.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        backButton = (ImageButton) findViewById(R.id.ib_pdf_back);
        turnButton = (ImageView) FBIA(R.id.iv_turn);
        tipView = FBIA(R.id.iv_tip);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.mock_activity_open_textbook_new;
    }

    /**
     * 资源加载完成
     */
    private final OnLoadCompleteListener loadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            // The page count is recorded only when none is stored yet: a bean with 0 pages gets
            // nbPages and is saved, while one already holding 120 is left untouched.
            if (null != textDownBean) {
                if (textDownBean.getTotalPageNum() <= 0) {
                    textDownBean.setTotalPageNum(nbPages);
                    DaoManager.getInstance().getDaoSession().getTextDownBeanDao().insertOrReplace(textDownBean);
                }
            }
        }
    };
    /**
     * 页面变化监听
     */
    private final OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageChanged(int page, int pageCount) {

            // lastReadPageNum follows every change, including going back, while maxReadPageNum
            // only moves up; paging to 10 and then back to 4 leaves last at 4 and max at 10.
            lastReadPageNum = page;
            if (page > maxReadPageNum) {
                maxReadPageNum = page;
            }
        }
    };
    private final OnRenderListener renderListener = new OnRenderListener() {
        @Override
        public void onInitiallyRendered(int nbPages) {
            // After the first render, the view is re-fitted to the screen width at the restored
            // page.
            pdfView.fitToWidth(lastReadPageNum);
        }
    };

    @Override
    public void initDataAfterView() {
        // Only the encrypted copy at getEncryptFilePath is opened; when it is missing but the
        // plain file exists, encode is called, and file.exists() is checked afresh below, so a
        // copy that encode has created by then is picked up.
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            String encryptFilePath = EncryptPathUtils.getEncryptFilePath(filePath);
            file = new File(encryptFilePath);
            File encryptFile0 = new File(filePath);
            if (!file.exists() && encryptFile0.exists()) {
                EncryptPathUtils.encode(filePath);
            }
        }
        // An absent or empty file means the handout cannot be shown: a toast appears and the bean
        // is deleted and cleared, so onPause then saves and uploads nothing.
        if (null != file && file.exists() && file.length() > 0) {
            try {
                display(file);
            } catch (Throwable e) {
            }
        } else {
            ToastUtils.showShort("讲义不存在");
            if (null != textDownBean) {
                DaoManager.getInstance().getDaoSession().getTextDownBeanDao().delete(textDownBean);
                textDownBean = null;
            }
        }
    }

    /**
     * 展示文件
     *
     * @param file
     */
    private void display(File file) {
        // The reading record takes priority over the local bean; with a record at progress 12,
        // both the max and last pages become 12 whatever the bean holds.
        if (null != textDownBean) {
            if (null != pdfRecord) {
                maxReadPageNum = pdfRecord.getProgress();
            } else {
                maxReadPageNum = textDownBean.getMaxReadPageNum();
            }
            // A negative stored value becomes 0, so comparisons in onPageChanged start from the
            // first page.
            if (maxReadPageNum < 0) maxReadPageNum = 0;
            lastReadPageNum = pdfRecord != null ? pdfRecord.getProgress() : textDownBean.getLastReadPageNum();
        }
        // Without textDownBean both pages stay 0 and the document opens at its first page.
        useAsyncTask(file);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touches are only observed here; super is always called afterwards, so PDFView still
        // scrolls and zooms.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
            // A gesture counts as a tap only when it moves no more than 20 pixels on both axes;
            // down at (100, 100) and up at (110, 115) is a tap, while up at (100, 130) is treated
            // as a drag and changes nothing.
            if (Math.abs(downY - upY) > 20 || Math.abs(downX - upX) > 20) {

            } else {
                // A tap toggles the controls; when hiding them by hand, the pending auto-hide is
                // disposed first so it cannot act later.
                if (backButton.getVisibility() == View.GONE) {
                    showBackButton();
                } else if (backButton.getVisibility() == View.VISIBLE) {
                    if (delayDisposable != null) {
                        delayDisposable.dispose();
                        delayDisposable = null;
                    }
                    backButton.setVisibility(View.GONE);
                    turnButton.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
        turnButton.setVisibility(View.VISIBLE);
        // Shows both controls and schedules hiding them after 3 seconds; the disposable arrives
        // through the first callback and is stored so that a tap can cancel it.
        ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS,3,new ViewClickUtils.DelayDisposableCallback() {
            @Override
            public void getDisposable(Disposable disposable) {
                delayDisposable = disposable;
            }
        }, new DelayCallback() {
            @Override
            public void onDelay(Long aLong) {
                // Hides the controls only if they are still visible, since a tap may already have
                // hidden them.
                if (backButton != null && backButton.getVisibility() == View.VISIBLE) {
                    backButton.setVisibility(View.GONE);
                    turnButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Coordinates of the last ACTION_DOWN and ACTION_UP, compared in dispatchTouchEvent to tell a
     * tap from a drag.
     */
    float downX = 0;
    float upX = 0;
    float downY = 0;
    float upY = 0;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        SPUtils frameSpUtils = new SPUtils(this, spName);
        // Until the tip has been dismissed, it is shown and the screen is held in portrait.
        if (!frameSpUtils.getBoolean(spTipKey, false)) {
            tipView.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * 弹窗提示左右转屏阅读
     */
    private void showMSGDialog() {
        // Shows the dialog 600 ms after the call by posting a delayed empty message to a new
        // Handler.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                new AlertDialog.Builder(OpenTextActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("为了保证您的阅读体验，我们仅支持横屏浏览")
                        .setPositiveButton("知道了", null)
                        .show();
            }
        }.sendEmptyMessageDelayed(0, 600);
    }

    @Override
    public void initDataBeforeView() {
        Intent intent = getIntent();
        // With no intent, filePath stays null and packId stays 0, so no tracking call is made.
        if (null != intent) {
            filePath = intent.getStringExtra("filePath");
            packId = intent.getIntExtra("packId", 0);
        }
        // The first bean whose stored file path equals filePath is used; any further matches are
        // ignored.
        List<TextDownBean> list = DaoManager
                .getInstance()
                .getDaoSession()
                .getTextDownBeanDao()
                .queryBuilder()
                .where(TextDownBeanDao.Properties.Filepath.eq(filePath))
                .build()
                .list();
        if (null != list && !list.isEmpty())
            textDownBean = list.get(0);
        if (null != textDownBean) {
            // The reading record is looked up by the bean's class, its course and the current
            // student id; when it is null, display falls back to the bean's own pages.
            pdfRecord = MockExamManager.getInstance().getMockCallBack().getPdfRecord(textDownBean.getClassId(), (int) textDownBean.getCourseId(), (int) UserInfoHelper.getStudentId());
        }
        // packId is nonzero only when it was read from the intent, so intent is non-null here; the
        // chapter id sent is the bean's row id, or 0 when there is no bean.
        if (packId != 0) {
            int classId = intent.getIntExtra("classId", 0);
            int chapterId = null != textDownBean ? textDownBean.getId().intValue() : 0;
            MockExamManager.getInstance().getMockCallBack().trackLookOnlineMaterialAdd(packId, chapterId, "", classId, "");
        }
    }

    @Override
    public void initListener() {
        // All three views route their clicks to this activity's onClick.
        ViewClickUtils.clicks(backButton, this);
        ViewClickUtils.clicks(turnButton, this);
        ViewClickUtils.clicks(tipView, this);
    }

    private void useAsyncTask(final File file) {
        // Decoding runs on a background thread and PDFView is fed on the main thread in
        // onPostExecute; null bytes mean decoding failed, and a toast is shown instead.
        new AsyncTask<Void, Integer, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... params) {
                return EncryptPathUtils.decode(file);
            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                super.onPostExecute(bytes);
                if (null != bytes) {
                    // Opens at lastReadPageNum and wires the three listeners above, so the page
                    // count and progress are tracked.
                    PDFView.Configurator from = pdfView.fromBytes(bytes);

                    //下面代码可省略，有下面设置属性，则会修改默认设置
                    from.defaultPage(lastReadPageNum)
                            .enableAnnotationRendering(true)//是否启用注释（默认false）
                            .onRender(renderListener)
                            .onLoad(loadCompleteListener)
                            .onPageChange(pageChangeListener)
                            .scrollHandle(new DefaultScrollHandle(OpenTextActivity.this))
                            .load();
                } else {
                    ToastUtils.showShort("文件打开失败");
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        // Back in landscape first returns to portrait and finishes only from portrait, so leaving
        // from landscape takes two presses.
        if (R.id.ib_pdf_back == v.getId()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
        } else if (R.id.iv_turn == v.getId()) {
            // The turn button flips between the two orientations; any other orientation value is
            // left alone.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (R.id.iv_tip == v.getId()) {
            // The dismissal is remembered, so initView neither shows the tip nor locks portrait on
            // later opens.
            new SPUtils(this, spName).putBoolean(spTipKey, true);
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swaps the turn icon to match the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            turnButton.setImageResource(R.drawable.mock_v4_6_7_ic_pdf_turn_v);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            turnButton.setImageResource(R.drawable.mock_v4_6_7_ic_pdf_turn_h);
        }
    }

    @Override
    public void onBackPressed() {
        // While the tip is on screen, back shows the controls instead of leaving; in landscape it
        // rotates to portrait; it closes the activity only in portrait.
        if (tipView.isShown()) {
            showBackButton();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the PDF viewer's resources once the activity is destroyed.
        if (null != pdfView) pdfView.recycle();
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                Runtime.getRuntime().gc();
            } else {
                System.gc();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs each time the activity leaves the foreground, so progress is saved and uploaded on
        // every pause, not only on exit; without a bean nothing happens.
        if (null != textDownBean) {
            textDownBean.setMaxReadPageNum(maxReadPageNum);
            textDownBean.setLastReadPageNum(lastReadPageNum);
            DaoManager.getInstance()
                    .getDaoSession()
                    .getTextDownBeanDao()
                    .insertOrReplace(textDownBean);
            /* 上传数据 */
            MockPdfUploadEntity mockPdfUploadEntity = new MockPdfUploadEntity();
            mockPdfUploadEntity.setClassId(textDownBean.getClassId());
            mockPdfUploadEntity.setClassScheduleCourseId((int) textDownBean.getCourseId());
            // The uploaded progress is the current page, not the furthest one; the finish flag
            // below uses the furthest.
            mockPdfUploadEntity.setProgress(lastReadPageNum);
            mockPdfUploadEntity.setStudentId((int) UserInfoHelper.getStudentId());
            mockPdfUploadEntity.setTotalLenght(textDownBean.getTotalPageNum());
            // Counts as finished when the total is known and the furthest page is within 2 of it.
            // For example, with 100 pages, a max page of 98 gives 1 and 97 gives 0.
            mockPdfUploadEntity.setIsFinish(textDownBean.getTotalPageNum() > 0 && Math.abs(maxReadPageNum - textDownBean.getTotalPageNum()) <= 2 ? 1 : 0);
            MockExamManager.getInstance().getMockCallBack().uploadRecord(mockPdfUploadEntity, textDownBean.getChapterName(), textDownBean.getCourseName());
        }
    }
}
