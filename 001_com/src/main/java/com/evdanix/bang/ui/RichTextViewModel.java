/*
 * Adds no behaviour to BaseViewModel over BangRepository; its two constructors forward the
 * application, and optionally a repository, to the base class.
 */
package com.evdanix.bang.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.evdanix.bang.data.BangRepository;
import com.evdanix.bangcore.base.BaseViewModel;

public class RichTextViewModel extends BaseViewModel<BangRepository> {

    public RichTextViewModel(@NonNull Application application) {
        super(application);
    }

    public RichTextViewModel(@NonNull Application application, BangRepository model) {
        super(application, model);
    }
}
