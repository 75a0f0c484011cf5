/*
 * Shows a definition list that must be handed in by setter before the dialog builds its view. The
 * setter copies the caller's list into the fragment's own, and onCreateView makes one row per
 * entry, colouring the row whose position equals highLightIndex. A tap first tells the delegate
 * the row's position and bean, then dismisses the dialog. All state lives in fields, not
 * arguments, so a recreated fragment shows an empty list until it is set again.
 */
package com.evdanix.duiavideomiddle.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evdanix.duiavideomiddle.R;
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of a video's definitions; the one at {@link #setHighLightIndex} is marked, and a click
 * goes to the {@link VideoSettingDelegate} with its position and bean.
 */
public class VideoSettingDialogFragment extends DialogFragment {

    /**
     * Never replaced, only cleared and refilled, so later changes to the caller's list do not
     * reach it.
     */
    private final List<VideoUrlInfoBean> videoUrlInfos = new ArrayList<>();
    private VideoSettingDelegate videoSettingDelegate;
    /**
     * -1 marks no row; so does any index outside 0 to size-1, since it never equals a loop index.
     */
    private int highLightIndex = -1;

    /**
     * Affects only views built afterwards; rows already on screen are not rebuilt.
     */
    public void setVideoUrlInfos(List<VideoUrlInfoBean> infos) {
        videoUrlInfos.clear();
        if (infos != null) {
            videoUrlInfos.addAll(infos);
        }
    }

    public void setVideoSettingDelegate(VideoSettingDelegate videoSettingDelegate) {
        this.videoSettingDelegate = videoSettingDelegate;
    }

    public int getHighLightIndex() {
        return highLightIndex;
    }

    public void setHighLightIndex(int highLightIndex) {
        this.highLightIndex = highLightIndex;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_setting, container, false);
        LinearLayout list = view.findViewById(R.id.ll_video_setting_list);
        for (int i = 0; i < videoUrlInfos.size(); i++) {
            // Copied into finals so each row's listener keeps its own position and bean; the third
            // row reports position 2.
            final int position = i;
            final VideoUrlInfoBean bean = videoUrlInfos.get(i);
            TextView item = (TextView) inflater.inflate(R.layout.item_player_setting_source, list, false);
            item.setText(bean.getVideoDefinitionName());
            // Unmarked rows are white here, where VideoSettingActivity uses black.
            item.setTextColor(i == highLightIndex ? Color.parseColor("#FF8A00") : Color.WHITE);
            item.setOnClickListener(v -> {
                if (videoSettingDelegate != null) {
                    videoSettingDelegate.onClick(position, bean);
                }
                // Dismisses even with no delegate set, so a tap always closes the list.
                dismiss();
            });
            list.addView(item);
        }
        return view;
    }

    public interface VideoSettingDelegate {
        void onClick(int position, VideoUrlInfoBean settingVideoUrl);
    }
}
