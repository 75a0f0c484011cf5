/*
 * Handles the Retrofit reply to the beginner-welfare request that NewUserWelfareManager enqueues.
 * A usable reply has state 0 and a non-empty list. The first entry's picture URL and xiaoNeng
 * value are read, and the picture is downloaded through FrescoUtils. A WelfareImageSubscriber
 * finishes the flow. The four fields carry the manager, context, callback and fragment manager
 * from init through to the download result.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.evdanix.library.duia_utils.FrescoUtils;
import com.evdanix.puwmanager.newuserwelfare.bean.BaseModle;
import com.evdanix.puwmanager.newuserwelfare.bean.NewUserWelfare;
import com.tencent.mars.xlog.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WelfareFetchCallback implements Callback<BaseModle<List<NewUserWelfare>>> {
    /**
     * Package-visible so that WelfareImageSubscriber can reach saveInitTime, the callback and the
     * fragment manager.
     */
    final NewUserWelfareManager manager;
    final Context context;
    final NewUserWelfareManager.NewUserWelfareCallback callback;
    final FragmentManager fragmentManager;

    WelfareFetchCallback(NewUserWelfareManager manager, Context context, NewUserWelfareManager.NewUserWelfareCallback callback, FragmentManager fragmentManager) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onFailure(Call<BaseModle<List<NewUserWelfare>>> call, Throwable t) {
        // Failures are only logged: no dialog, no callback and no saved date, so the next init
        // sends the request again.
        Log.e(NewUserWelfareManager.logTag, "getBeginnerWelfare onFailure Throwable = \n" + android.util.Log.getStackTraceString(t));
    }

    @Override
    public void onResponse(Call<BaseModle<List<NewUserWelfare>>> call, Response<BaseModle<List<NewUserWelfare>>> response) {
        Log.e(NewUserWelfareManager.logTag, "getBeginnerWelfare onResponse");
        if (null == response || null == response.body() || response.body().getState() != 0 ||
                null == response.body().getResInfo() || response.body().getResInfo().size() == 0) {
            // Invalid replies go through onFailure with a null Call, so they are logged the same
            // way as transport failures.
            onFailure(null, new Throwable("null == response || null == response.body() || response.body().getState() != 0 ||\n" +
                    "                        null == response.body().getResInfo() || response.body().getResInfo().size() == 0"));
            return;
        }
        // Later entries in the list are ignored.
        NewUserWelfare newUserWelfare = response.body().getResInfo().get(0);
        String picUrl = newUserWelfare.getPicUrl();
        String xiaoNeng = newUserWelfare.getXiaoNeng();
        // Only the download URL passes through HttpHelper.formatTuUrl; the subscriber keeps the
        // unformatted picUrl for the dialog or callback.
        FrescoUtils.downLoadImg(context, FrescoUtils.getUriByNetUrl(HttpHelper.formatTuUrl(picUrl)), new WelfareImageSubscriber(this, picUrl, xiaoNeng));
    }
}
