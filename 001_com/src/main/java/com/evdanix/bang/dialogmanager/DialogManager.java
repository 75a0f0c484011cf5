/*
 * Builds a dialog from the dialog_wx_attention layout through the TDialog2 builder and passes it
 * to the shared PuwManager instead of showing it directly. Touching outside the dialog cancels it.
 * Any way it is dismissed resets LoginConstants.is_register_login to false. Any entry stored under
 * the TDialog2 canonical-name key is removed first. The new dialog is then added under that same
 * key with IMPORTANCE_NOTIFY priority.
 */
package com.evdanix.bang.dialogmanager;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.bang.R;
import com.evdanix.bang.utils.WXLaunchMini;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.puwmanager.PuwPriority;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import duia.duiaapp.login.core.constant.LoginConstants;

import unnamed.BindViewListener;
import unnamed.DensityConverter;
import unnamed.ViewClickListener;

public class DialogManager {

    public static void showAttentionDialog(FragmentActivity fragmentActivity){
        TDialog attentionDialog = new TDialog2.Builder(fragmentActivity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_wx_attention)
                .setCancelableOutside(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        LoginConstants.is_register_login = false;
                    }
                })
                .setWidth(DensityConverter.dp2px(295.0f))
                .addOnClickListener(R.id.sdv_close,R.id.sdv_gotoweixin)
                .setOnBindViewListener(new BindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .setOnViewClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // The close view dismisses the dialog, which also runs the dismiss
                        // listener above. The other view calls
                        // WXLaunchMini.LanuchCustonServiceOrgin(22) and leaves the dialog open.
                        if (view.getId() == R.id.sdv_close){
                            tDialog.dismiss();    
                        }else if(view.getId() == R.id.sdv_gotoweixin){
                            WXLaunchMini.LanuchCustonServiceOrgin(22);
                        }
                    }
                })
                .create();
        // Both calls use the same canonical-name key, so the remove and the add refer to the same
        // slot.
        PuwManager.getInstance().removeDialogFragment(TDialog2.class.getCanonicalName(),false);
        PuwManager.getInstance().add(fragmentActivity.getSupportFragmentManager(), attentionDialog, TDialog2.class.getCanonicalName(), PuwPriority.IMPORTANCE_NOTIFY.getmPriority());
    }
}
