/*
 * An EditText that filters typed input. It clears input that starts with a newline or is blank. It
 * reverts to the last accepted text when the input holds more than ten newlines or weighs over
 * 100, with CJK characters counted double. The field text holds the last accepted value, and the
 * watcher updates it only when new input passes every check. setText also moves the cursor to the
 * end.
 */
package com.evdanix.duiba.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

public class AutoCursorAndNoChinesEdiText extends EditText {

    /**
     * Last accepted input; it stays null until the first accepted change.
     */
    String text;
    Context context;

    public AutoCursorAndNoChinesEdiText(Context context) {
        super(context);
        this.context = context;
        addTextChangedListener(textWatcher);//为EditText添加监听器
    }

    public AutoCursorAndNoChinesEdiText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addTextChangedListener(textWatcher);//为EditText添加监听器
    }

    public AutoCursorAndNoChinesEdiText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        addTextChangedListener(textWatcher);//为EditText添加监听器
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // This applies only to EDITABLE buffers that are not empty, and it places the cursor after
        // the last character, including for text the watcher restores.
        if (type == BufferType.EDITABLE) {
            // Format text.
            // Set cursor to the end if text is an Editable
            if (!TextUtils.isEmpty(text)) {
                Log.d("TextView","Format text.Set cursor to the end ");
                setSelection(text.length());
            }
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int textLength = s.length();
            if (textLength > 0) {
                if (!TextUtils.isEmpty(text)) {
                    // The watcher's own setText calls fire onTextChanged again; when the restored
                    // text equals text this returns, which ends the cycle.
                    if (text.equals(s.toString())) {
                        return;
                    }
                }
                // Checks run in order: a leading newline or blank input clears the field, then
                // more than ten newlines or a weight over 100 restores text, and otherwise the
                // input is accepted. Clearing produces an empty string, which the length check
                // skips, so text keeps its old value.
                if (s.toString().startsWith("\n") || s.toString().trim().equals("")) {
                    //判断首位是否为空
                    AutoCursorAndNoChinesEdiText.this.setText("");
                } else if (getSpanNum(s, "\n") > 10) {
                    //判断"\n"是否录入超过10条
                    AutoCursorAndNoChinesEdiText.this.setText(text);
                } else if (getContainChinaseLength(s) > 100) {
                    //判断字符长度是否超过100
                    AutoCursorAndNoChinesEdiText.this.setText(text);
                } else {
                    text = s.toString();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        //正则判断是否是中文
        private int getContainChinaseLength(final CharSequence str) {
            // Each piece from split("") counts one, and a piece in the range U+4E00 to U+9FA5
            // counts one more, so a CJK character weighs two against one for a letter or digit.
            String fu = "[\u4e00-\u9fa5]";
            int i = 0;
            for (String a : str.toString().split("")) {
                i++;
                if (a.matches(fu)) {
                    i++;
                }
            }
            System.out.println("字符串的长度是a = " + i);
            return i;
        }

        // Pattern.split drops trailing empty strings, so newlines at the very end are not counted:
        // "a\nb" gives 1, while "a\n" gives 0.
        private int getSpanNum(CharSequence s, String str) {
            int num = 0;
            String[] b;
            if (str != null) {
                Pattern p = Pattern.compile(str);
                b = p.split(s);
                num = b.length - 1;
            }
            return num;
        }
    };

}
