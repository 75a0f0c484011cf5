package com.evdanix.ai_class.ui_new.course_home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.module_frame.ai_class.ClassListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The course home's insurance entry (CourseHomeActivity.jumpInsurance) opens the service page while the
 * policy data is being made: the page shows the estimate it was given, and its class-service button
 * opens nothing for a class without that service.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceStatusActivityTest {

    @Test
    public void showsTheInsuranceEstimateAndRefusesServiceTheClassHasNot() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ClassListBean classBean = new ClassListBean();
        classBean.setSkuId(8);
        classBean.setHasService(0);

        // as jumpInsurance builds it for insure status 0, data process status 1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceStatusActivity.class);
        intent.putExtra("content", "保险数据生成中，预计24小时完成");
        intent.putExtra("classListBean", classBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ServiceStatusActivity page = Robolectric.buildActivity(ServiceStatusActivity.class, intent).setup().get();

        assertEquals("保险数据生成中，预计24小时完成",
                ((TextView) page.findViewById(R.id.tv_content)).getText().toString());

        page.findViewById(R.id.tv_bt).performClick();
        ShadowLooper.idleMainLooper();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("暂未开通教务服务", toast.getText().toString());
    }
}
