/*
 * Shows a list of class entries in a RecyclerView, one inflated row per entry with cover, name and
 * price. updateData replaces the adapter's own list and redraws every row; binding reads that list
 * by position, and each Holder looks up its three views once, when it is created.
 */
package com.evdanix.mock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.mock.entity.BaobanEntity;
import unnamed.FrescoImageUtils;
import unnamed.PicUrlHelper2;
import com.evdanix_mock.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes of the sku the mock exam page offers under its exam list (getBaobanList): cover,
 * name and price of each.
 */
public class BaobanAdapter extends RecyclerView.Adapter<BaobanAdapter.Holder> {

    private final Context context;
    private final List<BaobanEntity> data = new ArrayList<>();

    public BaobanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown classes; null entries are left out.
     */
    public void updateData(List<BaobanEntity> list) {
        // The entries are copied into this adapter's list, so later changes to the caller's list
        // appear only after updateData is called again; a null list empties the view.
        data.clear();
        if (list != null) {
            for (BaobanEntity entity : list) {
                if (entity != null) {
                    data.add(entity);
                }
            }
        }
        // Redraws all rows, since no per-item change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.mock_item_baoban, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BaobanEntity entity = data.get(position);
        holder.name.setText(entity.getName());
        // The yuan sign is prefixed to the value's string form as it stands, e.g. a real price of
        // 199 shows as ¥199; no rounding or formatting is applied.
        holder.price.setText("¥" + entity.getRealPrice());
        // The cover address is passed through PicUrlHelper2 before Fresco loads it into the drawee
        // view.
        FrescoImageUtils.setImageUri(holder.cover, PicUrlHelper2.getPicUrl(entity.getAppCoverUrl()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Row views are reused, so the lookups in the constructor run once per row view rather than on
     * every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView cover;
        final TextView name;
        final TextView price;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sdv_baoban_cover);
            name = itemView.findViewById(R.id.tv_baoban_name);
            price = itemView.findViewById(R.id.tv_baoban_price);
        }
    }
}
