/*
 * Builds the dialog for an activity's onCreateDialog. When the args bundle carries both a
 * permissions array and a request code, it returns a PermissionExplainDialog for them. Otherwise
 * it falls back to the activity's own Activity.onCreateDialog through callSuperOnCreateDialog.
 */
package com.evdanix.duiba.teacherCard.wxapi;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

import unnamed.PermissionExplainDialog;

class PermissionDialogProxy {
    private PermissionDialogProxy() {}

    /**
     * The Lancet annotations mark this for insertion into onCreateDialog of direct Activity
     * subclasses, and WXPayEntryActivity also calls it from its own override.
     */
    @TargetClass(scope = Scope.DIRECT, value = "android.app.Activity")
    @Insert(value = "onCreateDialog", mayCreateSuper = true)
    @Nullable
    static Dialog createDialog(WXPayEntryActivity thiz, int id, Bundle args) {
        // Both keys must be present, so a null bundle, or one missing either key, gets the default
        // dialog and plain id-based dialogs keep working.
        if (null == args || !args.containsKey("DUIA_KEY_PERMISSIONS")
                || !args.containsKey("DUIA_KEY_REQUEST_CODE")) {
            Log.d("requestPermissionsProxy", "onCreateDialog call the super.");
            return thiz.callSuperOnCreateDialog(id, args);
        }
        String[] permissions = args.getStringArray("DUIA_KEY_PERMISSIONS");
        int requestCode = args.getInt("DUIA_KEY_REQUEST_CODE");
        PermissionExplainDialog dialog = new PermissionExplainDialog(thiz, permissions, requestCode);
        Log.d("requestPermissionsProxy", "onCreateDialog ApplyPermissionExplainDialog newInstance by Activity.");
        return dialog;
    }


}
