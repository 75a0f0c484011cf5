/*
 * Receives the definition list as JSON in an intent extra, decodes it and adds one row per
 * definition, colouring the row whose definition number equals the value stored under
 * EXTRA_INT_SOURCE. A tap writes that row's number to the same key and finishes, so only the store
 * carries the choice onward; nothing is returned to the caller. The back button just finishes.
 */
package com.evdanix.duiavideomiddle.player;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evdanix.duiavideomiddle.R;
import com.evdanix.duiavideomiddle.bean.VideoUrlInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.SettingsStore;

/**
 * The player's settings page: the video's definitions, the stored one ("EXTRA_INT_SOURCE", 3 by
 * default, as the players read it) marked; choosing one stores it for the next videos and closes
 * the page.
 */
public class VideoSettingActivity extends AppCompatActivity {

    /**
     * The list travels as one JSON string; open always puts one, at least an empty list.
     */
    static final String EXTRA_VIDEO_URL_INFOS = "video_url_infos";
    /**
     * Same key and default (3) that DuiaVideoPlayerActivity reads when choosing the definition to
     * play.
     */
    static final String KEY_SOURCE = "EXTRA_INT_SOURCE";

    public static void open(AppCompatActivity activity, List<VideoUrlInfoBean> videoUrlInfos) {
        Intent intent = new Intent(activity, VideoSettingActivity.class);
        // A null list is sent as an empty list, which shows a page with no rows.
        intent.putExtra(EXTRA_VIDEO_URL_INFOS, JsonUtils.toJson(videoUrlInfos == null ? new ArrayList<>() : videoUrlInfos));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_setting);
        findViewById(R.id.iv_video_setting_back).setOnClickListener(v -> finish());
        List<VideoUrlInfoBean> infos = null;
        String json = getIntent().getStringExtra(EXTRA_VIDEO_URL_INFOS);
        // No extra leaves infos null, and the page then shows only its back button.
        if (json != null) {
            infos = JsonUtils.fromJson(json, JsonUtils.getListType(VideoUrlInfoBean.class));
        }
        // Read before the null check; a row is marked only when its definition equals this value
        // exactly, so if nothing was stored and no offered definition is 3, no row is marked.
        int stored = SettingsStore.getInstance().getInt(KEY_SOURCE, 3);
        LinearLayout list = findViewById(R.id.ll_video_setting_list);
        if (infos == null) {
            return;
        }
        for (VideoUrlInfoBean bean : infos) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_player_setting_source, list, false);
            item.setText(bean.getVideoDefinitionName());
            item.setTextColor(bean.getVideoDefinition() == stored ? Color.parseColor("#FF8A00") : Color.BLACK);
            item.setOnClickListener(v -> {
                // Stored before finishing, so the next lecture the portrait page starts plays in
                // this definition; the video already playing is not switched here.
                SettingsStore.getInstance().put(KEY_SOURCE, bean.getVideoDefinition());
                finish();
            });
            list.addView(item);
        }
    }
}
