// Stand-in for Android-PickerView 3.x's option picker (com.bigkoo.pickerview.OptionsPickerView; no registry serves
// the library): a bottom dialog with one to three linked NumberPicker columns under an optional custom header
// layout, in the given text colour and size (Android 10 and later; the divider colour and title size are only
// kept). returnData() reports the selected positions to the listener; each column after the first follows
// the one before. An item that is an IPickerViewData shows its getPickerViewText(), any other its String.valueOf.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

/**
 * Picks one position per column from the lists given to setPicker and hands them to the builder's
 * listener when returnData() is called. When no custom layout is set, the library adds a title bar
 * with cancel and confirm buttons. This dialog has no controls beyond the columns, so the header
 * layout must supply any way to confirm.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public interface CustomListener {
        void customLayout(View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<? extends T> items1;
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;

    OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            View header = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(header);
            if (builder.customListener != null) {
                builder.customListener.customLayout(header);
            }
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < columns.length; i++) {
            final int column = i;
            columns[i] = new NumberPicker(context);
            columns[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            columns[i].setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 29) {
                columns[i].setTextColor(builder.textColorCenter);
                if (builder.contentTextSize > 0) {
                    columns[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                            context.getResources().getDisplayMetrics()));
                }
            }
            columns[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshFrom(column + 1);
                }
            });
            row.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2,
                          List<? extends List<? extends List<? extends T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        refreshFrom(0);
    }

    public void setSelectOptions(int option1) {
        if (columns[0].getVisibility() == View.VISIBLE && option1 <= columns[0].getMaxValue()) {
            columns[0].setValue(option1);
            refreshFrom(1);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The view handed to the listener is always null here, where the library passes the view the
     * picker was shown for.
     */
    public void returnData() {
        if (builder.listener != null) {
            builder.listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), null);
        }
    }

    private void refreshFrom(int column) {
        for (int i = column; i < columns.length; i++) {
            List<? extends T> data = dataFor(i);
            NumberPicker picker = columns[i];
            if (data == null || data.isEmpty()) {
                picker.setVisibility(View.GONE);
                picker.setDisplayedValues(null);
                picker.setMaxValue(0);
                continue;
            }
            String[] labels = new String[data.size()];
            for (int j = 0; j < labels.length; j++) {
                T item = data.get(j);
                labels[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            picker.setDisplayedValues(labels);
            picker.setValue(0);
            picker.setVisibility(View.VISIBLE);
        }
    }

    private List<? extends T> dataFor(int column) {
        if (column == 0) {
            return items1;
        }
        int first = columns[0].getValue();
        if (column == 1) {
            return items2 == null || first >= items2.size() ? null : items2.get(first);
        }
        if (items3 == null || first >= items3.size()) {
            return null;
        }
        List<? extends List<? extends T>> second = items3.get(first);
        int index = columns[1].getValue();
        return second == null || index >= second.size() ? null : second.get(index);
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean outSideCancelable = true;
        private int dividerColor;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize;
        private int titleSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            this.titleSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        @SuppressWarnings("rawtypes")
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
