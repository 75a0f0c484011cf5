// Stand-in for Android-PickerView 3.x's date picker (com.bigkoo.pickerview.TimePickerView; no registry serves the
// library): a bottom dialog with a DatePicker set to the given date. The project builds it through its own
// picker helper, which is not in this tree, so only the constructor and the calls the callers make are here;
// the note pages build it with the library's Builder: a date range, the start date, the fields shown
// ([year, month, day, hours, minutes, seconds]; day hidden leaves the 1st) and a listener the confirm
// button ("确定") calls with the picked date and the view the picker was shown for (show(View), as the library
// hands it back), or the button when it was shown without one.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final Dialog dialog;
    private final DatePicker datePicker;
    private View shownFor;

    public TimePickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePicker = new DatePicker(context);
        dialog.setContentView(datePicker);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show(View v) {
        shownFor = v;
        dialog.show();
    }

    public void show() {
        dialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        this(builder.context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        if (builder.date != null) {
            setDate(builder.date);
        }
        boolean showDay = builder.type == null || builder.type.length < 3 || builder.type[2];
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (datePicker.getParent() instanceof ViewGroup) {
            ((ViewGroup) datePicker.getParent()).removeView(datePicker);
        }
        content.addView(datePicker);
        dialog.setContentView(content);
        Button confirm = new Button(builder.context);
        confirm.setText("确定");
        content.addView(confirm);
        confirm.setOnClickListener(button -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), showDay ? datePicker.getDayOfMonth() : 1);
            dialog.dismiss();
            if (builder.listener != null) {
                builder.listener.onTimeSelect(picked.getTime(), shownFor != null ? shownFor : button);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;
        private boolean[] type;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
