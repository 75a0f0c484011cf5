/*
 * Feeds a landscape RecyclerView that lists Cling UPnP devices found by a search, using the _hor
 * item layouts. Each row is a SearchDevice whose type picks its view holder: 0 is a loading row, 1
 * a search-finished tip, and 2 a device showing its friendly name. appendList rebuilds the list on
 * each search update with a trailing loading row, until showDone freezes it with a trailing tip
 * row.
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

public class ClingDeviceListLandAdapter extends BaseRecyclerAdapter<ClingDeviceListLandAdapter.SearchDevice, RecyclerView.ViewHolder> {

    /**
     * Once showDone sets this flag, later appendList calls are ignored. It is private and nothing
     * here sets it back to false.
     */
    private boolean isDone = false;

    public ClingDeviceListLandAdapter(Context c) {
        super(c);
    }

    /**
     * Replaces the list rather than appending to it. cleanAll drops every row, so 3 devices give 4
     * rows: devices at positions 0–2 and the loading row at 3.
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
        // Only device rows bind data, and their device must be non-null. Loading and tip rows show
        // fixed layouts.
        SearchDevice dlItem = items.get(position);
        if (holder instanceof DeviceNameViewHolder) {
            ((DeviceNameViewHolder) holder).nameView.setText(dlItem.device.getDetails().getFriendlyName());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the loading layout, type 1 the tip layout, and any other value the device
        // layout.
        if (viewType == 0) {
            return new LoadingViewHolder(inflater.inflate(R.layout.item_search_video_screen_hor, parent, false));
        } else if (1 == viewType) {
            return new TipViewHolder(inflater.inflate(R.layout.item_tip_video_screen_hor, parent, false));
        } else {
            return new DeviceNameViewHolder(inflater.inflate(R.layout.item_video_screen_hor, parent, false));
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
     * Keeps only the device rows, clears the list, and puts the tip last. For example, [dev, dev,
     * loading] becomes [dev, dev, tip].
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
     * Adds a loading row without clearing, so any rows already present stay in front of it.
     */
    public void showLoading() {
        ArrayList<SearchDevice> list = new ArrayList<>();
        list.add(new SearchDevice(0, null));
        addData(list);
        notifyDataSetChanged();
    }
}
