/*
 * Maps InputMethodLayout keyboard codes to actions on ResDialogActivity: -3 only logs, -2 logs and
 * then calls getText(), and any other code is ignored.
 */
package com.evdanix.living_sdk.living;

import com.evdanix.living_sdk.living.View.InputMethodLayout;

class ResDialogKeyboardListener implements InputMethodLayout.onKeyboardsChangeListener {
   final  ResDialogActivity activity;

    ResDialogKeyboardListener(ResDialogActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        switch (state) {
            case -3://输入法打开
            	System.out.println("打开键盘");
                break;
            case -2://输入法关闭
            	System.out.println("关闭键盘");
            	activity.getText();
                break;
            default:
                break;
        }

    }
}
