/*
 * Static helpers for the chat screen: showing the soft keyboard after a delay and hiding it,
 * validating outgoing text, matching messages against a block list, and building image spans for
 * vote options. The methods share no state, and each takes a Context from the caller.
 */
package com.evdanix.living_sdk.living.duiachat.living.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evdanix.living_sdk.R;

import java.io.IOException;
import java.io.InputStream;

public class ChatUtil {


    /**
     * 展示键盘
     * */
    public static void showInputMethod(final Context context, final View view) {
        showInputMethod(context,view,100);
    }

    /**
     * 展示键盘
     * */
    public static void showInputMethod(final Context context, final View view,long uptime) {
        if (context!=null){
            // The Handler binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread. The keyboard request runs uptime
            // milliseconds later, and nothing happens when context is null.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    InputMethodManager m = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.showSoftInput(view, 0);
                }
            };
            handler.sendEmptyMessageDelayed(1, uptime);
        }

    }


    /**
     * 关闭键盘
     *
     * */
    public static void closeInputMethod(Activity context) {
        if (context!=null){
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding needs a window token, so nothing happens when no view in the activity has
            // focus.
            View focusView = context.getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }


    /**
     * Returns null when the text may be sent, otherwise the error text to show. One resource
     * covers null or empty input and another covers more than 200 characters, as with a
     * 201-character message.
     */
    public static String checkSendMSG(Context context,String s){
        String msg = null;

        if (TextUtils.isEmpty(s)){
            msg=context.getString(R.string.contentts);
        }else if (s.length()>200){
            msg=context.getString(R.string.contentts_length_new);
        }
        return msg;
    }


    /**
     * 过滤聊天屏蔽词
     */
    public static boolean checkChat(String content, Context context, String str_chatfilter) {
        boolean isSameString = false;
        String s = "";
        // A null or empty filter argument falls back to the built-in comma-separated default list.
        if (str_chatfilter != null && !str_chatfilter.equals("")) {
            s = str_chatfilter;
        } else {
            s = "\u5927\u7237,\u5a4a\u5b50,cao,\u5e9f\u8bdd,\u4e0d\u592a\u597d,\u6263\u6263,\u52a0\u7fa4,\u4e3e\u62a5,##JOIN##,\u4f18\u60e0,qq,\u522b\u62a5,\u5783\u573e,\u65e5\u7ed3,\u6dd8\u5b9d,\u65e0\u9700\u8d39\u7528,\u52a0Q,\u65e5\u7ed3,\u4e0d\u597d,\u5947\u8469,\u4e2d\u516c,\u5dee\u52b2,\u4e8c\u903c,566,233,\u80b2\u5fb7,\u534e\u56fe,\u5c4f\u853d,\u6208\u6bd4,\u4e2a\u6bd4,\u728a\u5b50,\u9cd6,\u738b\u516b,\u73a9\u610f,\u728a\u5b50,\u5c3c\u739b,\u8111\u6b8b,\u5ba3\u4f20\u624b\u6bb5,\u8425\u9500,\u4e0d\u662f\u514d\u8d39\u5417,\u5c41,\u8138,tuo,\u6eda,\u542c\u817b,\u715e\u7b14,\u6d17\u8111,\u70ae,\u81ed,\u505a\u7231,\u64e6,sb,shabi,\u62d6,\u6258,\u72d0\u903b,\u80e1\u6d1b,\u5e7f\u544a,\u9a97,\u59b9\u7684,\u4e2b,\u9a6c\u6241,\u5439\u725b,\u4ec1\u548c,\u6052\u4f01,\u4e2d\u534e\u4f1a,\u6295\u8bc9,\u6001\u5ea6\u4e0d\u597d,\u4e1c\u5965,huluo,\u83ca\u82b1,\u5ffd\u60a0,\u592a\u5dee,\u8bfe\u4e0d\u597d,\u795e\u7ecf,\u9ebb\u75f9,fuck,\u50bb\u903c,\u4e8c\u8d27";//聊天屏蔽词
        }
        str_chatfilter = s;

        // These extra entries are always appended, so filter is never blank and the matching below
        // runs against nicknameContent.
        str_chatfilter += ",系统消息,W0E0L0C0O0M0E,*info*";
        final String tempNicknameContent = content;//聊天{昵称}正文
        // Removes a 【 together with the word characters, dots or bars right after it, and every 】.
        // For example, "【abc】hello QQ" becomes "hello QQ".
        final String nicknameContent = tempNicknameContent.replaceAll("【\\b[\\w|.]*|\\】\\b|】", "");
        final String filter = str_chatfilter;
        final String HmsgStr = content;
        if (null != filter) {
            str_chatfilter = str_chatfilter.replaceAll("[^\\u4e00-\\u9fa5|\\w|,]", "");
            if (!str_chatfilter.equals("")) {
                String[] split = str_chatfilter.split(",");
                // Each entry is matched as a case-insensitive substring, returning true at the
                // first hit; with the default list, "hello QQ" matches "qq". Empty entries from
                // doubled commas are skipped.
                for (int i = 0; i < split.length; i++) {
                    split[i] = split[i].trim();
                    if (!split[i].equals("")) {
                        if (TextUtils.isEmpty(filter.trim())) {
                            if (HmsgStr.toLowerCase().contains(split[i].toLowerCase())) {
                                return true;
                            }
                            if (split[i].toLowerCase().equals(HmsgStr.toLowerCase())) {
                                return true;
                            }
                        } else {
                            if (nicknameContent.toLowerCase().contains(split[i].toLowerCase())) {
                                return true;
                            }
                            if (split[i].toLowerCase().equals(nicknameContent.toLowerCase())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return isSameString;
    }



    public static CharSequence getOptionImage(Context context, int opt) {
        CharSequence display = null;
        InputStream inputStream = null;
        try {
            // Only opt 1 and 2 build an image. Any other value throws inside the try, where it is
            // caught and printed, so null is returned.
            if (opt == 1){
                        display = "[投1]";
                        int drawableId = R.drawable.a12x;
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
                         int scale=3;
                         Matrix matrix=new Matrix();
                        // The bitmap is scaled by 3/2 = 1.5 on both axes, so a 40x40 resource
                        // becomes 60x60.
                        matrix.postScale((float) scale/(float) 2, (float) scale/(float) 2);
                        bitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                        MyImageSpan imageSpan = new MyImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
                        SpannableString spannableString = new SpannableString("icon");
                        display = spannableString;
                        // The image span covers the whole four-character placeholder "icon", since
                        // "[投1]" is also four characters long. If decoding fails after display was
                        // set, the plain "[投1]" text is returned instead.
                        spannableString.setSpan(imageSpan, 0, "[投1]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else if (opt == 2) {
                        display = "[投2]";
                        int drawableId = R.drawable.a22x;
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
                        int scale=3;
                        Matrix matrix=new Matrix();
                        matrix.postScale((float) scale/(float) 2, (float) scale/(float) 2);
                        bitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                        MyImageSpan imageSpan = new MyImageSpan(context, bitmap,ImageSpan.ALIGN_BOTTOM);
                        SpannableString spannableString = new SpannableString("icon");
                        display = spannableString;
                        spannableString.setSpan(imageSpan, 0, "[投2]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {

                        throw new IllegalAccessException("----- opt's value is wrong-----");
                    }


        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return display;
    }

    public static Drawable getDrawableByResource(Context context,@DrawableRes int id){
        // Sets bounds starting at the origin so the drawable can be placed in a span without
        // further setup.
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0,  drawable.getIntrinsicWidth(),  drawable.getIntrinsicWidth());
        return drawable;
    }







}
