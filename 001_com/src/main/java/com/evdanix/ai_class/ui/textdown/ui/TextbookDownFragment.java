/*
 * Lists the textbooks of one class, opens the ones already cached and queues the rest for
 * download, and shows each book's cache and reading state. The fragment reads its arguments in
 * initDataBeforeView. initDataAfterView then registers with EventBus, builds the adapter and asks
 * the server for the book list through getTextbookMSG. A successful response replaces the stored
 * textbook rows and calls traverseDownloadFile; a failed one falls back to the stored rows.
 * textbookList, downloadBeans and recordMap are shared by the list adapter, the click handler,
 * background work and the EventBus handlers. DownloadEvent and ShowStateEvent trigger redraws of
 * the list.
 */
package com.evdanix.ai_class.ui.textdown.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.dao.TextBookEntityDao;
import com.evdanix.ai_class.dialog.ShareLockDialog;
import com.evdanix.ai_class.entity.ShareLockEntity;
import com.evdanix.ai_class.entity.TBookRecordEntity;
import com.evdanix.ai_class.entity.TextBookEntity;
import com.evdanix.ai_class.hepler.DBHelper;
import com.evdanix.ai_class.hepler.TBookRecordHelper;
import com.evdanix.module_frame.ai_class.AiClassFrameHelper;
import com.evdanix.module_frame.ai_class.ClassListBean;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.NetworkUtils;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mars.xlog.Log;

import io.reactivex.functions.Action;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

import unnamed.ActivityNavigator;
import unnamed.TextBookSync;
import unnamed.TextDownManager2;
import unnamed.DaoManager;
import unnamed.CommonUtils2;
import unnamed.FileUtils3;
import duia.living.sdk.core.utils.Encrypt;
import unnamed.EncryptPathUtils;
import unnamed.ToastUtils;
import unnamed.DownloadConfig;
import unnamed.DownloadEvent;
import unnamed.FrescoImageUtils;
import unnamed.TextBookApi;
import unnamed.UserInfoHelper;
import unnamed.ClassTipStateHelper;
import unnamed.ShowStateEvent;

/**
 * @Description：教材下载fragment
 */
public class TextbookDownFragment extends DFragment {
    private List<TextBookEntity> textbookList;  //教材数据
    private ListView listView;
    private TextbookAdapter adapter;
    private String skuId;
    private String classTypeId;
    private String title;
    private String classNo;
    private String coverUrl;
    private int classId;
    private int vipStatus; //3 表示分期vip，没有下载权限
    private ShareLockEntity shareLock;
    private TextDownBeanDao textDownBeanDao;
    /**
     * Download manager whose queryDowningByFilepath tells whether a file is still in the active
     * download queue.
     */
    private TextDownManager2 downloadManager;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextBookEntity pendingEntity;  //要下载的对象实体类
    private RelativeLayout addDownNotifyLayout;
    private RelativeLayout showCacheSizeLayout;
    private TextView cacheSizeText;
    private ProgressBar progressBar;
    private Context context;
    private ProgressFrameLayout stateLayout;
    /**
     * Download rows keyed by the textbook id as a string. It is a concurrent map because the
     * AsyncTask in traverseDownloadFile writes it off the UI thread while getView reads it.
     */
    private Map<String, TextDownBean> downloadBeans = new ConcurrentHashMap<>();
    /**
     * Reading records of the current student for this class, keyed by the textbook id string so
     * getView and start2Down can look them up with String.valueOf(entity.getId()).
     */
    private Map<String, TBookRecordEntity> recordMap = new HashMap<>();
    /**
     * Read-status filter received through ShowStateEvent and passed to the adapter; 0 shows every
     * book.
     */
    private int showState = 0;  //要显示的状态


    /**
     * 获取下载连接
     *
     * @param url 加密后的链接
     * @return 解密后的链接，失败时为null
     */
    public static String getDownLoadUrl(String url) {
        // Base64-decodes the UTF-8 bytes of the stored URL, then decrypts them with a fixed key.
        // An empty input or an encoding failure returns null.
        if (!TextUtils.isEmpty(url)) {
            try {
                byte[] bytes = Encrypt.decrypt(Base64.decode(url.getBytes("UTF-8"), Base64.DEFAULT), "YOUR_URL_DECRYPT_KEY");
                return new String(bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_classdown_fragment_textbook;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.lv_textbooks_content);
        cacheSizeText = (TextView) view.findViewById(R.id.textdownCachesize);
        positiveButton = (TextView) view.findViewById(R.id.view_posivite);
        negativeButton = (TextView) view.findViewById(R.id.view_nagetive);
        addDownNotifyLayout = (RelativeLayout) view.findViewById(R.id.addDownNotify);
        showCacheSizeLayout = (RelativeLayout) view.findViewById(R.id.showChacheSize);
        stateLayout = (ProgressFrameLayout) view.findViewById(R.id.state_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.textdownpro);

    }

    @Override
    public void initDataBeforeView() {
        // The activity context is kept for the adapter, which inflates rows and resolves colours
        // with it.
        context = getActivity();
        Bundle bundle = getArguments();
        if (null != bundle) {
            skuId = bundle.getString("skuId");
            classTypeId = bundle.getString("classTypeId");
            title = bundle.getString("title");
            classNo = bundle.getString("classNo");
            coverUrl = bundle.getString("coverUrl");
            // Bundle.getInt returns 0 when the key is absent, so a missing vipStatus is treated as
            // a non-installment user with download rights.
            classId = bundle.getInt("classId");
            vipStatus = bundle.getInt("vipStatus");
            shareLock = (ShareLockEntity) bundle.getSerializable("shareLock");
        }
    }

    @Override
    public void initDataAfterView() {
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
        downloadManager = TextDownManager2.getInstance();
        textbookList = new ArrayList<>();
        adapter = new TextbookAdapter(context, textbookList);
        listView.setAdapter(adapter);
        // The request starts before loadLatch is created just below; the latch is only counted
        // down from the request's terminate callback.
        getTextbookMSG();
        // Two counts: one from the textbook request terminating (success or error) and one from
        // the traverseDownloadFile task finishing. The read-status thread waits for both before it
        // sets readStatus on each book.
        loadLatch = new CountDownLatch(2);




        String freeSize;
        String allSize;
        // The storage setting picks which root is measured. The bar shows 100 minus getRoomRate,
        // so a rate of 30 draws the bar at 70.
        if (ClassTipStateHelper.getStorageLocation().equals("PHONE_STORAGE")) {
            freeSize=FileUtils3.getRoomFreeSize(FileUtils3.phoneRoot);
            allSize=FileUtils3.getAllRoomSize(FileUtils3.phoneRoot);
            progressBar.setProgress(100 - FileUtils3.getRoomRate(FileUtils3.phoneRoot));
        } else {
            freeSize=FileUtils3.getRoomFreeSize(FileUtils3.externalRoot);
            allSize=FileUtils3.getAllRoomSize(FileUtils3.externalRoot);
            progressBar.setProgress(100 - FileUtils3.getRoomRate(FileUtils3.externalRoot));
        }

        // Shown as "可用<free>GB/<total>GB" using the strings returned for the chosen root.
        cacheSizeText.setText("可用"+freeSize+"GB/"+allSize+"GB");
    }

    @Override
    public void initListener() {

        // Declining only closes the mobile-data prompt and marks it as answered; the parked
        // pendingEntity is not downloaded.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDownNotifyLayout.setVisibility(View.GONE);
                //设置已经弹出过提示框和同意使用移动网络缓存的
                ClassTipStateHelper.setDownTbookState();
            }
        });

        // Accepting marks the prompt as answered, so the next start2Down call skips it, and
        // resumes the download that start2Down parked in pendingEntity.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDownNotifyLayout.setVisibility(View.GONE);
                //设置已经弹出过提示框和同意使用移动网络缓存的
                ClassTipStateHelper.setDownTbookState();
                if (pendingEntity != null) {
                    start2Down(pendingEntity);
                }
            }
        });

        listView.setOnItemClickListener(itemClickListener);

        showCacheSizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the screen registered under this navigator code.
                ActivityNavigator.startActivity(61556, null);

            }
        });
    }

    /**
     * 获取学生该班级的教材的阅读记录
     */
    private void getTBookRecord() {
        // Cleared first so records deleted since the last load do not linger in the map.
        recordMap.clear();
        List<TBookRecordEntity> list = TBookRecordHelper.getInstance().getRecordListByClassId(classId, (int) UserInfoHelper.getStudentId());
        if (CommonUtils2.checkList(list)) {
            for (TBookRecordEntity entity : list) {
                // studyTbookId is turned into a string so it matches the keys built from textbook
                // ids elsewhere.
                recordMap.put(entity.getStudyTbookId().toString(), entity);
            }
        }
    }

    /**
     * ListView条目点击事件监听
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Positions refer to the filtered showItems list, not textbookList, because a
                // read-status filter can hide rows.
                final TextBookEntity entity = adapter.showItems.get(position);
                // courseUnlock "1" marks a locked book (the adapter shows a lock overlay). Tapping
                // it opens the share-to-unlock dialog, and nothing happens if no shareLock was
                // passed in.
                if (null != entity && "1".equals(entity.getCourseUnlock())) {
                    if (shareLock == null) {
                        return;
                    }
                    ShareLockDialog.getInstance().setClickListen(
                            activity,
                            Long.parseLong(skuId),
                            coverUrl,
                            shareLock.getPrice(),
                            shareLock.getShareToken(),
                            "" + shareLock.getComId())
                            .show(getFragmentManager(), "");
                } else {

                    //查询下载表中，是否存在该书
                    List<TextDownBean> list = textDownBeanDao.queryBuilder()
                            .where(TextDownBeanDao.Properties.Classtype.eq(classTypeId),
                                    TextDownBeanDao.Properties.CourseId.eq(entity.getId()),
                                    TextDownBeanDao.Properties.DownType.eq(1))
                            .build().list();
                    // Only the first stored row for this class type, book id and downType 1
                    // (textbook) is used.
                    TextDownBean downBean = null;
                    if (list != null && !list.isEmpty()) {
                        downBean = list.get(0);
                    }
                    //点击条目,进入文件预览
                    if (null != downBean) {
                        // Both URLs go through getFileUrl before comparison. If the current server
                        // URL differs from the one stored at download time, the file has changed,
                        // so the old row is deleted and the book is downloaded again.
                        String newUrl = CommonUtils2.getFileUrl(getDownLoadUrl(entity.getFileUrl()));
                        String oldUrl = CommonUtils2.getFileUrl(downBean.getDownUrl());
                        // 如果最新url和原来下载的url地址不一致，说明文档有更新，需要重新下载
                        if (!newUrl.equals(oldUrl)) {
                            // 先删除数据库数据
                            textDownBeanDao.delete(downBean);
                            // 重新下载该课件
                            start2Down(entity);
                        } else {
                            // downState 1 means finished. The viewer is opened with the local path
                            // and book details as extras.
                            if (downBean.getDownState() == 1) {
                                //已经缓存则可以直接去打开
                                Intent intent = ActivityNavigator.getSchemeIntent(61569, null);
                                intent.putExtra("fileName", entity.getTitle());
                                intent.putExtra("classId", classId);
                                intent.putExtra("filePath", downBean.getFilepath());
                                intent.putExtra("packId", entity.getId());
                                intent.putExtra("downType", 1);
                                startActivity(intent);
                            } else if (!CommonUtils2.hasNetWorkConection()) {
                                ToastUtils.showShort("网络睡着了(ㄒoㄒ)");
                            } else if (vipStatus != 3) {
                                ToastUtils.showShort("下载中...");
                            } else {
                                ToastUtils.showShort("您现在是分期vip，暂时没有下载权限");
                            }
                        }
                    } else if (vipStatus != 3) {
                        //如果非分期vip则开始下载
                        start2Down(entity);
                    } else {
                        ToastUtils.showShort("您现在是分期vip，暂时没有下载权限");
                    }
                }
            } catch (Exception e) {
                // Any failure in the click path, for example a non-numeric skuId, is caught and
                // only printed.
                e.printStackTrace();
            }
        }
    };
    private CountDownLatch loadLatch;

    /**
     * 开始下载
     *
     * @param entity
     */
    private void start2Down(TextBookEntity entity) {
        //判断是否第一次使用移动网络缓存
        if (!ClassTipStateHelper.getDownTbookState()) {
            // On first use the mobile-data prompt is shown and the book is parked in
            // pendingEntity; the positive button calls this method again once the prompt state is
            // saved.
            addDownNotifyLayout.setVisibility(View.VISIBLE);
            pendingEntity = entity;
            return;
        } else {
            //开始下载
            String fileUrl = entity.getFileUrl();
            String downUrl = "";
            if (!TextUtils.isEmpty(fileUrl)) {
                try {
                    // Same decryption as getDownLoadUrl, but an empty result (empty fileUrl or
                    // decode failure) stops the download with an error toast.
                    byte[] bytes = Encrypt.decrypt(Base64.decode(fileUrl.getBytes("UTF-8"), Base64.DEFAULT), "YOUR_URL_DECRYPT_KEY");
                    downUrl = new String(bytes);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            //不能下载
            if (TextUtils.isEmpty(downUrl)) {
                ToastUtils.showShort("文件下载地址错误！");
                return;
            }
            // info is the task handed to the download manager; downBean is the row stored in the
            // database and shown by the adapter.
            TextDownTaskInfo info = new TextDownTaskInfo();
            TextDownBean downBean = new TextDownBean();

            info.setDownType(1);
            info.setStateInte(0);
            info.setCourseName(entity.getTitle());
            info.setDownUrl(CommonUtils2.getFileUrl(downUrl));
            // Both the task and the row share this path, so queryDowningByFilepath can later match
            // the row to its task.
            String dowloadPath = dowloadPath(entity.getClassesTypeId(), 1, entity.getId());
            info.setFilepath(dowloadPath);
            // Without a network connection only a toast is shown; no row is stored and no task is
            // queued.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort("暂无网络连接！");
            } else {
                info.setStateInte(0);
                ToastUtils.showShort("已加入缓存列表！");
                // downState 0 marks the row as pending; resetDownloadState or onEvent later sets
                // it to 1 once the manager no longer lists the path.
                downBean.setDownState(0);
                downBean.setCourseId(entity.getId());
                downBean.setCoverUrl(entity.getCoverUrl());
                downBean.setChiefEditor(entity.getChiefEditor());
                downBean.setTitle(entity.getTitle());
                downBean.setFilepath(dowloadPath);
                downBean.setClassname(title + classNo);
                downBean.setCourseName(entity.getTitle());
                downBean.setDownType(1);
                downBean.setDownUrl(CommonUtils2.getFileUrl(downUrl));
                downBean.setClassImg(coverUrl);
                // Reading progress is copied from the record. maxReadPageNum uses maxProgress when
                // checkString accepts it and progress otherwise; for example, maxProgress "12"
                // gives 12, and an unusable maxProgress with progress 5 gives 5.
                if (recordMap.get(String.valueOf(entity.getId())) != null) {
                    TBookRecordEntity recordEntity = recordMap.get(String.valueOf(entity.getId()));
                    downBean.setMaxReadPageNum(Integer.parseInt(CommonUtils2.checkString(recordEntity.getMaxProgress()) ? recordEntity.getMaxProgress() : recordEntity.getProgress() + ""));
                    downBean.setTotalPageNum(recordEntity.getTotalLenght()); // 总页数，
                    downBean.setLastReadPageNum(recordEntity.getProgress()); // 最后一次阅读到的页数
                } else {
                    // -1 means never read; the read-status thread in traverseDownloadFile maps it
                    // to readStatus 1.
                    downBean.setMaxReadPageNum(-1);
                }
                downBean.setClassId(classId);
                downBean.setPackId(entity.getPackId());
                // classTypeId must be numeric here; a parse failure propagates to the item click
                // handler's catch.
                downBean.setClasstype(Integer.parseInt(classTypeId));
                TextDownBeanDao textDownBeanDao = DaoManager.getInstance().getDaoSession().getTextDownBeanDao();
                // The bean is put in the map before the list refresh, so the row switches to "缓存中"
                // at once.
                downloadBeans.put(String.valueOf(entity.getId()), downBean);
                textDownBeanDao.insert(downBean);
                TextDownManager2.addDownTaskInfo(info);
                // Goes through the adapter's override, which rebuilds the filtered list before
                // redrawing.
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * 教材原始信息
     */
    private void getTextbookMSG() {
        // The request is sent only when the class is found; otherwise nothing is loaded.
        ClassListBean classBean = AiClassFrameHelper.findClassById(classId);
        if (null != classBean) {
            ServiceGenerator.getService(TextBookApi.class)
                    .getOnlineBookList(classBean.getClassStudentId(), Integer.parseInt(classTypeId), 1)
                    .compose(RxSchedulers.compose())
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            loadLatch.countDown();
                        }
                    })
                    .subscribe(new BaseObserver<List<TextBookEntity>>() {
                        @Override
                        public void onError(Throwable e) {
                            // On a network error the list falls back to the textbook rows stored
                            // for this class type, or shows the empty state when none are stored.
                            textbookList.clear(); // 清除内存数据
                            List<TextBookEntity> list = DBHelper.getInstance().getDaoSession().getTextBookEntityDao() //从数据库拿到教材的数据
                                    .queryBuilder().where(TextBookEntityDao.Properties.ClassesTypeId.eq(classTypeId)).build().list();
                            if (CommonUtils2.checkList(list)) {
                                stateLayout.showContent();
                                textbookList.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无教材", "", null);
                            }
                        }

                        @Override
                        protected void onException(BaseModel baseModel) {
                            // Server-reported failures get the same database fallback as network
                            // errors.
                            super.onException(baseModel);
                            textbookList.clear(); // 清除内存数据
                            List<TextBookEntity> list = DBHelper.getInstance().getDaoSession().getTextBookEntityDao() //从数据库拿到教材的数据
                                    .queryBuilder().where(TextBookEntityDao.Properties.ClassesTypeId.eq(classTypeId)).build().list();
                            if (CommonUtils2.checkList(list)) {
                                stateLayout.showContent();
                                textbookList.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无教材", "", null);
                            }
                        }

                        @Override
                        protected void onSuccess(List<TextBookEntity> textBookEntityList) {
                            // The list object is cleared and refilled rather than replaced,
                            // because the adapter holds this same list as allItems.
                            textbookList.clear(); // 清除内存数据
                            if (null != textBookEntityList) {
                                textbookList.addAll(textBookEntityList);
                                //同步到数据库
                                for (TextBookEntity entity : textbookList) {
                                    // Each book is stamped with classTypeId and skuId so the
                                    // stored rows can be found by class type in the fallbacks and
                                    // in traverseDownloadFile.
                                    entity.setClassesTypeId(classTypeId);
                                    entity.setSkuId(skuId);
                                }
                            }

                            if (CommonUtils2.checkList(textbookList)) {
                                stateLayout.showContent();
                                adapter.notifyDataSetChanged();
                            } else {
                                stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无教材", "", null);
                            }

                            // Old rows for this class type are deleted before the new list is
                            // written, so books the server no longer returns also disappear
                            // locally.
                            AbstractDao textBookEntityDao = DBHelper.getInstance().getDaoSession().getTextBookEntityDao();
                            List<TextBookEntity> textBookEntities = textBookEntityDao.queryBuilder().where(TextBookEntityDao.Properties.ClassesTypeId.eq(classTypeId)).build().list();
                            textBookEntityDao.deleteInTx(textBookEntities);
                            textBookEntityDao.insertOrReplaceInTx(textbookList);
                            //同步教材
                            TextBookSync.isSyncJiaocai(textbookList, Integer.parseInt(classTypeId), classId, title, coverUrl);
                            // Reconciliation runs only after the fresh rows are stored, because it
                            // reads the textbook table.
                            traverseDownloadFile();
                        }
                    });
        }
    }

    /**
     * 遍历缓存的数据，找出每一个课件的下载显示状态
     */
    private void traverseDownloadFile() {
        new AsyncTask<Void, String, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // Runs off the UI thread and reads the stored textbooks and the textbook-type
                // download rows for this class type.
                List<TextBookEntity> audioVideoEntities = DBHelper.getInstance().getDaoSession().getTextBookEntityDao()
                        .queryBuilder().where(TextBookEntityDao.Properties.ClassesTypeId.eq(classTypeId)).build().list();
                List<TextDownBean> textDownList = DaoManager.getInstance().getDaoSession().getTextDownBeanDao()
                        .queryBuilder().where(TextDownBeanDao.Properties.Classtype.eq(classTypeId),
                                TextDownBeanDao.Properties.DownType.eq(1)).build().list();
                if (audioVideoEntities != null) {
                    for (TextBookEntity entity : audioVideoEntities) {
                        TextDownBean tempTextDownBean = null;
                        // Linear search for the first download row whose courseId matches the book
                        // id.
                        for (TextDownBean textDownBean : textDownList) {
                            if (entity.getId() == (textDownBean.getCourseId())) {
                                tempTextDownBean = textDownBean;
                                break;
                            }
                        }
                        if (null != tempTextDownBean) {
                            // 判断是否有加密文件
                            String finalPath = EncryptPathUtils.getEncryptFilePath(tempTextDownBean.getFilepath());
                            File file = new File(tempTextDownBean.getFilepath());
                            File finalFile = new File(finalPath);
                            // 如果下载的文件存在，才保存该数据
                            if (file.exists() || finalFile.exists() || tempTextDownBean.getDownState() != 1) {
                                downloadBeans.put(String.valueOf(entity.getId()), tempTextDownBean);
                            } else {
                                // 如果文件不存在，删除该下载记录
                                textDownBeanDao.delete(tempTextDownBean);

                                downloadBeans.remove(String.valueOf(entity.getId()));
                            }
                        } else {
                            // A book with no stored row loses any stale map entry.
                            if (downloadBeans.get(String.valueOf(entity.getId())) != null) {
                                downloadBeans.remove(String.valueOf(entity.getId()));
                            }
                            continue;
                        }
                    }
                }
                // Runs on the background thread after the map is rebuilt, marking as finished each
                // row the manager no longer lists.
                resetDownloadState();
                return 1;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // Counts the latch on the UI thread and redraws with the reconciled map.
                loadLatch.countDown();
                adapter.notifyDataSetChanged();
            }
        }.execute();
        // Waits until both the request and the first reconciliation have finished, then sets
        // readStatus 2 for books with a download row whose maxReadPageNum is above -1, and 1
        // otherwise. Once the latch is at zero, later waits return at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadLatch.await();
                    if (null != textbookList && !textbookList.isEmpty()) {
                        for (TextBookEntity entity : textbookList) {
                            TextDownBean bean = downloadBeans.get(String.valueOf(entity.getId()));
                            if (null != bean && bean.getMaxReadPageNum() > -1) {
                                entity.setReadStatus(2);
                            } else {
                                entity.setReadStatus(1);
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public String dowloadPath(String ClassesTypeId, int downtype, long courseId) {
        // For example, class type "12", downtype 1 and course id 345 give rootDir + "12/1/345.pdf"
        // with the platform separator. The directory is created on a separate thread, so the path
        // can be returned before the directory exists.
        final String path = DownloadConfig.rootDir + ClassesTypeId + File.separator + downtype + File.separator;
        final File fileTemp = new File(path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!fileTemp.exists()) {
                    boolean b = fileTemp.mkdirs();
                    Log.e("DUIA_", "++mkdirs :" + b);
                }
            }
        }).start();
        return path + courseId + ".pdf";
    }

    /**
     * 重置所有点击过下载状态的课件下载状态
     */
    public void resetDownloadState() {
        // Any tracked row whose path the manager does not report as downloading is set to finished
        // and saved, including rows that were pending.
        for (TextDownBean bean : downloadBeans.values()) {
            if (downloadManager.queryDowningByFilepath(bean.getFilepath()) == null) {
                bean.setDownState(1);
                textDownBeanDao.update(bean);
            }
        }
    }

    /**
     * 定义adapter
     */
    class TextbookAdapter extends BaseAdapter {
        private Context context;
        /**
         * Filtered view of allItems that getView and the item click handler index into.
         */
        private List<TextBookEntity> showItems;
        /**
         * The same list object as the fragment's textbookList, so changes there appear after the
         * next notifyDataSetChanged.
         */
        private List<TextBookEntity> allItems;
        /**
         * 0 shows everything; a positive value keeps only books whose readStatus equals it.
         */
        private int readStatusFilter;

        public TextbookAdapter(Context context, List<TextBookEntity> textbookList) {
            this.context = context;
            this.allItems = textbookList;
            showItems = new ArrayList<>();
            notifyShowList();
        }

        @Override
        public int getCount() {
            return (showItems == null ? 0 : showItems.size());
        }

        @Override
        public Object getItem(int position) {
            return showItems.get(position);
        }

        public List<TextBookEntity> getShowList() {
            return showItems;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the item click handler looks books up by position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ai_classdown_view_textbook_listview_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //加载教材的数据
            TextBookEntity entity = showItems.get(position);
            if (null != entity) {
                viewHolder.titleText.setText(entity.getTitle());
                String coverUrl = CommonUtils2.getFileUrl(entity.getCoverUrl());
                // The cover URL is kept as the view's tag, so a recycled row showing the same
                // cover skips reloading it.
                String tag = (String) viewHolder.coverImage.getTag();
                if (TextUtils.isEmpty(tag) || !tag.equals(coverUrl)) {
                    FrescoImageUtils.setImageUri(viewHolder.coverImage, coverUrl, R.drawable.ai_classdown_text_empty);
                    viewHolder.coverImage.setTag(coverUrl); // 设置tag
                }
                TextDownBean textDownBean = downloadBeans.get(String.valueOf(entity.getId()));
                TBookRecordEntity entityRecord = recordMap.get(String.valueOf(entity.getId()));
                // Recycled rows may carry visible views from a previous book, so both are hidden
                // before the state is drawn.
                viewHolder.readProgressBar.setVisibility(View.GONE);
                viewHolder.readStateIcon.setVisibility(View.GONE);
                if (null != textDownBean) {
                    viewHolder.readStateText.setTextColor(ContextCompat.getColor(context, R.color.cl_999999));
                    //判断是否下载完成
                    if (textDownBean.getDownState() == 1) {
                        // A progress bar and percentage are shown only for finished downloads that
                        // have a record with progress above -1; otherwise the row shows "已缓存".
                        if (null != entityRecord && entityRecord.getProgress() > -1) {
                            viewHolder.readProgressBar.setVisibility(View.VISIBLE);
                            // 根据maxProgress和totalLenght来计算出阅读的百分比进度
                            String maxProStr = CommonUtils2.checkString(entityRecord.getMaxProgress()) ? entityRecord.getMaxProgress() : "" + entityRecord.getProgress();
                            int maxProgress = Integer.parseInt(maxProStr);
                            int totalLenght = entityRecord.getTotalLenght();
                            int progress = entityRecord.getProgress();
                            int percent = 0;
                            // Pages are zero-based, hence the +1. maxProgress 9 of 20 pages gives
                            // 10/20, which is 50%. maxProgress 20 of 20 gives 105, which is
                            // clamped to 100 below. A maxProgress above totalLenght leaves the
                            // percentage at 0.
                            if (totalLenght > 0 && maxProgress <= totalLenght) {
                                percent = (int) (((float) (maxProgress + 1) / (float) totalLenght) * 100);
                            }
                            viewHolder.readProgressBar.setProgress(percent > 100 ? 100 : percent);
                            viewHolder.readStateText.setText("已阅读" + (percent > 100 ? 100 : percent) + "%");
                            viewHolder.readPageText.setText("上次读到第" + (progress + 1) + "页");//+1 是因为页码从0开始
                        } else {
                            viewHolder.readStateText.setText("已缓存");
                            viewHolder.readPageText.setText(null);
                        }
                    } else {
                        // An unfinished download shows the animated icon and "缓存中".
                        viewHolder.readStateIcon.setVisibility(View.VISIBLE);
                        FrescoImageUtils.setGifDrawable(viewHolder.readStateIcon, R.drawable.ai_v4_10_textdown_downloading);
                        viewHolder.readStateText.setText("缓存中");
                        viewHolder.readPageText.setText(null);
                    }
                } else {
                    // A book with no download row is labelled "未阅读" in the highlight colour.
                    viewHolder.readStateText.setTextColor(ContextCompat.getColor(context, R.color.cl_d3a651));
                    viewHolder.readStateText.setText("未阅读");
                    viewHolder.readPageText.setText(null);
                }
                // The lock overlay follows the same courseUnlock "1" rule that makes the item
                // click open the unlock dialog.
                if ("1".equals(entity.getCourseUnlock())) {
                    viewHolder.imageContainer.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imageContainer.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // The filtered list is rebuilt before the parent notifies the ListView, so every
            // refresh reapplies readStatusFilter.
            notifyShowList();
            super.notifyDataSetChanged();
        }

        private void notifyShowList() {
            if (allItems != null) {
                showItems.clear();
                if (readStatusFilter > 0) {
                    for (TextBookEntity item : allItems) {
                        if (readStatusFilter == item.getReadStatus()) {
                            showItems.add(item);
                        }
                    }
                } else {
                    showItems.addAll(allItems);
                }
            }
            // The empty state follows the filtered list, so a filter with no matches shows "暂无教材"
            // even when books exist.
            if (showItems.size() == 0) {
                stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无教材", "", null);
            } else {
                stateLayout.showContent();
            }
        }

        public void setShowState(int readStatus) {
            // Only stores the filter; it takes effect on the next notifyDataSetChanged, which
            // receiveEvent calls.
            readStatusFilter = readStatus;
        }

        class ViewHolder {
            /**
             * 封面图容器,用于加密显示图标
             */
            View imageContainer;
            SimpleDraweeView coverImage;
            TextView titleText;
            TextView readPageText;
            TextView readStateText;
            ProgressBar readProgressBar;
            SimpleDraweeView readStateIcon;

            public ViewHolder(View convertView) {
                imageContainer = convertView.findViewById(R.id.view_image);
                coverImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_textbook_img);
                titleText = (TextView) convertView.findViewById(R.id.tv_textbook_name);
                readProgressBar = (ProgressBar) convertView.findViewById(R.id.pb_text_readprogress);
                readStateText = (TextView) convertView.findViewById(R.id.tv_textbook_readstate);
                readStateIcon = (SimpleDraweeView) convertView.findViewById(R.id.iv_textbook_readstate);
                readPageText = (TextView) convertView.findViewById(R.id.tv_textbook_readpage);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(DownloadEvent downloadEvent) {
        int eventtype = downloadEvent.getEventtype();
        boolean isRenew = false;
        // Event type 0 is handled as a download finishing. Every tracked row the manager no longer
        // lists is marked finished, saved and passed to EncryptPathUtils.encode, and a redraw is
        // requested if any matched.
        if (eventtype == 0) {
            for (TextDownBean bean : downloadBeans.values()) {
                if (null == downloadManager.queryDowningByFilepath(bean.getFilepath())) {
                    bean.setDownState(1);
                    textDownBeanDao.update(bean);
                    EncryptPathUtils.encode(bean.getFilepath());
                    isRenew = true;
                }
            }
        }
        if (isRenew) {
            // Records are reloaded before the redraw so reading progress for newly finished books
            // is current.
            getTBookRecord();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading records and download rows are reconciled again each time the fragment returns to
        // the foreground, picking up reading done in the viewer.
        getTBookRecord();
        traverseDownloadFile();
    }

    /**
     * Delivered on the main thread, ahead of lower-priority subscribers in the same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void receiveEvent(ShowStateEvent event) {
        showState = event.getCode();
        // The new filter is stored first, so the notifyDataSetChanged below rebuilds showItems
        // with it.
        adapter.setShowState(showState);
        getTBookRecord();
        adapter.notifyDataSetChanged();
    }
}
