package com.evdanix.ai_class.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import pay.freelogin.NewWapLoginUrlUtil;

/**
 * 分享解锁: a locked course or book of a sale class opens after the student shares the class's
 * unlock page (its share token and activity id) with WeChat friends; the dialog shows the price
 * the course is worth and the share button.
 */
public class ShareLockDialog extends BaseDialogHelper {

    private Activity activity;
    private long skuId;
    private String coverUrl;
    private String price;
    private String shareToken;
    private String comId;

    public static ShareLockDialog getInstance() {
        ShareLockDialog dialog = new ShareLockDialog();
        dialog.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public ShareLockDialog setClickListen(Activity activity, long skuId, String coverUrl, String price,
                                          String shareToken, String comId) {
        this.activity = activity;
        this.skuId = skuId;
        this.coverUrl = coverUrl;
        this.price = price;
        this.shareToken = shareToken;
        this.comId = comId;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ai_dialog_share_lock, container, false);
        ((TextView) view.findViewById(R.id.tv_share_lock_price)).setText("分享给好友，免费解锁价值" + price + "元的课程");
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_share_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
                dismiss();
            }
        });
        return view;
    }

    /** The unlock page of the share (path named after its job: the tree gives none). */
    String shareUrl() {
        return NewWapLoginUrlUtil.getBaseUrl("mlist") + "shareUnlock?shareToken=" + shareToken
                + "&comId=" + comId + "&skuId=" + skuId;
    }

    private void share() {
        OnekeyShare share = new OnekeyShare();
        share.setPlatform(Wechat.NAME);
        share.setTitle("分享解锁课程");
        share.setText("免费解锁价值" + price + "元的课程");
        share.setImageUrl(coverUrl);
        share.setUrl(shareUrl());
        share.show(activity != null ? activity : getContext());
    }
}
