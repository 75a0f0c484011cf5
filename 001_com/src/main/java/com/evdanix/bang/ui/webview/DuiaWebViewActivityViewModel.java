/*
 * View model for the web view screen that passes the application, and optionally a BangRepository,
 * up to BaseViewModel without adding state or behaviour.
 */
package com.evdanix.bang.ui.webview;

import android.app.Application;

import androidx.annotation.NonNull;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bangcore.base.BaseViewModel;

public class DuiaWebViewActivityViewModel extends BaseViewModel<BangRepository> {
    public DuiaWebViewActivityViewModel(@NonNull Application application) {
        super(application);
    }

    public DuiaWebViewActivityViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
    }

}
