/*
 * A LinearLayout that inflates a guide row and fills its title, subtitle and optional icon from
 * XML attributes; every constructor chains to the three-argument one, which calls init once.
 */
package com.evdanix.duiabang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.duiba.teacherCard.R;

public class GuideItemView extends LinearLayout {

    private String guidetext;
    private String guidesubtext;
    private int resid;

    public GuideItemView(Context context) {
        this(context,null);
    }

    public GuideItemView(Context context, @Nullable AttributeSet attrs) {
        //attrs:布局中为该控件设置的属性
        this(context, attrs,0);
    }

    public GuideItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化自定义属性和子视图
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //获取自定义属性集
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.evdanix.duiabang.R.styleable.GuideItemView);
        // Attributes are read by position in the GuideItemView styleable: index 2 gives the title,
        // 1 the subtitle and 0 the icon resource.
        guidetext = typedArray.getString(2);
        guidesubtext = typedArray.getString(1);
        resid = typedArray.getResourceId(0, 0);
        // Inflated without a parent, so the row's root layout_ attributes are ignored and addView
        // applies default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.guide_item, null, false);
        TextView tvguidetv = (TextView) view.findViewById(R.id.tv_guidetitle);
        tvguidetv.setText(guidetext);
        TextView tv_subguidetitle = (TextView) view.findViewById(R.id.tv_subguidetitle);
        tv_subguidetitle.setText(guidesubtext);

        // A resource id of 0 means no icon attribute was given, which leaves the layout's own
        // image in place.
        if (resid != 0) {
            ImageView iv_icon = (ImageView) view.findViewById(com.evdanix.bang.R.id.iv_icon);
            iv_icon.setImageResource(resid);
        }
        addView(view);
    }
}
