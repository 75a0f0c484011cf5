package com.evdanix.wulivideo.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** Tells the user, back on the T-speak list, that the login started there succeeded. */
public class ReceiveSuccessDialog extends DialogFragment {

    public static ReceiveSuccessDialog getInstance() {
        return new ReceiveSuccessDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("登录成功")
                .setPositiveButton("知道了", null)
                .create();
    }
}
