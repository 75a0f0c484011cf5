// Stand-in for com.lidroid.xutils.util.ToastUtil (xUtils 2 is not served here): shows a short toast.
package com.lidroid.xutils.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
