/*
 * Singleton download handler built around integer task statuses. A task with nothing usable in
 * column2 first gets its audio URL from ReuseCoreApi; otherwise it goes straight to
 * TextDownManager. Every status change is written into the task and then saved through
 * DownTaskManager.updateTask. Status 500 is written on every failure path, and pausing writes 300.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.textdown.dao.DownTaskEntityDao;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.AudioUrlInfoEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

public class DuiaDownHelper implements DownTaskHandler {
  private static DuiaDownHelper instance = null;

  private DuiaDownHelper() {}

  @Override public void addDown(final DownTaskEntity downTaskEntity) {
    // When CommonUtils2.checkString accepts column2, the download starts at once. Otherwise the
    // URL is fetched first, and the task is only saved here.
    if (CommonUtils2.checkString(downTaskEntity.getColumn2())) {
      TextDownManager.getInstance().startDown(downTaskEntity);
    } else {
      // The course id is narrowed to int for the lookup. Both onError and onException mark the
      // task 500.
      ReuseCoreApi.getAudioUrl((int) downTaskEntity.getCourseId(),
          new MVPModelCallbacks<AudioUrlInfoEntity>() {
            @Override public void onError(Throwable e) {
              downTaskEntity.setStatus(500);
              DownTaskManager.updateTask(downTaskEntity);
            }

            @Override public void onException(BaseModel baseModel) {
              downTaskEntity.setStatus(500);
              DownTaskManager.updateTask(downTaskEntity);
            }

            @Override public void onSuccess(AudioUrlInfoEntity audioUrlInfoEntity) {
              if (audioUrlInfoEntity != null) {
                downTaskEntity.setColumn2(audioUrlInfoEntity.getAudioUrl());
                Log.e("LG", "下载地址:" + audioUrlInfoEntity.getAudioUrl());
                // The URL and status 100 are saved before DownloadManager.mustLoop is called, so
                // the stored task is already up to date when it runs. A null entity is treated
                // like an error and saved as 500.
                downTaskEntity.setStatus(100);
                DownTaskManager.updateTask(downTaskEntity);
                DownloadManager.mustLoop();
              } else {
                downTaskEntity.setStatus(500);
                DownTaskManager.updateTask(downTaskEntity);
              }
            }
          });
    }
  }

  private DownTaskEntity getDownTaskEntity() {
    // Picks tasks with downType 30 whose status is not 400, and returns the first. When
    // CommonUtils2.checkList rejects the list, it shows a toast and returns null.
    List<DownTaskEntity> downTask = DaoManager.getInstance()
        .getDaoSession()
        .getDownTaskEntityDao()
        .queryBuilder()
        .where(DownTaskEntityDao.Properties.DownType.eq(30),
            DownTaskEntityDao.Properties.Status.notEq(400))
        .list();
    if (CommonUtils2.checkList(downTask)) {
      return downTask.get(0);
    } else {
      ToastUtils.showCenterMessage("下载失败");
      return null;
    }
  }

  public static DuiaDownHelper getInstance() {
    // Lazy creation: the second null check inside the lock keeps two threads that both passed the
    // first check from each building an instance.
    if (instance == null) {
      synchronized (DuiaDownHelper.class) {
        if (instance == null) {
          instance = new DuiaDownHelper();
        }
      }
    }
    return instance;
  }

  public void pause(DownTaskEntity task) {
    // A null task is ignored. Otherwise status 300 is saved before TextDownManager is asked to
    // pause.
    if (task != null) {
      task.setStatus(300);
      DownTaskManager.updateTask(task);
      TextDownManager.getInstance().pause(task);
    }
  }

  @Override public void changeStatus(DownTaskEntity downTaskEntity, int status) {
    // Status 100 is saved and then TextDownManager pauses the task. Status 300 goes through
    // pause(), which also saves.
    if (status == 100) {

      downTaskEntity.setStatus(100);
      DownTaskManager.updateTask(downTaskEntity);

      TextDownManager.getInstance().pause(downTaskEntity);
    } else if (status == 300) {
      pause(downTaskEntity);
    } else {
      // Any other status is stored as given. For 500, column2 is also set to null before saving.
      if (downTaskEntity != null) {
        downTaskEntity.setStatus(status);
        if (status == 500) {
          // 下载地址清空
          downTaskEntity.setColumn2(null);
        }
        DownTaskManager.updateTask(downTaskEntity);
      }
    }
  }

  @Override public void clickAction(Context context, DownTaskEntity downTaskEntity) {
    if (downTaskEntity != null) {
      // A tap on a task in 100 or 200 pauses it. A task in 500 is reset: TextDownManager.onError
      // runs, column2 becomes an empty string and status returns to 100. Any other status does
      // nothing.
      switch (downTaskEntity.getStatus()) {
        case 100:
        case 200:
          pause(downTaskEntity);
          break;
        case 500:
          TextDownManager.getInstance().onError(downTaskEntity);
          downTaskEntity.setColumn2("");
          downTaskEntity.setStatus(100);
          DownTaskManager.updateTask(downTaskEntity);
          break;
      }
    }
  }

  @Override public void init() {
  }

  @Override public void delete(DownTaskEntity downTaskEntity) {
    TextDownManager.getInstance().onClickDelete(downTaskEntity);
  }
}
