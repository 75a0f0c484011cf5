/*
 * Supplies the body of MainActivity.onCreateDialog through a Lancet Insert hook on
 * Activity.onCreateDialog. When the dialog args carry both a permissions array and a request code,
 * it returns a PermissionExplainDialog built from them. Otherwise it falls back to the Activity's
 * own dialog creation through onCreateDialog$___twin___.
 */
package com.evdanix.reportcrash;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

import unnamed.PermissionExplainDialog;

class MainActivity$_lancet {
private MainActivity$_lancet() {
}

@Insert(value = "onCreateDialog",mayCreateSuper = true)
@TargetClass(value = "android.app.Activity",scope = Scope.DIRECT)
@Nullable
static Dialog com_evdanix_permission_pop_library_HookList_onCreateDialogHook(MainActivity activity, int id, Bundle args) {
        // Both keys must be present; a null bundle or one with only one of the keys takes the
        // default path below.
        if (args != null && args.containsKey("DUIA_KEY_PERMISSIONS") &&  args.containsKey("DUIA_KEY_REQUEST_CODE")) {
        String[] permissions =  args.getStringArray("DUIA_KEY_PERMISSIONS");
        int requestCode = args.getInt("DUIA_KEY_REQUEST_CODE");
        PermissionExplainDialog permissionExplainDialog = new PermissionExplainDialog(activity,permissions,requestCode);
        Log.d("requestPermissionsProxy","onCreateDialog ApplyPermissionExplainDialog newInstance by Activity.");
        return permissionExplainDialog;
        }
        Log.d("requestPermissionsProxy","onCreateDialog call the super.");
        return activity.onCreateDialog$___twin___(id, args);
        }
}
