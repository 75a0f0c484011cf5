// Stand-in for the Gensee SDK's chat expression resource (com.gensee.chat.gif.SpanResource; the SDK's binary is not served here): the map from
// an expression's chat-text form (【name】) to its drawable, and the conversion of chat text into text with those expressions as images.
// The map holds the expressions an AbsChatResource subclass registered.
package com.gensee.chat.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpanResource {

    private static final Map<String, Drawable> browMap = new LinkedHashMap<String, Drawable>();

    public static Map<String, Drawable> getBrowMap(Context context) {
        return browMap;
    }

    static void put(String name, Drawable drawable) {
        browMap.put(name, drawable);
    }

    /**
     * Shows every expression text found in the map as its image; the drawables used are added to
     * {@code drawables}.
     */
    public static Spanned convetRichToExpression(Context context, String rich, List<Drawable> drawables) {
        SpannableString text = new SpannableString(rich);
        for (Map.Entry<String, Drawable> entry : browMap.entrySet()) {
            String key = entry.getKey();
            for (int i = rich.indexOf(key); i >= 0; i = rich.indexOf(key, i + key.length())) {
                text.setSpan(new ImageSpan(entry.getValue()), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                drawables.add(entry.getValue());
            }
        }
        return text;
    }
}
