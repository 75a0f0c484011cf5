/*
 * Shows a centered dialog whose share button opens a OnekeyShare panel with a fixed title, text,
 * link and image. The close icon only dismisses the dialog. Before sharing, it checks for storage
 * read and write permission. If both are held, the share panel is built at once; otherwise
 * PermissionRequester asks for them and the panel is built in its onGranted callback. On either
 * path, WeChat Moments gets the promotional line as both title and text, and saveIcon supplies the
 * image as a PNG copy of a drawable in the app files directory. The dialog dismisses after the
 * share button is pressed, whatever the permission or share outcome.
 */
package com.evdanix.recruit.ui.resume.other;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import unnamed.AppContextHolder5;
import unnamed.OnViewClickListener2;
import unnamed.PermissionAction;
import unnamed.PermissionRequester;
import unnamed.ToastUtils;
import unnamed.ViewClickUtils;

public class SendResumeDialog extends BaseDialogHelper implements OnViewClickListener2 {
    public static SendResumeDialog getInstance() {
        SendResumeDialog dialog = new SendResumeDialog();
        // Neither the back button nor an outside tap closes this dialog, so only the close icon or
        // the share button can dismiss it.
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_send_resume_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        TextView tvGoShare = view.findViewById(R.id.tv_go_share);
        ViewClickUtils.setOnClickListener(tvGoShare, this);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        // The close icon gets its own listener, so the dialog's onClick only has to handle the
        // share button.
        ViewClickUtils.setOnClickListener(ivClose, new OnViewClickListener2() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_go_share) {
            // Any Throwable from the permission check, the request or the share setup is turned
            // into a toast, and the dismiss below still runs afterwards.
            try {
                if (!PermissionRequester.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The request is asynchronous and start() returns at once, so the dialog is
                    // usually dismissed before onGranted runs. For that reason the callback takes
                    // its context from AppContextHolder5 rather than from this dialog.
                    PermissionRequester.with(getActivity())
                            .runtime()
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onGranted(new PermissionAction<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    OnekeyShare oks = new OnekeyShare();
                                    oks.setTitle("星火职通");
                                    oks.setText("【星火职通】找工作●就要快，24小时极速求职，点击查看！");
                                    oks.setUrl("https://jobs.example/wap/g-p/employment");
                                    oks.setTitleUrl("https://jobs.example/wap/g-p/employment");
                                    oks.setImagePath(saveIcon(AppContextHolder5.context(), R.drawable.recruit_v4_5_7_resume_js_fx));
                                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                                        @Override
                                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                            // Only WeChat Moments gets its title and text replaced
                                            // here; every other platform keeps the values set on
                                            // oks above.
                                            if ((platform.getName()).equalsIgnoreCase(WechatMoments.NAME)) {
                                                paramsToShare.setTitle("【星火职通】找工作●就要快，24小时极速求职，点击查看！");
                                                paramsToShare.setText("【星火职通】找工作●就要快，24小时极速求职，点击查看！");
                                            }
                                        }
                                    });
                                    oks.show(AppContextHolder5.context());
                                }
                            }).onDenied(new PermissionAction<List<String>>() {
                        @Override
                        public void onAction(@NonNull List<String> data) {
                        }
                    }).start();
                } else {
                    // 分享功能代码
                    OnekeyShare oks = new OnekeyShare();
                    // Builds the same share as the onGranted callback, here run directly because
                    // both permissions are already held.
                    oks.setTitle("星火职通");
                    oks.setText("【星火职通】找工作●就要快，24小时极速求职，点击查看！");
                    oks.setUrl("https://jobs.example/wap/g-p/employment");
                    oks.setTitleUrl("https://jobs.example/wap/g-p/employment");
                    oks.setImagePath(saveIcon(AppContextHolder5.context(), R.drawable.recruit_v4_5_7_resume_js_fx));
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            if ((platform.getName()).equalsIgnoreCase(WechatMoments.NAME)) {
                                paramsToShare.setTitle("【星火职通】找工作●就要快，24小时极速求职，点击查看！");
                                paramsToShare.setText("【星火职通】找工作●就要快，24小时极速求职，点击查看！");
                            }
                        }
                    });
                    oks.show(AppContextHolder5.context());
                }
            } catch (Throwable err) {
                ToastUtils.showCenterMessage("权限获取异常");
            }
            // This is reached on every path through the share branch, including after the catch,
            // so pressing share always closes the dialog.
            dismiss();
        }

    }

    private String saveIcon(Context context, int drawableRes) {
        // The file name is fixed, so every call uses one file. Once that file exists, its path is
        // returned as it is, even when a different drawableRes is passed.
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator + "send_resume_share_icon.png";
        File file = new File(filePath);
        if (!file.exists()) {
            // A resource id of -1 or 0 is treated as no image and yields an empty path. This check
            // only runs when the file does not exist yet.
            if ((drawableRes == -1) || drawableRes == 0) {
                return "";
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
            try {
                // The PNG is written at quality 100. On an IOException the stack trace is printed
                // and the path is still returned, so the caller may receive a path to a file that
                // is missing or partly written.
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG,
                        100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The bitmap was only needed to write the file, so its pixel memory is released right
            // away.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return filePath;
    }
}
