/*
 * The views are wired first, then the presenter is created and asked for the current state at
 * once. The presenter answers through the View methods to show progress, the state text or a
 * dialog. open holds the last state shown, so the no-argument switchStatusChange can flip it. The
 * left button of each dialog carries its action: confirming turn-off, or opening the official
 * account.
 */
package duia.duiaapp.login.ui.wechat;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.view.ProgressDialog;

import duia.duiaapp.login.R;

/**
 * The WeChat study reminder switch (the class module's jumpWxRemindAction), the view of IWeChatRemindContract: it
 * shows whether reminders are on as the server says, and a tap switches them: turning off asks first, turning on
 * needs the official account followed, else the page offers to open it (LoginXCXHelper).
 */
public class WeChatRemindActivity extends AppCompatActivity implements IWeChatRemindContract.View {

    /** The switch call's type for turning reminders off (turning on is "0", WeChatRemindPresenter). */
    static final String TYPE_OFF = "1";

    private WeChatRemindPresenter presenter;
    private ProgressDialog progressDialog;
    private TextView stateView;
    /**
     * False until the first state arrives, so it only mirrors what the screen shows.
     */
    private boolean open;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_remind);
        findViewById(R.id.wechat_remind_back).setOnClickListener(v -> finish());
        stateView = findViewById(R.id.wechat_remind_state_tv);
        // The lambda reads presenter only when tapped, by which time the next line has set it.
        findViewById(R.id.wechat_remind_switch_rl).setOnClickListener(v -> presenter.switchStatus());
        presenter = new WeChatRemindPresenter(this);
        // Fetches the reminder state from the server; switchStatusChange(boolean) shows it when it
        // comes back.
        presenter.refreshState();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        // One dialog is created on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
        }
        // isAdded keeps the dialog from being shown twice; isStateSaved skips showing it after the
        // state is saved, where FragmentManager would throw.
        if (!progressDialog.isAdded() && !getSupportFragmentManager().isStateSaved()) {
            progressDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isAdded()) {
            // Dismissing while allowing state loss does not throw if the state has already been
            // saved.
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void switchStatusChange() {
        // Flips the shown state: if reminders showed as on, they now show as off.
        switchStatusChange(!open);
    }

    @Override
    public void switchStatusChange(boolean isOpen) {
        // Kept before the text is set, so a later flip starts from this value.
        open = isOpen;
        stateView.setText(isOpen ? R.string.wechat_remind_on : R.string.wechat_remind_off);
    }

    @Override
    public void showOffRemindDialog() {
        TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                .setTitleTv(getString(R.string.wechat_remind_off_msg))
                .setActionLeftTv(getString(R.string.wechat_remind_off_ok))
                .setActionRightTv(getString(R.string.me_setting_unbind_wechat_cancel))
                .setOnLeftClickListener(view -> presenter.switchStatus(TYPE_OFF))
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void showSubscribeDialog() {
        TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                .setTitleTv(getString(R.string.wechat_remind_subscribe_msg))
                .setActionLeftTv(getString(R.string.wechat_remind_subscribe_ok))
                .setActionRightTv(getString(R.string.me_setting_unbind_wechat_cancel))
                .setOnLeftClickListener(view -> LoginXCXHelper.Companion.goXCX_GZ())
                .show(getSupportFragmentManager(), "");
    }
}
