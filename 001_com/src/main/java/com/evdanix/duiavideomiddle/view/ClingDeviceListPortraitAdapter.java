/*
 * Feeds a portrait RecyclerView that lists Cling UPnP devices found by a search, using the
 * item_*_video_screen layouts. Rows are SearchDevice entries typed 0 for a loading animation, 1
 * for a search-finished tip and 2 for a device with its friendly name, and getItemViewType passes
 * that type straight to onCreateViewHolder. Search updates go through appendList until showDone
 * fixes the final list.
 */
package com.evdanix.duiavideomiddle.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.duiavideomiddle.R;
import com.evdanix.tool_core.utils.BaseRecyclerAdapter;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

public class ClingDeviceListPortraitAdapter extends BaseRecyclerAdapter<ClingDeviceListPortraitAdapter.SearchDevice, RecyclerView.ViewHolder> {

    /**
     * Becomes true in showDone and makes appendList a no-op afterwards. Being private, it is never
     * reset within this class.
     */
    private boolean isDone = false;

    public ClingDeviceListPortraitAdapter(Context c) {
        super(c);
    }

    /**
     * Each call discards all current rows and rebuilds them. Two devices yield [dev, dev,
     * loading], and an empty list yields just [loading].
     */
    public void appendList(List<Device> devices) {
        if (isDone) {
            return;
        }
        ArrayList<SearchDevice> devices1 = new ArrayList<>();

        cleanAll();
        for (Device info : devices) {
            devices1.add(new SearchDevice(2, info));
        }

        devices1.add(new SearchDevice(0, null));
        addData(devices1);
        notifyDataSetChanged();
    }

    @Override
    protected void getView(RecyclerView.ViewHolder holder, int position) {
        // Only DeviceNameViewHolder rows read the item, so a type-2 row needs a non-null device.
        // Other rows show fixed layouts.
        SearchDevice dlItem = items.get(position);
        if (holder instanceof DeviceNameViewHolder) {
            ((DeviceNameViewHolder) holder).nameView.setText(dlItem.device.getDetails().getFriendlyName());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 maps to the loading layout, type 1 to the tip layout, and every other type to the
        // device layout.
        if (viewType == 0) {
            return new LoadingViewHolder(inflater.inflate(R.layout.item_search_video_screen, parent, false));
        } else if (1 == viewType) {
            return new TipViewHolder(inflater.inflate(R.layout.item_tip_video_screen, parent, false));
        } else {
            return new DeviceNameViewHolder(inflater.inflate(R.layout.item_video_screen, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    public static class SearchDevice {
        public int type;             // 0:加载动画，1:加载完成的提示信息，2:设备信息
        public Device device;

        public SearchDevice(int type, Device device) {
            this.type = type;
            this.device = device;
        }
    }


    static class DeviceNameViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public DeviceNameViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_text);
        }
    }


    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class TipViewHolder extends RecyclerView.ViewHolder {

        public TipViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Rebuilds the list from the existing device rows and ends it with the tip row instead of the
     * loading row. For example, [dev, loading] becomes [dev, tip].
     */
    public void showDone() {
        isDone = true;
        ArrayList<SearchDevice> list = new ArrayList<>();
        for (SearchDevice item : items) {
            if (item.type == 2) {
                list.add(new SearchDevice(2, item.device));
            }
        }
        cleanAll();
        list.add(new SearchDevice(1, null));
        addData(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a single loading row without clearing the list.
     */
    public void showLoading() {
        ArrayList<SearchDevice> list = new ArrayList<>();
        list.add(new SearchDevice(0, null));
        addData(list);
        notifyDataSetChanged();
    }
}
