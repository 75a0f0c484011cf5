/*
 * Adapts the download task interface to a GenseeDownControl downloader and two shared stores.
 * DownloadInfoCache holds per-download info looked up by file name, and DownTaskManager holds the
 * task entities. addDown registers a URL in the info cache and prepares the downloader for it.
 * changeStatus and clickAction set numeric status codes and stop the downloader on the transitions
 * they check. delete removes the download and its info entry.
 */
package unnamed;

import android.content.Context;

import com.evdanix.downtool.duia.entity.DownloadInfo;
import com.evdanix.textdown.DownTaskEntity;
import com.tencent.mars.xlog.Log;

public class DownloadProxy implements DownTaskHandler {

  private Context context;
  private GenseeDownControl downloader;

  public DownloadProxy(Context context) {
    this.context = context;
    downloader = new GenseeDownControl(context);
  }

  @Override
  public void init() {
    DownloadInfoCache.init();
  }

  @Override
  public void addDown(DownTaskEntity taskEntity) {
    // Tasks without a download URL are ignored, since the URL is both stored in the info cache and
    // used to initialise the downloader.
    if (taskEntity == null) return;
    if (taskEntity.getDownUrl() == null) return;

    DownloadInfoCache.addDownloadInfo(taskEntity.getDownUrl(), taskEntity.getFileName(), taskEntity.getStatus());
    downloader.initGSOPComp(taskEntity.getDownUrl());//初始化GSOPComp
  }

  @Override
  public void changeStatus(DownTaskEntity downTaskObj, int downStatus) {
    if (downTaskObj == null) return;

    // Any code rejected by CacheUtils.chackStatus raises IllegalArgumentException before any state
    // changes.
    if (!CacheUtils.chackStatus(downStatus)) {
      throw new IllegalArgumentException("DOWN状态码异常--》" + downStatus);
    }

    DownloadInfo downloadInfoObj = DownloadInfoCache.getDownInfoMap().get(downTaskObj.getFileName());
    if (downloadInfoObj != null) {
      boolean netChangePause = false;

      // A change from 200 to 100 stops the downloader and sets the network-pause flag; every other
      // transition clears that flag.
      if (downloadInfoObj.getStatus() == 200 && downStatus == 100) {
        //当前下载的视频遇到网络变化，下载暂停时的处理
        downloader.getDownLoader().stop(downTaskObj.getDownUrl());
        netChangePause = true;
      }
      downloadInfoObj.setNetChangePause(netChangePause);//当前下载的视频，是否因为网络变化而暂停
      downloadInfoObj.setStatus(downStatus);

      if (downStatus == 300) {
        //停止下载
        downloader.getDownLoader().stop(downTaskObj.getDownUrl());
      }
    }

    // The task entity is updated and saved through DownTaskManager even when no info entry exists
    // for its file name.
    downTaskObj.setStatus(downStatus);
    DownTaskManager.updateTask(downTaskObj);
  }

  @Override
  public void clickAction(Context context, DownTaskEntity downTaskEntity) {
    Log.e("GenseeDownProxy","--clickAction--DownTaskEntity:"+downTaskEntity);
    Log.i("DUIA_","--clickAction--DownTaskEntity:"+downTaskEntity);
    if (downTaskEntity == null) {
      return;
    }
    DownloadInfo downloadinfo = DownloadInfoCache.getDownInfoMap().get(downTaskEntity.getFileName());
    DownTaskEntity downTaskEntityCache = DownTaskManager.getDownTasks().get(downTaskEntity.getFileName());
    // When an info entry exists, only that entry is changed. The cached task entity is changed
    // only as a fallback, and nothing is saved through DownTaskManager here. Statuses other than
    // 100, 200 and 500 are left as they are.
    if (downloadinfo != null) {
      int currentStaus = downloadinfo.getStatus();
      switch (currentStaus) {
        //状态100点击时，切换为300
        case 100:
          downloadinfo.setStatus(300);
          break;
        //状态200点击时，停止下载并切换为300
        case 200:
          downloader.getDownLoader().stop(downloadinfo.getDownloadUrl());
          downloadinfo.setStatus(300);
          break;
        //状态500点击时，切换为300
        case 500:
          downloadinfo.setStatus(300);
          break;
      }
      Log.e("GenseeDownProxy","--clickAction--DownloadInfo end:"+downloadinfo);
    }else {
      if (downTaskEntityCache == null) {
        return;
      }
      int oldStatus = downTaskEntityCache.getStatus();
      switch (oldStatus) {
        case 100:case 200:case 500:
          downTaskEntityCache.setStatus(300);
          break;
        default:
          break;
      }
    Log.e("GenseeDownProxy","--clickAction--DownTaskEntity end:"+downTaskEntity);
    }
  }

  @Override
  public void delete(DownTaskEntity downTaskEntity) {
    // The downloader deletes by URL before the info entry is removed by file name; the
    // DownTaskManager record is not touched here.
    if (downTaskEntity == null) return;

    //1、删除下载
    downloader.getDownLoader().delete(downTaskEntity.getDownUrl());

    //2、移除缓存记录
    DownloadInfoCache.getDownInfoMap().remove(downTaskEntity.getFileName());
  }
}
