/*
 * Shows a dialog with one image that is loaded from a URL and set to 80% of the screen width. The
 * caller builds it with newInstance, which stores the image URL and the xiaoNengId in the
 * arguments bundle; onCreate reads them back. Tapping the image posts an
 * OnClickNewUserWelfareEvent carrying the id to the default EventBus and then closes the dialog.
 * Tapping the close view or outside the dialog only closes it. When the fragment attaches, a shown
 * flag is saved asynchronously to shared preferences.
 */
package com.evdanix.puwmanager.newuserwelfare;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.library.duia_utils.FrescoUtils;
import com.evdanix.library.duia_utils.ScreenUtil;
import com.evdanix.library.duia_utils.SharePreUtil;
import com.evdanix.puwmanager.newuserwelfare.bean.OnClickNewUserWelfareEvent;
import com.evdanix.puwmanager.puwmanager.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import unnamed.HttpHelper;

public class NewUserWelfareDialogFragmennt extends DialogFragment {
    public static final String TAG = NewUserWelfareDialogFragmennt.class.getName();
    String imgUrl = "";
    String xiaoNengId = "";
    /**
     * The bundle keys written here must match the ones onCreate reads.
     */
    public static NewUserWelfareDialogFragmennt newInstance(String imgUrl, String xiaoNengId) {
        NewUserWelfareDialogFragmennt dialogFragmennt = new NewUserWelfareDialogFragmennt();
        Bundle args = new Bundle();
        args.putString("newUserWelfareImgUrl", imgUrl);
        args.putString("xiaoNengId", xiaoNengId);
        dialogFragmennt.setArguments(args);
        return dialogFragmennt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, so it belongs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.puwUserWelfareDialog);
        // If the fragment was built without newInstance, getArguments returns null and the next
        // line throws.
        Bundle bundle = this.getArguments();
        imgUrl = bundle.getString("newUserWelfareImgUrl");
        xiaoNengId = bundle.getString("xiaoNengId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment creates its dialog before onCreateView, so getDialog is non-null here
        // when the fragment is shown as a dialog.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        //设置dialog的宽高
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // On a screen 1080 px wide, this gives 864 px.
        int width = (int) (metrics.widthPixels * 0.8);
        window.setLayout(width, height);
        //设置对话框背景透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        View myLayout = inflater.inflate(R.layout.puw_dialog_new_user_welfare, container, false);
        SimpleDraweeView sdvImg = myLayout.findViewById(R.id.puw_message_img);
        myLayout.findViewById(R.id.puw_message_close_sdv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The image is decoded at the size set in the layout XML, with corners rounded by 5 dp
        // converted to pixels.
        FrescoUtils.loadNetImageByWH(getContext(),sdvImg, FrescoUtils.getUriByNetUrl(HttpHelper.formatTuUrl(imgUrl)), sdvImg.getLayoutParams().width, sdvImg.getLayoutParams().height, null, null, false, ScreenUtil.dip2px(getContext(), 5.0F), 0, 0);
        sdvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before dismiss, so subscribers get the id even though the
                // dialog closes right after.
                EventBus.getDefault().post(new OnClickNewUserWelfareEvent(xiaoNengId));
                dismiss();
            }
        });
        return myLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The shown flag is written once the dialog is attached and has a context.
        SharePreUtil.saveBooleanDataAsync(context, "newUserWelfareDialogFragmenntShowed", true);
    }

    /**
     * Only delegates to the base method.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
