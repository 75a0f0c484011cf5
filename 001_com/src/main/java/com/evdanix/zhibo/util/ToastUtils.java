package com.evdanix.zhibo.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages of the older live-show pages.
 */
public class ToastUtils {

	public static void show(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
