// Stand-in for TDialog's BindViewHolder (com.timmy.tdialog.base.BindViewHolder; the library's binary is not served here): the holder of a
// dialog's root view that the app's view binder is handed.
package com.timmy.tdialog.base;

import android.view.View;

public class BindViewHolder {

    public View bindView;

    public BindViewHolder(View view) {
        this.bindView = view;
    }
}
