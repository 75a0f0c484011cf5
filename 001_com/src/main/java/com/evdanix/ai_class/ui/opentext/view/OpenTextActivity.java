/*
 * Shows a downloaded PDF handout that is kept on disk in encrypted form, and records how far the
 * student has read. The download record is looked up by file path, and the saved current and
 * furthest pages are restored from it or from the courseware or textbook progress record. The file
 * is then decoded on a background thread and its bytes are given to PDFView. PDFView listeners
 * keep lastReadPage and maxReadPage up to date, and onPause writes both back to the local record
 * and uploads a progress entity. A short tap toggles the overlay buttons, which hide themselves
 * after three seconds, and a panel lets the student copy the download URL.
 */
package com.evdanix.ai_class.ui.opentext.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.CoursewareRecordBean;
import com.evdanix.ai_class.entity.TBookRecordEntity;
import com.evdanix.ai_class.entity.TBookUploadEntity;
import com.evdanix.ai_class.hepler.CourseWareRecordHelper;
import com.evdanix.ai_class.hepler.TBookRecordHelper;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.module_frame.ai_class.CoursewareUploadEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.tongji.api.TongJiApi;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.view.ProgressDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ConfigFacade;
import unnamed.DaoManager;
import unnamed.DelayCallback;
import unnamed.FileProviderUtils;
import unnamed.FileUtils3;
import unnamed.ShadowPanel;
import com.evdanix.onlineconfig.api.SystemTimeHelper;
import unnamed.ToastUtils;
import unnamed.UserInfoHelper;
import unnamed.ViewClickUtils;
import unnamed.EncryptPathUtils;
import com.evdanix.living_sdk.core.util.SPUtils;

/**
 * 打开pdf文档
 */
public class OpenTextActivity extends DActivity {

    private PDFView pdfView;
    private String filePath;
    private ImageButton backButton;
    View downShadowView;
    private ImageView turnButton;
    private ImageView shareButton;
    TextView downUrlView;
    private TextDownBean textDownBean;
    /**
     * True once a decoded share copy is known to exist under its title-based name, so later shares
     * skip decoding.
     */
    private boolean pdfCached;
    private View tipView;
    ShadowPanel shareDialog;
    RelativeLayout downLayout;
    /**
     * Only courseware (downType 0) shows the share button; every show and hide of the overlay
     * checks this flag.
     */
    private boolean hasShareButton;
    /**
     * Handle of the pending 3-second auto-hide timer, kept so a tap can cancel it.
     */
    private Disposable hideDisposable;
    TextView copyView;
    ClipboardManager clipboard;
    private String downUrl;
    private long courseId;
    /**
     * -1 when the intent carries no value, 0 for courseware, any other value for a textbook.
     */
    private int downType;
    private CoursewareRecordBean coursewareRecord;
    private TBookRecordEntity bookRecord;
    private int packId;
    private final String spName = "spname_openbook";
    private final String firstOpenKey = "sp_openbook_first";
    private final String tipShownKey = "sp_tip_has_show";
    private ProgressDialog loadingDialog;

    /**
     * The keep-screen-on flag is added before super.onCreate, so it is on the window before any
     * content is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the launch extras, then finds the download record by exact file path and uses the
     * first match. A downType from the intent wins over the stored one unless it is negative. For
     * example, an intent without downType gives -1, and the record's type replaces it. When there
     * is no record and no extra, downType stays -1, no share button is shown, and onPause saves
     * nothing.
     */
    @Override
    public void initDataBeforeView() {
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("filePath");
            packId = intent.getIntExtra("packId", 0);
            downType = intent.getIntExtra("downType", -1);
        }
        List<TextDownBean> list = DaoManager.getInstance().getDaoSession().getTextDownBeanDao().queryBuilder()
                .where(TextDownBeanDao.Properties.Filepath.eq(filePath))
                .build()
                .list();
        if (list != null && !list.isEmpty())
            textDownBean = list.get(0);
        if (textDownBean != null) {
            if (downType < 0) {
                downType = textDownBean.getDownType();
            }
            downUrl = textDownBean.getDownUrl();
            Log.e(tag, ">>>>>>>>>>>课件教程下载地址" + downUrl);
            courseId = textDownBean.getCourseId();
            // Only type 0 loads a courseware record; any other value loads a textbook record.
            if (downType == 0) {
                coursewareRecord = CourseWareRecordHelper.getInstance().getRecordById(textDownBean.getClassId(), (int) textDownBean.getCourseId(), (int) UserInfoHelper.getStudentId());
            } else {
                bookRecord = TBookRecordHelper.getInstance().getRecordById(textDownBean.getClassId(), (int) courseId, (int) UserInfoHelper.getStudentId());
            }
        }
        if (downType == 0) {
            hasShareButton = true;
        } else {
            hasShareButton = false;
        }
        // packId can only be non-zero if the intent was present, so the intent is non-null here.
        // bookId falls back to 0 when there is no local record.
        if (packId != 0) {
            int classId = intent.getIntExtra("classId", 0);
            int bookId = 0;
            if (textDownBean != null) {
                bookId = textDownBean.getId().intValue();
            }
            TongJiApi.trackLookOnlineMaterialAdd(packId, bookId, "", classId, "");
        }
    }

    /**
     * Uses tipView, so findView must already have run. Until the tip has been tapped once, it is
     * shown and the screen is held in portrait; tapping it stores the flag in onClick.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        SPUtils sp = new SPUtils(this, spName);
        boolean showTip = sp.getBoolean(tipShownKey, false);
        if (!showTip) {
            tipView.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        backButton = (ImageButton) findViewById(R.id.ib_pdf_back);
        turnButton = (ImageView) FBIA(R.id.iv_turn);
        shareButton = (ImageView) FBIA(R.id.iv_share);
        tipView = FBIA(R.id.iv_tip);
        downShadowView = FBIA(R.id.v_down_shadow);
        downLayout = (RelativeLayout) FBIA(R.id.rl_down_layout);
        downUrlView = (TextView) FBIA(R.id.tv_downurl);
        copyView = (TextView) FBIA(R.id.tv_copy);
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    /**
     * Makes sure the encrypted copy exists, encoding the plain file when only that exists, and
     * then checks the encrypted file again before showing it. A missing or empty file deletes the
     * download record and clears textDownBean, so onPause stores no progress for it.
     */
    @Override
    public void initDataAfterView() {
        File object = null;
        if (!TextUtils.isEmpty(filePath)) {
            String encodePath = EncryptPathUtils.getEncryptFilePath(filePath);
            object = new File(encodePath);
            File origin = new File(filePath);
            if (!object.exists() && origin.exists()) {
                EncryptPathUtils.encode(filePath);
            }
        }
        if (object != null && object.exists() && object.length() > 0) {
            try {
                // Any failure while starting the display is swallowed, so the screen just stays
                // empty.
                display(object);
            } catch (Throwable e) {
            }
        } else {
            ToastUtils.showShort("讲义不存在");
            if (textDownBean != null) {
                DaoManager.getInstance().getDaoSession().getTextDownBeanDao().delete(textDownBean);
                textDownBean = null;
            }
        }
    }

    @Override
    public void initListener() {
        ViewClickUtils.clicks(backButton, this);
        ViewClickUtils.clicks(turnButton, this);
        ViewClickUtils.clicks(shareButton, this);
        ViewClickUtils.clicks(tipView, this);
        ViewClickUtils.clicks(copyView, this);
    }

    /**
     * Current and furthest page as PDFView reports them. They are restored in display(), updated
     * by pageChangeListener and saved in onPause.
     */
    private int maxReadPage = 0;
    private int lastReadPage = 0;

    /**
     * Sets the starting pages before the decode starts, because useAsyncTask opens the document at
     * lastReadPage. The furthest page comes from courseware progress, else textbook progress, else
     * the local maximum. A negative value is clamped to 0; otherwise a non-empty textbook
     * maxProgress string replaces it. For example, textbook progress 5 with maxProgress "12" gives
     * maxReadPage 12 and lastReadPage 5. Courseware sets both to its progress. Without a record
     * both stay 0.
     */
    private void display(File file) {
        int sourcePage;
        if (textDownBean != null) {
            if (coursewareRecord != null) {
                sourcePage = coursewareRecord.getProgress();
            } else if (bookRecord != null) {
                sourcePage = bookRecord.getProgress();
            } else {
                sourcePage = textDownBean.getMaxReadPageNum();
            }

            if (sourcePage < 0)
                sourcePage = 0;
            else if (bookRecord != null && !TextUtils.isEmpty(bookRecord.getMaxProgress())) {
                sourcePage = Integer.parseInt(bookRecord.getMaxProgress());
            }
            maxReadPage = sourcePage;
            if (coursewareRecord != null) {
                sourcePage = coursewareRecord.getProgress();
            } else if (bookRecord != null) {
                sourcePage = bookRecord.getProgress();
            } else
                sourcePage = textDownBean.getLastReadPageNum();
            lastReadPage = sourcePage;
        }

        useAsyncTask(file);
    }


    float downX = 0f, upX = 0f;
    float downY = 0f, upY = 0f;

    /**
     * A down and up pair that moves at most 20 px on each axis counts as a tap. For example, down
     * at (100,200) and up at (110,215) is a tap, while up at (125,200) is a drag and is ignored.
     * The event is always passed to super, so PDFView still scrolls and zooms.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == (MotionEvent.ACTION_DOWN)) {
            downX = ev.getX();
            downY = ev.getY();
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = ev.getX();
            upY = ev.getY();
            if (Math.abs(downY - upY) > 20 || Math.abs(downX - upX) > 20) {
            } else {
                if (backButton.getVisibility() == View.GONE) {
                    showBackButton();
                } else if (backButton.getVisibility() == View.VISIBLE) {
                    // Cancels the pending auto-hide, so an earlier timer cannot hide buttons that
                    // a later tap shows again.
                    if (hideDisposable != null) {
                        hideDisposable.dispose();
                        hideDisposable = null;
                    }
                    backButton.setVisibility(View.GONE);
                    turnButton.setVisibility(View.GONE);
                    if (hasShareButton)
                        shareButton.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * In landscape, back and turn both return to portrait instead of finishing. Share fills the
     * URL and builds a new panel each time. Copy puts the displayed URL text on the clipboard and
     * closes the panel if one exists.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_pdf_back) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.iv_share) {
            downUrlView.setText(downUrl);
            shareDialog = new ShadowPanel(downShadowView, downLayout);
            shareDialog.show();
        } else if (v.getId() == R.id.iv_turn) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (v.getId() == R.id.iv_tip) {
            SPUtils sp = new SPUtils(this, spName);
            // Persisting this flag is what makes initView hide the tip on later opens.
            sp.putBoolean(tipShownKey, true);
            tipView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_copy) {
            ClipData mClipData = ClipData.newPlainText("text", downUrlView.getText());
            clipboard.setPrimaryClip(mClipData);
            ToastUtils.showCenterMessage("复制成功");
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_classdown_activity_open_textbook_new;
    }

    /**
     * Runs on every pause, not only on exit, so progress is saved and uploaded each time the
     * activity leaves the foreground. The local record is upserted first. Then courseware uploads
     * lastReadPage as progress, while a textbook also sends maxReadPage as a string, which
     * display() reads back through getMaxProgress.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (textDownBean != null) {
            textDownBean.setMaxReadPageNum(maxReadPage);
            textDownBean.setLastReadPageNum(lastReadPage);
            DaoManager.getInstance().getDaoSession().getTextDownBeanDao().insertOrReplace(textDownBean);
            if (downType == 0) {
                CoursewareUploadEntity entity = new CoursewareUploadEntity();
                entity.setClassId(textDownBean.getClassId());
                entity.setClassScheduleCourseId((int) textDownBean.getCourseId());
                entity.setProgress(lastReadPage);
                entity.setStudentId((int) UserInfoHelper.getStudentId());
                entity.setTotalLenght(textDownBean.getTotalPageNum());
                // within two pages of a known end counts as finished
                if (textDownBean.getTotalPageNum() > 0 && Math.abs(maxReadPage - textDownBean.getTotalPageNum()) <= 2) {
                    entity.setIsFinish(1);
                } else {
                    entity.setIsFinish(0);
                }
                CourseWareRecordHelper.getInstance().uploadRecord((int) UserInfoHelper.getUserId(), entity, textDownBean.getChapterName(),
                        textDownBean.getCourseName());
            } else {
                TBookUploadEntity entity = new TBookUploadEntity();
                entity.setProgress(lastReadPage);
                entity.setStudentId((int) UserInfoHelper.getStudentId());
                entity.setTotalLenght(textDownBean.getTotalPageNum());
                // Same rule as courseware: a total of 100 with maxReadPage 98 counts as finished.
                // An unknown total of 0 never counts as finished.
                if (textDownBean.getTotalPageNum() > 0 && Math.abs(maxReadPage - textDownBean.getTotalPageNum()) <= 2) {
                    entity.setIsFinish(1);
                } else {
                    entity.setIsFinish(0);
                }
                // Class type and number are added only when the class is found; otherwise those
                // fields are left unset.
                ClassListBean bean = AiClassFrameHelper.findClassById(textDownBean.getClassId());
                if (bean != null) {
                    entity.setClassTypeName(bean.getClassTypeTitle());
                    entity.setClassTypeId(bean.getClassTypeId());
                    entity.setClassNo(bean.getClassNo());
                }
                entity.setStudyPackId(packId);
                entity.setBookName(textDownBean.getTitle());
                entity.setClassId(textDownBean.getClassId());
                // courseId is sent as both the study-textbook id and the book id.
                entity.setStudyTbookId((int) courseId);
                entity.setBookId((int) courseId);
                entity.setUpdateTime(SystemTimeHelper.currentTimeMillis());
                entity.setMaxProgress("" + maxReadPage);
                TBookRecordHelper.getInstance().uploadRecord((int) UserInfoHelper.getUserId(), entity);
            }
        }
    }

    /**
     * Releases the PDFView's resources, then asks for garbage collection through the Runtime call
     * above SDK 21 and System.gc otherwise, ignoring any exception.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pdfView != null) {
            pdfView.recycle();
        }
        try {
            if (Build.VERSION.SDK_INT > 21) {
                Runtime.getRuntime().gc();
            } else
                System.gc();
        } catch (Exception e) {

        }
    }

    /**
     * An open share panel is dismissed, but handling goes on. A visible tip makes back show the
     * overlay buttons instead of leaving the screen. In landscape, back only rotates to portrait.
     * Only in portrait does it fall through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (shareDialog != null && shareDialog.isShow()) {
            shareDialog.dismiss();
        }
        if (tipView.isShown()) {
            showBackButton();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Decodes the encrypted file into the share target file1 while a loading dialog is shown. On
     * completion it marks the copy as cached and launches the share; on error it hides the dialog
     * and shows a failure toast.
     */
    private void asynDecode(final String packageName, final String className, final File file, final File file1) {
        showLoading();
        Observable.just(FileUtils3.copyByteToFile(EncryptPathUtils.decode(file), file1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean object) {
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                Log.e("LG", "文件分享失败" + e.getMessage());
                ToastUtils.showCenterMessage("文件分享失败");
            }

            @Override
            public void onComplete() {
                hideLoading();
                pdfCached = true;
                sharePdf(packageName, className, file1);
            }
        });
    }

    /**
     * Makes sure the encrypted source exists, then checks whether a title-named share copy is
     * already on disk. A cached copy is shared at once. Otherwise the target is named after the
     * record's title, or after the app share name when there is no record, and is produced by
     * asynDecode.
     */
    private void share(String packageName, String className) {
        File impossible = null;
        if (!TextUtils.isEmpty(filePath)) {
            String encode = EncryptPathUtils.getEncryptFilePath(filePath);
            impossible = new File(encode);
            File origin = new File(filePath);
            if (!impossible.exists() && origin.exists()) {
                EncryptPathUtils.encode(filePath);
            }
        }
        File fileToShare;
        if (!pdfCached && textDownBean != null) {
            String fileName = FileUtils3.getPdfSharePdfName(textDownBean.getTitle());
            pdfCached = FileUtils3.isFileExsit(fileName);
        }
        if (textDownBean != null && !pdfCached) {
            String fileName = FileUtils3.getPdfSharePdfName(textDownBean.getTitle());
            fileToShare = new File(fileName);
        } else if (pdfCached) {
            String fileName = FileUtils3.getPdfSharePdfName(textDownBean.getTitle());
            fileToShare = new File(fileName);
            sharePdf(packageName, className, fileToShare);
            return;
        } else {
            String appName = ConfigFacade.getAppShareName();
            String fileName = FileUtils3.getPdfSharePdfName(appName + "书籍");
            fileToShare = new File(fileName);
        }

        asynDecode(packageName, className, impossible, fileToShare);
    }

    /**
     * Sends the PDF straight to the given package and class through a FileProvider content URI
     * with the application/pdf type. The intent is wrapped in a chooser titled with the app share
     * name.
     */
    private void sharePdf(String packageName, String className, File file1) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        ComponentName cn = new ComponentName(packageName, className);
        intent.setComponent(cn);
        Uri uri = FileProviderUtils.getUriForFile(this, file1);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(intent, ConfigFacade.getAppShareName()));
    }

    /**
     * Shows the overlay and schedules it to hide after 3 seconds. The timer's disposable is handed
     * back through the first callback and stored, so dispatchTouchEvent can cancel it. The delayed
     * hide acts only if the buttons are still visible.
     */
    private void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
        turnButton.setVisibility(View.VISIBLE);
        if (hasShareButton)
            shareButton.setVisibility(View.VISIBLE);
        ViewClickUtils.doSomeThingDelay(TimeUnit.SECONDS, 3, new ViewClickUtils.DelayDisposableCallback() {
            @Override
            public void getDisposable(Disposable disposable) {
                hideDisposable = disposable;
            }
        }, new DelayCallback() {
            @Override
            public void onDelay(Long aLong) {
                if (backButton != null) {
                    if (backButton.getVisibility() == View.VISIBLE) {
                        backButton.setVisibility(View.GONE);
                        turnButton.setVisibility(View.GONE);
                        if (hasShareButton)
                            shareButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Called only when the activity handles configuration changes itself. It swaps the turn icon
     * to match the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            turnButton.setImageResource(R.drawable.ai_v4_6_7_ic_pdf_turn_v);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            turnButton.setImageResource(R.drawable.ai_v4_6_7_ic_pdf_turn_h);
        }
    }

    /**
     * lastReadPage follows the current page, while maxReadPage only grows. For example, moving
     * through pages 3, 7 and 4 leaves last at 4 and max at 7.
     */
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageChanged(int page, int pageCount) {
            lastReadPage = page;
            if (page > maxReadPage)
                maxReadPage = page;
        }
    };

    /**
     * Fills in the total page count only when it is not yet known (0 or less) and saves it,
     * because the finished rule in onPause needs a positive total.
     */
    private OnLoadCompleteListener loadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            if (textDownBean != null) {
                if (textDownBean.getTotalPageNum() <= 0) {
                    textDownBean.setTotalPageNum(nbPages);
                    DaoManager.getInstance().getDaoSession().getTextDownBeanDao().insertOrReplace(textDownBean);
                }
            }
        }
    };
    /**
     * After the first render, fits the restored page to the view width.
     */
    private OnRenderListener renderListener = new OnRenderListener() {
        @Override
        public void onInitiallyRendered(int nbPages) {
            pdfView.fitToWidth(lastReadPage);
        }
    };

    /**
     * Decoding runs in doInBackground and the bytes are loaded on the main thread in
     * onPostExecute. The document opens at lastReadPage with all three listeners attached. Null
     * bytes give a failure toast instead.
     */
    private void useAsyncTask(final File source) {
        AsyncTask<Void, Integer, byte[]> task = new AsyncTask<Void, Integer, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... voids) {
                return EncryptPathUtils.decode(source);
            }

            @Override
            protected void onPostExecute(byte[] bean) {
                super.onPostExecute(bean);
                if (bean != null) {
                    pdfView.fromBytes(bean)
                            .defaultPage(lastReadPage)
                            .enableAnnotationRendering(true)
                            .onRender(renderListener)
                            .onLoad(loadCompleteListener)
                            .onPageChange(pageChangeListener)
                            .scrollHandle(new DefaultScrollHandle(OpenTextActivity.this))
                            .load();
                } else {
                    ToastUtils.showShort("文件打开失败");
                }
            }
        };
        task.execute();
    }

    /**
     * The dialog is created once and reused, and each call shows it again.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog();
            loadingDialog.setBack(true);
            loadingDialog.setTitleTv("加载中...");
        }
        loadingDialog.show(getSupportFragmentManager(), null);
    }


    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Shows a landscape-only notice 600 ms after the call. The Handler binds to the calling
     * thread's looper, so it must be called from a thread that has one.
     */
    private void showMSGDialog() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AlertDialog.Builder b = new AlertDialog.Builder(OpenTextActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("为了保证您的阅读体验，我们仅支持横屏浏览")
                        .setPositiveButton("知道了", null);
                b.show();
            }
        };
        handler.sendEmptyMessageDelayed(0, 600);
    }
}
