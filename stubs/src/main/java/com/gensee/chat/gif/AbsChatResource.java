// Stand-in for the Gensee SDK's chat expression table base (com.gensee.chat.gif.AbsChatResource; the SDK's binary is not served here): a
// subclass lists the expressions (display name, text, image and name in the chat protocol) and the text tips; initResource puts every
// expression's image into SpanResource's map under its chat-text form, 【protocol name】, so chat text and the expression grid show it.
package com.gensee.chat.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsChatResource {

    public void initResource(Context context) {
        onInitTextTips(context, new ArrayList<String>());
        List<Item> items = new ArrayList<Item>();
        onGenseeBrowInit(items);
        onExtraBrowInit(items);
        for (Item item : items) {
            String key = "【" + item.protocolName + "】";
            Drawable drawable = item.stream != null
                    ? Drawable.createFromStream(item.stream, item.protocolName)
                    : getPngDrawableForGif(context, key, item.resId);
            if (drawable != null) {
                SpanResource.put(key, drawable);
            }
        }
    }

    protected String getString(Context context, int resId) {
        return context.getString(resId);
    }

    protected abstract void onInitTextTips(Context context, List<String> tips);

    protected abstract void onGenseeBrowInit(List<Item> items);

    protected abstract void onExtraBrowInit(List<Item> items);

    protected Drawable getPngDrawableForGif(Context context, String key, int resId) {
        return context.getResources().getDrawable(resId);
    }

    /** One expression: its display name (e.g. "[你好]"), its text, its image and its name in the chat protocol. */
    public static class Item {

        final int resId;
        final InputStream stream;
        final String protocolName;

        public Item(int nameRes, int textRes, int resId, String protocolName) {
            this.resId = resId;
            this.stream = null;
            this.protocolName = protocolName;
        }

        public Item(String name, String text, InputStream stream, String protocolName) {
            this.resId = 0;
            this.stream = stream;
            this.protocolName = protocolName;
        }
    }
}
