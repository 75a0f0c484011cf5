/*
 * Backs the offline cache list: it reads CacheDownBean lists from a CacheDownDataProvider and
 * hands them to a DownloadedView. On deletion it collects the matching downloaded records, removes
 * them through DownloadManager on RxJava IO threads, and posts getCacheDownData to the main looper
 * as each batch completes so the list is reloaded.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;
import com.evdanix.module_frame.offline.ClassDownedBean;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.TextDownTaskInfo;
import com.evdanix.videodown.VideoDownShowUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CacheDownPresenter {
    private DownloadedView view;
    /**
     * Always a CacheDownDataProvider created in the constructor; every data read and the text
     * deletion go through it.
     */
    private DownloadCallback dataSource;

    public CacheDownPresenter(DownloadedView view) {
        this.view = view;
        dataSource=new CacheDownDataProvider();
    }

    /**
     * Loads on the calling thread and replaces the whole list in the view; the deletion streams
     * post this method to the main looper so the view is touched there.
     */
    public void getCacheDownData() {
        List<CacheDownBean> cacheDownBeans=dataSource.getCacheDownData();
        view.setDataToList(cacheDownBeans);
    }

    /**
     * 文本下载完成回调
     */
    public void onFinishDownLoad(TextDownTaskInfo downloadTask, List<CacheDownBean> cacheDownBeans) {
        // The provider merges the finished text task into the current list, and the result
        // replaces what the view shows.
        List<CacheDownBean> downBeans=dataSource.cWareTBookOnFinish(downloadTask,cacheDownBeans);
        view.setDataToList(downBeans);
    }

    /**
     * The Disposables returned by subscribe are not kept, so the deletion streams run to
     * completion and cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void delCache(List<CacheDownBean> delCacheList) {
        List<ClassDownedBean> d = new ArrayList<>();
        List<DownTaskEntity> videoDownedList = new ArrayList<>();

        for (CacheDownBean bean : delCacheList) {
            if (bean!=null) {
                // Type 1 needs a non-empty item ID before class downloads are looked up by it.
                if (bean.getCacheType() == 1 && !TextUtils.isEmpty(bean.getItemID())) {
                    d.addAll(dataSource.getClassDownData(bean.getItemID()));
                } else if (bean.getCacheType() == 2) {
                    // Type 2 item IDs must parse as long; a non-numeric ID throws
                    // NumberFormatException out of delCache before anything has been deleted,
                    // since this loop only collects.
                    List<DownTaskEntity> courseVideos = VideoDownShowUtils.getNormalVideoDownedByCourseId(Long.parseLong(bean.getItemID()));
                    if (courseVideos != null) {
                        videoDownedList.addAll(courseVideos);
                    }
                }
            }
        }

        // Text data for the whole selection is removed before any of the download deletions start.
        dataSource.delTextData(delCacheList);
        // Only the first entry's type decides whether the type-6 sweep runs, so a mixed list is
        // handled by its first item.
        if (CommonUtils2.checkList(delCacheList) && delCacheList.get(0).getCacheType() == 6) {
            Collection<DownTaskEntity> values = DownTaskManager.getDownTasks().values();
            List<DownTaskEntity> basicTasks = new ArrayList<>();
            for (DownTaskEntity value : values) {
                //下载类型为40的任务
                if (value.getDownType()==40){
                    // Among type-40 tasks, column1 "2" is paired with status 400 and "1" with
                    // status 12; only tasks matching one of those pairs are deleted.
                    if (("2".equals(value.getColumn1()) && value.getStatus() == 400)
                            || ("1".equals(value.getColumn1()) && value.getStatus() == 12)) {
                        basicTasks.add(value);
                    }
                }
            }
            //删除任务中的数据
            if (CommonUtils2.checkList(basicTasks)) {
                // Each task is deleted on an IO thread; after the last one, doOnComplete posts
                // getCacheDownData to the main looper, because Android views must be updated on
                // the UI thread.
                Observable.fromIterable(basicTasks)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getCacheDownData();
                                    }
                                });
                            }
                        })
                        .subscribe(new Consumer<DownTaskEntity>() {
                            @Override
                            public void accept(DownTaskEntity bean) throws Exception {
                                DownloadManager.getInstance().delete(bean);
                            }
                        });
            }

            //删除本地保存的数据
            List<TextDownBean> textlist=DaoManager.getInstance().getDaoSession().getTextDownBeanDao()
                    .queryBuilder()
                    .where(TextDownBeanDao.Properties.DownState.eq(1),
                            TextDownBeanDao.Properties.DownType.eq(6))
                    .build()
                    .list();
            // This query and the file removal run on the calling thread, unlike the task deletions
            // above: rows with download state 1 and type 6 are deleted in one transaction, then
            // each row's file and its encrypted-path counterpart.
            if (textlist!=null&&textlist.size()>0){
                DaoManager.getInstance().getDaoSession().getTextDownBeanDao().deleteInTx(textlist);
                for (TextDownBean textDownBean:textlist){
                    FileUtils3.deleteFile(textDownBean.getFilepath());
                    FileUtils3.deleteFile(EncryptPathUtils.getEncryptFilePath(textDownBean.getFilepath()));
                }
            }
        }
        //还有普通视频
        if (!videoDownedList.isEmpty()) {
            // With no subscribeOn, fromIterable emits on the calling thread and observeOn moves
            // each delete to an IO thread; the list is reloaded once, after the last video.
            Observable.fromIterable(videoDownedList).observeOn(Schedulers.io())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    getCacheDownData();
                                }
                            });
                        }
                    }).subscribe(new Consumer<DownTaskEntity>() {
                @Override
                public void accept(DownTaskEntity bean) throws Exception {
                    DownloadManager.getInstance().delete(bean);
                }
            });
        }
        // Runs even when d is empty: fromIterable then completes at once, so the list is reloaded
        // after the text deletion, possibly before the video or type-40 deletions finish, each of
        // which reloads it again.
        Observable.fromIterable(d).observeOn(Schedulers.io())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                getCacheDownData();
                            }
                        });
                    }
                }).subscribe(new Consumer<ClassDownedBean>() {
            @Override
            public void accept(ClassDownedBean bean) throws Exception {
                // Class downloads are deleted by file name, unlike the entity-based deletes above.
                DownloadManager.getInstance().delete(bean.getFileName());
            }
        });
    }
}
