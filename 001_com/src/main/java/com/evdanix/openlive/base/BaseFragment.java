/*
 * Keeps the activity this fragment attaches to, stored in both hostActivity and hostContext, for
 * subclasses that need a Context after onAttach.
 */
package com.evdanix.openlive.base;

import android.app.Activity;
import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment
{
    protected Context hostActivity;
    protected Context hostContext;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.hostActivity = activity;
        this.hostContext = activity;
    }
}
