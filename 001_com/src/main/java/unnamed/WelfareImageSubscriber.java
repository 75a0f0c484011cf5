/*
 * Receives the downloaded welfare picture and completes the new-user welfare flow. On success it
 * first records today's date through the manager. With no callback given, it then queues a
 * NewUserWelfareDialogFragmennt in PuwManager at the NEW_USER_FULI priority. Otherwise it hands
 * the picture URL and xiaoNeng to the callback. A download failure is only logged.
 */
package unnamed;

import android.graphics.Bitmap;

import com.evdanix.puwmanager.PuwManager;
import com.evdanix.puwmanager.PuwPriority;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareDialogFragmennt;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.tencent.mars.xlog.Log;

class WelfareImageSubscriber extends BaseBitmapDataSubscriber {
    final WelfareFetchCallback fetchCallback;
    final String picUrl;
    final String xiaoNeng;

    WelfareImageSubscriber(WelfareFetchCallback fetchCallback, String picUrl, String xiaoNeng) {
        this.fetchCallback = fetchCallback;
        this.picUrl = picUrl;
        this.xiaoNeng = xiaoNeng;
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // No date is saved on failure, so a later init tries again.
        Log.e(NewUserWelfareManager.logTag, "newUserWelfare downLoadImg onFailure" + android.util.Log.getStackTraceString(dataSource.getFailureCause()));
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        Log.e(NewUserWelfareManager.logTag, "newUserWelfare downLoadImg onNewResultImpl threadId = " + (Thread.currentThread().getName()));
        // The date is saved before the dialog or callback, so it is recorded even if showing the
        // dialog later fails.
        fetchCallback.manager.saveInitTime(fetchCallback.context);
        NewUserWelfareDialogFragmennt fragmennt = NewUserWelfareDialogFragmennt.newInstance(picUrl, xiaoNeng);
        // A null callback means the FragmentManager overload of init was used, so fragmentManager
        // is the one supplied there.
        if (null == fetchCallback.callback) {
            PuwManager.getInstance().add(fetchCallback.fragmentManager, fragmennt, NewUserWelfareDialogFragmennt.TAG, PuwPriority.NEW_USER_FULI.getmPriority());
        } else {
            // The callback receives the raw picUrl, not the formatted download URL.
            fetchCallback.callback.onNewUserWelfareDownLoadOk(picUrl, xiaoNeng);
        }
    }
}
