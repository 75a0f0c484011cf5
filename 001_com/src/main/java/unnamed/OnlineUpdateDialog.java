/*
 * Update prompt built from a VersionBean that reuses the same views for two states: a download
 * offer and a request to allow installing from unknown sources. In the download state the action
 * button checks that permission on Android 8.0 and later. It then either starts DownLoadService
 * with the apk URL or switches to the permission state. In the permission state it opens the
 * system settings screen and switches back. A coerce value of 2 marks a forced update: cancel and
 * divider are hidden and the dialog stays open after the download starts.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.evdanix.onlineconfig.R;
import com.evdanix.onlineconfig.api.OnlineAppInfo;
import com.evdanix.onlineconfig.api.OnlineUpdateAgent;
import com.evdanix.onlineconfig.bean.VersionBean;
import com.evdanix.onlineconfig.service.DownLoadService;

public class OnlineUpdateDialog extends AlertDialog implements View.OnClickListener {

  private TextView titleView;
  private TextView messageView;
  private TextView cancelView;
  private TextView downloadView;
  private View dividerView;
  private VersionBean versionBean;
  Context context;
  private final int STATE_DOWNLOAD = 1;
  private final int STATE_PERMISSION = 2;
  /**
   * Starts as the download offer; initData has to be run again after every change so the title and
   * button texts match.
   */
  private int state = STATE_DOWNLOAD;

  public OnlineUpdateDialog(Context context, VersionBean bean) {
    super(context, R.style.Online_App_Update_Dialog_Theme);
    this.context = context;
    this.versionBean = bean;
  }

  private void download() {
    // When the service is already running no second download starts; the user only gets a toast,
    // via ToastUtils when the app type is 1 and a plain Toast otherwise.
    if (!ServiceUtils.isServiceRunning(DownLoadService.class)) {
      Intent mDistIntent = new Intent(context, DownLoadService.class);
      mDistIntent.putExtra("apkurl", versionBean.getDownloadUrl());
      // From Android 8.0 the service is started with startForegroundService, which expects the
      // service to call startForeground shortly after.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(mDistIntent);
      }else {
        context.startService(mDistIntent);
      }
      if (versionBean.getCoerce() != 2) {
        this.dismiss();
      }
    } else {
      if (OnlineAppInfo.INSTANCE.getAppType() == 1) {
        ToastUtils.showCenterMessage("下载中 请稍候");
      } else {
        Toast.makeText(context, "下载中 请稍候", Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void initData() {
    switch (state) {
      case STATE_DOWNLOAD :
        titleView.setText(context.getString(R.string.online_title) + versionBean.getVersion());
        // Content uses '@' as a line separator, e.g. "Fix A@Fix B" is shown as two lines.
        String content = versionBean.getContent().replace("@", "\n");
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(content);
        downloadView.setText(context.getString(R.string.update));
        break;
      case STATE_PERMISSION :
        titleView.setText(context.getString(R.string.permission_meassage));
        messageView.setVisibility(View.GONE);
        downloadView.setText(context.getString(R.string.setting));
        break;
    }

  }

  private void initView() {
    titleView = findViewById(R.id.online_tv_title);
    messageView = findViewById(R.id.online_tv_message);
    cancelView = findViewById(R.id.online_tv_cancel);
    downloadView = findViewById(R.id.online_tv_download);
    dividerView = findViewById(R.id.online_vertical_line);

    if (versionBean.getCoerce() == 2) {
      dividerView.setVisibility(View.GONE);
      cancelView.setVisibility(View.GONE);
    }
    cancelView.setOnClickListener(this);
    downloadView.setOnClickListener(this);

    initData();

    // The window gets an empty BitmapDrawable background and a width of 85% of the screen, e.g. a
    // 1080 px wide screen gives 918 px.
    Window window = this.getWindow();
    window.setBackgroundDrawable(new BitmapDrawable());
    WindowManager.LayoutParams lp = window.getAttributes();
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    int w_screen = dm.widthPixels;
    double percent = 0.85d;
    lp.width = (int) (w_screen * percent);
    window.setAttributes(lp);
  }

  private void requestPermissions() {
    // Level 26 is Android 8.0, where canRequestPackageInstalls exists; without the permission the
    // dialog switches to the permission text instead of downloading.
    if (Build.VERSION.SDK_INT >= 26.0d) {
      if (!context.getPackageManager().canRequestPackageInstalls()) {
        state = STATE_PERMISSION;
        initData();
      } else {
        download();
      }
    } else {
      download();
    }

  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void startInstallPermissionSettingActivity() {
    //注意这个是8.0新API
    Uri packageURI = Uri.parse("package:" + context.getPackageName());
    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
    context.startActivity(intent);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.online_tv_download) {
      if (state == STATE_DOWNLOAD) {
        requestPermissions();
      } else if (state == STATE_PERMISSION) {
        // The permission state is only reached on 8.0 and later, and the dialog returns to the
        // download state right away so the next tap checks the permission again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          startInstallPermissionSettingActivity();
          state = STATE_DOWNLOAD;
          initData();
        }
      }
    } else if (id == R.id.online_tv_cancel) {
      dismiss();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.online_update_dialog);
    // Back presses and taps outside do not close it; dismissal happens only via the cancel button
    // or after a non-forced download starts.
    setCancelable(false);
    OnlineUpdateAgent.Companion.getInstance().setShowUpdateDialog(true);
    // Must run after setContentView so findViewById can find the layout's views.
    initView();
  }


}
