/*
 * Creates skin-enabled views while a layout is inflated and keeps each one with the skin resources
 * it references, so that applySkin can set them again later. onCreateView checks the skin enable
 * flag and builds the view through LayoutInflater.createView. It then collects the background,
 * textColor and src values that are resource references and stores a SkinItem, which it applies at
 * once. Views added in code reach the same list through dynamicAddSkinEnableView. The list holds
 * its views until clean empties it.
 */
package duia.living.sdk.skin.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import duia.living.sdk.skin.attr.DynamicAttr;

/**
 * The live room's layout factory: views marked skin:enable="true" in a layout, and views added in
 * code with their attributes, are remembered with the skin resources they take, so a skin change
 * can set them again. Other views are left to the inflater. Supported attributes: background,
 * textColor, src.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {

    private static final String NAMESPACE = "http://schemas.android.com/android/skin";
    private static final String ATTR_SKIN_ENABLE = "enable";
    private static final String[] VIEW_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final List<SkinItem> skinItems = new ArrayList<>();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The parent plays no part in choosing the class or the attributes, so both factory entry
        // points share one path.
        return onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Returning null leaves the view to the inflater's own creation, so views without the flag
        // are built as usual and are never tracked.
        if (!attrs.getAttributeBooleanValue(NAMESPACE, ATTR_SKIN_ENABLE, false)) {
            return null;
        }
        View view = createView(context, name, attrs);
        if (view == null) {
            return null;
        }
        List<DynamicAttr> found = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            // In a compiled layout a resource reference reads as "@" followed by the decimal id,
            // so "@123" gives 123. Theme references starting with "?" and literal values such as
            // "#fff" are skipped.
            if (isSupported(attrName) && value != null && value.startsWith("@")) {
                try {
                    int id = Integer.parseInt(value.substring(1));
                    // An id of 0 names no resource, so it is not recorded.
                    if (id != 0) {
                        found.add(new DynamicAttr(attrName, id));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (!found.isEmpty()) {
            SkinItem item = new SkinItem(view, found);
            skinItems.add(item);
            // The item is applied right away so the view starts with the current skin and not with
            // the layout's own values.
            item.apply();
        }
        return view;
    }

    private View createView(Context context, String name, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            if (name.indexOf('.') >= 0) {
                return inflater.createView(name, null, attrs);
            }
            // A bare name such as "TextView" is tried against each package in turn, and a
            // ClassNotFoundException moves on to the next prefix. If no prefix matches, the method
            // returns null and the inflater builds the view itself, untracked.
            for (String prefix : VIEW_PREFIXES) {
                try {
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                }
            }
        } catch (ClassNotFoundException | InflateException e) {
            // An InflateException from any attempt, or a missing dotted class, also gives null.
            return null;
        }
        return null;
    }

    private static boolean isSupported(String attrName) {
        return "background".equals(attrName) || "textColor".equals(attrName) || "src".equals(attrName);
    }

    /** Sets the skin on every view this factory remembers. */
    public void applySkin() {
        for (SkinItem item : skinItems) {
            item.apply();
        }
    }

    public void dynamicAddSkinEnableView(Context context, View view, String attrName, int attrValueResId) {
        List<DynamicAttr> attrs = new ArrayList<>();
        attrs.add(new DynamicAttr(attrName, attrValueResId));
        dynamicAddSkinEnableView(context, view, attrs);
    }

    public void dynamicAddSkinEnableView(Context context, View view, List<DynamicAttr> pDAttrs) {
        // Unsupported attribute names are dropped. The item is still stored when none remain, and
        // applying it then sets nothing.
        List<DynamicAttr> attrs = new ArrayList<>();
        for (DynamicAttr attr : pDAttrs) {
            if (isSupported(attr.attrName)) {
                attrs.add(attr);
            }
        }
        SkinItem item = new SkinItem(view, attrs);
        skinItems.add(item);
        item.apply();
    }

    /** Forgets every view, so none outlives its page. */
    public void clean() {
        skinItems.clear();
    }

    private static class SkinItem {
        final View view;
        final List<DynamicAttr> attrs;

        SkinItem(View view, List<DynamicAttr> attrs) {
            this.view = view;
            this.attrs = attrs;
        }

        /**
         * The resource's type name decides whether a background is a colour or a drawable. A
         * textColor on a view that isn't a TextView, or a src on one that isn't an ImageView, is
         * passed over.
         */
        void apply() {
            Context context = view.getContext();
            for (DynamicAttr attr : attrs) {
                String type = context.getResources().getResourceTypeName(attr.refResId);
                if ("background".equals(attr.attrName)) {
                    if ("color".equals(type)) {
                        // Colour backgrounds go through SkinManager.getColor, which reads the
                        // application context. Drawables and text colours come from the view's own
                        // context.
                        view.setBackgroundColor(SkinManager.getInstance().getColor(attr.refResId));
                    } else {
                        view.setBackground(ContextCompat.getDrawable(context, attr.refResId));
                    }
                } else if ("textColor".equals(attr.attrName) && view instanceof TextView) {
                    ((TextView) view).setTextColor(ContextCompat.getColorStateList(context, attr.refResId));
                } else if ("src".equals(attr.attrName) && view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(ContextCompat.getDrawable(context, attr.refResId));
                }
            }
        }
    }
}
