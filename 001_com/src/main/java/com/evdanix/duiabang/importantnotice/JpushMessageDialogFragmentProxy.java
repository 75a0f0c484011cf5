/*
 * Shows a push message in a centered dialog, and each time either show overload runs it first
 * clears the matching system notification through JPush using the entity's notification id.
 */
package com.evdanix.duiabang.importantnotice;

import android.graphics.Bitmap;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.notice.model.JpushMessageEntity;
import com.evdanix.notice.utils.JpushMessageDialog;

public class JpushMessageDialogFragmentProxy  extends JpushMessageDialog {

    private JpushMessageEntity jpushMessageEntity;

    /**
     * Lets back presses and outside touches dismiss the dialog, and hands the entity and bitmap to
     * the parent dialog before it is shown.
     */
    public JpushMessageDialogFragmentProxy(JpushMessageEntity jpushMessageEntity,Bitmap bitmapData){
        this.jpushMessageEntity= jpushMessageEntity;
        setCanceledBack(true);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.CENTER);
        setData(jpushMessageEntity);
        setBitmap(bitmapData);
    }

    public JpushMessageDialogFragmentProxy(){}

    @Override
    public void show(FragmentManager manager, String tag) {
        alreadyShow();
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        alreadyShow();
        return super.show(transaction, tag);
    }

    private void alreadyShow(){
        // A dialog built with the no-argument constructor has no entity, so showing it clears no
        // notification.
        if(jpushMessageEntity==null)return;
        JPushInterface.clearNotificationById(ApplicationHelper.Companion.getMAppContext(),jpushMessageEntity.getNotificationId());
    }
}
