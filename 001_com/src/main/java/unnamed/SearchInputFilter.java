/*
 * Limits text typed into a field to 500 characters, or 1000 when the limit type is "digest", and
 * rejects input containing characters matched by emojiPattern. Android calls filter for each edit:
 * null accepts the edit, an empty string rejects it, and a prefix accepts only part of it. Each
 * rejection shows a toast. The single static currentToast is cancelled before each new one, so
 * messages from all instances replace each other instead of piling up.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.util.regex.Pattern;

public class SearchInputFilter implements InputFilter {

    private int maxLength = 500;

    private String limitType = "";

    private Context context;

    Pattern emojiPattern = Pattern
            .compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\u0080-\u00ff]");

    private static Toast currentToast = null;

    public SearchInputFilter(Context context, String limitType) {
        this.context = context;
        this.limitType = limitType;
        if (limitType.equals("digest"))
            maxLength = 1000;
    }

    @Override
    public CharSequence filter(CharSequence source,
                               int start, int end, Spanned dest, int dstart, int dend) {

        // Room left after the edit is the current length minus the replaced range dend-dstart.
        // Example: maxLength 500, dest of 498 chars and no selection give keep 2.
        int keep = maxLength - (dest.length() - (dend - dstart));

        if (keep <= 0) {
            if (limitType.equals("digest"))
                showToast("书摘最多可以输入1000字哦");
            else if (limitType.equals("content"))
                showToast("心得体会最多可以输入500字哦");
            return "";
        }

        // This check runs only when room remains, and it scans the whole source, so one matching
        // character rejects an entire paste.
        if (emojiPattern.matcher(source).find()) {
            showToast("暂不支持表情符号哦");
            return "";
        }

        if (keep < end - start) {
            // keep becomes an end index in source. If the cut would fall just after a high
            // surrogate, it moves back one so a surrogate pair is not split, and an empty result
            // rejects the edit.
            keep += start;
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }

        return null;

    }

    public boolean retrievalSmiley(String source) {
        if (emojiPattern.matcher(source).find()) {
            return true;
        }
        return false;
    }

    private String deleteString(String str, char ch) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != ch) {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * 判断字符是否是中文的标点符号
     *
     * @param c 字符
     * @return 是否是中文的标点符号
     */
    private boolean isChinesePunctuation(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS) {
            return true;
        }
        return false;
    }


    private void showToast(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    private void toast(String text, int duration) {
        cancelToast();
        currentToast = Toast.makeText(context, text, duration);
        currentToast.show();
    }

    // 自定义一个方法，用于取消上一次的Toast信息，从而避免重复出现相同的信息
    private void cancelToast() {
        if (null != currentToast) {
            currentToast.cancel();
            currentToast = null;
        }
    }

}
