/*
 * A DialogFragment that shows a PermissionExplainDialog for a set of permissions and a request
 * code. newInstance stores both in the fragment's argument Bundle, and onCreateDialog reads them
 * back under the same two keys, so the values survive when the FragmentManager recreates the
 * fragment.
 */
package com.evdanix.permission_pop.library;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import unnamed.PermissionExplainDialog;

/**
 * <h3>描述: 以fragment显示权限解释dialog</h3>
 * <p>
 */
public class ApplyPermissionExplainDialogFragment extends DialogFragment {

    /**
     * 创建此权限解释dialog对象
     *
     * @param permissions 所申请的权限
     * @param requestCode 请求码
     */
    public static ApplyPermissionExplainDialogFragment newInstance(@NonNull String[] permissions, int requestCode) {
        // Create the fragment through this factory: onCreateDialog calls getArguments() without a
        // null check.
        ApplyPermissionExplainDialogFragment applyPermissionExplainDialogFragment = new ApplyPermissionExplainDialogFragment();
        Bundle bundle = new Bundle();
        String key;
        key = "DUIA_KEY_PERMISSIONS";
        bundle.putStringArray(key, permissions);
        key = "DUIA_KEY_REQUEST_CODE";
        bundle.putInt(key, requestCode);
        applyPermissionExplainDialogFragment.setArguments(bundle);
        return applyPermissionExplainDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String key;
        key = "DUIA_KEY_REQUEST_CODE";
        // The keys must match those written in newInstance. A missing request code reads as 0 and
        // a missing array as null.
        int requestCode = getArguments().getInt(key);
        key = "DUIA_KEY_PERMISSIONS";
        String[] permissions = getArguments().getStringArray(key);
        return new PermissionExplainDialog(getContext(), permissions, requestCode);
    }
}
