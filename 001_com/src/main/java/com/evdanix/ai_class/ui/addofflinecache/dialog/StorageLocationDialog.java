/*
 * Shows a dialog for choosing phone or SD card storage. A caller creates it with getInstance, then
 * sets the title, the two space texts, the SD card flag and the listeners through chained setters
 * before it is shown. onActivityCreated restores those values from a saved bundle, binds the
 * views, colours the label of the location stored in ClassTipStateHelper and hides the SD card row
 * when the flag is false. Taps reach onClick, which forwards them to the cancel or storage
 * listener. onSaveInstanceState keeps the texts and the flag but not the listeners.
 */
package com.evdanix.ai_class.ui.addofflinecache.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

import unnamed.ClassTipStateHelper;
import unnamed.OnViewClickListener2;
import unnamed.ViewClickUtils;

/**
 * 存储位置选择
 */
public class StorageLocationDialog extends BaseDialogHelper implements OnViewClickListener2 {


    /**
     * 创建实例对象
     *
     * @param isCanceledBack         是否点击返回键取消
     * @param isCanceledOnTouchOutside 是否点击外部取消
     * @param gravity                显示在哪个位置
     * @return 一个实例对象
     */
    public static StorageLocationDialog getInstance(boolean isCanceledBack, boolean isCanceledOnTouchOutside,
                                                    int gravity) {
        StorageLocationDialog dialog = new StorageLocationDialog();
        //设置返回按钮是否可用
        dialog.setCanceledBack(isCanceledBack);
        //设置是否能点击外部取消
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        //设置显示位置
        dialog.setGravity(gravity);
        return dialog;
    }

    /**
     * Text set by the setters before showing; applied in onActivityCreated and saved only when
     * non-empty.
     */
    private String title;
    private String phoneSpace;
    private String sdCardSpace;
    /**
     * Boxed so null can mean unset: false hides the SD card row and centre line, while true or
     * null leaves both visible.
     */
    private Boolean sdCardInvisible;
    private View centreLineView;
    private TextView phoneStorageView;
    private TextView sdCardStorageView;
    private TextView titleView;
    private TextView sdCardSpaceView;
    private TextView phoneSpaceView;
    private LinearLayout phoneLayout;
    private LinearLayout sdCardLayout;
    /**
     * Called only for the close button, just before dismiss; it is not saved, so it is null after
     * recreation.
     */
    private OnViewClickListener2 cancelOnClickListener;

    @Override
    public View createView(Context context, LayoutInflater inflater,
                           ViewGroup container) {

        //根据布局文件生成
        return inflater.inflate(R.layout.ai_dialog_storage_location, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation the bundle values replace whatever the setters held. A missing string key
        // gives null, which the isEmpty checks below skip.
        if (savedInstanceState != null) {
            // The flag is read only when its key is present, so a dialog saved with a null flag
            // comes back with the SD card row shown.
            if (savedInstanceState.containsKey("sdCardInvisible"))
                sdCardInvisible = savedInstanceState.getBoolean("sdCardInvisible");
            phoneSpace = savedInstanceState.getString("phoneSpace");
            sdCardSpace = savedInstanceState.getString("sdCardSpace");
            title = savedInstanceState.getString("title");
        }
        // The setters only store fields, so calling one after this point does not change the text
        // already shown.
        View view = getView();
        sdCardSpaceView = view.findViewById(R.id.tv_sdcard_storage_space);
        phoneSpaceView = view.findViewById(R.id.tv_phone_storage_space);
        sdCardLayout = view.findViewById(R.id.ll_sdcard_storage);
        phoneLayout = view.findViewById(R.id.ll_phone_storage);
        titleView = view.findViewById(R.id.tv_title);//标题
        phoneStorageView = view.findViewById(R.id.tv_phone_storage);
        sdCardStorageView = view.findViewById(R.id.tv_sdcard_storage);
        centreLineView=view.findViewById(R.id.centre_line);
        // A null or empty value leaves the text from the layout.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(phoneSpace))
            phoneSpaceView.setText(phoneSpace);
        if (!TextUtils.isEmpty(sdCardSpace))
            sdCardSpaceView.setText(sdCardSpace);
        // The stored location string picks which label is coloured; any value other than these two
        // leaves both labels in their layout colour.
        if(ClassTipStateHelper.getStorageLocation().equals("SDCARD_STORAGE")){
            sdCardStorageView.setTextColor(ContextCompat.getColor(getContext(),R.color.cl_47c88a));
        }else if(ClassTipStateHelper.getStorageLocation().equals("PHONE_STORAGE")){
            phoneStorageView.setTextColor(ContextCompat.getColor(getContext(),R.color.cl_47c88a));
        }
        // Only an explicit false hides the row; the null branch just logs.
        if (sdCardInvisible!=null) {
            if (!sdCardInvisible) {
                sdCardLayout.setVisibility(View.GONE);
                centreLineView.setVisibility(View.GONE);
            }
        }else {//不处理
            Log.e("StorageLocationDialog", "sdCardInvisible:NULL ");
        }
        //取消
        ViewClickUtils.setOnClickListener(view.findViewById(R.id.iv_close), this);
        //点击内容，不操作，防止点击穿透
        ViewClickUtils.setOnClickListener(view.findViewById(R.id.tv_content), this);
        //标题
        ViewClickUtils.setOnClickListener(view.findViewById(R.id.fl_title_second), this);
        //SDCard存储
        ViewClickUtils.setOnClickListener(view.findViewById(R.id.ll_sdcard_storage), this);
        //手机存储
        ViewClickUtils.setOnClickListener(view.findViewById(R.id.ll_phone_storage), this);

    }


    public interface StorageOnClickListener {
        /**
         * 手机存储
         */
        void PhoneStorageOnClick();

        /**
         * SDCard存储
         */
        void SDCardStorageOnClick();
    }

    private StorageOnClickListener storageOnClickListener;

    public void setStorageOnClick(StorageOnClickListener storageOnClickListener) {
        this.storageOnClickListener = storageOnClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cancel listener runs before dismiss, and dismiss runs even when no listener is set.
        if (id == R.id.iv_close) {//取消
            if (cancelOnClickListener != null)
                cancelOnClickListener.onClick(v);
            dismiss();
        } else if (id == R.id.ll_sdcard_storage) {//sd卡存储
            // The storage listener is not saved, so after recreation it may be null and a tap does
            // nothing. Neither storage branch dismisses the dialog; that is left to
            // the listener.
            if (storageOnClickListener != null)
                storageOnClickListener.SDCardStorageOnClick();
        } else if (id == R.id.ll_phone_storage) {//手机存储
            if (storageOnClickListener != null)
                storageOnClickListener.PhoneStorageOnClick();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Empty strings and a null flag are not written, which matches the restore side reading
        // the flag only when its key exists.
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(phoneSpace)) {
            outState.putString("phoneSpace", phoneSpace);
        }
        if (!TextUtils.isEmpty(sdCardSpace)) {
            outState.putString("sdCardSpace", sdCardSpace);
        }
        if (sdCardInvisible != null) {
            outState.putBoolean("sdCardInvisible", sdCardInvisible);
        }
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
    }

    /**
     * 标题
     *
     * @param title
     * @return
     */
    public StorageLocationDialog setTitle(String title) {
        // Each setter returns this so calls can be chained after getInstance.
        this.title = title;
        return this;
    }

    public StorageLocationDialog setCancelOnClickListener(OnViewClickListener2 cancelOnClickListener) {
        this.cancelOnClickListener = cancelOnClickListener;
        return this;
    }

    /**
     * Writes the same fields as setPhoneSpace and setSDCardSpace, so whichever call comes last
     * wins.
     */
    public StorageLocationDialog setSecondTitle(String phoneSpace, String sdCardSpace) {
        this.phoneSpace = phoneSpace;
        this.sdCardSpace = sdCardSpace;
        return this;
    }

    public StorageLocationDialog setPhoneSpace(String phoneSpace) {
        this.phoneSpace = phoneSpace;
        return this;
    }

    public StorageLocationDialog setSDCardSpace(String sdCardSpace) {
        this.sdCardSpace = sdCardSpace;
        return this;
    }
    /**
     * Passing false hides the SD card row; null leaves it shown and only logs.
     */
    public StorageLocationDialog setSDCardIsInvisible(Boolean sdCardInvisible) {
        this.sdCardInvisible = sdCardInvisible;
        return this;
    }
}
