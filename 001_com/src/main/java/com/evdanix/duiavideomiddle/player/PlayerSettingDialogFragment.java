/*
 * Builds the settings panel from a layout and turns each tap into one call on the delegate the
 * player set. A checked speed button becomes a float through speedOf. Each entry of the definition
 * list in the arguments becomes a row that hands back its own VideoUrl. The cache, download-app
 * and more rows each call their own delegate method. The delegate is read at tap time, not when
 * the view is made, so setting it after the dialog is shown still takes effect, and with none set
 * every tap does nothing.
 */
package com.evdanix.duiavideomiddle.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evdanix.duiavideomiddle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The portrait player's settings panel: playing speed, the definitions (from the arguments,
 * {@link #ARG_VIDEO_URLS}), the cached videos, the download app and the settings page. Each choice
 * goes to the {@link PlayerSettingDelegate} the player sets.
 */
public class PlayerSettingDialogFragment extends DialogFragment {

    /**
     * Key of a Serializable List of VideoUrl in the arguments; no arguments, no value or a value
     * that is not a List all give an empty source list and so no definition rows.
     */
    public static final String ARG_VIDEO_URLS = "video_urls";

    /**
     * Held only in this field, not in the arguments, so a fragment the system recreates starts
     * with it null and its taps do nothing until the player sets it again.
     */
    private PlayerSettingDelegate playerSettingDelegate;

    public static PlayerSettingDialogFragment newInstance() {
        return new PlayerSettingDialogFragment();
    }

    public PlayerSettingDelegate getPlayerSettingDelegate() {
        return playerSettingDelegate;
    }

    public void setPlayerSettingDelegate(PlayerSettingDelegate playerSettingDelegate) {
        this.playerSettingDelegate = playerSettingDelegate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_player_setting, container, false);
        RadioGroup speeds = view.findViewById(R.id.rg_setting_speed);
        // RadioGroup reports only a change of the checked button, so tapping the speed already
        // checked sends nothing; a cleared group reports id -1, which speedOf turns into 1x.
        speeds.setOnCheckedChangeListener((group, checkedId) -> {
            if (playerSettingDelegate != null) {
                playerSettingDelegate.speedListener(this, speedOf(checkedId));
            }
        });
        LinearLayout sources = view.findViewById(R.id.ll_setting_source);
        // One row per entry, in list order; each row's listener captures its own VideoUrl, so
        // tapping the second row always reports the second entry.
        for (VideoUrl videoUrl : videoUrls()) {
            // Inflated with sources as parent only for its layout params (attach is false);
            // addView below is what puts it in the list.
            TextView item = (TextView) inflater.inflate(R.layout.item_player_setting_source, sources, false);
            item.setText(videoUrl.getDefinitionName());
            item.setOnClickListener(v -> {
                if (playerSettingDelegate != null) {
                    playerSettingDelegate.setVideoSource(this, videoUrl);
                }
            });
            sources.addView(item);
        }
        view.findViewById(R.id.tv_setting_cache).setOnClickListener(v -> {
            if (playerSettingDelegate != null) {
                playerSettingDelegate.onBackCache();
            }
        });
        view.findViewById(R.id.tv_setting_duia_down).setOnClickListener(v -> {
            if (playerSettingDelegate != null) {
                playerSettingDelegate.onClickOpenDuiaDown();
            }
        });
        view.findViewById(R.id.tv_setting_more).setOnClickListener(v -> {
            if (playerSettingDelegate != null) {
                playerSettingDelegate.openSettingActivity(this);
            }
        });
        return view;
    }

    /**
     * Only the outer type is tested; the elements are taken as VideoUrl as they are. Null
     * arguments or a missing or non-list value give a fresh empty list, so the loop adds no rows.
     */
    @SuppressWarnings("unchecked")
    private List<VideoUrl> videoUrls() {
        Bundle args = getArguments();
        Object list = args == null ? null : args.getSerializable(ARG_VIDEO_URLS);
        return list instanceof List ? (List<VideoUrl>) list : new ArrayList<>();
    }

    /**
     * Maps a checked button id to a speed factor; any other id, such as -1 from a cleared group,
     * falls through to 1f.
     */
    private static float speedOf(int checkedId) {
        if (checkedId == R.id.rb_setting_speed_075) {
            return 0.75f;
        } else if (checkedId == R.id.rb_setting_speed_125) {
            return 1.25f;
        } else if (checkedId == R.id.rb_setting_speed_15) {
            return 1.5f;
        } else if (checkedId == R.id.rb_setting_speed_20) {
            return 2f;
        }
        return 1f;
    }

    /**
     * Receiver of every panel choice; each call comes on the main thread from a click or check
     * listener of this panel.
     */
    public interface PlayerSettingDelegate {

        /** The cached videos are asked for. */
        void onBackCache();

        /** The download app is asked for. */
        void onClickOpenDuiaDown();

        /**
         * The speed comes from speedOf, so it is always one of 0.75, 1, 1.25, 1.5 or 2.
         */
        void speedListener(PlayerSettingDialogFragment playerSettingDialogFragment, float speed);

        /**
         * The VideoUrl of the tapped row, the same object read from the arguments.
         */
        void setVideoSource(PlayerSettingDialogFragment playerSettingDialogFragment, VideoUrl videoUrl);

        void openSettingActivity(PlayerSettingDialogFragment playerSettingDialogFragment);
    }
}
