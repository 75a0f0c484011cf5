/*
 * Common AndroidViewModel parent that passes the Application up to AndroidViewModel.
 */
package com.evdanix.qbankbase.ui.base;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

public class QbankBaseViewModel extends AndroidViewModel {

    public QbankBaseViewModel(Application application) {
        super(application);
    }
}
