/*
 * Reads the user bean passed under the extra "SpecialUserBean", fills two text lines inside a card
 * and adds a share button under it. Pressing the button renders the card, as laid out on screen,
 * into a bitmap, writes it as a PNG and broadcasts the file's absolute path. If writing fails,
 * nothing is sent.
 */
package com.evdanix.specialarea.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.specialarea.model.bean.SpecialUserBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.LocalBroadcaster;

/**
 * The special area's sign-in share page: the user's signed-in days and rank from the main page's
 * user bean; "share" draws the card to a PNG in the cache folder and hands its path to the app's
 * share receiver (action com.evdanix.specialarea.intent_share_picture, the app's package as
 * category).
 */
public class SpecialShareActivity extends BaseActivity {
    LinearLayout card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; then both lines stay blank, but the page still opens and
        // shares an empty card.
        SpecialUserBean user = (SpecialUserBean) getIntent().getSerializableExtra("SpecialUserBean");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(32, 32, 32, 32);
        TextView days = new TextView(this);
        TextView rank = new TextView(this);
        if (user != null) {
            days.setText("已连续打卡" + user.getSignInDay() + "天");
            rank.setText("努力值排名第" + user.getRank() + "名，战胜了" + user.getOnTop() + "%的同学");
        }
        card.addView(days);
        card.addView(rank);
        root.addView(card);
        Button share = new Button(this);
        share.setText("分享");
        share.setOnClickListener(v -> sharePicture());
        root.addView(share);
        setContentView(root);
    }

    private void sharePicture() {
        // The card's current laid-out size; before layout it is 0, and Bitmap.createBitmap rejects
        // a zero width or height, hence the floor of 1.
        int width = Math.max(card.getWidth(), 1);
        int height = Math.max(card.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        // The same file name each time, so a new share overwrites the previous picture.
        File file = new File(getCacheDir(), "special_area_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Returns before the broadcast, so no receiver is handed the path of a file that
            // failed to write.
            return;
        }
        Intent intent = new Intent("com.evdanix.specialarea.intent_share_picture");
        // The category is the app's package name, so only receivers whose filter lists this
        // package match.
        intent.addCategory(getPackageName());
        intent.putExtra("special_area_extra_share_picture_path", file.getAbsolutePath());
        LocalBroadcaster.getInstance(this).sendBroadcast(intent);
    }
}
