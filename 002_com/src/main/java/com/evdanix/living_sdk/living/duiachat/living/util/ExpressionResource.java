/*
 * Supplies the chat emoticon and feedback resources to the AbsChatResource base through its
 * override hooks. It also keeps a map from bracketed emotion tokens to drawables, which
 * getPngDrawableForGif checks before falling back to a resource id. onInitTextTips fills the six
 * text tips, sizes and caches the ten built-in icons, and rebuilds that map with the ten built-in
 * tokens. onGenseeBrowInit lists the items and adds extra emotions parsed from XML, putting their
 * drawables into the same map. Because onInitTextTips replaces the map, entries added by
 * onGenseeBrowInit survive only when that hook runs after it.
 */
package com.evdanix.living_sdk.living.duiachat.living.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.emotion.LivingEmotionAssist;
import com.evdanix.living_sdk.living.emotion.LivingEmotionManager;
import com.evdanix.living_sdk.living.util.LivingConstants;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.gensee.chat.gif.AbsChatResource;
import com.gensee.chat.gif.GifDrawalbe;
import com.gensee.view.MyTextViewExDuia;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ExpressionResource extends AbsChatResource {

    String[] sb;
    private int height = 18;
    /**
     * Keys carry the full-width brackets, as in 【emotion.smile.gif】, so lookups in
     * getPngDrawableForGif must use the bracketed form; Hashtable synchronizes each single call.
     */
    Map<String, Drawable> key_value = new Hashtable<String, Drawable>();

    /**
     * Builds a fresh instance and passes the context to the inherited initResource; the instance
     * is neither returned nor stored here.
     */
    public static void initExpressionResource(Context context) {
        new ExpressionResource().initResource(context);
    }

    @Override
    protected void onInitTextTips(Context context, List<String> tips) {
        tips.add(getString(context, R.string.brow_tkl_cn));
        tips.add(getString(context, R.string.brow_tml_cn));
        tips.add(getString(context, R.string.brow_zt_cn));
        tips.add(getString(context, R.string.brow_fd_cn));
        tips.add(getString(context, R.string.brow_gz_cn));
        tips.add(getString(context, R.string.brow_zdsk_cn));

        // The ratio is a static field, so this value is shared by all code that reads
        // GifDrawalbe.ration, not only by this instance.
        GifDrawalbe.ration = LivingConstants.FACETYPE;
        MyTextViewExDuia tView = new MyTextViewExDuia(context);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; the loop
        // reuses this options object, and each decode overwrites those fields.
        options.inJustDecodeBounds = true;

        List<Integer> tempIcons = new ArrayList<Integer>();
        List<String> tempEmotions = new ArrayList<String>();

        tempIcons.add(R.drawable.brow_nh_ui);
        tempIcons.add(R.drawable.brow_zj_ui);
        tempIcons.add(R.drawable.brow_gx_ui);
        tempIcons.add(R.drawable.brow_sx_ui);
        tempIcons.add(R.drawable.brow_fn_ui);
        tempIcons.add(R.drawable.brow_wl_ui);
        tempIcons.add(R.drawable.brow_lh_ui);
        tempIcons.add(R.drawable.brow_yw_ui);
        tempIcons.add(R.drawable.brow_bs_ui);
        tempIcons.add(R.drawable.brow_fd_ui);

        tempEmotions.add("【emotion.smile.gif】");
        tempEmotions.add("【emotion.goodbye.gif】");
        tempEmotions.add("【emotion.laugh.gif】");
        tempEmotions.add("【emotion.cry.gif】");
        tempEmotions.add("【emotion.angerly.gif】");
        tempEmotions.add("【emotion.nod.gif】");
        tempEmotions.add("【emotion.lh.gif】");
        tempEmotions.add("【emotion.question.gif】");
        tempEmotions.add("【emotion.bs.gif】");
        tempEmotions.add("【emotion.against.gif】");

        Drawable th = context.getResources().getDrawable(R.drawable.brow_nh_ui);
        for (int i = 0; i < tempIcons.size(); i++) {
            Drawable sd = context.getResources().getDrawable(tempIcons.get(i));
            BitmapFactory.decodeResource(context.getResources(), tempIcons.get(i), options);
            // Scales the decoded pixel size by the ratio, so a 48x48 icon with a ratio of 1.5 gets
            // 72x72 bounds, with the int cast truncating any fraction; each sized drawable is
            // cached in the text view under its resource id.
            sd.setBounds(0, 0, (int) (options.outWidth * GifDrawalbe.ration),
                    (int) (options.outHeight * GifDrawalbe.ration));
            tView.putGifDrawableCache(tempIcons.get(i), sd);
        }
        // Replacing the map discards all earlier entries, including any extra emotions that
        // onGenseeBrowInit has already put there.
        key_value = new Hashtable<String, Drawable>();

        // These drawables are loaded fresh and keep their default bounds; getPngDrawableForGif
        // sets their bounds when it hands them out.
        key_value.put("【emotion.smile.gif】",
                context.getResources().getDrawable(R.drawable.brow_nh_ui));
        key_value.put("【emotion.goodbye.gif】",
                context.getResources().getDrawable(R.drawable.brow_zj_ui));
        key_value.put("【emotion.laugh.gif】",
                context.getResources().getDrawable(R.drawable.brow_gx_ui));
        key_value.put("【emotion.cry.gif】",
                context.getResources().getDrawable(R.drawable.brow_sx_ui));
        key_value.put("【emotion.angerly.gif】",
                context.getResources().getDrawable(R.drawable.brow_fn_ui));
        key_value.put("【emotion.nod.gif】",
                context.getResources().getDrawable(R.drawable.brow_wl_ui));
        key_value.put("【emotion.lh.gif】",
                context.getResources().getDrawable(R.drawable.brow_lh_ui));
        key_value.put("【emotion.question.gif】",
                context.getResources().getDrawable(R.drawable.brow_yw_ui));
        key_value.put("【emotion.bs.gif】",
                context.getResources().getDrawable(R.drawable.brow_bs_ui));
        key_value.put("【emotion.against.gif】",
                context.getResources().getDrawable(R.drawable.brow_fd_ui));

    }

    @Override
    protected void onGenseeBrowInit(List<Item> items) {
        items.add(new Item(R.string.brow_nh_cn, R.string.brow_nh_cn_text, R.drawable.brow_nh_ui,
                "emotion.smile.gif"));
        items.add(new Item(R.string.brow_zj_cn, R.string.brow_zj_cn_text, R.drawable.brow_zj_ui,
                "emotion.goodbye.gif"));
        items.add(new Item(R.string.brow_gx_cn, R.string.brow_gx_cn_text, R.drawable.brow_gx_ui,
                "emotion.laugh.gif"));
        items.add(new Item(R.string.brow_sx_cn, R.string.brow_sx_cn_text, R.drawable.brow_sx_ui,
                "emotion.cry.gif"));
        items.add(new Item(R.string.brow_fn_cn, R.string.brow_fn_cn_text, R.drawable.brow_fn_ui,
                "emotion.angerly.gif"));
        items.add(new Item(R.string.brow_wl_cn, R.string.brow_wl_cn_text, R.drawable.brow_wl_ui,
                "emotion.nod.gif"));
        items.add(new Item(R.string.brow_lh_cn, R.string.brow_lh_cn_text, R.drawable.brow_lh_ui,
                "emotion.lh.gif"));
        items.add(new Item(R.string.brow_yw_cn, R.string.brow_yw_cn_text, R.drawable.brow_yw_ui,
                "emotion.question.gif"));
        items.add(new Item(R.string.brow_bs_cn, R.string.brow_bs_cn_text, R.drawable.brow_bs_ui,
                "emotion.bs.gif"));
        items.add(new Item(R.string.brow_fd_cn, R.string.brow_fd_cn_text, R.drawable.brow_fd_ui,
                "feedback.against.gif"));

        items.add(new Item(R.string.brow_xh_cn, R.string.brow_xh_cn_text, R.drawable.brow_xh,
                "rose.up.png"));
        items.add(new Item(R.string.brow_dx_cn, R.string.brow_dx_cn_text, R.drawable.brow_dx,
                "rose.down.png"));

        items.add(new Item(R.string.brow_lw_cn, R.string.brow_lw_cn_text, R.drawable.brow_lw,
                "chat.gift.png"));

        items.add(new Item(R.string.brow_tkl_cn, R.string.brow_tkl_cn_text, R.drawable.brow_tkl,
                "feedback.quickly.png"));
        items.add(new Item(R.string.brow_tml_cn, R.string.brow_tml_cn_text, R.drawable.brow_tml,
                "feedback.slowly.png"));
        items.add(new Item(R.string.brow_zt_cn, R.string.brow_zt_cn_text, R.drawable.brow_zt,
                "feedback.agreed.png"));
        items.add(new Item(R.string.brow_gz_cn, R.string.brow_gz_cn_text, R.drawable.brow_gz,
                "feedback.applaud.png"));
        items.add(new Item(R.string.brow_zdsk_cn, R.string.brow_zdsk_cn_text, R.drawable.brow_zdsk,
                "feedback.think.png"));

        if (sb != null) {
            sb = null;
        }
        /**
         * 表情分类的处理
         */
        String[] strings = LivingUtil.context.getResources().getStringArray(R.array.emotion_array);
        // Parses the emotion XML through the static LivingUtil.context rather than a parameter, so
        // that context must already be set when this hook runs.
        LivingEmotionAssist.parseXml(LivingUtil.context);
        List<LivingEmotionManager.EmotionEntry> displayList = LivingEmotionManager.getDisplayList();
        if (displayList != null && displayList.size() > 0) {
            for (LivingEmotionManager.EmotionEntry emotionEntry : displayList) {//判断表情是否已经添加过。
                // Skips entries already in emotion_array with a substring test on the joined array
                // text; {"smile", "laugh"} becomes "[smile, laugh]", so "laugh" is skipped, and so
                // is text that is only part of an element, such as "augh".
                if (!Arrays.toString(strings).contains(emotionEntry.getText())) {
                    InputStream inputStream = LivingEmotionManager.loadRes(LivingUtil.context,
                            emotionEntry.getAssetPath());
                    // An item is added only when the asset stream opens, and its label is the
                    // bracketed text, the same form as the map keys.
                    if (inputStream != null) {
                        items.add(new Item("【"+emotionEntry.getText() + "】", emotionEntry
                                .getDescText(), inputStream,
                                emotionEntry.getText()));
                    }
                    Drawable drawable = LivingEmotionManager.getDrawable(LivingUtil.context, emotionEntry.getDescText());
                    // The drawable is registered only when it loads with a positive intrinsic
                    // width; the put fetches it a second time instead of reusing this reference.
                    if (drawable != null && drawable.getIntrinsicWidth() > 0) {
                        key_value.put("【" + emotionEntry.getText() + "】",
                                LivingEmotionManager.getDrawable(LivingUtil.context, emotionEntry.getDescText()));
                    }
                }
            }
        }
        Log.e("添加", "========onGenseeBrowInit======");
    }


    @Override
    protected void onExtraBrowInit(List<Item> items) {
    }

    @Override
    protected Drawable getPngDrawableForGif(Context context, String gif_name, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Drawable drawable;
        // A match needs the exact bracketed token. A hit resizes the shared cached drawable to a
        // square whose side is its intrinsic width, so every holder of that instance sees the new
        // bounds. A miss loads resId and leaves its bounds unchanged.
        if (key_value.containsKey(gif_name)) {
            drawable = key_value.get(gif_name);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicWidth());
        } else {
            drawable = context.getResources().getDrawable(resId);
        }
        return drawable;
    }
}
