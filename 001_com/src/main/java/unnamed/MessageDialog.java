/*
 * Shows a message dialog built from a custom layout, with an optional title, an optional message
 * and up to two text buttons. The setters only store values; onCreate inflates the layout and
 * initView applies them, so values set after the dialog is first created are not shown. Each
 * button dismisses the dialog before calling its listener. The window is sized to 85% of the
 * screen width.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdanix.qbank.R;

public class MessageDialog extends AlertDialog {

    private Context context;
    private String title, message, positiveText, negativeText;
    private TextView titleView, messageView, negativeView, positiveView;
    private View divider;
    private ButtonClickListener negativeListener, positiveListener;
    /**
     * A color resource id, not a color value; initView resolves it through the Context's
     * resources.
     */
    private int negativeColor = R.color.qbank_c_666666;

    public MessageDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.qbank_dialog_tv_title);
        messageView = (TextView) findViewById(R.id.qbank_dialog_tv_message);
        divider = (View) findViewById(R.id.qbank_dialog_line);
        negativeView = (TextView) findViewById(R.id.qbank_dialog_tv_negative);
        positiveView = (TextView) findViewById(R.id.qbank_dialog_tv_positive);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        // The divider between the buttons appears only when both button texts are set.
        if (TextUtils.isEmpty(negativeText) || TextUtils.isEmpty(positiveText)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(positiveText)) {
            positiveView.setVisibility(View.GONE);
        } else {
            positiveView.setText(positiveText);
            positiveView.setVisibility(View.VISIBLE);
            positiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then calls the listener if one was given; a button with
                    // text but no listener just closes the dialog.
                    dismiss();
                    if (getPositiveListener() != null) {
                        getPositiveListener().onClick(MessageDialog.this);
                    }
                }
            });
        }

        if (TextUtils.isEmpty(negativeText)) {
            negativeView.setVisibility(View.GONE);
        } else {
            negativeView.setText(negativeText);
            negativeView.setTextColor(context.getResources().getColor(negativeColor));
            negativeView.setVisibility(View.VISIBLE);
            negativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (getNegativeListener() != null) {
                        getNegativeListener().onClick(MessageDialog.this);
                    }
                }
            });
        }

        Window dialogWindow = getWindow();
        // An empty BitmapDrawable replaces the window's default dialog background.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is 85% of the screen width, truncated; for example, 1080 px gives 918.
        p.width = (int) (dm.widthPixels * 0.85);
        dialogWindow.setAttributes(p);     //设置生效
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qbank_message_dialog);
        initView();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * negativeColor must be a color resource id; it replaces the default id.
     */
    public void setNegativeButton(int negativeColor, String negativeText, ButtonClickListener negativeListener) {
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        this.negativeColor = negativeColor;
    }

    /**
     * Keeps the current color id, which is the default unless the other overload set one.
     */
    public void setNegativeButton(String negativeText, ButtonClickListener negativeListener) {
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
    }

    public void setPositiveButton(String positiveText, ButtonClickListener positiveListener) {
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
    }

    /**
     * This overloads AlertDialog's setTitle(CharSequence), so a String argument resolves here and
     * is only stored for initView.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    private ButtonClickListener getNegativeListener() {
        return negativeListener;
    }

    private ButtonClickListener getPositiveListener() {
        return positiveListener;
    }

    /**
     * Receives the dialog, already dismissed, when its button is clicked.
     */
    public interface ButtonClickListener {
        void onClick(DialogInterface dialog);
    }
}
