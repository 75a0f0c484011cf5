/*
 * Binds each certificate entity to one row of a list. It sets the title text and loads the
 * certificate picture with Fresco from a URL resolved by PicUrlHelper2. It also wires two click
 * targets, and both report to the OnItemClickListener given at construction, told apart by a type
 * code.
 */
package com.evdanix.ai_class.ui.mycertificate.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.ai_class.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.library.duia_utils.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import unnamed.OnViewClickListener2;
import unnamed.PicUrlHelper2;
import unnamed.ViewClickUtils;

public class MyCertificateAdapter extends CommonAdapter<CertificateEntity> {
    /**
     * Receives both kinds of click from every row; it is set once in the constructor and called
     * with no null check.
     */
    private OnItemClickListener listener;

    public MyCertificateAdapter(Context context, int layoutId, List<CertificateEntity> datas, OnItemClickListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final CertificateEntity item, final int position) {
        holder.setText(R.id.tv_certificate_name, item.getTitle());
        // The same background drawable is passed for both drawable arguments of loadNetImageByWH,
        // and the raw entity URL is first resolved through PicUrlHelper2.
        FrescoUtils.loadNetImageByWH(mContext, (SimpleDraweeView) holder.getView(R.id.dv_certificate_img), Uri.parse(PicUrlHelper2.getPicUrl(item.getUrl())), mContext.getResources().getDrawable(R.drawable.ai_v3_0_banji_zhengshu_img_bg), mContext.getResources().getDrawable(R.drawable.ai_v3_0_banji_zhengshu_img_bg));
        ViewClickUtils.setOnClickListener(holder.getView(R.id.v_click), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // Type 1 marks a tap on the row's v_click view; position and item are the values
                // captured when this row was bound.
                listener.OnItemClick(position, item, 1);
            }
        });
        ViewClickUtils.setOnClickListener(holder.getConvertView(), new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                // Type 0 marks a tap anywhere on the row's root view;
                // MyCertificateActivity.OnItemClick takes no action for this type.
                listener.OnItemClick(position, item, 0);
            }
        });
    }
}
