package com.evdanix.living_sdk.core.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.EditText;

/**
 * Class notes of a live class (听课笔记): a dialog to write the note of this class, kept on the
 * device per class and course and shown again when the dialog reopens. From the SKU's delay
 * (minutes) after the class's end time (HH:mm today) the dialog opens by itself once, if the
 * room is still open; stopTimer cancels that and closes the dialog.
 */
public class MarkHelper {
    private static final String SP_NAME = "living_mark";

    private final Activity activity;
    private final int courseId;
    private final int classId;
    private CountDownTimer timer;
    private AlertDialog dialog;

    public MarkHelper(Activity activity, String startTime, String endTime, int courseId, int classId, Integer delay) {
        this.activity = activity;
        this.courseId = courseId;
        this.classId = classId;
        long wait = untilEnd(endTime) + (delay == null ? 0 : delay) * 60 * 1000L;
        if (wait > 0) {
            timer = new CountDownTimer(wait, wait) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    showDialog();
                }
            };
            timer.start();
        }
    }

    // milliseconds from now to the time of day "HH:mm" today; 0 when it is past or unreadable
    private static long untilEnd(String endTime) {
        try {
            String[] parts = endTime.split(":");
            java.util.Calendar end = java.util.Calendar.getInstance();
            end.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
            end.set(java.util.Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
            end.set(java.util.Calendar.SECOND, 0);
            end.set(java.util.Calendar.MILLISECOND, 0);
            return Math.max(0, end.getTimeInMillis() - System.currentTimeMillis());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private String key() {
        return "note_" + classId + "_" + courseId;
    }

    public void showDialog() {
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        final SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        final EditText input = new EditText(activity);
        input.setText(sp.getString(key(), ""));
        dialog = new AlertDialog.Builder(activity)
                .setTitle("听课笔记")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        sp.edit().putString(key(), input.getText().toString()).apply();
                    }
                })
                .create();
        dialog.show();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
