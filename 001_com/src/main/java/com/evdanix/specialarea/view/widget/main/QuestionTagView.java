/*
 * A tappable card for one question-bank item. init inflates the card layout into this FrameLayout
 * and makes the whole card its own click target. initBean fills the image and texts from a
 * resource entry and keeps the matching bank entry, and onClick sends both on as a local
 * broadcast. setDefaultImg must run before initBean, because initBean reads the stored placeholder
 * when it builds the image request. A card that never got initBean ignores clicks.
 */
package com.evdanix.specialarea.view.widget.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.specialarea.R;
import com.evdanix.specialarea.model.bean.SpecialVideoAndQuestionBean;
import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragment;

import com.evdanix.bang.utils.AppUtils;
import unnamed.LocalBroadcaster;
import unnamed.UserInfoManager;

public class QuestionTagView extends FrameLayout implements View.OnClickListener {
    private ImageView imageView;

    TextView personNum;
    TextView testName;
    TextView testSummary;

    /**
     * Bank entry that is sent in the broadcast. It may be null when no entry matched, and then
     * taps do nothing.
     */
    private SpecialVideoAndQuestionBean.TikuBean.DataBean.AsBean dataBean;



    public QuestionTagView(@NonNull Context context) {
        super(context);
        init();
    }

    public QuestionTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.special_main_adapter_cardview,null);
        imageView=view.findViewById(R.id.imageView);
        personNum=view.findViewById(R.id.tv_person_num);
        testName=view.findViewById(R.id.tv_test_name);
        testSummary=view.findViewById(R.id.tv_summary);
        addView(view);
        setOnClickListener(this);
    }

    SpecialVideoAndQuestionBean.ResourceListBean bean;

    public void initBean(SpecialVideoAndQuestionBean.ResourceListBean bean, SpecialVideoAndQuestionBean.TikuBean.DataBean.AsBean dataBean) {
        this.bean = bean;
        RequestOptions options=new RequestOptions();
        // With disk caching off, the image is fetched again on each bind. holderRes is shown only
        // when loading fails, and it holds 0 if setDefaultImg was not called first.
        options = options.centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).error(holderRes);
        Glide.with(this).load(AppUtils.getImageUrl()+bean.getPicUrl()).apply(options) .into(imageView);
        personNum.setText(bean.getPeopleNum()+"人做过");
        // Concatenation turns a null title into the text "null", but TextUtils.isEmpty(null) is
        // true, so the line is hidden anyway. The summary below behaves the same way.
        testName.setText(""+bean.getTitle());
        testName.setVisibility(TextUtils.isEmpty(bean.getTitle())?GONE:VISIBLE);
        testSummary.setText(""+bean.getSubTitle());
        testSummary.setVisibility(TextUtils.isEmpty(bean.getSubTitle())?GONE:VISIBLE);
        this.dataBean=dataBean;
    }

    private int holderRes;

    @Override
    public void onClick(View v) {
        // Placeholder cards built by setDefaultQuestionData never get initBean, so both fields
        // stay null and the tap is dropped.
        if(bean == null||dataBean==null){
            return;
        }
        Intent intent=new Intent();
        // The intent carries the app's package name as its category, the bank entry, and both sku
        // values as strings, and it goes out through LocalBroadcaster.
        intent.addCategory(getContext().getPackageName());
        intent.setAction("com.evdanix.specialarea.intent_qbank");
        intent.putExtra("special_area_extra_qbank",dataBean);
        intent.putExtra("special_area_extra_sku",""+ UserInfoManager.getInstance().getSku());
        intent.putExtra("special_area_extra_virtual_sku",""+ UserInfoManager.getInstance().getVirSku());
        LocalBroadcaster.getInstance(getContext()).sendBroadcast(intent);
        // Set after each dispatched tap. The banner's video clicks set the same static fragment
        // flag.
        SpecialAreaMainFragment.isFirstStart=true;

    }
    public void setDefaultImg(int holderRes) {
        this.holderRes = holderRes;
    }
}
