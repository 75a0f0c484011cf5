/*
 * Builds a bottom sheet for sharing an open mock exam. It lays out a poster with the exam's name,
 * dates and times, plus a QR code pointing either at the exam or at the history list. It offers
 * sharing to a WeChat chat or to Moments. The usual flow is getInstance, then setData, then show;
 * onActivityCreated binds the buttons and calls initView. A chat share passes the share type and
 * exam id to the mock callback. A Moments share renders the poster view to an image first. Either
 * way the share is then recorded through MockExamModel. The exam and share type are written to the
 * saved-instance Bundle and read back when the sheet is recreated.
 */
package com.evdanix.mock.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.mock.entity.OpenMockExamBean;
import com.evdanix.mock.other.MockShareView;
import com.evdanix.library.share.SavePicCallBack;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix_mock.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.MockExamManager;
import unnamed.DateTimeUtils;
import unnamed.QrCodeUtils;
import unnamed.MemberInfoFacade;
import unnamed.CommonUtils2;
import unnamed.ViewClickUtils;
import unnamed.OnViewClickListener2;
import unnamed.ToastUtils;
import unnamed.AppContextHolder5;
import unnamed.MockExamModel;

public class ShareDialog extends BaseDialogHelper implements OnViewClickListener2 {
    OpenMockExamBean openMockExam;
    int shareType;
    Activity activity;
    /**
     * Poster root captured in onActivityCreated and turned into an image for the Moments share.
     */
    RelativeLayout shareView;

    /**
     * Sheet anchored at the bottom with a slide animation. Back presses and outside taps cannot
     * close it; only cancel or a share action does.
     */
    public static ShareDialog getInstance() {
        ShareDialog dialog = new ShareDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setAnimations(R.style.BottomDialogAnim);
        return dialog;
    }

    /**
     * Records a share for this exam's open mock id. openMockExam must be non-null.
     */
    private void saveShare(){
        new MockExamModel().saveShare(openMockExam.getOpenMockExamId());
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.mock_dialog_share_layout, container, false);
    }


    /**
     * Populates the poster. The activity must be set for the sku name and the font assets, and
     * openMockExam must be set for the text fields.
     */
    public void initView(View view, OpenMockExamBean openMockExam, int shareType) {
        ImageView ivQrCode1 = (ImageView) view.findViewById(R.id.iv_qr_code1);
        String baseUrl;
        // The "release" value selects the production host and every other value the test host. A
        // null environment would throw here.
        if (MockExamManager.getInstance().getApi_env().equals("release")) {
            baseUrl = "https://mp.api.mockexam.example/open/";
        } else {
            baseUrl = "https://mp.api.test.mockexam.example/open/";
        }
        long skuId = MemberInfoFacade.getSkuId(AppContextHolder5.context());
        String skuClssify = MemberInfoFacade.getSkuName(activity);
        String qrCodeUrl = "";
        try {
            // The share type picks the QR link. 0 or 1 point at getMock with mockType 0 or 1 and
            // the exam's openMockId. 2 or 3 point at getHistoryMockList with mockType 0 or 1 and
            // no id. Other values keep the empty URL. For example, shareType 2, skuId 7 and sku
            // name "x y" yield baseUrl +
            // "getHistoryMockList?source=app&skuId=7&mockType=0&classify_name=x+y".
            if (shareType == 0) {
                qrCodeUrl = baseUrl + "getMock?source=app" + "&skuId=" + skuId + "&mockType=" + 0 + "&classify_name=" + URLEncoder.encode(skuClssify, "UTF-8") + "&openMockId=" + (openMockExam != null ? openMockExam.getOpenMockExamId() : 0);
            } else if (shareType == 1) {
                qrCodeUrl = baseUrl + "getMock?source=app" + "&skuId=" + skuId + "&mockType=" + 1 + "&classify_name=" + URLEncoder.encode(skuClssify, "UTF-8") + "&openMockId=" + (openMockExam != null ? openMockExam.getOpenMockExamId() : 0);
            } else if (shareType == 2) {
                qrCodeUrl = baseUrl + "getHistoryMockList?source=app" + "&skuId=" + skuId + "&mockType=" + 0 + "&classify_name=" + URLEncoder.encode(skuClssify, "UTF-8");
            } else if (shareType == 3) {
                qrCodeUrl = baseUrl + "getHistoryMockList?source=app" + "&skuId=" + skuId + "&mockType=" + 1 + "&classify_name=" + URLEncoder.encode(skuClssify, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Dates use the regular face; times use the light face.
        Typeface mTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DINPro-Regular.otf");
        Typeface mTypeface1 = Typeface.createFromAsset(activity.getAssets(), "fonts/DINPro-Light.ttf");

        // The QR bitmap is set directly on the ImageView. A failure is only logged and leaves the
        // image blank.
        try {
            // Drawn as a 150 dp square, converted to pixels for the device density.
            Bitmap qrBitmap1 = QrCodeUtils.getQRCodeFromUrl(qrCodeUrl, CommonUtils2.dip2px(150.0f), CommonUtils2.dip2px(150.0f));
            ivQrCode1.setImageBitmap(qrBitmap1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tvMockName = (TextView) view.findViewById(R.id.tv_mock_name);
        tvMockName.setText(openMockExam.getName());
        TextView tvMockStartData = (TextView) view.findViewById(R.id.tv_mock_start_data);
        TextView tvMockEndData = (TextView) view.findViewById(R.id.tv_mock_end_data);
        TextView tvLivingStartData = (TextView) view.findViewById(R.id.tv_living_start_data);
        TextView tvLivingEndData = (TextView) view.findViewById(R.id.tv_living_end_data);
        tvMockStartData.setTypeface(mTypeface);
        tvMockEndData.setTypeface(mTypeface);
        tvLivingStartData.setTypeface(mTypeface);
        tvLivingEndData.setTypeface(mTypeface);

        TextView tvMockStartTime = (TextView) view.findViewById(R.id.tv_mock_start_time);
        TextView tvMockEndTime = (TextView) view.findViewById(R.id.tv_mock_end_time);
        TextView tvLivingStartTime = (TextView) view.findViewById(R.id.tv_living_start_time);
        TextView tvLivingEndTime = (TextView) view.findViewById(R.id.tv_living_end_time);
        tvMockStartTime.setTypeface(mTypeface1);
        tvMockEndTime.setTypeface(mTypeface1);
        tvLivingStartTime.setTypeface(mTypeface1);
        tvLivingEndTime.setTypeface(mTypeface1);

        // The report time serves as both the mock end date and the live end date. The class start
        // and end times are taken as given strings. The exam-start and report timestamps each
        // appear twice: once as MM/dd, once as HH:mm.
        tvMockStartData.setText(DateTimeUtils.getFormatDate(openMockExam.getExamStartTime(), "MM/dd"));
        String endData = DateTimeUtils.getFormatDate(openMockExam.getReportTime(), "MM/dd");
        tvMockEndData.setText(endData);
        tvLivingEndData.setText(endData);
        tvLivingStartTime.setText(openMockExam.getClassStartTime());
        tvLivingEndTime.setText(openMockExam.getClassEndTime());
        String livingData = DateTimeUtils.getFormatDate(openMockExam.getClassDate(), "MM/dd");
        tvLivingStartData.setText(livingData);
        tvMockStartTime.setText(DateTimeUtils.getFormatDate(openMockExam.getExamStartTime(), "HH:mm"));
        tvMockEndTime.setText((DateTimeUtils.getFormatDate(openMockExam.getReportTime(), "HH:mm")));
    }

    /**
     * Runs after the view is inflated, so getView is non-null. All three buttons share the onClick
     * handler below.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        ViewClickUtils.clicks(view.findViewById(R.id.tv_cancel), this);
        ViewClickUtils.clicks(view.findViewById(R.id.ll_share_weixin), this);
        ViewClickUtils.clicks(view.findViewById(R.id.ll_share_moments), this);
        shareView = (RelativeLayout) view.findViewById(R.id.rl_share_view);
        initView(view, openMockExam, shareType);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            return;
        }
        if (!MockExamManager.getInstance().getMockCallBack().isWXAppInstalled()) {
            ToastUtils.showCenterMessage("安装微信客户端方可邀请，抱歉");
            return;
        }

        if (id == R.id.ll_share_weixin) {
            MockExamManager.getInstance().getMockCallBack().shareWeChat(shareType, openMockExam.getOpenMockExamId());
            saveShare();
        } else if (id == R.id.ll_share_moments) {
            // Saves the poster as "mock_share_img.png". A successful save passes the file path to
            // the Moments share and then records it. A failed save does nothing further.
            MockShareView.shareImg(shareView, "mock_share_img.png", new SavePicCallBack() {
                @Override
                public void onSuccess(String path) {
                    MockExamManager.getInstance().getMockCallBack().shareMoment(path);
                    saveShare();
                }

                @Override
                public void onError() {

                }
            });
        }
        // Reached right after the share starts, without waiting for the image callback.
        dismiss();
    }

    /**
     * A sheet recreated after a rotation or a process restore gets back the fields setData gave it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            openMockExam = (OpenMockExamBean) savedInstanceState.getSerializable("openMockExam");
            shareType = savedInstanceState.getInt("shareType");
            // The host activity cannot be kept in the Bundle, so it is taken from the fragment.
            activity = getActivity();
        }
    }

    /**
     * These keys must match those read in onCreate. putSerializable accepting openMockExam shows
     * that OpenMockExamBean is Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("openMockExam", openMockExam);
        outState.putInt("shareType", shareType);
    }

    /**
     * Call this before show, since onActivityCreated builds the poster from these fields at once.
     * Returns this for chaining.
     */
    public ShareDialog setData(Activity activity, OpenMockExamBean openMockExam, int shareType) {
        this.openMockExam = openMockExam;
        this.activity = activity;
        this.shareType = shareType;
        return this;
    }

}
