/*
 * Acts as a filter in the player start chain that may open the class-live share screen before
 * passing the request on. It runs on every request, whatever its type. It asks
 * ClassLivingShareHelper whether a share is due and, if so, launches ClassLivingShareActivity for
 * a result. The class, student, course and SKU extras come from the presenter's view build at the
 * time of the call.
 */
package com.evdanix.living_sdk.living.ui.living.chain;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanix.living_sdk.core.util.SPUtils;
import com.evdanix.living_sdk.living.ClassLivingShareActivity;
import com.evdanix.living_sdk.living.ui.helper.ClassLivingShareHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingContract;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaLivingInterface;

public class ClassShareFilter implements DuiaLivingInterface.FunctionFilter {
    private String urlAddress;
    private String skuName;
    private String className;
    private int skuId;
    private Activity activity;
    private DuiaLivingContract.DuiaLivingPresenter mPresenter;
    SPUtils mSPUtils;
    private String courseName;

    public ClassShareFilter(Activity activity, DuiaLivingContract.DuiaLivingPresenter mPresenter) {
        this.activity = activity;
        this.mPresenter = mPresenter;
        mSPUtils = new SPUtils(activity, "CLASSLIVINGSHARE");
    }

    @Override
    public void doFilter(PlayerRequest request, PlayerResponse response, KitFilterChain chain) {
        initShare();
        // The chain continues right after the share activity is launched, without waiting for its
        // result.
        chain.doFilter(request, response, chain);
    }


    /*初始化分享数据*/
    private void initShare() {
        boolean isShowShare = ClassLivingShareHelper.getIsShowShare(activity);
        if (isShowShare) {
            // The share screen is launched at most once per call, and only when the helper returns
            // true. The helper returns true only for a class schedule with no share recorded
            // today.
            Intent intent = new Intent(activity, ClassLivingShareActivity.class);
            if (TextUtils.isEmpty(courseName)) {
                courseName = className;
            }

            intent.putExtra("ClassName", mPresenter.getDuiaLivingView().getViewBuild().getClassName());
            intent.putExtra("CLASS_ID", mPresenter.getDuiaLivingView().getViewBuild().getClassId());
            intent.putExtra("STUDENT_ID", mPresenter.getDuiaLivingView().getViewBuild().getStudentId());
            intent.putExtra("CourseId", mPresenter.getDuiaLivingView().getViewBuild().getCourseId());
            intent.putExtra("URL_ADDRESS", urlAddress);
            intent.putExtra("TITLE", courseName);
            intent.putExtra("skuId",mPresenter.getDuiaLivingView().getViewBuild().getSkuId());
            intent.putExtra("skuName",mPresenter.getDuiaLivingView().getViewBuild().getSkuName());
            // The result arrives in the host activity's onActivityResult under request code 5555,
            // so any code handling it must match that number.
            activity.startActivityForResult(intent, 5555);
        }
    }
}
