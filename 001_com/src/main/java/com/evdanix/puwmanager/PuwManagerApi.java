/*
 * Contract for queueing pop-ups. Callers pass a Dialog, an Activity Intent, a PopupWindow with its
 * anchor view, or a DialogFragment with its manager and tag, each with an int priority and
 * optionally a PuwDisplaySpace. The home page and its first fragment report resume, pause and
 * destroy through the lifecycle methods.
 */
package com.evdanix.puwmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 彈窗管理：按优先级排队，在允许的位置逐个显示。
 */
public interface PuwManagerApi {

    void add(Dialog dialog, int priority);

    void add(Dialog dialog, int priority, DuiaManagedPuwObj.PuwDisplaySpace displaySpace);

    void add(Context context, Intent intent, int priority);

    void add(Context context, Intent intent, int priority, DuiaManagedPuwObj.PuwDisplaySpace displaySpace);

    void add(View anchorView, PopupWindow popupWindow, int priority);

    void add(View anchorView, PopupWindow popupWindow, int priority, DuiaManagedPuwObj.PuwDisplaySpace displaySpace);

    /**
     * The fragment tag is the same key that removeDialogFragment takes.
     */
    void add(FragmentManager fragmentManager, DialogFragment dialogFragment, String fragmentTag, int priority);

    void add(FragmentManager fragmentManager, DialogFragment dialogFragment, String fragmentTag, int priority, DuiaManagedPuwObj.PuwDisplaySpace displaySpace);

    void setCheckShowTimerInterval(long milliseconds);

    void onHomePageResume();

    void onHomePagePause();

    void onHomePageDestroy();

    void onHomeFragmentResume();

    void onHomeFragmentPause();

    boolean getCurrentIsBanOnDisplay();

    void banOnDisplay();

    void disableDisplay();

    void removeDialogFragment(String fragmentTag, boolean mustRemoveTheShowingOne);

    boolean hasShowing();
}
