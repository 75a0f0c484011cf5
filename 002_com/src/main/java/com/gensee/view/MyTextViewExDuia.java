/*
 * Displays chat text with inline GIF expressions. setRichText turns the text into spans through
 * SpanResource, handing it the view's drawable list, then styles a leading run of characters with
 * one of three text appearances. As a GifDrawalbe update listener the view invalidates itself when
 * asked. Once its window becomes GONE it detaches from each GifDrawalbe in the list and drops the
 * list. A static map shared by every instance stores drawables by resource id.
 */
package com.gensee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.gensee.chat.gif.GifDrawalbe;
import com.gensee.chat.gif.SpanResource;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class MyTextViewExDuia extends TextView implements GifDrawalbe.UpdateUIListen {
    private Context context = null;
    //解决gif播放缓存技术，多次绘画在这里只初始化一次drawables，不释放缓存，清空view，在窗体消失的时候，
    // 如需从新绘制，得重新初始化drawables对象把数据赋值进去
    private Vector<Drawable> drawables;
    /**
     * Shared by all instances and created lazily by whichever constructor or putGifDrawableCache
     * call comes first.
     */
    private static Map<Integer, Drawable> cache;

    public MyTextViewExDuia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        drawables = new Vector<Drawable>();
        if (null == cache) {
            cache = new HashMap<Integer, Drawable>();
        }
    }

    public MyTextViewExDuia(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        drawables = new Vector<Drawable>();
        if (null == cache) {
            cache = new HashMap<Integer, Drawable>();
        }
    }

    public MyTextViewExDuia(Context context) {
        super(context);
        this.context = context;
        drawables = new Vector<Drawable>();
        if (null == cache) {
            cache = new HashMap<Integer, Drawable>();
        }
    }

    /**
     * A second put for the same id replaces the first.
     */
    public static void putGifDrawableCache(int resourceId, Drawable re) {
        if (null == cache) {
            cache = new HashMap<Integer, Drawable>();
        }
        cache.put(resourceId, re);
    }

    public void setRichText(String content, int selectS, boolean isStudent, boolean ts) {
        insertGif(content, selectS, isStudent, ts);
    }
    private void insertGif(String content, int selectS, boolean isStudent, boolean ts) {
        /**gif解决办法**/
        if (null == drawables) {
            // destroy sets the list to null when the window goes GONE, so a later call rebuilds it
            // here.
            drawables = new Vector<Drawable>();
        }
        // Every ● is removed, but only when the text holds ●【. For example ●【A】hi becomes 【A】hi,
        // while ●hi stays as it is.
        if (null != content && content.contains("●【")) {
            content = content.replace("●", "");
        }
        Spanned spannded = SpanResource.convetRichToExpression(context, content, drawables);

        SpannableString spannableString = new SpannableString(spannded);

        try {
            // The bound is the text length, not the length of the spanned result. If the spanned
            // text is shorter than selectS, or selectS is negative, setSpan throws and the catch
            // leaves the text unstyled. Example: a text of length 6 with selectS 3 styles
            // characters 0 to 2.
            if(selectS <= content.length()) {
                // ts takes priority over isStudent, and when neither is set textstyle1 is used.
                if(ts) {
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.textstyle4), 0, selectS,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else if(isStudent ) {
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.textstyle3), 0, selectS,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    spannableString.setSpan(new TextAppearanceSpan(context, R.style.textstyle1), 0, selectS,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (IndexOutOfBoundsException e) {
        }
        setText(spannableString, BufferType.SPANNABLE);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE releases the drawables; INVISIBLE keeps them.
        if (visibility == View.GONE) {
            if (null != drawables) {
                for (Drawable drawable : drawables) {
                    if (drawable instanceof GifDrawalbe) {
                        //移除监听
                        ((GifDrawalbe) drawable).removeListen(this);
                    }
                }
                //释放gifdrawable中的缓存数据
                destroy();
            }
        }
    }

    private void destroy() {
        //清空，在new对象
        drawables.clear();
        drawables = null;
    }

    @Override
    public void updateUI() {
        // post中会更新ui
        invalidate();
    }
}
