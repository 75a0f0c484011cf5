/*
 * Shows each ADBanner of the given list as one full-size picture page, loading its image from the
 * address PicUrlHelper2 builds and labelling it with the entry's title. The adapter keeps the list
 * it is given and reads it on every count and bind, and it reads the listener field only when a
 * page is tapped.
 */
package com.android.duia.courses.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ad_banner.ADBanner;
import unnamed.PicUrlHelper2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The pages of a course list's ad banner ({@link com.android.duia.courses.customize.banner.Banner}): one picture
 * per banner entry; a tap hands the entry to the listener, which sends it on to the app.
 */
public class BAdapter extends RecyclerView.Adapter<BAdapter.BannerViewHolder> {

    /** Hears a tap on a banner page. */
    public interface BannerItemClickedListener {
        void onItemClicked(ADBanner bean);
    }

    private final Context context;
    private final List<ADBanner> data;
    private BannerItemClickedListener listener;

    public BAdapter(Context context, List<ADBanner> data) {
        this.context = context;
        this.data = data;
    }

    public BannerItemClickedListener getListener() {
        return listener;
    }

    public void setListener(BannerItemClickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each page is a bare SimpleDraweeView sized to fill the banner, so the holder needs no
        // inflated layout.
        SimpleDraweeView image = new SimpleDraweeView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        final ADBanner bean = data.get(position);
        holder.image.setImageURI(PicUrlHelper2.getPicUrl(bean.getImage()));
        holder.image.setContentDescription(bean.getTitle());
        // Each bind sets a new click listener on the view, replacing the one from its earlier use,
        // so a tap reports the entry most recently bound to that view.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null until setListener is called, and a tap then does nothing; a
                // listener set after binding is still used, since it is read at tap time.
                if (listener != null) {
                    listener.onItemClicked(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;

        BannerViewHolder(SimpleDraweeView image) {
            super(image);
            this.image = image;
        }
    }
}
