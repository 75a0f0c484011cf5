package duia.living.sdk.core.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import duia.living.sdk.core.guide.NewbieGuide;
import duia.living.sdk.core.guide.listener.OnLayoutInflatedListener;
import duia.living.sdk.core.guide.model.GuidePage;

/**
 * A guide on the screen: lays its pages over the anchor one after another (a tap moves to the
 * next page, and after the last one the guide goes away) and counts how often it was shown.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final NewbieGuide.Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout layer;
    private ViewGroup parent;
    private int current = -1;

    public Controller(NewbieGuide.Builder builder) {
        this.builder = builder;
        Activity activity = builder.getActivity();
        this.prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    public void show() {
        String label = builder.getLabel();
        int shown = prefs.getInt(label, 0);
        if (shown >= builder.getShowCounts() || builder.getGuidePages().isEmpty() || layer != null) {
            return;
        }
        parent = parentOf(builder.getAnchor());
        layer = new FrameLayout(builder.getActivity());
        layer.setClickable(true);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextPage();
            }
        });
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        prefs.edit().putInt(label, shown + 1).apply();
        if (builder.getOnGuideChangedListener() != null) {
            builder.getOnGuideChangedListener().onShowed(this);
        }
        showNextPage();
    }

    /** Shows the next page, or takes the guide away after the last one. */
    public void showNextPage() {
        List<GuidePage> pages = builder.getGuidePages();
        if (layer == null) {
            return;
        }
        if (current + 1 >= pages.size()) {
            remove();
            return;
        }
        current++;
        GuidePage page = pages.get(current);
        layer.removeAllViews();
        View view = LayoutInflater.from(builder.getActivity()).inflate(page.getLayoutResId(), layer, false);
        layer.addView(view);
        OnLayoutInflatedListener listener = page.getOnLayoutInflatedListener();
        if (listener != null) {
            listener.onLayoutInflated(view, this);
        }
        if (builder.getOnPageChangedListener() != null) {
            builder.getOnPageChangedListener().onPageChanged(current);
        }
    }

    /** Takes the guide away; a guide not on the screen is left as it is. */
    public void remove() {
        if (layer == null) {
            return;
        }
        parent.removeView(layer);
        layer = null;
        if (builder.getOnGuideChangedListener() != null) {
            builder.getOnGuideChangedListener().onRemoved(this);
        }
    }

    private ViewGroup parentOf(View anchor) {
        if (anchor instanceof ViewGroup) {
            return (ViewGroup) anchor;
        }
        return builder.getActivity().findViewById(android.R.id.content);
    }
}
