/*
 * Builds a full-width dialog anchored to the bottom of the window: a white column of option rows
 * above a separate cancel row set 8dp below it. builder() must run first, because it creates both
 * the dialog and the row container that every setter, addSheetItem and show() use; calling any of
 * them earlier throws NullPointerException. An option tap dismisses the dialog and then passes the
 * option's 1-based position to its callback. The cancel row cancels the dialog instead, which
 * fires the cancel listener and no item callback.
 */
package com.evdanix.duiba.duiabang_core.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 从底部弹出的选项列表（最后一项为“取消”）：builder() 后依次 addSheetItem，再 show()；点选项后先关闭再回调。
 */
public class ActionSheetDialog {

    /**
     * Hex colour strings that item() passes to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), BLACK("#333333");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface ItemClickCallback {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new dialog and a new row container, so options added before a second
     * call are lost along with the old dialog.
     */
    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemsLayout);
        TextView cancel = item("取消", "#333333");
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(8);
        cancel.setBackgroundColor(Color.WHITE);
        // Uses cancel() rather than dismiss() so that the listener set through setOnCancelListener
        // also runs for this row.
        cancel.setOnClickListener(v -> dialog.cancel());
        root.addView(cancel, cancelParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window background is transparent, so the 8dp gap between the options and the cancel
        // row shows whatever lies behind the dialog.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    // 取消（取消按钮、返回键、点外面）时回调
    public ActionSheetDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final ItemClickCallback callback) {
        // The position is 1-based and counts the rows already added: the first option gets 1 and
        // the third gets 3. The cancel row lives outside itemsLayout and is never counted.
        final int which = itemsLayout.getChildCount() + 1;
        // A null colour falls back to Blue.
        TextView item = item(text, (color == null ? SheetItemColor.Blue : color).color);
        item.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback acts with the
            // sheet already closing.
            dialog.dismiss();
            if (callback != null) {
                callback.onClick(which);
            }
        });
        itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** An option with an icon before its text (the note pages' photo options). */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, int iconRes, final ItemClickCallback callback) {
        // Delegates to the plain overload, then takes the row it just appended as the last child
        // and puts the icon on its left. This depends on the plain overload appending exactly one
        // TextView.
        addSheetItem(text, color, callback);
        TextView item = (TextView) itemsLayout.getChildAt(itemsLayout.getChildCount() - 1);
        item.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        item.setCompoundDrawablePadding(dp(8));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView item(String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(0, dp(14), 0, dp(14));
        return view;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result. For example, at
     * density 1.5, dp(14) gives 21 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
