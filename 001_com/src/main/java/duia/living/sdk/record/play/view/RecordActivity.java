package duia.living.sdk.record.play.view;

import android.os.Bundle;
import android.view.View;

import duia.living.sdk.R;
import duia.living.sdk.core.base.DActivity;
import duia.living.sdk.core.floatwindow.record.RecordCCKitControl;

/**
 * The replay page that LivingVodHelper (a replay to play), the replay float window (a tap brings
 * the replay back) and the notification open. While it is open the float-window control holds it,
 * so that closing the replay (RecordCCKitControl.finishRecordActivity, the live tips that open a
 * live room over it) finishes it; when it finishes other than into the float window, the replay's
 * player is released, as the live room does for its own.
 */
public class RecordActivity extends DActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecordCCKitControl.INSTANCE.setRecordActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing() && !RecordCCKitControl.INSTANCE.isOpenFloat()) {
            RecordCCKitControl.INSTANCE.release();
        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.lv_activity_record;
    }

    @Override
    public void findView(View view, Bundle state) {
    }

    @Override
    public void initView(View view, Bundle state) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void initDataAfterView() {
    }
}
