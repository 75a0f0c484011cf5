/*
 * Shows a non-cancelable dialog warning that an internal test build has expired (type 1) or will
 * soon expire (any other type), with a button that opens the app market page for this package.
 * onCreate sets the layout and calls initView. initView finds the views, hides or records by type,
 * wires clicks, runs initData to fill the highlighted message, and sizes the window. With type 1
 * neither button closes the dialog; otherwise either button dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.evdanix.onlineconfig.R;

public class InternalVersionOverdueDialog extends AlertDialog implements View.OnClickListener {
    private TextView contentText;
    private TextView goView;
    private ImageView closeView;
    private View lineView;
    Context context;
    /**
     * 1 means already expired; any other value is treated as about to expire.
     */
    private int type;//非即将过期影藏取消和分割线view

    public InternalVersionOverdueDialog(Context context, int type) {
        super(context, R.style.Online_App_Update_Dialog_Theme);
        this.context = context;
        this.type = type;
    }

    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        SpannableString spannableString;
        StyleSpan styleSpan;
        // Spans start after the eight-character lead-in: in the expired text, 8 to 11 covers
        // "已到期", and in the other, 8 to 12 covers "即将到期". Each range is colored and bolded.
        if (type == 1) {
            spannableString = new SpannableString("您安装的内测版本已到期，将无法继续使用，为了不耽误您的学习，请前往市场下载正式版本~");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.online_config_f85959));
            spannableString.setSpan(foregroundColorSpan,
                    8, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            spannableString.setSpan(styleSpan,
                    8, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("您安装的内测版本即将到期，将无法继续使用，为了不耽误您的学习，请前往市场下载正式版本~");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.online_config_333333));
            spannableString.setSpan(foregroundColorSpan,
                    8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            spannableString.setSpan(styleSpan,
                    8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(spannableString);
    }

    private void initView() {
        contentText = (TextView) findViewById(R.id.online_overdue_content);
        closeView = (ImageView) findViewById(R.id.online_overdue_close);
        goView = (TextView) findViewById(R.id.online_overdue_go);
        lineView = findViewById(R.id.online_overdue_line);
        // Expired dialogs hide the close button and divider. Otherwise a per-version flag, keyed
        // by the prefix plus the version name, is stored as true in the local-config store when
        // the view is built.
        if (type == 1) {
            //到期
            lineView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        } else {
            //即将到期添加标记
            SettingsStore.getInstance("local-config")
                    .put("is_internal_will_overdue_show" + AppUtils.getAppVersionName(), true);
        }

        closeView.setOnClickListener(this);
        goView.setOnClickListener(this);
        initData();

        Window dialogWindow = getWindow();
        // A BitmapDrawable without a bitmap draws nothing, leaving only the layout's own
        // background. The width is then set to 85% of the screen, so 1080 px gives 918.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialogWindow.setAttributes(lp);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_overdue_dialog);
        // Back presses and outside taps cannot close it; only onClick can dismiss it.
        setCancelable(false);
        initView();
    }

    @Override
    public void onClick(View v) {
        // The go button opens the market and, for type 1, returns early so the dialog stays up;
        // any id other than go or close is ignored.
        if (v.getId() == R.id.online_overdue_go) {
            goToMarket(context, AppUtils.getAppPackageName());
            if (type == 1) {
                return;
            }
        } else if (v.getId() != R.id.online_overdue_close) {
            return;
        }
        dismiss();
    }
}
